/*
 * Shows the public arts landing page: a header filled from the main activity's artsLandingData,
 * and a vertical list of three large cards for tours, the map and resources. Filling the page
 * depends on both the main activity and that data being non-null; otherwise the views keep their
 * layout defaults. The card list is rebuilt from that data each time the view is created and then
 * handed to a new ItemBigCardAdapter.
 */
package edu.stanford.stanfordid.app_arts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_arts.adapters.ItemBigCardAdapter;
import edu.stanford.stanfordid.app_arts.models.ArtsLandingModel;
import edu.stanford.stanfordid.app_arts.models.ItemBigCardModel;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class ArtsLanding extends Fragment {
    private static final String TAG = Shared.createTag(ArtsLanding.class.getName());
    //region Variables
    //Form Elements
    private Context mContext;
    private SnackbarFactory snackbarFactory;
    private androidx.recyclerview.widget.RecyclerView rvArtsLandingCards;

    //Models
    private ArtsLandingModel artsLandingData =  null;
    /**
     * A field that survives view recreation, which is why onViewCreated clears it before adding
     * the cards.
     */
    private ArrayList<ItemBigCardModel> artsLandingItems = new ArrayList<>();
    //endregion
    //region Constructors
    // Required empty public constructor
    public ArtsLanding() {
    }
    /**
     * Both parameters are ignored; it returns a plain instance.
     */
    public static ArtsLanding newInstance(String param1, String param2) {
        ArtsLanding fragment = new ArtsLanding();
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
        // set the XML layout as a view for this fragment
        return inflater.inflate(R.layout.arts_landing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Initialize the context
        mContext = view.getContext();

        //Announce title to ADA
        view.announceForAccessibility("Public Arts page");

        //Configure main layout
        View mainLayout = view.findViewById(R.id.artsLandingFrag);
        //Configure snackbar
        snackbarFactory = new SnackbarFactory(mainLayout);

        //Proceed if have internet connection
        if (!(InternetConnection.checkConnection(getContext()))) {
            // Unlike ArtsFragment, this does not return when offline; the page is still filled
            // from the data the main activity already holds.
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
        }

        // With no main activity or no landing data, the header and card list stay empty.
        if (Shared.getMainActivity() != null) {

            //Get latest settings
            artsLandingData = Shared.getMainActivity().artsLandingData;

            if (artsLandingData != null) {

                //Configure Layout
                TextView lblHeadTitle = view.findViewById(R.id.lblHeadTitle);
                TextView lblHeadSubtitle = view.findViewById(R.id.lblHeadSubtitle);
                TextView lblHeadDesc = view.findViewById(R.id.lblHeadDesc);
                ImageView imgHead = view.findViewById(R.id.imgHead);

                //Populate Layout
                lblHeadTitle.setText(artsLandingData.headTitle);
                lblHeadSubtitle.setText(artsLandingData.headSubtitle);
                // The description is rendered as HTML only when present; otherwise it is set to
                // empty, replacing any layout text.
                if (artsLandingData.headDescHtml != null) {
                    Shared.setTextViewHTML(lblHeadDesc, artsLandingData.headDescHtml, mContext, snackbarFactory, getActivity());
                } else {
                    lblHeadDesc.setText("");
                }
                // Picasso shows the same square drawable while loading and on failure. Any
                // exception thrown while building the request is swallowed so the rest of the page
                // still loads.
                try {
                    Picasso.get()
                            .load(artsLandingData.headImageUrl)
                            .placeholder(R.drawable.stanford_square_image)
                            .error(R.drawable.stanford_square_image)
                            .into(imgHead);
                }
                catch(Exception ex) {
                }


                //Set Home RecyclerView
                rvArtsLandingCards = view.findViewById(R.id.rvArtsLandingCards);
                // Vertical and not reversed, so the cards appear in the order they are added.
                androidx.recyclerview.widget.LinearLayoutManager verticalLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                rvArtsLandingCards.setLayoutManager(verticalLayoutManager);

                //Reset the list
                artsLandingItems.clear();
                // Each card takes a title, a description, an image URL and a page key string. The
                // add order (tours, map, resources) is the order shown on screen.
                artsLandingItems.add(new ItemBigCardModel(artsLandingData.toursTitle, artsLandingData.toursDesc, artsLandingData.toursImageUrl, "public_arts_tours_page"));
                artsLandingItems.add(new ItemBigCardModel(artsLandingData.mapTitle, artsLandingData.mapDesc, artsLandingData.mapImageUrl, "public_arts_map_page"));
                artsLandingItems.add(new ItemBigCardModel(artsLandingData.resourcesTitle, artsLandingData.resourcesDesc, artsLandingData.resourcesImageUrl, "public_arts_resource_page"));

                //Load contents to list
                loadDataToLists();
            }
        }
    }

    //endregion
    //region Actions
    private void loadDataToLists() {

        //Load to Landing List
        ItemBigCardAdapter artsLandingAdapter = new ItemBigCardAdapter(getContext(), artsLandingItems, 1);
        // A new adapter is built on each call from the current contents of artsLandingItems.
        rvArtsLandingCards.setAdapter(artsLandingAdapter);
    }
    //endregion
}
