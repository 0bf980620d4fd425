/*
 * Binds event cards for the events landing list from a caller-supplied list of EventLocalistModel
 * items. Each card shows an image with rounded top corners, the first category name, the title and
 * the date. Tapping a card stores the event's id in Shared.eventID and then opens the details
 * view. When Shared.getIsCalledFromHome() is true it replaces the main activity's fragment with
 * EventsDetailFragment; otherwise it asks the events fragment to load its DETAILS page. Each bind
 * reads only its own item, and taps share state only through Shared.
 */
package edu.stanford.stanfordid.app_events.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_events.EventsDetailFragment;
import edu.stanford.stanfordid.app_events.EventsFragment;
import edu.stanford.stanfordid.app_events.models.EventLocalistModel;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class EventsLandingAdapter extends RecyclerView.Adapter<EventsLandingAdapter.EventsViewHolder> {

    private static final String TAG = Shared.createTag("EventsLandingAdapter");

    private Context mContext;
    /**
     * The caller's list itself, not a copy; add and remove change it in place.
     */
    private ArrayList<EventLocalistModel> mDataset;

    /**
     * A position of -1 appends: with 4 items, add(item, -1) inserts at index 4.
     */
    public void add(EventLocalistModel item, int position) {
        if (position == -1) {
            position = getItemCount();
        }
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Positions at or past the end are ignored, so remove(4) on a 4-item list does nothing.
     */
    public void remove(int position) {
        if (position < getItemCount()) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    //Your adapter's constructor
    public EventsLandingAdapter(Context context, ArrayList<EventLocalistModel> myDataSet) {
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
    public EventsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.events_list_events_landing, parent, false);
        return new EventsViewHolder(v);
    }

    public static class EventsViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPicture;
        public TextView txtTitle, txtDateTime, txtCategory;

        public EventsViewHolder(View v) {
            super(v);

            imgPicture = v.findViewById(R.id.imgPicture);
            txtTitle = v.findViewById(R.id.txtName);
            txtDateTime = v.findViewById(R.id.txtDateTime);
            txtCategory = v.findViewById(R.id.txtCategory);
        }
    }

    @Override
    public void onBindViewHolder(EventsViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            final EventLocalistModel item = mDataset.get(position);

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

            int radius = Shared.getEventsCardRadius();
            int margin = 0;

            try {
                // fit() scales the image to the ImageView's measured size and centerCrop() fills
                // it, cropping any overflow; only the top corners are rounded. Exceptions are
                // caught here so the text fields are still bound.
                Picasso.get()
                        .load(uri)
                        .centerCrop()
                        .fit()
                        .transform(new RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.TOP))
                        .placeholder(R.drawable.stanford_rectangle_image_half_round)
                        .error(R.drawable.stanford_rectangle_image_half_round)
                        .into(holder.imgPicture);
            }catch (Exception err){
            }
            //endregion

            String categoryName = "";
            // Only the first category is shown; an empty categories list leaves the label blank.
            if(item.categories.size() > 0){
                categoryName = item.categories.get(0).name;
            }

            holder.txtCategory.setText(categoryName);
            // "/" is spoken as "or", and " event." is added only when there is a name:
            // "Arts/Music" is read as "Arts or Music event.", while an empty name is read as
            // nothing.
            holder.txtCategory.setContentDescription(categoryName.replace("/", " or ") + (!categoryName.equals("") ? " event." : ""));
            holder.txtTitle.setText(item.title);
            // Stores the event id as the tag; the click handler casts it back to String.
            holder.txtTitle.setTag(item.eventID);
            holder.txtTitle.setContentDescription(item.title);
            holder.txtDateTime.setText(item.eventDate);

            //Event Click handler
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is stored in Shared before either navigation call runs.
                    Shared.eventID = (String)holder.txtTitle.getTag();

                    if(Shared.getIsCalledFromHome()){
                        //Detail page
                        Shared.getMainActivity().replaceFragmentSlideLeft(EventsDetailFragment.class.getName(), "eventsDetailFragment");
                    }else{
                        Shared.getEventsFragment().loadEventFragment(EventsFragment.EventPage.DETAILS);
                    }
                }
            });
        } catch (Exception ex){
            // Any binding failure, including a bad position or a null categories list, is logged,
            // and the row keeps its previous contents.
            Log.e(TAG, "onBindViewHolder -> " + ex);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
