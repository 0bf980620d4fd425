/*
 * Shows a Discover screen with four tappable cards (arts, dining, events, news) and three
 * horizontal mini-card rows, all filled from Firestore. onViewCreated binds the views and then
 * registers a snapshot listener on the "publicSettings" collection. In that listener, the
 * "homeAndDiscover" document is parsed into the static discoverData and rendered with Picasso, and
 * loadDataToLists attaches the rows' adapters. The "artsLanding" document is parsed into the main
 * activity's artsLandingData. onDestroyView removes the listener, and onClick checks connectivity
 * before opening the dining URL or switching fragments and containers.
 */
package edu.stanford.stanfordid.app_discover;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.selbevia.origo.OrigoKeysApiFacade;
import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_arts.models.ArtsLandingModel;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_discover.models.DiscoverModel;
import edu.stanford.stanfordid.app_events.EventsFragment;
import edu.stanford.stanfordid.app_home.adapters.ItemMiniCardAdapter;
import edu.stanford.stanfordid.app_news.NewsFragment;
import edu.stanford.stanfordid.app_news.NewsGetStartedFragment;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.Map;

public class DiscoverFragment extends Fragment  implements View.OnClickListener {

    private static final String TAG = Shared.createTag("DiscoverFragment");

    /**
     * Static, so every instance and any other reader share one model; it starts as a
     * default-constructed DiscoverModel and is replaced whole on each accepted "homeAndDiscover"
     * snapshot.
     */
    public static  DiscoverModel discoverData = new DiscoverModel();

    /**
     * Read only by onButtonPressed, which skips the call while it is null; onDetach sets it back
     * to null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Set in onAttach and overwritten with the view's context in onViewCreated; onClick passes it
     * to the connectivity check.
     */
    private Context mContext;
    /**
     * Built in onViewCreated on the discoverFrag view, so it exists before any card can be
     * clicked.
     */
    private SnackbarFactory snackbarFactory;

    private TextView txtDiscoverArtsHeader;
    private TextView txtDiscoverArtsTitle;
    private TextView txtDiscoverArtsSubtitle;
    private ImageView imgDiscoverArtsPicture;

    private TextView txtDiscoverDiningHeader;
    private TextView txtDiscoverDiningTitle;
    private TextView txtDiscoverDiningSubtitle;
    private ImageView imgDiscoverDiningPicture;

    private TextView txtDiscoverEventsHeader;
    private TextView txtDiscoverEventsTitle;
    private TextView txtDiscoverEventsSubtitle;
    private ImageView imgDiscoverEventsPicture;

    private TextView txtDiscoverNewsHeader;
    private TextView txtDiscoverNewsTitle;
    private TextView txtDiscoverNewsSubtitle;
    private ImageView imgDiscoverNewsPicture;

    /**
     * Holds featuredCard.itemUrl from the latest accepted snapshot and stays null until one
     * arrives; the dining card's click opens it.
     */
    private String diningUrl;

    /**
     * Returned by addSnapshotListener and removed in onDestroyView, so Firestore stops calling
     * back into views that have been torn down.
     */
    private ListenerRegistration discoverRegistration;

    /**
     * Each row gets a horizontal LinearLayoutManager in onViewCreated; loadDataToLists swaps in a
     * new adapter on every accepted snapshot.
     */
    private RecyclerView rvGettingAroundRow ;
    private RecyclerView rvHelpfulResourcesRow;
    private RecyclerView rvDiscoverMoreToExploreRow;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the Discover title is restored when the fragment becomes visible
        // again.
        getActivity().setTitle(R.string.discover_page);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public DiscoverFragment() {
    }

