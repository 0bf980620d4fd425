/*
 * Shows a list of tweets, each rendered as HTML inside its own WebView row. The adapter holds the
 * caller's list by reference: add and remove edit it and notify the one changed position, and
 * refreshList redraws everything after outside edits. Each holder sets up its WebView once, with
 * sizing, a transparent background, JavaScript and a client that catches every link tap. A tap on
 * a status link passes the tweet id to the news fragment. A tap on a short link or a stanford.edu
 * link opens in a custom tab, and any other tap is dropped.
 */
package edu.stanford.stanfordid.app_news.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_news.models.NewsTweetModel;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class NewsFromTwitterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = Shared.createTag(NewsFromTwitterListAdapter.class.getSimpleName());
    private final Context mContext;
    /**
     * The same list object the caller passed in, not a copy, so the caller's later edits show only
     * after refreshList or a notify call.
     */
    private ArrayList<NewsTweetModel> mDataset;

    public void add(NewsTweetModel item, int position) {
        // -1 means append: with 4 items the tweet goes in at index 4 and only that index is
        // notified.
        position = position == -1 ? getItemCount() : position;
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // A position at or past the current size does nothing, so a stale index after the list
        // shrank is ignored.
        if (position < getItemCount()) {    // check if item still exists
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    public NewsFromTwitterListAdapter(Context context, ArrayList<NewsTweetModel> dataset) {
        this.mContext = context;
        // A null list becomes an empty one, so getItemCount and add never touch a null field.
        if (dataset != null) {
            mDataset = dataset;
        } else {
            mDataset = new ArrayList<>();
        }
    }

    /**
     * Reloads the recycler view to refresh the list
     */
    public void refreshList() {
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_from_twitter, parent, false);
        // The holder gets the adapter's context, not the parent's, and later uses it to open links
        // in a custom tab.
        return new NewsFromTwitterListViewHolder(v, mContext);
    }

    /**
     * Loads the data into the GUI view
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            NewsTweetModel item = mDataset.get(position);

            NewsFromTwitterListViewHolder _holder = (NewsFromTwitterListViewHolder) holder;

            // The HTML is built for the shared card width so each tweet fits its row, and it is
            // loaded with no base URL and no history URL.
            int targetWidth = Shared.getTwitterCardWidth();
            String content = Shared.buildHTML(item.html, false, targetWidth);
            _holder.wvNewsTweet.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } catch (Exception e) {
            // Any failure, such as a holder of another type, is logged, and the row keeps whatever
            // it showed before.
            Log.e(TAG, "Failed to bind tweet at position " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class NewsFromTwitterListViewHolder extends RecyclerView.ViewHolder {

        public WebView wvNewsTweet;

        private final Context mCtx;

        /**
         * Configures the WebView once per holder, so each later bind only loads new HTML into it.
         */
        public NewsFromTwitterListViewHolder(View itemView, Context mContext) {
            super(itemView);
            this.mCtx = mContext;
            wvNewsTweet = itemView.findViewById(R.id.wvNewsTweet);

            // Makes it resize to the width of the view it finds itself in
            wvNewsTweet.getSettings().setLoadWithOverviewMode(true);
            wvNewsTweet.getSettings().setUseWideViewPort(true);

            // Makes the background transparent
            wvNewsTweet.setBackgroundColor(Color.TRANSPARENT);
            // Handles link taps inside the WebView
            wvNewsTweet.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Uri uri = request.getUrl();
                    String path = uri.toString();
                    // Status links are matched on the path alone, while the short-link and
                    // stanford.edu cases below test the full URL string.
                    String path2 = uri.getPath();
                    if (path2 != null && path2.contains("/Stanford/status/")) {
                        // 17 is the length of "/Stanford/status/". For a path such as
                        // "/Stanford/status/123/photo/1" the substring is "123/photo/1", and the
                        // cut at the first slash below leaves "123". A tail with no further slash
                        // is kept whole.
                        int startIndex = 17;
                        String tweetId = path2.substring(startIndex);
                        int indexWithinTweetId = tweetId.indexOf("/");
                        // The check is > 0 rather than >= 0, so a slash at index 0 leaves the tail
                        // unchanged instead of producing an empty id.
                        if (indexWithinTweetId > 0) {
                            tweetId = tweetId.substring(0, indexWithinTweetId);
                        }

                        // Note, we pass along the tweet id to the Twitter fragment
                        Shared.getNewsFragment().openStanfordTwitter(tweetId);
                    } else if (path.contains("/t.co/") || path.contains("stanford.edu")) {
                        // Short and stanford.edu links open only while the main activity exists;
                        // otherwise the tap does nothing, as for any other link.
                        if (Shared.getMainActivity() != null) {

                            Shared.openChromeCustomTab(path, mCtx);

                        }
                    }

                    // The WebView itself never navigates away
                    return true;
                }

                // Keeps the background transparent once the page has loaded
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
            });

            // JavaScript is turned on in the constructor, before any bind loads tweet HTML, so
            // every page runs with these settings and this client in place.
            wvNewsTweet.getSettings().setJavaScriptEnabled(true);

        }

    }

}
