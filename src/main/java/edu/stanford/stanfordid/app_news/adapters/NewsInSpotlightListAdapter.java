/*
 * Fills the spotlight list. Each row shows a news item's topics, title and a rounded, cropped
 * image, and a tap opens the item's link in a custom tab. The adapter keeps the caller's list by
 * reference, so outside edits need refreshList, while add and remove edit the list and notify the
 * single position. Image addresses are normalized during each bind, before Picasso loads them into
 * the row.
 */
package edu.stanford.stanfordid.app_news.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_news.models.NewsModel;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class NewsInSpotlightListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = Shared.createTag(NewsInSpotlightListAdapter.class.getSimpleName());
    private final Context mContext;
    private ArrayList<NewsModel> mDataset;

    public void add(NewsModel item, int position) {
        // -1 appends; any other value is an insert index and must be between 0 and the current
        // size.
        position = position == -1 ? getItemCount() : position;
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // A position at or past the current size is ignored.
        if (position < getItemCount()) {    // check if item still exists
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    public NewsInSpotlightListAdapter(Context context, ArrayList<NewsModel> dataset) {
        this.mContext = context;
        // A null dataset is replaced by an empty list, so count and bind work on a real list.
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_in_spotlight, parent, false);
        return new NewsInSpotlightListViewHolder(v);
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

            NewsInSpotlightListViewHolder _holder = (NewsInSpotlightListViewHolder) holder;
            ImageView imgNewsImage = _holder.imgNewsImage;
            _holder.txtNewsTopics.setText(item.topics);
            _holder.txtNewsTitle.setText(item.title);
            // The lambda captures this bind's item and replaces the previous listener, so after
            // recycling a tap always opens the item now shown.
            _holder.itemView.setOnClickListener(view -> {

                // Opens the webView
                Shared.openChromeCustomTab(item.link, mContext);

            });

            // Picasso's centerCrop needs a target size, which fit supplies from the ImageView's
            // measured size. The same round drawable shows while loading and on error.
            Picasso.get()
                    .load(pictureUri)
                    .centerCrop()
                    .fit()
                    .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(R.drawable.stanford_square_image_round)
                    .error(R.drawable.stanford_square_image_round)
                    .into(imgNewsImage);

        } catch (Exception e) {
            // Errors are logged per row, so one bad item does not stop the other rows from
            // binding.
            Log.e(TAG, "Failed to bind news item at position " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class NewsInSpotlightListViewHolder extends RecyclerView.ViewHolder {

        public TextView txtNewsTopics;
        public TextView txtNewsTitle;
        public ImageView imgNewsImage;

        public NewsInSpotlightListViewHolder(View itemView) {
            super(itemView);

            txtNewsTopics = itemView.findViewById(R.id.txtNewsTopics);
            txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
            imgNewsImage = itemView.findViewById(R.id.imgNewsImage);
        }

    }

}
