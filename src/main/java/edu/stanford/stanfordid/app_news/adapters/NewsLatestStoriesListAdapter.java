/*
 * Shows the latest stories with two layouts. The item at position 0 is a card with topics, age,
 * title, description and image, and every later item is a shorter row without the description.
 * getItemViewType picks the layout by position, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder casts the holder by its type before filling it. The age text comes from
 * calculateFreshness, which compares the story's ISO timestamp with the current time. As in the
 * other news adapters, the list is the caller's own object, and add, remove and refreshList tell
 * RecyclerView what changed.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class NewsLatestStoriesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. getItemViewType returns them, and both onCreateViewHolder and
     * onBindViewHolder match on them.
     */
    private final int CARD = 0;
    private final int ROW = 1;

    private static final String TAG = Shared.createTag(NewsLatestStoriesListAdapter.class.getSimpleName());

    private final Context mContext;
    /**
     * Held by reference, so changes the caller makes directly need refreshList.
     */
    private ArrayList<NewsModel> mDataset;

    public void add(NewsModel item, int position) {
        // -1 appends: with 5 items the story lands at index 5 and is shown as a row.
        position = position == -1 ? getItemCount() : position;
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // A position at or past the size is ignored.
        if (position < getItemCount()) {    // check if item still exists
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    public NewsLatestStoriesListAdapter(Context context, ArrayList<NewsModel> dataset) {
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
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any type other than CARD, in practice ROW, gets the row layout. The break after the card
        // block stops the card case from falling through and replacing its holder with a row
        // holder.
        switch (viewType) {
            case CARD: {
                View v = inflater.inflate(R.layout.news_list_latest_stories_card, parent, false);
                viewHolder = new NewsLatestStoriesListCardViewHolder(v);
            }
            break;
            default: {
                View v = inflater.inflate(R.layout.news_list_latest_stories_row, parent, false);
                viewHolder = new NewsLatestStoriesListRowViewHolder(v);
            }
        }


        return viewHolder;
    }

    /**
     * Loads the data into the GUI view
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            NewsModel item = mDataset.get(position);

            // Same image rule as the other news adapters: http is switched to https and saved back
            // into the item, https is used as is, null stays null, and other text is appended to
            // the events base URL.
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

            int cardRadius = Shared.getEventsListRadius();

            // The cast must match the layout that getItemViewType chose for this position; a
            // mismatch throws and is logged by the catch below.
            if (holder.getItemViewType() == CARD) {
                NewsLatestStoriesListCardViewHolder cardViewHolder = (NewsLatestStoriesListCardViewHolder) holder;
                // Both branches compute the age the same way; only the card also sets the
                // description, because the row layout has no view for it.
                String freshness = calculateFreshness(item.dateTime);
                cardViewHolder.txtNewsTopics.setText(item.topics);
                cardViewHolder.txtNewsFreshness.setText(freshness);
                cardViewHolder.txtNewsTitle.setText(item.title);
                cardViewHolder.txtNewsDescription.setText(item.description);
                cardViewHolder.itemView.setOnClickListener(view -> {

                    // Opens the webView
                    Shared.openChromeCustomTab(item.link, mContext);

                });

                // Both layouts use the shared list radius for their corners and the same round
                // drawable while loading and on error.
                Picasso.get()
                        .load(pictureUri)
                        .centerCrop()
                        .fit()
                        .transform(new RoundedCornersTransformation(cardRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                        .placeholder(R.drawable.stanford_square_image_round)
                        .error(R.drawable.stanford_square_image_round)
                        .into(cardViewHolder.imgNewsImage);
            } else {
                NewsLatestStoriesListRowViewHolder rowViewHolder = (NewsLatestStoriesListRowViewHolder) holder;
                String freshness = calculateFreshness(item.dateTime);
                rowViewHolder.txtNewsTopics.setText(item.topics);
                rowViewHolder.txtNewsFreshness.setText(freshness);
                rowViewHolder.txtNewsTitle.setText(item.title);
                rowViewHolder.itemView.setOnClickListener(view -> {

                    // Opens the webView
                    Shared.openChromeCustomTab(item.link, mContext);

                });

                Picasso.get()
                        .load(pictureUri)
                        .centerCrop()
                        .fit()
                        .transform(new RoundedCornersTransformation(cardRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                        .placeholder(R.drawable.stanford_square_image_round)
                        .error(R.drawable.stanford_square_image_round)
                        .into(rowViewHolder.imgNewsImage);
            }

        } catch (Exception e) {
            // Logged per position, so one failing story leaves its row as it was and the rest
            // still bind.
            Log.e(TAG, "Failed to bind story at position " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // returns the age of the given timestamp as a short string, e.g. "5m"
    private String calculateFreshness(String dateTimeISO) {
        // Gets the current time in seconds by formatting it as Los Angeles wall-clock text and
        // parsing it back with the same format and zone. The round trip drops the milliseconds.
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));
        String dateString = dateFormat.format(now);

        // rounds to the nearest second by dividing by 1000
        long nowSeconds = 0;

        try {
            // If this parse fails, nowSeconds stays 0, which makes diff negative for any later
            // story and yields "0s".
            Date dateParsed = dateFormat.parse(dateString);
            nowSeconds = dateParsed.getTime() / 1000;
        } catch (ParseException e) {
            Log.e(TAG, e.toString());
        }

        // The Z letter expects a numeric offset such as -0800. When the text carries one, that
        // offset fixes the instant, and the PST zone set here does not change it.
        SimpleDateFormat storyDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        storyDateFormat.setTimeZone(TimeZone.getTimeZone("PST"));
        long storySeconds=0;
        try {
            // Text that does not match leaves storySeconds at 0, so diff equals nowSeconds and the
            // result is a large day count.
            Date storyDate = storyDateFormat.parse(dateTimeISO);
            storySeconds = storyDate.getTime() / 1000;
        } catch (ParseException e) {
            Log.e(TAG, e.toString());
        }

        // calculates the difference in seconds
        long diff = nowSeconds - storySeconds;

        // Picks the largest unit that fits, using integer division: 45 gives "45s", 119 gives
        // 119/60 = 1 so "1m", 7300 gives 7300/3600 = 2 so "2h", and 200000 gives 200000/86400 = 2
        // so "2d".
        if (diff < 0) {
            // timestamps in the future count as zero
            return "0s";
        } else {
            if (diff < 60) {
                // less than one minute
                return diff + "s";
            } else if(diff < 3600) {
                // less than one hour
                long minute = (diff/60);
                return minute + "m";
            } else if (diff < 86400) {
                // less than 24 hours
                long hour = (diff/3600);
                return hour + "h";
            } else {
                // more than or equal to 24 hours
                long days = (diff/86400);
                return days + "d";
            }
        }
    } // end of calculateFreshness()

    @Override
    public int getItemViewType(int position) {
        // only the first item is shown as a card
        if (position == 0) {
            return CARD;
        } else {
            return ROW;
        }
    }

    /**
     * Finds the card layout's views through its Card-suffixed ids; it is the only holder with a
     * description view.
     */
    public static class NewsLatestStoriesListCardViewHolder extends RecyclerView.ViewHolder {

        public TextView txtNewsTopics;
        public TextView txtNewsFreshness;
        public TextView txtNewsTitle;
        public TextView txtNewsDescription;
        public ImageView imgNewsImage;

        public NewsLatestStoriesListCardViewHolder(View itemView) {
            super(itemView);

            txtNewsTopics = itemView.findViewById(R.id.txtNewsTopicsCard);
            txtNewsFreshness = itemView.findViewById(R.id.txtNewsFreshnessCard);
            txtNewsTitle = itemView.findViewById(R.id.txtNewsTitleCard);
            txtNewsDescription = itemView.findViewById(R.id.txtNewsDescriptionCard);
            imgNewsImage = itemView.findViewById(R.id.imgNewsImageCard);

        }

    }

    /**
     * Finds the row layout's views through its Row-suffixed ids; it has no description, so the row
     * branch never sets one.
     */
    public static class NewsLatestStoriesListRowViewHolder extends RecyclerView.ViewHolder {

        public TextView txtNewsTopics;
        public TextView txtNewsFreshness;
        public TextView txtNewsTitle;
        public ImageView imgNewsImage;

        public NewsLatestStoriesListRowViewHolder(View itemView) {
            super(itemView);

            txtNewsTopics = itemView.findViewById(R.id.txtNewsTopicsRow);
            txtNewsFreshness = itemView.findViewById(R.id.txtNewsFreshnessRow);
            txtNewsTitle = itemView.findViewById(R.id.txtNewsTitleRow);
            imgNewsImage = itemView.findViewById(R.id.imgNewsImageRow);
        }

    }

}
