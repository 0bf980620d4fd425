/*
 * Hosts the public arts section: a header with a title, an extended title, a close control and a
 * map control, above two stacked child containers. loadArtFragment swaps each page into the first
 * container as a child back stack entry named by its tag. The map page is created once and lives
 * in the second container, and it is shown only by toggling the two containers' visibility.
 * dumpChildFragments, closeFragment and dropToArtsTours pop that back stack by name and set the
 * header text and accessibility descriptions to match the page they return to. The static tour
 * lists are shared with the child pages, and onDestroy sets them back to null. onViewCreated must
 * run first, since it binds the views every later call uses.
 */
package edu.stanford.stanfordid.app_arts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.firestore.FirebaseFirestore;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_arts.models.ArtsTourItemModel;
import edu.stanford.stanfordid.app_arts.models.ArtsTourModel;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class ArtsFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = Shared.createTag("ArtsFragment");

    //Models
    public static ArrayList<ArtsTourModel> artsToursList = null;
    /**
     * Static like artsToursList, so it outlives any single view of this fragment; onDestroy sets
     * it back to null.
     */
    public static ArrayList<ArtsTourItemModel> artsTourItemsList = null;
    public static Integer artsTourItemsIdx = null;

    /**
     * The pages loadArtFragment can show; MAP is the only one handled by visibility alone, with no
     * transaction or back stack entry.
     */
    public enum ArtPage {
        LANDING,
        TOURS,
        TOURS_DETAIL,
        HIGHLIGHTS,
        MAP,
        DETAILS
    }
    private Context mContext;
    private Dialog progressDialog = null;
    private SnackbarFactory snackbarFactory;
    private FirebaseFirestore db = null;

    //Configure Layout
    private ConstraintLayout btnClose, btnMap;
    private TextView lblPageTitle, lblPageTitleExt;
    private ConstraintLayout.LayoutParams lpArtsFragmentContainer;

    //Local controls
    private FragmentContainerView arts_fragment_container, arts_lazy_fragment_container;

    //Local variables
    private ArtPage curArtPage = null;

    /**
     * Built once in onViewCreated and never replaced; it stays null when onViewCreated returns
     * early offline, which makes the Close tap do nothing.
     */
    private ArtsCapFragment lazyArtMapFrag = null;

    //region Constructors
    public ArtsFragment() {
        // Required empty public constructor
    }
    /**
     * Both parameters are ignored; it returns a plain instance.
     */
    public static ArtsFragment newInstance(String param1, String param2) {
        ArtsFragment fragment = new ArtsFragment();
        return fragment;
    }
    //endregion
    //region Destroyers

    @Override
    public void onDestroy() {
        // Clears the Shared registration and the static lists, so a later instance starts with
        // null tour data.
        super.onDestroy();
        //Set Fragment Variable
        Shared.setArtsFragment(null);

        //Dereference variables
        if(artsToursList != null) {
            artsToursList = null;
        }
        if(artsTourItemsList != null) {
            artsTourItemsList = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        return inflater.inflate(R.layout.arts_fragment, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();

        // Registers this instance with Shared so other code can reach it; onDestroy sets the
        // registration back to null.
        Shared.setArtsFragment(this);

        //Configure Header Layout
        btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);

        lblPageTitle = view.findViewById(R.id.lblPageTitle);
        lblPageTitle.setOnClickListener(this);

        lblPageTitleExt = view.findViewById(R.id.lblPageTitleExt);
        lblPageTitleExt.setOnClickListener(this);
        // The extended title starts empty; the TOURS page fills it, and returning to the landing
        // page clears it again.
        lblPageTitleExt.setText("");

        btnMap = view.findViewById(R.id.btnMap);
        btnMap.setOnClickListener(this);
        // INVISIBLE hides the map control but keeps its space in the header layout.
        btnMap.setVisibility(View.INVISIBLE);

        arts_fragment_container = view.findViewById(R.id.arts_fragment_container);
        lpArtsFragmentContainer = (ConstraintLayout.LayoutParams) arts_fragment_container.getLayoutParams();

        //Configure lazy map container
        arts_lazy_fragment_container = view.findViewById(R.id.arts_lazy_fragment_container);

        //Configure main layout
        View mainLayout = view.findViewById(R.id.artsFrag);
        //Configure snackbar
        snackbarFactory = new SnackbarFactory(mainLayout);

        //Proceed if have internet connection
        if (!(InternetConnection.checkConnection(getContext()))) {
            // Returning here loads neither the landing page nor the map, so the child back stack
            // stays empty until a page is loaded.
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        //Actions
        loadArtFragment(ArtPage.LANDING);

        //Load the map into its own container so it is ready when shown
        FragmentManager fm = getChildFragmentManager();
        // Not added to the child back stack, so popping pages never removes the map and the size
        // checks in closeFragment and dumpChildFragments count only the pages.
        FragmentTransaction ft = fm.beginTransaction();
        // The map fragment gets its own container and is added once here, so showing it later
        // needs no new transaction.
        lazyArtMapFrag = new ArtsCapFragment();
        ft.setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out, R.anim.trans_right_in, R.anim.trans_right_out)
                .replace(R.id.arts_lazy_fragment_container, lazyArtMapFrag)
                .commitAllowingStateLoss();
    }
    //endregion
    //region Actions
    public void loadArtFragment(ArtPage artPage) {
        // Shorthand for pages that need neither a tour id nor an artwork model.
        loadArtFragment(artPage, null, null);
    }
    public void loadArtFragment(ArtPage artPage, String param1) {
        loadArtFragment(artPage, param1, null);
    }
    public void loadArtFragment(ArtPage artPage, String param1, ArtsTourItemModel artsTourItemModel) {
        // curArtPage is stored before the MAP early return, so the Close handler can see that the
        // map is showing.
        this.curArtPage = artPage;

        // For MAP only the container visibility is swapped; the page underneath stays on the back
        // stack and comes back when another page is loaded.
        if (curArtPage == ArtPage.MAP) {
            arts_lazy_fragment_container.setVisibility(View.VISIBLE);
            arts_fragment_container.setVisibility(View.INVISIBLE);
            return;
        }
        else {
            arts_fragment_container.setVisibility(View.VISIBLE);
            arts_lazy_fragment_container.setVisibility(View.INVISIBLE);
        }

        //Actions
        String thisFragTag;
        Fragment f;
        switch (curArtPage) {
            // HIGHLIGHTS leaves the header descriptions as the previous page set them.
            case HIGHLIGHTS:
                f = new ArtsHighlights();
                thisFragTag = "artsHighlights";
                break;
            case TOURS:
                lblPageTitleExt.setText(getString(R.string.tours));
                lblPageTitle.setContentDescription(getString(R.string.back_to_public_arts_page));
                lblPageTitleExt.setContentDescription("Art Tours page");
                f = new ArtsTours();
                thisFragTag = "artsTours";
                break;
            case TOURS_DETAIL:
                lblPageTitle.setContentDescription(getString(R.string.back_to_public_arts_page));
                lblPageTitleExt.setContentDescription(getString(R.string.back_to_art_tours_page));
                // param1 is passed straight to the tour detail page, and it is null when the
                // one-argument overload is used.
                f = new ArtsToursDetail(param1);
                thisFragTag = "artsToursDetail";
                break;
            case MAP:
                f = lazyArtMapFrag;
                thisFragTag = "artsMap";
                break;
            case DETAILS:
                lblPageTitle.setContentDescription(getString(R.string.back_to_public_arts_page));
                lblPageTitleExt.setContentDescription(getString(R.string.back_to_art_tours_page));
                //Preset for this page
                f = new ArtsArtworkDetail(artsTourItemModel);
                thisFragTag = "artsArtworkDetail";
                break;
            // LANDING and any other value both load the landing page.
            case LANDING:
            default:
                lblPageTitle.setContentDescription("Public Arts page");
                lblPageTitleExt.setContentDescription("Art Tours page");
                f = new ArtsLanding();
                thisFragTag = "artsLanding";
                break;

        }

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each page becomes a back stack entry named by its tag; these names are what
        // dumpChildFragments(String) and closeFragment match. commitAllowingStateLoss lets the
        // commit go through even after the fragment's state has been saved.
        ft.addToBackStack(thisFragTag)
            .setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out, R.anim.trans_right_in, R.anim.trans_right_out)
            .replace(R.id.arts_fragment_container, f)
            .commitAllowingStateLoss();
    }
    /**
     * Passing a null name with POP_BACK_STACK_INCLUSIVE pops every entry, and
     * popBackStackImmediate does it synchronously; for example [artsLanding, artsTours,
     * artsToursDetail] becomes empty. A stack with one entry or none is left as it is.
     */
    public void dumpChildFragments() {
        //Dereference variables
        FragmentManager fm = getChildFragmentManager();
        //Depop fragment until get back to first entry
        if (fm.getBackStackEntryCount() > 1)
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
    /**
     * Flag 0 pops only the entries above the named one and leaves that entry on top: with
     * "artsTours", [artsLanding, artsTours, artsToursDetail, artsArtworkDetail] becomes
     * [artsLanding, artsTours].
     */
    public void dumpChildFragments(String fragmentName) {

        //Dereference variables
        FragmentManager fm = getChildFragmentManager();

        //Depop fragment until get back to named entry
        if (fm.getBackStackEntryCount() > 1)
            fm.popBackStackImmediate(fragmentName, 0);
    }
    /**
     * With two or more pages the top page is popped. With only the landing page, or none, the main
     * activity is asked to pop this whole fragment instead.
     */
    public void closeFragment() {

        //Dereference variables
        FragmentManager fm = getChildFragmentManager();

        //Pop fragment entry
        if (fm.getBackStackEntryCount() > 1)
            fm.popBackStack();
        else
            Shared.getMainActivity().popFragment();

        // popBackStack only queues the pop, so the count and top entry read here are still the
        // page being closed. Closing artsTours from [artsLanding, artsTours] therefore resets the
        // header for the landing page.
        if (fm.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry currEntry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
            if (currEntry.getName() != null && currEntry.getName().equals("artsToursDetail"))
                lblPageTitleExt.setContentDescription("Art Tours page");
            if (currEntry.getName() != null && currEntry.getName().equals("artsTours")) {
                lblPageTitle.setContentDescription("Public Arts page");
                lblPageTitleExt.setText("");
            }
        }
    }
    public void dropToArtsTours() {
        // Keeps the artsTours entry on top and discards any detail pages above it.
        dumpChildFragments("artsTours");
    }

    //endregion
    //region Event Handlers
    @Override
    public void onClick(View view) {

        //Proceed if have internet connection
        if (!(InternetConnection.checkConnection(mContext))) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        //Actions
        switch (view.getId()){

            case R.id.btnClose:
                // Close only acts when the current page is MAP and lazyArtMapFrag is set. It then
                // hands the tap to the map's own back handling and does nothing on other pages.
                if (curArtPage != null && lazyArtMapFrag != null) {
                    if (curArtPage == ArtPage.MAP)
                        lazyArtMapFrag.tapBackButton();
                }
                return;

            case R.id.lblPageTitle:
                // Tapping the title returns to the landing entry and clears the extended title
                // that the TOURS page set.
                lblPageTitle.setContentDescription("Public Arts page");
                lblPageTitleExt.setText("");
                dumpChildFragments("artsLanding");
                return;

            case R.id.lblPageTitleExt:
                // Tapping the extended title returns to the tours list, keeping the artsTours
                // entry.
                lblPageTitleExt.setContentDescription("Art Tours page");
                dropToArtsTours();
                return;
        }
        return;
    }

    //endregion
}
