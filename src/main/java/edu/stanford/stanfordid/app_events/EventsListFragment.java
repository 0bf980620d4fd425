/*
 * Shows a vertical list of events whose source depends on Shared.eventListMode, which
 * EventsFragment.selectTopButton sets before creating this page: 1 featured, 2 upcoming, 3
 * eventsByCategoryList. The header text and accessibility announcement come from
 * Shared.eventListTitle and the mode. Data is copied from EventsFragment's static lists once, when
 * the view is created while online; offline, only the snackbar shows and no adapter is set.
 */
package edu.stanford.stanfordid.app_events;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_events.adapters.EventsListAdapter;
import edu.stanford.stanfordid.app_events.models.EventLocalistModel;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class EventsListFragment extends Fragment implements View.OnClickListener {
    public EventsListFragment() {
        // Required empty public constructor
    }
    private SnackbarFactory snackbarFactory;
    private static final String TAG = Shared.createTag(EventsListFragment.class.getName());
    //----UI Widgets----
    private Context context;
    private RecyclerView rvEventsList;

    //----Fragment Initialization Parameters----//
    public static EventsListFragment newInstance(String param1, String param2) {
        return new EventsListFragment();
    }
    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.events_fragment_list, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //----Accessibility announcement for the list type----//
        String name ="";
        if (Shared.eventListMode == 1){
            name = "List of featured events";
        }else if (Shared.eventListMode == 2){
            name = "List of upcoming events";
        }else if (Shared.eventListMode == 3){
            name = "List of " + Shared.eventListTitle + " events";
        }
        view.announceForAccessibility(name);
        context = view.getContext();
        rvEventsList = view.findViewById(R.id.rvEventsList);
        TextView lblEventsListTitle = view.findViewById(R.id.lblEventsListTitle);
        lblEventsListTitle.setText(Shared.eventListTitle);
        View anchorSnackbar = view.findViewById(R.id.eventsListFrag);
        //----Connectivity----//
        snackbarFactory = new SnackbarFactory(anchorSnackbar);
        // Offline, loadDataToLists never runs, so the RecyclerView gets no layout manager or
        // adapter and shows nothing.
        if (!InternetConnection.checkConnection(getContext())) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
        } else {
            loadDataToLists();
        }
    }
    public void loadDataToLists() {
        RecyclerView.LayoutManager rvLayoutManager;
        rvLayoutManager = new LinearLayoutManager(context);
        rvEventsList.setLayoutManager(rvLayoutManager);
        //----Load Events----//
        ArrayList<EventLocalistModel> eventsList = new ArrayList<>();
        if (Shared.eventListMode == 1) {
            eventsList.addAll(EventsFragment.featuredList);
        } else if (Shared.eventListMode == 2) {
            eventsList.addAll(EventsFragment.upcomingList);
        } else if (Shared.eventListMode == 3){
            eventsList.addAll(EventsFragment.eventsByCategoryList);
        }

        EventsListAdapter eventsListAdapter = new EventsListAdapter(context, eventsList);
        rvEventsList.setAdapter(eventsListAdapter);
    }
    @Override
    public void onClick(View view) {
    }
}
