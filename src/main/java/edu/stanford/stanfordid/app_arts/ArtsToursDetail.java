/*
 * Shows one arts tour: a header with title, duration, description and one carousel image, then a
 * vertical list of the tour's stops, each joined to its artwork record. The constructor picks the
 * tour record. onViewCreated fills the header from it and opens a Firestore snapshot listener on
 * the tour's items. Each item snapshot replaces the shared ArtsFragment.artsTourItemsList and
 * opens one more listener per item on that item's artwork document. The list adapter is built only
 * once every item has its artwork. onDestroyView removes all these listeners, since their
 * callbacks write to views and to the shared list.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_arts.adapters.ArtsTourItemsAdapter;
import edu.stanford.stanfordid.app_arts.adapters.ItemCarouselCardAdapter;
import edu.stanford.stanfordid.app_arts.models.ArtsArtworkModel;
import edu.stanford.stanfordid.app_arts.models.ArtsTourItemModel;
import edu.stanford.stanfordid.app_arts.models.ArtsTourModel;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.library.DotsIndicatorDecoration;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class ArtsToursDetail extends Fragment {

    private static final String TAG = Shared.createTag("ArtsToursDetail");
    private Context mContext;
    private Dialog progressDialog = null;
    private SnackbarFactory snackbarFactory;
    private RecyclerView rvArtsTourItemsCarousel, rvArtsTourItemsCards;
    /**
     * Image paths for the header carousel. They are filled from the tour's images in onViewCreated
     * and then cut down to the first entry by loadDataToHeader.
     */
    private ArrayList<String> artsTourItemsCarouselItems = new ArrayList<>();
    private FirebaseFirestore db = null;
    private ArtsTourModel tourRec;
    private String tourId;
    /**
     * Copied from the tour record and stamped on each tour item. It is also passed to
     * ArtsTourItemsAdapter, where it decides whether each card's number label is shown.
     */
    private Boolean tourDetailShowIndex;
    /**
     * Loop index for the item loop in the snapshot callback; the artwork callbacks use their own
     * counter and never read it.
     */
    private int idx;
    private ListenerRegistration artsToursDetailListListener       = null;
    /**
     * Holds only the most recent per-artwork registration. Every one of them is also kept in
     * artsArtworkListeners, and that list is what gets cleared on each new item snapshot.
     */
    private ListenerRegistration artsArtworkListener               = null;
    private final ArrayList<ListenerRegistration> artsArtworkListeners = new ArrayList<>();
    private PagerSnapHelper artsTourItemsSnapHelper = null;

    // Required empty public constructor
    public ArtsToursDetail() {
        // With no tour id, tourRec stays null, so onViewCreated fills no labels and starts no
        // queries.
        this.tourId = null;
        this.tourRec = null;
    }

    public ArtsToursDetail(String tourId) {
        this.tourRec = null;
        this.tourId = tourId;
        // Looks the tour up in the shared ArtsFragment.artsToursList by comparing each record's id
        // string with tourId. The first match wins. If nothing matches or the list is empty,
        // tourRec stays null.
        if ((tourId != null) && (ArtsFragment.artsToursList.size() > 0)){
            for (int i=0; i<ArtsFragment.artsToursList.size(); i++){
                if (ArtsFragment.artsToursList.get(i).id.toString().equals(this.tourId)){
                    this.tourRec = ArtsFragment.artsToursList.get(i);
                    break;
                }
            }
        };
    }

    public static ArtsToursDetail newInstance(String tourId, String title) {
        ArtsToursDetail fragment = new ArtsToursDetail();

        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.arts_tours_detail, container, false);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the registrations stops Firestore callbacks from touching views and the shared
        // list after the view is gone. The per-artwork list is cleared so a later onViewCreated
        // starts empty.
        if (artsToursDetailListListener != null)
            artsToursDetailListListener.remove();
        if (artsArtworkListener != null)
            artsArtworkListener.remove();
        for (ListenerRegistration reg : artsArtworkListeners)
            reg.remove();
        artsArtworkListeners.clear();
        // Any exception from dismissing is logged rather than allowed to stop the rest of
        // teardown.
        if (progressDialog != null) {
            try{
                progressDialog.dismiss();
            } catch (Exception pex){
                Log.e(TAG, "progressDialog Dismiss Error: " + pex.getMessage());
            }
        }
        if (artsTourItemsSnapHelper != null)
            artsTourItemsSnapHelper = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view's context is kept for the layout managers and color lookups in loadDataToHeader
        // and loadDataToList.
        mContext = view.getContext();
        if ((tourRec != null) && (tourRec.title != null) && (!tourRec.title.equals("")))
            view.announceForAccessibility("Details page of " + tourRec.title + " tour");

        View v = view.findViewById(R.id.artsToursDetailFrag);
        snackbarFactory = new SnackbarFactory(v);

        // An offline device only gets a snackbar; the header is still filled and the listeners are
        // still registered below.
        if (!InternetConnection.checkConnection(mContext))
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);

        TextView lblTitle = view.findViewById(R.id.lblTourTitle);
        TextView lblDuration = view.findViewById(R.id.lblTourDuration);
        TextView lblDesc = view.findViewById(R.id.lblTourDesc);
        rvArtsTourItemsCarousel = view.findViewById(R.id.rvArtsTourItemsCarousel);
        rvArtsTourItemsCards = view.findViewById(R.id.rvArtsTourItemsCards);

        if (tourRec != null) {
            // optional images collection
            if ((tourRec.images != null) && (tourRec.images.size() > 0)) {
                artsTourItemsCarouselItems.clear();
                artsTourItemsCarouselItems.addAll(tourRec.images);
            }
            tourDetailShowIndex = tourRec.tourDetailShowIndex;

            lblTitle.setText(tourRec.title);
            // A null or empty duration or description hides its label entirely instead of leaving
            // a blank line.
            if ((tourRec.duration != null) && (!tourRec.duration.equals(""))){
                lblDuration.setVisibility(View.VISIBLE);
                lblDuration.setText(tourRec.duration);
            } else {
                lblDuration.setVisibility(View.GONE);
            }

            if ((tourRec.descriptionHtml != null) && (!tourRec.descriptionHtml.equals(""))){
                lblDesc.setVisibility(View.VISIBLE);
                Shared.setTextViewHTML(lblDesc, tourRec.descriptionHtml, mContext, snackbarFactory, getActivity());
            } else{
                lblDesc.setVisibility(View.GONE);
            }

            // progressBar
            if (progressDialog == null)
                progressDialog = Shared.setProgressDialog(getActivity());

            // The dialog is created once per fragment and stays up until the first item snapshot
            // callback. A failure to show it is logged and loading goes on.
            try{
                if (progressDialog != null)
                    progressDialog.show();
            } catch (Exception ex) {
                Log.e(TAG, "progressDialog Show Error:" + ex.getMessage());
            }

            db = FirebaseFirestore.getInstance();

            //Loading the Tours items by querying the db
            DocumentReference tourRef = db.collection("artsTours").document(tourRec.id.toString());
            // Matches items whose tourRef field equals a reference to artsTours/<tour id> and
            // orders them by sort, so list order comes from the query. The listener fires again on
            // every change to the matching items.
            artsToursDetailListListener = db.collection("artsTourItems").whereEqualTo("tourRef", tourRef).orderBy("sort")
                    .addSnapshotListener((queryDocumentSnapshots, e) -> {
                // The header is rebuilt and the dialog dismissed on every callback, before the
                // error and null checks, so the spinner goes away even when the query fails.
                loadDataToHeader();
                if (progressDialog != null){
                    try{
                        progressDialog.dismiss();
                    } catch (Exception pex){
                        Log.e(TAG, "progressDialog Dismiss Error: " + pex.getMessage());
                    }
                }
                if (e != null) {
                    // listen failed
                    Log.w(TAG, "artsTourItemsList - Data listen failed.", e);
                    return;
                }
                if (queryDocumentSnapshots == null){
                    Log.w(TAG, "artsTourItemsList - No record found!");
                    return;
                }
                // Each snapshot replaces the shared list outright. The old artwork listeners are
                // then removed, so repeated snapshots do not stack listeners that write to items
                // no longer shown.
                ArtsFragment.artsTourItemsList = ArtsTourItemModel.getDataSnapshot((ArrayList) queryDocumentSnapshots.getDocuments());
                for (ListenerRegistration reg : artsArtworkListeners)
                    reg.remove();
                artsArtworkListeners.clear();

                // query artsArtwork for each tour item to get its artwork record
                if (ArtsFragment.artsTourItemsList.size() > 0) {
                    // One artwork listener is added per item. Items that point to the same artwork
                    // document each get their own listener, and each callback updates all matching
                    // items.
                    for (idx=0; idx<ArtsFragment.artsTourItemsList.size(); idx++){
                        DocumentReference fsDocRefArtworks = ArtsFragment.artsTourItemsList.get(idx).artworkRef;
                        // The flag is stamped on each item so it travels with the item in the
                        // shared list.
                        ArtsFragment.artsTourItemsList.get(idx).tourDetailShowIndex = tourDetailShowIndex;
                        artsArtworkListener = db.document(fsDocRefArtworks.getPath()).addSnapshotListener((fsDocumentSnapshotArtworks, err) -> {
                            if (err != null) {
                                // listen failed
                                Log.w(TAG, "artsTourItemsList - artsArtwork - Data listen failed.", err);
                                return;
                            }
                            if (fsDocumentSnapshotArtworks == null) {
                                Log.w(TAG, "artsTourItemsList - artsArtwork - No record found!");
                            } else{
                                // getData is null when the artwork document does not exist. In
                                // that case a snackbar is shown and the list is not built.
                                if (fsDocumentSnapshotArtworks.getData() != null) {
                                    ArtsArtworkModel artsArtworkRec = ArtsArtworkModel.getRec(fsDocumentSnapshotArtworks.getData());
                                    // assign the artsArtworkRec to the matching items in ArtsFragment.artsTourItemsList
                                    int recordCount = 0;
                                    // Assigns the record to every item whose artworkRef equals
                                    // this document, then counts the items that have an artwork.
                                    // Example with 3 items starting without artwork: the first two
                                    // callbacks count 1 and 2 and build nothing, and the third
                                    // counts 3 and builds the list. After that, every artwork
                                    // change rebuilds the list, because all items stay filled.
                                    for (int i=0; i<ArtsFragment.artsTourItemsList.size(); i++){
                                      if (ArtsFragment.artsTourItemsList.get(i).artworkRef.equals(fsDocumentSnapshotArtworks.getReference()))
                                          ArtsFragment.artsTourItemsList.get(i).artwork = artsArtworkRec;
                                      if (ArtsFragment.artsTourItemsList.get(i).artwork != null)
                                          recordCount++;
                                    }
                                    // All the records added to the main list, load to view
                                    if (recordCount == ArtsFragment.artsTourItemsList.size()) {
                                        loadDataToList();
                                    }
                                } else
                                    snackbarFactory.createAndShow(R.string.no_data_received_from_artworks);
                            }
                        });
                        // Kept so the next item snapshot and onDestroyView can remove it.
                        artsArtworkListeners.add(artsArtworkListener);
                    }
                }
            });
        }
    }

    /**
     * Builds the header carousel from artsTourItemsCarouselItems. It runs on every item snapshot,
     * but the list is trimmed to one image at the end. So the paging branch can only be taken on
     * the first call after onViewCreated fills the list.
     */
    private void loadDataToHeader(){
        // header section: dots indicator and paging only if there are 2 or more images
        LinearLayoutManager layoutManagerCarousel = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvArtsTourItemsCarousel.setLayoutManager(layoutManagerCarousel);
        if (artsTourItemsCarouselItems.size()>1){
            rvArtsTourItemsCarousel.setNestedScrollingEnabled(false);
            // A bottom padding of 55 pixels leaves room under the image for the dots drawn by the
            // decoration.
            rvArtsTourItemsCarousel.setPadding(0, 0, 0, 55);
            int artsCarouselDotSize = Shared.artsCarouselDotSize();
            int artsDotsHeight = getResources().getDimensionPixelSize(R.dimen.dots_height);
            int artsDotsColorActive = ContextCompat.getColor(mContext, R.color.colorArtsDotActive);
            int artsDotsColorInactive = ContextCompat.getColor(mContext, R.color.colorArtsDotInActive);
            rvArtsTourItemsCarousel.addItemDecoration(new DotsIndicatorDecoration(
                    artsCarouselDotSize,
                    artsCarouselDotSize * 2,
                    artsDotsHeight,
                    artsDotsColorInactive,
                    artsDotsColorActive));

            try{
                // The snap helper makes a horizontal fling stop on one image at a time; errors are
                // logged so the header still gets its adapter.
                artsTourItemsSnapHelper = new PagerSnapHelper();
                artsTourItemsSnapHelper.attachToRecyclerView(rvArtsTourItemsCarousel);
            } catch (Exception ex) {
                Log.e(TAG, "Error in artsTourItemsSnapHelper: " + ex.getMessage());
            }
        }
        // The size check matters: on an empty list subList(1, 0) would throw. With 3 images,
        // subList(1, 3).clear() leaves only the first.
        if (artsTourItemsCarouselItems.size()>0) {
            //Taking only 1st Image to fit the style
            artsTourItemsCarouselItems.subList(1, artsTourItemsCarouselItems.size()).clear();
        }
        // A new adapter is set on every call, over the same trimmed list.
        ItemCarouselCardAdapter itemCarouselCardAdapter = new ItemCarouselCardAdapter(getContext(), artsTourItemsCarouselItems);
        rvArtsTourItemsCarousel.setAdapter(itemCarouselCardAdapter);
    }

    /**
     * Called only after every item has its artwork, because the adapter reads artwork fields while
     * binding. The adapter wraps the shared list itself rather than a copy.
     */
    private void loadDataToList(){
        LinearLayoutManager layoutManagerCards = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvArtsTourItemsCards.setLayoutManager(layoutManagerCards);
        ArtsTourItemsAdapter artsTourItemsAdapter = new ArtsTourItemsAdapter(getContext(), ArtsFragment.artsTourItemsList, tourDetailShowIndex);
        rvArtsTourItemsCards.setAdapter(artsTourItemsAdapter);
    }
}
