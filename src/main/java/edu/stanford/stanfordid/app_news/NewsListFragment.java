/*
 * Shows the news items already held in NewsFragment.newsList as a vertical list under a title read
 * from Shared.newsListTitle. When the view is ready it announces the list for accessibility and
 * binds the title. It then either shows a snackbar because the device is offline or calls
 * loadDataToLists. That method sets the layout manager and, only when touch exploration is off,
 * adds a swipe gesture whose right action shares the swiped item. It then attaches a
 * NewsListAdapter, held in adpNews so the swipe callback can reach it.
 */
package edu.stanford.stanfordid.app_news;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_news.adapters.NewsListAdapter;
import edu.stanford.stanfordid.app_news.library.SwipeController;
import edu.stanford.stanfordid.app_news.library.SwipeControllerActions;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

public class NewsListFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = Shared.createTag(NewsListFragment.class.getName());

    private RecyclerView rvNewsList;
    private SnackbarFactory snackbarFactory;
    /**
     * Assigned only in loadDataToLists; the swipe callback reads it when a swipe happens, after
     * the assignment has run.
     */
    private NewsListAdapter adpNews;

    public NewsListFragment() {
        // Required empty public constructor
    }

    public static NewsListFragment newInstance(String param1, String param2) {
        NewsListFragment fragment = new NewsListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.news_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Modes other than 1 and 2 leave the announcement empty; mode 2 with a title of "Sports"
        // yields "List of Sports news".
        String announcement = "";
        if(Shared.newsListMode == 1) {
            announcement = "List of all news";
        } else if (Shared.newsListMode == 2) {
            announcement = "List of " + Shared.newsListTitle + " news";
        }

        view.announceForAccessibility(announcement);

        rvNewsList = view.findViewById(R.id.rvNewsList);

        TextView lblTitle = view.findViewById(R.id.lblNewsListTitle);
        lblTitle.setText(Shared.newsListTitle);

        View layout = view.findViewById(R.id.newsListFrag);
        snackbarFactory = new SnackbarFactory(layout);

        // Offline, loadDataToLists is not called here, so no layout manager, swipe handling or
        // adapter is attached on this path.
        if(!InternetConnection.checkConnection(getContext())){
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
        }
        else {
            loadDataToLists();
        }

    }

    public void loadDataToLists() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvNewsList.setLayoutManager(linearLayoutManager);

        // With touch exploration on, or with no main activity in Shared, rows get no swipe action
        // or swipe drawing, but the adapter is still set.
        if (Shared.getMainActivity() != null) {
            boolean isAccessibilityOn = Shared.getMainActivity().isTouchExplorationEnabled();
            if (!isAccessibilityOn) {
                SwipeController swipeController = new SwipeController(new SwipeControllerActions() {
                    @Override
                    public void onRightClicked(int position) {
                        // Guards against a swipe reported for a row that no longer has an adapter
                        // position, so -1 never reaches shareItem.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        adpNews.shareItem(position);
                        // Rebinds the swiped row so it is drawn again at its position after the
                        // share action.
                        adpNews.notifyItemChanged(position);
                    }
                }, getContext());

                ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
                itemTouchhelper.attachToRecyclerView(rvNewsList);

                // The decoration's onDraw runs on each RecyclerView draw pass, giving the swipe
                // controller a canvas to paint on.
                rvNewsList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        swipeController.onDraw(c);
                    }
                });
            }
        }

        // The adapter wraps NewsFragment's static list directly, so it shows whatever NewsFragment
        // last stored there.
        adpNews = new NewsListAdapter(this.getContext(), NewsFragment.newsList);
        rvNewsList.setAdapter(adpNews);

    }

    @Override
    public void onClick(View v) {
    }
}
