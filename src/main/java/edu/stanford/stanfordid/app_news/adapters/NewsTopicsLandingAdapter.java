/*
 * Shows the news topics as image tiles with a title, and a tap opens the news list for that topic.
 * Each bind stores the topic id as a tag on the title view. The click listener reads the id and
 * the title text back from that view and hands both to the news fragment. The list is held by
 * reference, so outside changes need refreshList, while add and remove notify single positions.
 */
package edu.stanford.stanfordid.app_news.adapters;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.functions.FirebaseFunctions;
import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_news.models.NewsTopicModel;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class NewsTopicsLandingAdapter extends RecyclerView.Adapter<NewsTopicsLandingAdapter.CategoriesViewHolder> {

    private static final String TAG = Shared.createTag(NewsTopicsLandingAdapter.class.getSimpleName());
    private Context mContext;
    private Dialog progressDialog = null;
    private ArrayList<NewsTopicModel> mDataset;

    private FirebaseFunctions mFunctions;

    public void add(NewsTopicModel item, int position) {
        // -1 appends at the end; other values are insert indexes.
        position = position == -1 ? getItemCount() : position;
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // A position at or past the current size does nothing.
        if (position < getItemCount()) {    // check if item still exists
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    public NewsTopicsLandingAdapter(Context context, ArrayList<NewsTopicModel> dataset) {
        this.mContext = context;
        // A null dataset becomes an empty list, so getItemCount returns 0 instead of failing.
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
    public CategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_topics_landing, parent, false);
        return new CategoriesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoriesViewHolder holder, int position) {
        try {
            NewsTopicModel item = mDataset.get(position);

            Uri pictureUri;
            // Same rule as the other news adapters: http becomes https and is saved into the item,
            // https is used as is, null stays null, and any other text is appended to the events
            // base URL.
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

            // Tiles use the card radius rather than the list radius. Unlike the list adapters, the
            // image is neither cropped nor fitted to the view.
            int radius = Shared.getEventsCardRadius();

            // A failure to start the image load is swallowed here, so the title, tag and click
            // listener below are still set.
            try {
                Picasso.get()
                        .load(pictureUri)
                        .placeholder(R.drawable.stanford_square_image_round)
                        .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                        .error(R.drawable.stanford_square_image_round)
                        .into(holder.imgPicture);
            } catch (Exception e) {
            }

            holder.txtName.setText(item.title);
            // The id rides on the view, so the listener reads the id of whichever topic was last
            // bound to this holder.
            holder.txtName.setTag(item.titleId);

            holder.itemView.setOnClickListener(view -> {

                // The cast unboxes the tag, so the tag must hold an Integer, which an int titleId
                // becomes when stored by setTag. The text read back is the title set during the
                // same bind.
                int titleId = (int) holder.txtName.getTag();
                String titleValue = (String) holder.txtName.getText();

                // Sends the Topic Id and the Title so we can display it in the Topics List header
                Shared.getNewsFragment().showNewsList(true, titleId, titleValue);

            });
        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class CategoriesViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgPicture;
        public TextView txtName;

        public CategoriesViewHolder(View itemView) {
            super(itemView);

            imgPicture = itemView.findViewById(R.id.imgPicture);
            txtName = itemView.findViewById(R.id.txtName);
        }

    }

}
