/*
 * Shows the list of event categories in a vertical RecyclerView, filled from a copy of
 * EventsFragment.categoryList. Once the view exists it anchors a snackbar and announces the screen
 * for accessibility. It then loads the list only if InternetConnection reports a connection;
 * otherwise it shows a retry message and the RecyclerView gets no adapter. The fragment registers
 * as a click listener, but its onClick does nothing.
 */
package edu.stanford.stanfordid.app_events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_events.adapters.EventsCategoriesListAdapter;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class EventsCategoriesListFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = Shared.createTag(EventsCategoriesListFragment.class.getName());


    //private variables
    private RecyclerView rvEventsCategoriesList;

    private SnackbarFactory snackbarFactory;

    public EventsCategoriesListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment
     *
     * @return A new instance of fragment EventsCategoriesList.
     */
    public static EventsCategoriesListFragment newInstance(String param1, String param2) {
        EventsCategoriesListFragment fragment = new EventsCategoriesListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.events_fragment_categories_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //anchor snackbar
        View anchorSnackbar = view.findViewById(R.id.eventCategoriesListFrag);
        // The factory is built before the connectivity check because the offline branch needs it
        // to show its message.
        snackbarFactory = new SnackbarFactory(anchorSnackbar);

        rvEventsCategoriesList = view.findViewById(R.id.rvEventsCategoriesList);

        //accessibility
        view.announceForAccessibility(getText(R.string.list_of_event_categories));


        //Check internet connection
        if (!InternetConnection.checkConnection(getContext())) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
        } else {
            loadDataToLists();
        }

    }

    /**
     * Relies on rvEventsCategoriesList having been set in onViewCreated, so this must not run
     * before that method.
     */
    public void loadDataToLists(){

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rvEventsCategoriesList.setLayoutManager(llm);


        //get category list
        ArrayList dataList = new ArrayList<>(EventsFragment.categoryList);

        EventsCategoriesListAdapter adapter = new EventsCategoriesListAdapter(getContext(), dataList);
        rvEventsCategoriesList.setAdapter(adapter);
    }

    /**
     * Intentionally empty, so clicks routed here have no effect.
     */
    @Override
    public void onClick(View v) {

    }


}
