/*
 * Lists news stories in the latest-stories row layout, showing topics, title and a rounded image,
 * and a tap opens the story link in a custom tab. When the main activity reports touch exploration
 * on, a long press also opens a popup menu whose share item builds a plain-text send intent for
 * the story. The list is the caller's own object. add, remove and refreshList keep RecyclerView in
 * step with it, and shareItem reads from it by position.
 */
package edu.stanford.stanfordid.app_news.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_news.models.NewsModel;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = Shared.createTag(NewsListAdapter.class.getSimpleName());

    private final Context mContext;
    private ArrayList<NewsModel> mDataset;

    public void add(NewsModel item, int position) {
        // -1 appends at the current end, and only that one index is notified.
        position = position == -1 ? getItemCount() : position;
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // Positions at or past the current size are skipped.
        if (position < getItemCount()) {    // check if item still exists
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * position must be a valid index into the current list: get throws otherwise, and nothing in
     * this method catches it.
     */
    public void shareItem(int position) {
        NewsModel item = mDataset.get(position);
        openShareWidget(item);

    }

    private void openShareWidget(NewsModel item) {
        try {
            // build the share title
            String shareTitle = "Stanford News" + "\n" + item.title;

            // build the share URL
            String shareURL = item.link;

            // Setup the Share
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareURL);
            sharingIntent.setType("text/plain");
            // Started from the main activity rather than mContext. The chooser is always shown
            // instead of a default app, and if the activity is missing, the exception is logged
            // and nothing opens.
            Shared.getMainActivity().startActivity(Intent.createChooser(sharingIntent, "Choose One"));
        } catch (Exception err) {
            Log.e(TAG, err.toString());
        }

    }

    public Context getContext() {
        return this.mContext;
    }

    public NewsListAdapter(Context context, ArrayList<NewsModel> dataset) {
        this.mContext = context;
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
        // Reuses the latest-stories row layout, so the holder binds only the Row-suffixed topics,
        // title and image views and leaves the freshness text untouched.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_latest_stories_row, parent, false);
        return new NewsListViewHolder(v);
    }

    /**
     * Loads the data into the GUI view
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            NewsModel item = mDataset.get(position);

            Uri pictureUri;
            if (item.imageUrl == null) {
                pictureUri = null;
            } else if (item.imageUrl.startsWith("http://")) {
                item.imageUrl = item.imageUrl.replace("http:", "https:");
                pictureUri = Uri.parse(item.imageUrl);
            } else if (item.imageUrl.startsWith("https://")) {
                pictureUri = Uri.parse(item.imageUrl);
            } else {
                pictureUri = Uri.parse(Shared.getEventsBaseURL() + item.imageUrl);
            }

            int radius = Shared.getEventsListRadius();

            NewsListViewHolder _holder = (NewsListViewHolder) holder;
            _holder.txtNewsTopics.setText(item.topics);
            _holder.txtNewsTitle.setText(item.title);
            _holder.itemView.setOnClickListener(view -> {

                // Opens the webView
                Shared.openChromeCustomTab(item.link, mContext);

            });

            // The long-press listener is attached only in this case, and getMainActivity is
            // checked for null before it is asked about touch exploration.
            if((Shared.getMainActivity() != null) && (Shared.getMainActivity().isTouchExplorationEnabled())){
                // with touch exploration on, a long press opens a share menu
                _holder.itemView.setOnLongClickListener(view -> {
                    PopupMenu popup = new PopupMenu(mContext, _holder.itemView);
                    popup.inflate(R.menu.news_options_menu);

                    popup.setOnMenuItemClickListener(menuItem -> {
                        if (menuItem.getItemId() == R.id.news_option_menu_item_share) {
                            // The position is read when the menu item is chosen, not taken from
                            // the bind, so inserts or removals in between still share the story
                            // now shown. NO_POSITION, for example while the row is being removed,
                            // shares nothing.
                            int adapterPosition = _holder.getAdapterPosition();
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                shareItem(adapterPosition);
                            }

                            // true marks the share item as handled; any other menu item falls
                            // through to false.
                            return true;
                        }

                        return false;
                    });
                    popup.show();


                    // Returning true consumes the long press, so the normal click does not also
                    // open the link.
                    return true;
                });
            }

            // Images use the shared list radius, are cropped to the view's measured size, and show
            // the round drawable while loading and on error.
            Picasso.get()
                    .load(pictureUri)
                    .centerCrop()
                    .fit()
                    .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(R.drawable.stanford_square_image_round)
                    .error(R.drawable.stanford_square_image_round)
                    .into(_holder.imgNewsImage);

        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class NewsListViewHolder extends RecyclerView.ViewHolder {

        public TextView txtNewsTopics;
        public TextView txtNewsTitle;
        public ImageView imgNewsImage;

        public NewsListViewHolder(View itemView) {
            super(itemView);

            txtNewsTopics = itemView.findViewById(R.id.txtNewsTopicsRow);
            txtNewsTitle = itemView.findViewById(R.id.txtNewsTitleRow);
            imgNewsImage = itemView.findViewById(R.id.imgNewsImageRow);

        }

    }

}