    /**
     * Both parameters are ignored and no arguments bundle is set, so the result is the same as
     * calling the constructor.
     */
    public static DiscoverFragment newInstance(String param1, String param2) {
        DiscoverFragment fragment = new DiscoverFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.discover_fragment_landing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();
        View discoverFrag = view.findViewById(R.id.discoverFrag);
        snackbarFactory = new SnackbarFactory(discoverFrag);

        ConstraintLayout layoutArtsCard = view.findViewById(R.id.layoutArtsCard);
        // This fragment is the listener for all four cards; onClick tells them apart by view id.
        layoutArtsCard.setOnClickListener(this);
        imgDiscoverArtsPicture = view.findViewById(R.id.imgDiscoverArtsPicture);
        txtDiscoverArtsHeader = view.findViewById(R.id.txtDiscoverArtsHeader);
        txtDiscoverArtsTitle = view.findViewById(R.id.txtDiscoverArtsTitle);
        txtDiscoverArtsSubtitle = view.findViewById(R.id.txtDiscoverArtsSubtitle);

        ConstraintLayout layoutDiningCard = view.findViewById(R.id.layoutDiningCard);
        layoutDiningCard.setOnClickListener(this);
        imgDiscoverDiningPicture = view.findViewById(R.id.imgDiscoverDiningPicture);
        txtDiscoverDiningHeader = view.findViewById(R.id.txtDiscoverDiningHeader);
        txtDiscoverDiningTitle = view.findViewById(R.id.txtDiscoverDiningTitle);
        txtDiscoverDiningSubtitle = view.findViewById((R.id.txtDiscoverDiningSubtitle));

        rvGettingAroundRow = view.findViewById(R.id.rvGettingAroundRow);
        rvGettingAroundRow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        rvHelpfulResourcesRow = view.findViewById(R.id.rvHelpfulResourcesRow);
        rvHelpfulResourcesRow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        ConstraintLayout layoutEventsCard = view.findViewById(R.id.layoutEventsCard);
        layoutEventsCard.setOnClickListener(this);
        imgDiscoverEventsPicture = view.findViewById(R.id.imgDiscoverEventsPicture);
        txtDiscoverEventsHeader = view.findViewById(R.id.txtDiscoverEventsHeader);
        txtDiscoverEventsTitle = view.findViewById(R.id.txtDiscoverEventsTitle);
        txtDiscoverEventsSubtitle = view.findViewById((R.id.txtDiscoverEventsSubtitle));

        ConstraintLayout layoutNewsCard = view.findViewById(R.id.layoutNewsCard);
        layoutNewsCard.setOnClickListener(this);
        imgDiscoverNewsPicture = view.findViewById(R.id.imgDiscoverNewsPicture);
        txtDiscoverNewsHeader = view.findViewById(R.id.txtDiscoverNewsHeader);
        txtDiscoverNewsTitle = view.findViewById(R.id.txtDiscoverNewsTitle);
        txtDiscoverNewsSubtitle = view.findViewById((R.id.txtDiscoverNewsSubtitle));

        // The news card is hidden from the start, so it cannot be tapped, even though the listener
        // still fills its views and onClick keeps a branch for it.
        layoutNewsCard.setVisibility(View.GONE);

        rvDiscoverMoreToExploreRow = view.findViewById(R.id.rvDiscoverMoreToExploreRow);
        rvDiscoverMoreToExploreRow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The listener covers the whole collection. It fires once with the current documents and
        // again on every change, each time re-walking every document, so the cards re-render
        // whenever any setting in the collection changes.
        discoverRegistration = FirebaseFirestore.getInstance().collection("publicSettings")
                .addSnapshotListener((value, e) -> {
            // On a listen error the callback only logs; the registration is kept, and no view or
            // model is changed.
            if (e != null) {
                Log.w(TAG, "publicSettings - Discover data Listen failed.", e);
                return;
            }
            if (value == null) {
                Log.w(TAG, "publicSettings - Discover data - No record found!");
                return;
            }

            // Only two document ids are acted on; any other document in the collection is ignored.
            for (QueryDocumentSnapshot document : value) {
                if (document.getId().equals("homeAndDiscover")) {
                    try {
                        // An empty document is skipped, so the screen keeps whatever the previous
                        // snapshot showed.
                        if (document.getData().isEmpty()) {
                            continue;
                        }
                        Map fireData = document.getData();

                        int status;
                        try {
                            // The value is parsed through toString, so a stored 200 gives "200",
                            // which parses to 200. A missing field throws on null and "200.0"
                            // fails to parse; both fall back to 0 and are treated as not ready.
                            status = Integer.parseInt(fireData.get("status").toString());
                        } catch (Exception e1) {
                            Log.e(TAG, "onCreated - Discover data status Error: " + e1.getMessage());
                            status = 0;
                        }

                        // Any status other than 200 leaves discoverData and the cards exactly as
                        // they were.
                        if (status != 200) {
                            Log.e(TAG, "onCreated - Error in loading `Discover` data");
                            continue;
                        }

                        try {
                            // discoverData is replaced before any view is touched. An exception
                            // from here on skips the rest of the rendering, so the static model
                            // can already be new while some cards still show old text.
                            discoverData = DiscoverModel.getRec(fireData);
                            // One radius is used for the rounded corners of all four card images.
                            int radius = Shared.getEventsCardRadius();
                            try {
                                // A failure while building the request is swallowed so that the
                                // text fields below still update; download failures show the error
                                // drawable instead.
                                Picasso.get().load(discoverData.artsCard.imageUrl)
                                        .placeholder(R.drawable.stanford_square_image)
                                        .error(R.drawable.stanford_square_image)
                                        .centerCrop()
                                        .fit()
                                        .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                                        .into(imgDiscoverArtsPicture);
                            } catch (Exception e1) {}
                            txtDiscoverArtsHeader.setText(discoverData.artsCard.header);
                            txtDiscoverArtsTitle.setText(discoverData.artsCard.title);
                            txtDiscoverArtsSubtitle.setText(discoverData.artsCard.subtitle);

                            // The dining card is fed from featuredCard, and its itemUrl becomes
                            // the dining card's click target.
                            diningUrl = discoverData.featuredCard.itemUrl;

                            try {
                                Picasso.get().load(discoverData.featuredCard.imageUrl)
                                        .placeholder(R.drawable.stanford_square_image)
                                        .error(R.drawable.stanford_square_image)
                                        .centerCrop()
                                        .fit()
                                        .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                                        .into(imgDiscoverDiningPicture);
                            } catch (Exception e1) {}
                            txtDiscoverDiningHeader.setText(discoverData.featuredCard.header);
                            txtDiscoverDiningTitle.setText(discoverData.featuredCard.title);
                            txtDiscoverDiningSubtitle.setText(discoverData.featuredCard.subtitle);

                            try {
                                Picasso.get().load(discoverData.eventsCard.imageUrl)
                                        .placeholder(R.drawable.stanford_square_image)
                                        .error(R.drawable.stanford_square_image)
                                        .centerCrop()
                                        .fit()
                                        .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                                        .into(imgDiscoverEventsPicture);
                            } catch (Exception e1) {}
                            txtDiscoverEventsHeader.setText(discoverData.eventsCard.header);
                            txtDiscoverEventsTitle.setText(discoverData.eventsCard.title);
                            txtDiscoverEventsSubtitle.setText(discoverData.eventsCard.subtitle);


                            try {
                                Picasso.get().load(discoverData.newsCard.imageUrl)
                                        .placeholder(R.drawable.stanford_square_image)
                                        .error(R.drawable.stanford_square_image)
                                        .centerCrop()
                                        .fit()
                                        .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                                        .into(imgDiscoverNewsPicture);
                            } catch (Exception e1) {}
                            // These are filled although the news card was set to GONE in
                            // onViewCreated.
                            txtDiscoverNewsHeader.setText(discoverData.newsCard.header);
                            txtDiscoverNewsTitle.setText(discoverData.newsCard.title);
                            txtDiscoverNewsSubtitle.setText(discoverData.newsCard.subtitle);

                            // Runs last, after all four cards are set, so the rows rebuild only
                            // when parsing and card rendering succeeded.
                            loadDataToLists();

                        } catch (Exception exp) {
                            Log.e(TAG, "onCreated - Discover data Error: " + exp.getMessage());
                        }
                    } catch (Exception e2) {
                        // getMessage can be null, so a fixed text is logged instead.
                        Log.e(TAG, e2.getMessage() == null? "Discover data - document.getData() - Error!" : e2.getMessage());
                    }
                } else if (document.getId().equals("artsLanding")) {
                    try {
                        if (document.getData().isEmpty()) {
                            continue;
                        }
                        Map fireData = document.getData();
                        try {
                            // The arts data is stored only while a main activity is registered;
                            // otherwise this snapshot's arts data is dropped.
                            if (Shared.getMainActivity() != null ) {
                                Shared.getMainActivity().artsLandingData = ArtsLandingModel.getRec(fireData);
                            }
                        } catch (Exception exp) {
                            Log.e(TAG, "onCreated - Home - artsLanding data Error: " + exp.getMessage());
                        }
                    } catch (Exception e3) {
                        Log.e(TAG, e3.getMessage() == null? "Home data - document.getData() - Error!" : e3.getMessage());
                    }
                }
            }
        });
    }

