/*
 * Shows the art tours page: a header and image carousel taken from the main activity's
 * artsLandingData, and a vertical list of tours read live from Firestore. onViewCreated shows a
 * progress dialog, then listens to the "artsTours" collection filtered to documents whose featured
 * field is false and ordered by sort ascending. Each snapshot dismisses the dialog, converts the
 * documents into ArtsFragment.artsToursList and rebuilds both lists through loadDataToLists, so
 * the tour list reads the static list that the latest snapshot stored. onDestroyView removes the
 * listener and dismisses the dialog.
 */
package edu.stanford.stanfordid.app_arts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_arts.adapters.ArtsToursAdapter;
import edu.stanford.stanfordid.app_arts.adapters.ItemCarouselCardAdapter;
import edu.stanford.stanfordid.app_arts.models.ArtsLandingModel;
import edu.stanford.stanfordid.app_arts.models.ArtsTourModel;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.library.DotsIndicatorDecoration;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class ArtsTours extends Fragment {
    private static final String TAG = Shared.createTag("ArtsTours");

    //Region Variables
    //Local Properties
    private Context mContext;
    /**
     * Created on first use and reused, so one instance never stacks several dialogs.
     */
    private Dialog progressDialog = null;
    private SnackbarFactory snackbarFactory;

    //Declare controls
    private RecyclerView rvArtsToursCarousel, rvArtsToursList;

    //Models
    private ArrayList<String> artsToursCarouselItems =  new ArrayList<>();

    //Data Object
    private FirebaseFirestore db = null;
    /**
     * Kept so onDestroyView can remove the listener; otherwise snapshots would keep rebuilding
     * lists on views that no longer exist.
     */
    private ListenerRegistration artsToursListListener = null;

    //Snaphelper
    private PagerSnapHelper artsTourSnapHelper = null;

    //Region Constructors
    // Required empty public constructor
    public ArtsTours() {
    }
    public static ArtsTours newInstance(String param1, String param2) {
        ArtsTours fragment = new ArtsTours();
        return fragment;
    }
    //endregion
    //region Initializers
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        return inflater.inflate(R.layout.arts_tours, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Initialize the context
        mContext = view.getContext();

        //Announce title to ADA
        view.announceForAccessibility("Arts Tours Page");

        //Configure main layout
        View mainLayout = view.findViewById(R.id.artsToursFrag);
        //Configure snackbar
        snackbarFactory = new SnackbarFactory(mainLayout);

        //Proceed if have internet connection
        if (!(InternetConnection.checkConnection(mContext))) {
            // Offline it only shows the snackbar and carries on, so the header is filled and the
            // query is still started.
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
        }

        if (Shared.getMainActivity() != null) {
            //Get latest settings
            ArtsLandingModel artsLandingData = Shared.getMainActivity().artsLandingData;

            if (artsLandingData != null) {

                //Configure Layout
                TextView lblHeadTitle = view.findViewById(R.id.lblHeadTitle);
                TextView lblHeadDesc = view.findViewById(R.id.lblHeadDesc);
                rvArtsToursCarousel = view.findViewById(R.id.rvArtsToursCarousel);
                rvArtsToursList = view.findViewById(R.id.rvArtsToursList);

                //Populate Layout
                lblHeadTitle.setText(artsLandingData.toursViewTitle);
                if (artsLandingData.toursViewDescHtml != null) {
                    Shared.setTextViewHTML(lblHeadDesc, artsLandingData.toursViewDescHtml, mContext, snackbarFactory, getActivity());
                } else {
                    lblHeadDesc.setText("");
                }

                //Reset carousel item list
                artsToursCarouselItems.clear();
                // The list is cleared first so a recreated view does not repeat earlier images.
                artsToursCarouselItems.addAll(artsLandingData.toursViewImagesUrl);

                //Show progress dialog
                if (progressDialog == null)
                    progressDialog = Shared.setProgressDialog(getActivity());
                // Shared.setProgressDialog may return null, hence the check. An exception from
                // show is logged so the query below still starts.
                if (progressDialog != null) {
                    try {
                        progressDialog.show();
                    } catch (Exception ex) { Log.e(TAG, "progressDialog Show Error:" + ex.getMessage()); }
                } // end if

                // The snapshot listener fires once with the current results and again on every
                // later change to matching documents. Each firing runs the lambda below.
                db = FirebaseFirestore.getInstance();
                //Get Arts Tours Data
                artsToursListListener = db.collection("artsTours").whereEqualTo("featured", false).orderBy("sort", Query.Direction.ASCENDING).addSnapshotListener((value, error) -> {

                    //Hide progress dialog
                    if (progressDialog != null) {
                        // Dismissed on every callback, errors included, so a failed query does not
                        // leave the dialog on screen.
                        try {
                            progressDialog.dismiss();
                        } catch (Exception ex) {
                            Log.e(TAG, "progressDialog Dismiss Error: " + ex.getMessage());
                        }
                    }

                    // On error the failure is logged and the lists keep whatever the last snapshot
                    // put in them.
                    if (error != null) {
                        Log.w(TAG, "artsToursList - Data listen failed.", error);
                        return;
                    }
                    // A non-null snapshot replaces the static tour list wholesale and then
                    // rebuilds both RecyclerViews from it.
                    if (value == null) {
                        Log.w(TAG, "artsToursList - No record found!");
                        return;
                    } else {
                        //Get tour models
                        ArtsFragment.artsToursList = ArtsTourModel.getDataSnapshot((ArrayList) value.getDocuments());
                        //Load data to list
                        loadDataToLists();
                    }
                });
            } // end if artsLandingData
        } // end if MainActivity
    } // end onViewCreated
    //endregion
    //region Destroyers
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //Remove Listeners
        if(artsToursListListener != null) {
            // Stops further snapshots, which would otherwise call loadDataToLists after the views
            // are gone.
            artsToursListListener.remove();
        }
        if(artsTourSnapHelper != null) {
            artsTourSnapHelper = null;
        }
        //Hide progress dialog
        if (progressDialog != null) {
            try {
                // Also covers leaving the page before the first snapshot arrives, while the dialog
                // is still showing.
                progressDialog.dismiss();
            } catch (Exception ex) {
                Log.e(TAG, "progressDialog Dismiss Error: " + ex.getMessage());
            }
        }
    } // end onDestroyView

    //endregion
    //region Actions
    private void loadDataToLists() {

        //Layout Manager
        androidx.recyclerview.widget.LinearLayoutManager layoutManagerCarousel = new androidx.recyclerview.widget.LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        // Runs on every snapshot, so both layout managers are replaced each time: a horizontal one
        // for the carousel and a vertical one for the tours.
        rvArtsToursCarousel.setLayoutManager(layoutManagerCarousel);

        androidx.recyclerview.widget.LinearLayoutManager layoutManagerTours = new androidx.recyclerview.widget.LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvArtsToursList.setLayoutManager(layoutManagerTours);

        //Set dots decorator for carousel
        if (artsToursCarouselItems.size() > 1) {

            //Configure RecyclerView
            rvArtsToursCarousel.setNestedScrollingEnabled(false);
            // Pads only the bottom edge, in pixels, leaving the carousel's other edges flush.
            rvArtsToursCarousel.setPadding(0, 0, 0, 55);

            //Configure dot indicator properties.
            int dotRadius = Shared.artsCarouselDotSize();
            // The padding between dots is twice the radius.
            int dotPadding = (dotRadius * 2);
            // The dots height comes from a dimension resource, so it scales with screen density,
            // unlike the padding above.
            int dotsHeight = getResources().getDimensionPixelSize(R.dimen.dots_height);
            int colorActive = ContextCompat.getColor(mContext, R.color.colorArtsDotActive);
            int colorInactive = ContextCompat.getColor(mContext, R.color.colorArtsDotInActive);


            // The dots and the snap helper are added only when more than one image was supplied.
            // That count is taken before the list is trimmed below.
            DotsIndicatorDecoration decorator = new DotsIndicatorDecoration(
                    dotRadius,
                    dotPadding,
                    dotsHeight,
                    colorInactive,
                    colorActive
            );
            rvArtsToursCarousel.addItemDecoration(decorator);

            //Snaphelper
            try {
                // PagerSnapHelper settles the carousel one item per fling. attachToRecyclerView
                // throws IllegalStateException if the view already has another OnFlingListener,
                // and the catch logs that.
                artsTourSnapHelper = new PagerSnapHelper();
                artsTourSnapHelper.attachToRecyclerView(rvArtsToursCarousel);
            }
            catch (Exception ex) {
                Log.e(TAG, "Error in artsTourSnapHelper: " + ex.getMessage());
            }
        }

        //Carousel: keep only the first image
        if (artsToursCarouselItems.size() > 0) {
            // subList(1, size).clear() removes everything after the first image: three URLs become
            // [url0]. With exactly one URL, subList(1, 1) is empty and nothing is removed; an
            // empty list skips this step.
            artsToursCarouselItems.subList(1, artsToursCarouselItems.size()).clear();
        }

        //Toggle Home Carousel Adapter
        ItemCarouselCardAdapter artsToursCarouselAdapter = new ItemCarouselCardAdapter(getContext(), artsToursCarouselItems);
        // The carousel adapter gets the list after trimming, so it shows at most one image.
        rvArtsToursCarousel.setAdapter(artsToursCarouselAdapter);

        //Arts Tours Adapter
        ArtsToursAdapter artsToursAdapter = new ArtsToursAdapter(getContext(), ArtsFragment.artsToursList);
        // The tour adapter reads the static list that the calling snapshot has just assigned.
        rvArtsToursList.setAdapter(artsToursAdapter);
    }
    //endregion
}
