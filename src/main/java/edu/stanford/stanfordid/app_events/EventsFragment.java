/*
 * Hosts the events section: a header with close and three filter buttons sits above a container,
 * and the child fragment manager swaps page fragments (landing, list, categories, details) into
 * that container. When the device is online at view creation, it opens Firestore snapshot
 * listeners that keep the public static featured, upcoming and category lists current.
 * fetchAllEventData adds a filtered listener for eventsList, and the page fragments read these
 * statics instead of querying. Filter choices reach EventsListFragment through
 * Shared.eventListMode and Shared.eventListTitle, which selectTopButton sets before loading the
 * page. The instance registers itself with Shared in onViewCreated so child pages can call back
 * into it, clears that in onDestroy, and detaches its listeners in onDestroyView.
 */
package edu.stanford.stanfordid.app_events;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_events.models.CategoryLocalistModel;
import edu.stanford.stanfordid.app_events.models.EventLocalistModel;
import edu.stanford.stanfordid.comparators.CategoryLocalistTypeComparator;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

@SuppressWarnings({"Convert2Lambda", "CodeBlock2Expr"})
public class EventsFragment extends Fragment implements View.OnClickListener {
    // Created lazily from Shared.setProgressDialog on the online path of onViewCreated; it stays
    // null if that call returns null, and every use is null-guarded.
    private Dialog progressDialog = null;
    private static final String TAG = Shared.createTag("EventsFragment");
    private SnackbarFactory snackbarFactory;
    //----------Event Category/Tags----------//
    public static ArrayList<EventLocalistModel> eventsList = new ArrayList<>();
    // Each static list is replaced wholesale, not mutated, when its snapshot listener fires, so a
    // reader that copied it earlier keeps the old contents. Being static, the lists outlive this
    // fragment and are shared with the page fragments.
    public static ArrayList<EventLocalistModel> featuredList = new ArrayList<>();
    public static ArrayList<CategoryLocalistModel> categoryList = new ArrayList<>();
    public static ArrayList<EventLocalistModel> upcomingList = new ArrayList<>();
    // Read by EventsListFragment in list mode 3; this class never assigns it.
    public static ArrayList<EventLocalistModel> eventsByCategoryList = new ArrayList<>();
    //--------------------------------//
    //---Firebase Fire Store Database Interface-----
    private FirebaseFirestore db = null;
    // Lets selectTopButton reset all three buttons before highlighting one. It is cleared and
    // refilled in each onViewCreated so a recreated view leaves no stale button references.
    private final ArrayList<AppCompatButton> topButtons = new ArrayList<>();
    // Kept so onDestroyView can detach it; fetchAllEventData also replaces this registration on
    // every call.
    private ListenerRegistration eventsListListener = null;
    private ListenerRegistration featuredListListener = null;
    private ListenerRegistration upcomingListListener = null;
    private ListenerRegistration categoryListListener = null;
    //----UI Widgets----
    private Context mContext;
    private ImageView imgEventsClose;
    private TextView lblEventsClose;
    private TextView lblEventsTitle;
    private View sepEvents1;
    private View sepEvents2;
    private AppCompatButton btnFeatured;
    private AppCompatButton btnUpcoming;
    private AppCompatButton btnCategory;
    private HorizontalScrollView scrlFilter;
    @SuppressWarnings("FieldCanBeLocal")
    private Guideline guidelineEventsTopEdge;
    // Captured once in onViewCreated; setTopSectionVisible edits its top constraint and reapplies
    // it to the container.
    private ConstraintLayout.LayoutParams lpEventsFragmentContainer;
    private FragmentContainerView events_fragment_container;

    // Pages loadEventFragment can place in the container; each value maps to a freshly created
    // fragment.
    public enum EventPage {
        //----Events Fragment pages----//
        LANDING,    //Events Landing Page
        EVENTS,     //Events List Page
        CATEGORIES, //Events Categories List Page
        DETAILS     //Event Details Page
    }

    // Filter states for selectTopButton. NONE only clears highlighting, and CATEGORY_EVENTS
    // highlights the Category button while showing an event list.
    public enum TopButton {
        //----Events Fragment top buttons----//
        NONE,           //No top button selected
        FEATURED,       //Featured events list
        UPCOMING,       //Upcoming events list
        CATEGORY,       //Categories list
        CATEGORY_EVENTS //Events list of a category
    }