    private void loadDataToLists() {
        // A new adapter is built on every call from the current static model, and each of the
        // three rows gets the same value 3.
        ItemMiniCardAdapter gettingAroundAdapter = new ItemMiniCardAdapter(getContext(), discoverData.gettingAroundList, 3);
        rvGettingAroundRow.setAdapter(gettingAroundAdapter);

        ItemMiniCardAdapter helpfulResourcesAdapter = new ItemMiniCardAdapter(getContext(), discoverData.helpfulResourcesList, 3);
        rvHelpfulResourcesRow.setAdapter(helpfulResourcesAdapter);

        ItemMiniCardAdapter exploreAdapter = new ItemMiniCardAdapter(getContext(), discoverData.moreToExploreList, 3);
        rvDiscoverMoreToExploreRow.setAdapter(exploreAdapter);
    }

    /**
     * Forwards the uri only when a listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Throwing here makes attaching fail for any host that does not implement
        // OrigoKeysApiFacade.
        if (!(context instanceof OrigoKeysApiFacade)) {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement MobileKeysApiFacade");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        // Removed before super.onDestroyView and then set to null, so a repeated call does
        // nothing.
        if (discoverRegistration != null) {
            discoverRegistration.remove();
            discoverRegistration = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Without a connection none of the cards navigate; the user only sees the snackbar.
        if (!InternetConnection.checkConnection(mContext)) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }
        int vId = v.getId();
        if (vId == R.id.layoutDiningCard) {
            // diningUrl is whatever the last accepted snapshot set, or null before the first one.
            Shared.openChromeCustomTab(diningUrl, getContext());
        } else if (vId == R.id.layoutEventsCard) {
            Shared.getMainActivity().replaceFragmentSlideLeft(EventsFragment.class.getName(), "eventsFragment");
        } else if (vId == R.id.layoutNewsCard) {
            // The getFirstTimeInNews flag decides between the getting-started screen and the news
            // list.
            if (Shared.getFirstTimeInNews()) {
                Shared.getMainActivity().replaceFragmentSlideLeft(NewsGetStartedFragment.class.getName(), "newsGetStartedFragment");
            } else {
                Shared.getMainActivity().replaceFragmentSlideLeft(NewsFragment.class.getName(), "newsFragment");
            }
        } else if (vId == R.id.layoutArtsCard) {
            // Switch to the arts fragment container
            Shared.getMainActivity().setCurrentContainer(Shared.MainContainer.ARTS_FRAGMENT_CONTAINER);
        }
    }

    /**
     * Contract for hosts that receive uris through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
