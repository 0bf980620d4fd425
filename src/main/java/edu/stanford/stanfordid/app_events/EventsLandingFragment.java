/*
 * Builds the events landing page from HomeFragment.eventsLandingData as three titled horizontal
 * rows: a capped number of featured events, landing-flagged categories and upcoming events. The
 * rows are filled once in onViewCreated through loadDataToLists and do not follow later data
 * changes. Each row's "see all" label and arrow forward to the hosting EventsFragment, found
 * through Shared, by selecting the matching filter, which loads that page on top of this one.
 */
package edu.stanford.stanfordid.app_events;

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

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_events.adapters.EventsCategoriesLandingAdapter;
import edu.stanford.stanfordid.app_events.adapters.EventsLandingAdapter;
import edu.stanford.stanfordid.app_events.models.CategoryLocalistModel;
import edu.stanford.stanfordid.app_events.models.EventLocalistModel;
import edu.stanford.stanfordid.app_home.HomeFragment;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

@SuppressWarnings({"FieldCanBeLocal", "Convert2Lambda", "CodeBlock2Expr"})
public class EventsLandingFragment extends Fragment implements View.OnClickListener {
    private SnackbarFactory snackbarFactory;
    private static final String TAG = Shared.createTag(EventsLandingFragment.class.getName());
    //----UI Widgets----
    private Context mContext;
    private TextView lblEventsLandingRow1Title;
    private RecyclerView rvEventsLandingRow1;
    private TextView lblEventsLandingRow2Title;
    private RecyclerView rvEventsLandingRow2;
    private TextView lblEventsLandingRow3Title;
    private RecyclerView rvEventsLandingRow3;