    //----Lifecycle Fragment----//
    public EventsFragment() {
        // Required empty public constructor
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the Shared back-reference so landing-page clicks after destruction find null and
        // do nothing.
        Shared.setEventsFragment(null);
    }
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Listeners stay registered with Firestore until removed. Each is null-checked because the
        // online branch of onViewCreated, or fetchAllEventData, may never have run.
        if (eventsListListener != null){
            eventsListListener.remove();
        }
        if (featuredListListener != null){
            featuredListListener.remove();
        }
        if (upcomingListListener != null){
            upcomingListListener.remove();
        }
        if (categoryListListener != null){
            categoryListListener.remove();
        }
    }
    //----Fragment Initialization Parameters----//
    public static EventsFragment newInstance(String param1, String param2) {
        // Both parameters are ignored; the result is the same as the no-argument constructor.
        return new EventsFragment();
    }
    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.events_fragment_events, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        view.announceForAccessibility(getText(R.string.events_page));
        // Registered before any page is loaded, so child pages created by loadEventFragment can
        // reach this instance through Shared.getEventsFragment.
        Shared.setEventsFragment(this);
        imgEventsClose = view.findViewById(R.id.imgEventsClose);
        imgEventsClose.setOnClickListener(this);
        lblEventsClose = view.findViewById(R.id.lblEventsClose);
        lblEventsClose.setOnClickListener(this);
        lblEventsTitle = view.findViewById(R.id.lblEventsTitle);
        sepEvents1 = view.findViewById(R.id.sepEvents1);
        sepEvents2 = view.findViewById(R.id.sepEvents2);
        //----Top Buttons----//
        scrlFilter = view.findViewById(R.id.scrlFilter);
        guidelineEventsTopEdge = view.findViewById(R.id.guidelineEventsTopEdge);
        events_fragment_container = view.findViewById(R.id.events_fragment_container);
        lpEventsFragmentContainer = (ConstraintLayout.LayoutParams) events_fragment_container
                .getLayoutParams();
        btnFeatured = view.findViewById(R.id.btnFeatured);
        btnFeatured.setOnClickListener(this);
        btnUpcoming = view.findViewById(R.id.btnUpcoming);
        btnUpcoming.setOnClickListener(this);
        btnCategory = view.findViewById(R.id.btnCategory);
        btnCategory.setOnClickListener(this);
        topButtons.clear();
        topButtons.add(btnFeatured);
        topButtons.add(btnUpcoming);
        topButtons.add(btnCategory);
        View anchorSnackbar = view.findViewById(R.id.eventsFrag);
        //----Connectivity----//
        snackbarFactory = new SnackbarFactory(anchorSnackbar);
        // Offline, only the snackbar appears: no listeners are opened and no landing page is
        // loaded, so the container stays empty.
        if(!InternetConnection.checkConnection(getContext())){
            snackbarFactory.createAndShow(
                    R.string.please_connect_your_device_to_internet_and_retry);
        }else{
            if (progressDialog == null)
                progressDialog = Shared.setProgressDialog(getActivity());
            if (progressDialog != null)
                try {
                    // Any exception from show is logged and setup continues with the queries.
                    progressDialog.show();
                } catch (Exception ex) {
                    Log.e(TAG, "progressDialog Show Error:" + ex.getMessage());
                }
            db = FirebaseFirestore.getInstance();
            // Firestore requires the first orderBy of a not-equal query to be on that same field,
            // so sponsored is ordered before beginDateTimeMillis. The not-equal filter also drops
            // documents that lack the sponsored field.
            featuredListListener = db.collection("events")
                    .whereNotEqualTo("sponsored", false)
                    .orderBy("sponsored", Query.Direction.ASCENDING)
                    .orderBy("beginDateTimeMillis", Query.Direction.ASCENDING)
                    .addSnapshotListener((value, error) -> {
                        if (error != null) {
                            Log.w(TAG, "events - featuredList - Data listen failed.", error);
                            return;
                        }
                        if (value != null) {
                            // The cast relies on getDocuments returning an ArrayList; the
                            // converted result replaces featuredList.
                            featuredList = EventLocalistModel.getDataSnapshot
                                    ((ArrayList<DocumentSnapshot>) value.getDocuments());
                        } else {
                            Log.w(TAG, "events - featuredList - No record found!");
                        }
                    });
            // Takes every document in events ordered by start time; no date bound is applied here.
            upcomingListListener = db.collection("events")
                    .orderBy("beginDateTimeMillis", Query.Direction.ASCENDING)
                    .addSnapshotListener((value, error) -> {
                        if (error != null) {
                            Log.w(TAG, "events - upcomingList - Data listen failed.", error);
                            return;
                        }
                        if (value != null) {
                            upcomingList = EventLocalistModel.getDataSnapshot
                                    ((ArrayList<DocumentSnapshot>) value.getDocuments());
                        } else {
                            Log.w(TAG, "events - upcomingList - No record found!");
                        }
                    });
            categoryListListener = db.collection("eventsCategories")
                    .orderBy("name", Query.Direction.ASCENDING)
                    .addSnapshotListener((value, error) -> {
                        if (error != null) {
                            Log.w(TAG, "events - Data listen failed.", error);
                            return;
                        }
                        if (value != null) {
                            categoryList = CategoryLocalistModel.getDataSnapshot
                                    ((ArrayList<DocumentSnapshot>) value.getDocuments());
                            //----Sort categoryModelList----//
                            categoryList.sort(new CategoryLocalistTypeComparator());
                        } else {
                            Log.w(TAG, "events - No record found!");
                        }
                    });
            // Snapshot callbacks arrive asynchronously, so the dialog is dismissed right after
            // registration, before any list has been filled.
            if (progressDialog != null)
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    Log.e(TAG, "progressDialog Dismiss Error: " + e.getMessage());
                }
            //----Events Fragment Page----//
            loadEventFragment(EventPage.LANDING);
        }
    }
    // Starts or restarts a live query for events whose array field fieldName contains id, ordered
    // by start time, and writes each result to the static eventsList. db is fetched here too
    // because the online branch of onViewCreated may not have run.
    public void fetchAllEventData(@NonNull String fieldName, Integer id) {
        if (db == null)
            db = FirebaseFirestore.getInstance();
        // Removing the previous registration first keeps a single eventsList listener alive, so
        // results for an earlier field and id cannot overwrite the new ones later.
        if (eventsListListener != null)
            eventsListListener.remove();
        eventsListListener = db.collection("events").whereArrayContains(fieldName, id)
                .orderBy("beginDateTimeMillis", Query.Direction.ASCENDING)
                .addSnapshotListener((value, error) -> {
                    if (error != null) {
                        Log.w(TAG, "events - eventsList - Data listen failed." + error);
                        return;
                    }
                    if (value != null) {
                        eventsList = EventLocalistModel.getDataSnapshot
                                ((ArrayList<DocumentSnapshot>) value.getDocuments());
                        Log.d(TAG, "eventsList size: " + eventsList.size());
                    } else {
                        Log.w(TAG, "events - eventsList - No record found!");
                    }
                });
    }
    //----Public Event Fragment Methods----//
    public void selectTopButton(TopButton topButton){
        // Every button is reset to the normal style first, so at most one ends up highlighted.
        topButtons.forEach(button -> {
            button.setBackgroundResource(R.drawable.filter_btn_normal);
            button.setTextColor(getResources().getColor
                    (R.color.topButtonTextNormal, getContext().getTheme()));
        });
        AppCompatButton selectedButton = null;
        // NONE matches no case: selectedButton stays null, all buttons remain unhighlighted and no
        // page is loaded.
        switch (topButton){
            case FEATURED:
                selectedButton = btnFeatured;
                //----Set the Event List Mode to is featured events----//
                Shared.eventListMode = 1;
                Shared.eventListTitle = "Featured";
                loadEventFragment(EventPage.EVENTS);
                break;
            case UPCOMING:
                selectedButton = btnUpcoming;
                Shared.eventListMode = 2; //is upcoming events
                Shared.eventListTitle = "Upcoming";
                loadEventFragment(EventPage.EVENTS);
                break;
            case CATEGORY:
                selectedButton = btnCategory;
                loadEventFragment(EventPage.CATEGORIES);
                break;
            // Shared.eventListTitle is left untouched here, so the caller must have set it; the
            // list page shows it as its header and in its announcement.
            case CATEGORY_EVENTS:
                selectedButton = btnCategory;
                Shared.eventListMode = 3; //is events by category
                loadEventFragment(EventPage.EVENTS);
                break;
        }

        if (selectedButton != null){
            selectedButton.setBackgroundResource(R.drawable.filter_btn_selected);
            selectedButton.setTextColor(getResources().getColor(R.color.topButtonTextSelected,
                    getContext().getTheme()));
        }
    }
    // Hiding pins the container's top to the root eventsFrag so the page takes the freed space;
    // showing pins it below sepEvents2. setLayoutParams is called after editing the params object
    // so the layout applies the new constraint.
    public void setTopSectionVisible(boolean isVisible){
        if (isVisible) {
            guidelineEventsTopEdge.setVisibility(View.VISIBLE);
            imgEventsClose.setVisibility(View.VISIBLE);
            lblEventsClose.setVisibility(View.VISIBLE);
            lblEventsTitle.setVisibility(View.VISIBLE);
            sepEvents1.setVisibility(View.VISIBLE);
            sepEvents2.setVisibility(View.VISIBLE);
            scrlFilter.setVisibility(View.VISIBLE);
            lpEventsFragmentContainer.topToTop = R.id.sepEvents2;
            events_fragment_container.setLayoutParams(lpEventsFragmentContainer);
        } else {
            guidelineEventsTopEdge.setVisibility(View.GONE);
            imgEventsClose.setVisibility(View.GONE);
            lblEventsClose.setVisibility(View.GONE);
            lblEventsTitle.setVisibility(View.GONE);
            sepEvents1.setVisibility(View.GONE);
            sepEvents2.setVisibility(View.GONE);
            scrlFilter.setVisibility(View.GONE);
            lpEventsFragmentContainer.topToTop = R.id.eventsFrag;
            events_fragment_container.setLayoutParams(lpEventsFragmentContainer);
        }
    }
    //----Events Fragment Pages----//
    public void loadEventFragment(EventPage page){
        //----Replace the EventsFragment contents with the requested subfragment----//
        Fragment pageFragment;
        switch (page){
            case LANDING:
                pageFragment = new EventsLandingFragment();
                break;
            case CATEGORIES:
                pageFragment = new EventsCategoriesListFragment();
                break;
            case EVENTS:
                pageFragment = new EventsListFragment();
                break;
            case DETAILS:
                pageFragment = new EventsDetailFragment();
                break;
            default:
                pageFragment = new EventsLandingFragment();
                break;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        // Every load adds a back stack entry, so the entry count equals the pages shown since the
        // last clear, which closeFragment and dumpChildFragments rely on. Custom animations are
        // set before replace because they apply only to operations added after them.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        fragmentManager.beginTransaction()
                .addToBackStack(null)
                .setCustomAnimations(R.anim.trans_left_in,
                        R.anim.trans_left_out,
                        R.anim.trans_right_in,
                        R.anim.trans_right_out)
                .replace(R.id.events_fragment_container, pageFragment)
                .commitAllowingStateLoss();
    }
    // With more than one entry, pops every entry synchronously (null name with
    // POP_BACK_STACK_INCLUSIVE) and leaves the container empty for the next load. With one entry
    // nothing is popped, so the next page stacks above landing. Example: [landing, featured] has
    // both entries popped, then choosing Upcoming leaves [upcoming] with a count of one.
    public void dumpChildFragments(){
        FragmentManager childFragManager = getChildFragmentManager();
        int backStackEntryCount = childFragManager.getBackStackEntryCount();
        if (backStackEntryCount > 1)
            childFragManager.popBackStackImmediate(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
    public void closeFragment(){
        FragmentManager childFragManager = getChildFragmentManager();
        int backStackEntryCount = childFragManager.getBackStackEntryCount();
        // Example: [landing, categories, events] has a count of three, so the highlight is kept
        // and events is popped, leaving categories. With a count of one or zero, the events
        // section itself is closed through the main activity.
        if (backStackEntryCount > 1){
            //----Clear the top button selection----//
            if (childFragManager.getBackStackEntryCount() == 2){
                selectTopButton(TopButton.NONE);
            }
            //----Pop the last fragment off the stack; the page below shows the header the detail hid----//
            setTopSectionVisible(true);
            // popBackStack is asynchronous, so the page actually leaves after this method returns.
            childFragManager.popBackStack();
        }else {
            //----Return back to the Home Screen----//
            Shared.getMainActivity().popFragment();
        }
    }
    //----onClickListener Methods----//
    @Override
    public void onClick(View view) {
        //----Connectivity----//
        if(!InternetConnection.checkConnection(mContext) && view.getId() != R.id.imgEventsClose && view.getId() != R.id.lblEventsClose){
            // Returning here blocks every button but the close buttons while offline.
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }
        // Close buttons skip the offline guard above, so leaving the section always works.
        int id = view.getId();
        //----Header Buttons----//
        if (id == R.id.imgEventsClose || id == R.id.lblEventsClose){
            closeFragment();
        } else if (id == R.id.btnFeatured) {
            //----View Featured Events----//
            dumpChildFragments();
            selectTopButton(TopButton.FEATURED);
        } else if (id == R.id.btnUpcoming) {
            //----View Upcoming Events----//
            dumpChildFragments();
            selectTopButton(TopButton.UPCOMING);
        } else if (id == R.id.btnCategory) {
            //----View Events by Category----//
            dumpChildFragments();
            selectTopButton(TopButton.CATEGORY);
        }
    }
}
