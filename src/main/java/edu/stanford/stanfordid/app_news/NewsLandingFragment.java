/*
 * Builds the news landing page from the static lists that NewsFragment fills before pushing this
 * page. Latest stories go in a vertical list, spotlight items in a horizontal pager, and explore
 * topics in a horizontal row. A tweets row is bound too but then hidden. The see-all and follow
 * links call back into the parent through Shared.getNewsFragment(), which either queries Firestore
 * and pushes the list page or switches to the topics page.
 */
package edu.stanford.stanfordid.app_news;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_news.adapters.NewsFromTwitterListAdapter;
import edu.stanford.stanfordid.app_news.adapters.NewsInSpotlightListAdapter;
import edu.stanford.stanfordid.app_news.adapters.NewsLatestStoriesListAdapter;
import edu.stanford.stanfordid.app_news.adapters.NewsTopicsLandingAdapter;
import edu.stanford.stanfordid.library.DotsIndicatorDecoration;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

public class NewsLandingFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = Shared.createTag("NewsLandingFragment");

    private Context mContext;
    private SnackbarFactory snackbarFactory;
    private RecyclerView rvNewsLandingRow1, rvNewsLandingRow2, rvNewsLandingRow3, rvNewsLandingRow4;

    /**
     * Created only when the spotlight row has more than one item, so it stays null for zero or
     * one.
     */
    private PagerSnapHelper newsLandingSnapHelper = null;
    public static NewsLandingFragment newInstance(String param1, String param2) {
        NewsLandingFragment fragment = new NewsLandingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_fragment_landing, container, false);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view, so a recreated view gets a fresh helper attached to its new
        // RecyclerView.
        if (newsLandingSnapHelper!=null) {
            newsLandingSnapHelper = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();

        View newsLandingFrag = view.findViewById(R.id.newsLandingFrag);

        snackbarFactory = new SnackbarFactory(newsLandingFrag);

        // Unlike the parent, this check does not return, so the rows are still built from data
        // already loaded.
        if(!InternetConnection.checkConnection(getContext())) {
            //Snackbar
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
        }

        rvNewsLandingRow1 = view.findViewById(R.id.rvNewsLandingRow1);
        rvNewsLandingRow2 = view.findViewById(R.id.rvNewsLandingRow2);
        rvNewsLandingRow3 = view.findViewById(R.id.rvNewsLandingRow3);
        rvNewsLandingRow4 = view.findViewById(R.id.rvNewsLandingRow4);

        TextView lblNewsLandingRow1SeeAll = view.findViewById(R.id.lblNewsLandingRow1SeeAll);
        lblNewsLandingRow1SeeAll.setOnClickListener(this);
        ImageView imgNewsLandingRow1SeeAll = view.findViewById(R.id.imgNewsLandingRow1SeeAll);
        imgNewsLandingRow1SeeAll.setOnClickListener(this);

        TextView lblNewsLandingRow2Follow = view.findViewById(R.id.lblNewsLandingRow2Follow);
        lblNewsLandingRow2Follow.setOnClickListener(this);

        TextView lblNewsLandingRow3SeeAll = view.findViewById(R.id.lblNewsLandingRow3SeeAll);
        lblNewsLandingRow3SeeAll.setOnClickListener(this);
        ImageView imgNewsLandingRow3SeeAll = view.findViewById(R.id.imgNewsLandingRow3SeeAll);
        imgNewsLandingRow3SeeAll.setOnClickListener(this);

        TextView lblNewsLandingRow4SeeAll = view.findViewById(R.id.lblNewsLandingRow4SeeAll);
        lblNewsLandingRow4SeeAll.setOnClickListener(this);
        ImageView imgNewsLandingRow4SeeAll = view.findViewById(R.id.imgNewsLandingRow4SeeAll);
        imgNewsLandingRow4SeeAll.setOnClickListener(this);


        // Must run after the four RecyclerView fields are assigned above, since it dereferences
        // each of them.
        loadDataToLists();

        View layoutNewsLandingRow2 = view.findViewById(R.id.layoutNewsLandingRow2);
        // Hiding the whole row after its adapter is set also hides the tweets and the follow link
        // inside it.
        layoutNewsLandingRow2.setVisibility(View.GONE);


    }


    public void loadDataToLists() {


        LinearLayoutManager vlmRow1 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvNewsLandingRow1.setLayoutManager(vlmRow1);

        LinearLayoutManager hlmRow2 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvNewsLandingRow2.setLayoutManager(hlmRow2);

        LinearLayoutManager hlmRow3 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvNewsLandingRow3.setLayoutManager(hlmRow3);


        // With 0 or 1 spotlight items, the row scrolls freely with no dots and no snapping. From 2
        // items on, it snaps one item at a time and draws a DotsIndicatorDecoration.
        if (NewsFragment.newsInSpotlightList.size() > 1) {

            // Turned off so this row's scrolls are not dispatched to a nested-scrolling parent.
            rvNewsLandingRow3.setNestedScrollingEnabled(false);

            int radius = getResources().getDimensionPixelSize(R.dimen.radius);
            int dotsHeight = getResources().getDimensionPixelSize(R.dimen.dots_height);
            int activeColor = ContextCompat.getColor(getContext(), R.color.colorDotActive);
            int inactiveColor = ContextCompat.getColor(getContext(), R.color.colorDotInActive);
            rvNewsLandingRow3.addItemDecoration(new DotsIndicatorDecoration(radius, radius * 4, dotsHeight, inactiveColor, activeColor));

            // attachToRecyclerView throws IllegalStateException when the RecyclerView already has
            // an OnFlingListener, and the catch logs that case instead of crashing.
            try {

                newsLandingSnapHelper = new PagerSnapHelper();
                newsLandingSnapHelper.attachToRecyclerView(rvNewsLandingRow3);

            } catch (Exception e) {

                Log.e(TAG, "Error in newsLandingSnapHelper: "+e.getMessage());
            }
        }


        LinearLayoutManager hlmRow4 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvNewsLandingRow4.setLayoutManager(hlmRow4);

        NewsLatestStoriesListAdapter adapterRow1 = new NewsLatestStoriesListAdapter(getContext(), NewsFragment.newsLatestStoriesList);
        rvNewsLandingRow1.setAdapter(adapterRow1);

        NewsFromTwitterListAdapter adapterRow2 = new NewsFromTwitterListAdapter(getContext(), NewsFragment.newsFromTwitterList);
        rvNewsLandingRow2.setAdapter(adapterRow2);

        NewsInSpotlightListAdapter adapterRow3 = new NewsInSpotlightListAdapter(getContext(), NewsFragment.newsInSpotlightList);
        rvNewsLandingRow3.setAdapter(adapterRow3);

        NewsTopicsLandingAdapter adapterRow4 = new NewsTopicsLandingAdapter(getContext(), NewsFragment.newsExploreTopicsList);

        rvNewsLandingRow4.setAdapter(adapterRow4);


    }


    @Override
    public void onClick(View view) {

        if(!InternetConnection.checkConnection(mContext)) {
            //Snackbar
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }


        int id = view.getId();

        // Clicks are dropped once the parent screen has been destroyed and has unregistered
        // itself.
        if (Shared.getNewsFragment()!=null) {

            if (id == R.id.lblNewsLandingRow1SeeAll ||
                    id == R.id.imgNewsLandingRow1SeeAll) {

                //All news, newest to oldest

                Shared.newsListTitle = "All news";
                // The title and mode are stored before the query, because the all-news path of
                // showNewsList sets only the mode, and only after a non-empty result.
                Shared.newsListMode = 1;
                Shared.getNewsFragment().showNewsList(false, 0, "");


            } else if (id == R.id.lblNewsLandingRow2Follow) {

                // An empty status id opens the account profile rather than a single post.
                Shared.getNewsFragment().openStanfordTwitter("");


            } else if (id == R.id.lblNewsLandingRow3SeeAll ||
                    id == R.id.imgNewsLandingRow3SeeAll) {

                //In the spotlight, newest to oldest (Loading news by topic 101)
                Shared.getNewsFragment().showNewsList(true, 101, "In the spotlight");

            } else if (id == R.id.lblNewsLandingRow4SeeAll ||
                    id == R.id.imgNewsLandingRow4SeeAll) {

                // Switches straight to the topics page, with no query and no progress dialog.
                Shared.getNewsFragment().loadNewsFragment(NewsFragment.NewsPage.TOPICS);


            }

        }



    }


}