    //----Lifecycle Fragment----//
    public EventsLandingFragment() {
        // Required empty public constructor
    }
    //----Fragment Initialization Parameters----//
    public static EventsLandingFragment newInstance(String param1, String param2) {
        return new EventsLandingFragment();
    }
    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.events_fragment_landing, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        View anchorSnackbar = view.findViewById(R.id.eventsLandingFrag);
        //----Connectivity----//
        snackbarFactory = new SnackbarFactory(anchorSnackbar);
        // Offline, the rows are still filled, because loadDataToLists reads HomeFragment's
        // in-memory data rather than running a query.
        if (!InternetConnection.checkConnection(getContext())) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
        }
        rvEventsLandingRow1 = view.findViewById(R.id.rvEventsLandingRow1);
        rvEventsLandingRow2 = view.findViewById(R.id.rvEventsLandingRow2);
        rvEventsLandingRow3 = view.findViewById(R.id.rvEventsLandingRow3);
        lblEventsLandingRow1Title = view.findViewById(R.id.lblEventsLandingRow1Title);
        lblEventsLandingRow2Title = view.findViewById(R.id.lblEventsLandingRow2Title);
        lblEventsLandingRow3Title = view.findViewById(R.id.lblEventsLandingRow3Title);
        TextView lblEventsLandingRow1SeeAll = view.findViewById(R.id.lblEventsLandingRow1SeeAll);
        // Each row's label and arrow share one click handler, so tapping either one gives the same
        // result.
        lblEventsLandingRow1SeeAll.setOnClickListener(this);
        ImageView imgEventsLandingRow1SeeAll = view.findViewById(R.id.imgEventsLandingRow1SeeAll);
        imgEventsLandingRow1SeeAll.setOnClickListener(this);
        TextView lblEventsLandingRow2SeeAll = view.findViewById(R.id.lblEventsLandingRow2SeeAll);
        lblEventsLandingRow2SeeAll.setOnClickListener(this);
        ImageView imgEventsLandingRow2SeeAll = view.findViewById(R.id.imgEventsLandingRow2SeeAll);
        imgEventsLandingRow2SeeAll.setOnClickListener(this);
        TextView lblEventsLandingRow3SeeAll = view.findViewById(R.id.lblEventsLandingRow3SeeAll);
        lblEventsLandingRow3SeeAll.setOnClickListener(this);
        ImageView imgEventsLandingRow3SeeAll = view.findViewById(R.id.imgEventsLandingRow3SeeAll);
        imgEventsLandingRow3SeeAll.setOnClickListener(this);
        //----Load Landing Event Data----//
        loadDataToLists();
    }
    public void loadDataToLists(){
        //----Set Widget Text Titles----//
        lblEventsLandingRow1Title.setText(HomeFragment.eventsLandingData.titles.section1);
        lblEventsLandingRow2Title.setText(HomeFragment.eventsLandingData.titles.section2);
        lblEventsLandingRow3Title.setText(HomeFragment.eventsLandingData.titles.section3);
        // Each row gets its own LayoutManager, because RecyclerView rejects a manager already
        // attached to another RecyclerView.
        RecyclerView.LayoutManager rvLayoutManager;
        LinearLayoutManager rvLinearLayoutManager;
        //----Horizontal layout managers for the three rows----//
        rvLinearLayoutManager = new LinearLayoutManager(mContext,
                RecyclerView.HORIZONTAL,
                false);
        rvEventsLandingRow1.setLayoutManager(rvLinearLayoutManager);
        rvLayoutManager = new LinearLayoutManager(mContext,
                RecyclerView.HORIZONTAL,
                false);
        rvEventsLandingRow2.setLayoutManager(rvLayoutManager);
        rvLayoutManager = new LinearLayoutManager(mContext,
                RecyclerView.HORIZONTAL,
                false);
        rvEventsLandingRow3.setLayoutManager(rvLayoutManager);
        Shared.setIsCalledFromHome(false);
        //----Load Featured Events list----//
        ArrayList<EventLocalistModel> eventsList = new ArrayList<>();
        // Copies at most maxFeaturedLanding items, and the second condition covers a shorter
        // section; for example, a cap of 5 with 3 events copies 3.
        for (int i = 0;
             i < Shared.maxFeaturedLanding && i < HomeFragment.eventsLandingData.section1.size();
             i++){
            eventsList.add(HomeFragment.eventsLandingData.section1.get(i));
        }
        EventsLandingAdapter adapterLanding = new EventsLandingAdapter(mContext, eventsList);
        rvEventsLandingRow1.setAdapter(adapterLanding);
        //----Load Events Categories list----//
        ArrayList<CategoryLocalistModel> categories = new ArrayList<>();
        // Keeps only categories whose isLanding string equals "1", in section2's order. The size
        // check after each add ends the scan at the cap; for example, a cap of 4 with six flagged
        // categories stops after the fourth.
        for (int i = 0; i < HomeFragment.eventsLandingData.section2.size(); i++){
            //----Check whether this category is on landing page----//
            if (HomeFragment.eventsLandingData.section2.get(i).isLanding.equals("1")){
                categories.add(HomeFragment.eventsLandingData.section2.get(i));
                if (categories.size() >= Shared.maxCategoryLanding)
                    break;
            }
        }
        EventsCategoriesLandingAdapter adapterCategories = new EventsCategoriesLandingAdapter
                (mContext, categories);
        rvEventsLandingRow2.setAdapter(adapterCategories);
        //----Load Upcoming Events list----//
        ArrayList<EventLocalistModel> upcomingEventsList = new ArrayList<>();
        // Same capping as the featured row, using maxUpcomingLanding over section3.
        for (int i = 0;
             i < Shared.maxUpcomingLanding && i < HomeFragment.eventsLandingData.section3.size();
             i++){
            upcomingEventsList.add(HomeFragment.eventsLandingData.section3.get(i));
        }
        EventsLandingAdapter upcomingAdapterLanding = new EventsLandingAdapter
                (mContext, upcomingEventsList);
        rvEventsLandingRow3.setAdapter(upcomingAdapterLanding);
    }

    //----onClickListener Methods----//
    @Override
    public void onClick(View view) {
        //----Connectivity----//
        if (!InternetConnection.checkConnection(mContext)) {
            // Offline, every see-all tap is blocked.
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }
        int id = view.getId();
        // Without a registered EventsFragment, clicks do nothing. This path does not call
        // dumpChildFragments, so the chosen page is pushed above landing with a count of two, and
        // closing it returns here with the highlight cleared.
        if (Shared.getEventsFragment() != null) {
            if (id == R.id.lblEventsLandingRow1SeeAll || id == R.id.imgEventsLandingRow1SeeAll) {
                //----Featured Events----//
                Shared.getEventsFragment().selectTopButton(EventsFragment.TopButton.FEATURED);
            } else if (id == R.id.lblEventsLandingRow2SeeAll || id == R.id.imgEventsLandingRow2SeeAll) {
                //----Browse Events by Categories----//
                Shared.getEventsFragment().selectTopButton(EventsFragment.TopButton.CATEGORY);
            } else if (id == R.id.lblEventsLandingRow3SeeAll || id == R.id.imgEventsLandingRow3SeeAll) {
                //----Upcoming Events----//
                Shared.getEventsFragment().selectTopButton(EventsFragment.TopButton.UPCOMING);
            }
        }
    }
}
