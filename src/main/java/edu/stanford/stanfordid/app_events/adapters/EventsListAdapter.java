/*
 * Binds rows of the full events list, each backed by an EventLocalistModel from a caller-supplied
 * list. A row shows a rounded thumbnail, the title and one line that joins the first category name
 * and the event date. The visible line and its screen-reader description are built separately from
 * those same two values, with different separators. Tapping a row stores the event's id in
 * Shared.eventID and asks the events fragment to load its DETAILS page.
 */
package edu.stanford.stanfordid.app_events.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_events.EventsFragment;
import edu.stanford.stanfordid.app_events.models.EventLocalistModel;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class EventsListAdapter extends RecyclerView.Adapter<EventsListAdapter.EventsListViewHolder> {

    private static final String TAG = Shared.createTag("EventsListAdapter");

    private Context mContext;
    /**
     * The caller's list itself, not a copy; add and remove change it in place.
     */
    private ArrayList<EventLocalistModel> mDataset;

    /**
     * A position of -1 appends: with 5 items, add(item, -1) inserts at index 5.
     */
    public void add(EventLocalistModel item, int position) {
        if (position == -1) {
            position = getItemCount();
        }
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Positions at or past the end are ignored, so remove(5) on a 5-item list does nothing.
     */
    public void remove(int position) {
        if (position < getItemCount()) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    //Your adapter's constructor
    public EventsListAdapter(Context context, ArrayList<EventLocalistModel> myDataSet) {
        mContext = context;

        // A null list becomes an empty one, so getItemCount returns 0.
        if (myDataSet != null)
            mDataset = myDataSet;
        else
            mDataset = new ArrayList<>();
    }

    /**
     * Rebinds every row after the backing list has been changed directly.
     */
    public void refreshList(){
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EventsListAdapter.EventsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.events_list_item_events, parent, false);
        return new EventsListAdapter.EventsListViewHolder(view);
    }

    public static class EventsListViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPicture;
        public TextView txtTitle, txtCategory;

        public EventsListViewHolder(View v) {
            super(v);
            imgPicture = v.findViewById(R.id.imgPicture);
            txtCategory = v.findViewById(R.id.txtCategory);
            txtTitle = v.findViewById(R.id.txtName);
        }
    }

    @Override
    public void onBindViewHolder(EventsListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Any exception in this method is caught without logging, so a failing row keeps whatever
        // its views held before.
        try {
            EventLocalistModel item = mDataset.get(position);

            //region Load the image.
            Uri uri;

            //Switch http image URLs to https; relative URLs get the events base URL.
            if(item.imageUrl == null)
                uri = null;
            else if(item.imageUrl.startsWith("http://")){
                item.imageUrl = item.imageUrl.replace("http:", "https:");
                uri = Uri.parse(item.imageUrl);
            }else if(item.imageUrl.startsWith("https://"))
                uri = Uri.parse(item.imageUrl);
            else
                uri = Uri.parse(Shared.getEventsBaseURL() + item.imageUrl);

            int radius = Shared.getEventsListRadius();
            int margin = 0;

            try {
                // Uses the list radius rather than the card radius and rounds all corners; fit()
                // with centerCrop() fills the ImageView and crops any overflow.
                Picasso.get()
                        .load(uri)
                        .centerCrop()
                        .fit()
                        .transform(new RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL))
                        .placeholder(R.drawable.stanford_square_image_round)
                        .error(R.drawable.stanford_square_image_round)
                        .into(holder.imgPicture);
            }catch (Exception err){
            }
            //endregion

            String eventDate = item.eventDate;
            String categoryName = "";

            if(item.categories.size() > 0)
                categoryName = item.categories.get(0).name;

            // Category "Arts" with date "Today" gives "Arts | TODAY"; a date alone gives "TODAY";
            // a category alone stays "Arts"; with neither, the label is empty. eventDate has to be
            // non-null because equals is called on it.
            if(!eventDate.equals("")){
                if(!categoryName.equals("")){
                    categoryName += " | " + eventDate.toUpperCase();
                }else{
                    categoryName = eventDate.toUpperCase();
                }
            }

            holder.txtCategory.setText(categoryName);

            //Accessibility.
            String categoryDescription = "";
            if(item.categories.size() > 0)
                categoryDescription = item.categories.get(0).name.replace("/", " or ");
            // Spoken form of the same values: "Arts/Music" with "Today" becomes "Arts or Music
            // event. Today."; a date alone becomes "Today."; a category alone stays "Arts or
            // Music", with no " event." suffix.
            if(!eventDate.equals("")){
                if(!categoryDescription.equals("")){
                    categoryDescription += " event. " + eventDate + ".";
                }else{
                    categoryDescription = eventDate + ".";
                }
            }

            holder.txtCategory.setContentDescription(categoryDescription);

            holder.txtTitle.setText(item.title);
            // The click handler casts this tag back to String for Shared.eventID.
            holder.txtTitle.setTag(item.eventID);

            //Event Click handler
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Shared.eventID = (String)holder.txtTitle.getTag();
                    // Shared.eventID is set on the line before this call, so the id is in place
                    // before the DETAILS page is requested.
                    Shared.getEventsFragment().loadEventFragment(EventsFragment.EventPage.DETAILS);
                }
            });
        } catch (Exception err) {
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
