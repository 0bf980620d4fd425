/*
 * Shows the news topics already held in NewsFragment.newsTopicsList as a vertical list. When the
 * view is ready it announces the list for accessibility, finds the RecyclerView and sets up a
 * snackbar on the fragment layout. If the device is offline it shows the reconnect snackbar,
 * otherwise loadDataToLists binds a NewsTopicsListAdapter. No network request is made in this
 * fragment; the connection check only decides whether the stored data is bound.
 */
package edu.stanford.stanfordid.app_news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_news.adapters.NewsTopicsListAdapter;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

public class NewsTopicsListFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = Shared.createTag("NewsTopicsListFragment");

    private RecyclerView rvNewsTopicsList;
    private SnackbarFactory snackbarFactory;

    public NewsTopicsListFragment() {
        // Required empty public constructor
    }

    public static NewsTopicsListFragment newInstance(String param1, String param2) {
        NewsTopicsListFragment fragment = new NewsTopicsListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.news_fragment_topic_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.announceForAccessibility(getString(R.string.list_of_news_topics));

        rvNewsTopicsList = view.findViewById(R.id.rvNewsTopicsList);

        View layout = view.findViewById(R.id.newsTopicsFrag);
        snackbarFactory = new SnackbarFactory(layout);

        // Offline, no layout manager or adapter is attached, so the list stays empty on this path.
        if(!InternetConnection.checkConnection(getContext())){
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
        }
        else {
            loadDataToLists();
        }
    }

    private void loadDataToLists() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvNewsTopicsList.setLayoutManager(linearLayoutManager);

        // The adapter wraps NewsFragment's static list directly, so the rows reflect whatever
        // NewsFragment last stored there.
        NewsTopicsListAdapter adpTopics = new NewsTopicsListAdapter(this.getContext(), NewsFragment.newsTopicsList);
        rvNewsTopicsList.setAdapter(adpTopics);
    }

    @Override
    public void onClick(View v) {
    }
}
