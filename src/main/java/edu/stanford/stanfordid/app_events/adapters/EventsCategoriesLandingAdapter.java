/*
 * Binds category cards for a RecyclerView, each showing a rounded image and a name, from a
 * caller-supplied list of CategoryLocalistModel items. A tap shows a shared progress dialog and
 * opens a Firestore snapshot listener on the "events" collection, filtered by the card's category
 * id. The first successful snapshot becomes EventLocalistModel objects, which are sorted and
 * stored in the static EventsFragment.eventsByCategoryList before the category-events tab is
 * selected. Only one listener registration is kept at a time: each tap removes the previous one,
 * the callback removes itself after storing data, and detaching from the RecyclerView removes
 * whatever is left. The progress dialog is created on the first tap and reused for later taps.
 */
package edu.stanford.stanfordid.app_events.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_events.EventsFragment;
import edu.stanford.stanfordid.app_events.models.CategoryLocalistModel;
import edu.stanford.stanfordid.app_events.models.EventLocalistModel;
import edu.stanford.stanfordid.comparators.EventLocalistDateComparator;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

/**
 * Shows category cards. Tapping one starts a Firestore query for that category's events and
 * hands the result to EventsFragment.
 */
public class EventsCategoriesLandingAdapter extends RecyclerView.Adapter<EventsCategoriesLandingAdapter.CategoriesViewHolder> {

    private static final String TAG = Shared.createTag("EventsCategoriesLandingAdapter");

    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes show up after
     * refreshList; a null argument becomes an empty list, so getItemCount returns 0.
     */
    private ArrayList<CategoryLocalistModel> mDataset;
    /**
     * Built on the first tap through Shared.setProgressDialog and reused for every later tap; if
     * that call returns null, no dialog is shown and the query still runs.
     */
    private Dialog progressDialog = null;
    private FirebaseFirestore db = null;
    /**
     * Registration of the Firestore listener started by the latest tap; the snapshot callback sets
     * it back to null once it has stored a result.
     */
    private ListenerRegistration eventsListListener = null;

    //Your adapter's constructor
    public EventsCategoriesLandingAdapter(Context context, ArrayList<CategoryLocalistModel> myDataSet) {
        mContext = context;

        if (myDataSet != null)
            mDataset = myDataSet;
        else
            mDataset = new ArrayList<>();
    }

    /**
     * A position of -1 means append: with 3 items, add(item, -1) inserts at index 3.
     * notifyItemInserted updates only that row instead of rebinding the whole list.
     */
    public void add(CategoryLocalistModel item, int position) {
        if (position == -1) {
            position = getItemCount();
        }
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * A position at or past the end is ignored, so remove(3) on a 3-item list does nothing.
     */
    public void remove(int position) {
        if (position < getItemCount()) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Rebinds every row; needed after the backing list has been changed directly rather than
     * through add or remove.
     */
    public void refreshList(){
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.events_list_categories_landing, parent, false);
        return new CategoriesViewHolder(view);
    }

    /**
     * Removing the registration stops a query that is still pending from calling back and touching
     * the dialog and shared state after the list is gone.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        //Remove listener once detached from the list
        if(eventsListListener != null){
            eventsListListener.remove();
        }
    }

    public static class CategoriesViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPicture;
        public TextView txtName;

        public CategoriesViewHolder(View v) {
            super(v);
            imgPicture = v.findViewById(R.id.imgPicture);
            txtName = v.findViewById(R.id.txtName);
        }
    }

    @Override
    public void onBindViewHolder(CategoriesViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            // item.id goes into the name view's tag and the click handler reads it back as a Long,
            // so the model's id has to be held as a Long.
            final CategoryLocalistModel item = mDataset.get(position);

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
                // Rounds all four corners by the shared card radius with no margin, and uses one
                // drawable both while loading and on failure. Exceptions are caught here on their
                // own, so the name and click handler are still bound.
                Picasso.get()
                        .load(uri)
                        .placeholder(R.drawable.stanford_square_image_round)
                        .transform(new RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL))
                        .error(R.drawable.stanford_square_image_round)
                        .into(holder.imgPicture);
            }catch (Exception err){
            }

            //endregion

            holder.txtName.setText(item.name);
            holder.txtName.setTag(item.id);

            // The handler reads the title and category id back from the name view's text and tag,
            // so it uses what this holder currently shows.
            holder.itemView.setOnClickListener(v -> {
                Shared.eventListTitle = (String)holder.txtName.getText();
                Long tagID = (Long)holder.txtName.getTag();

                //Dialog to show progress
                if(progressDialog == null){
                    progressDialog = Shared.setProgressDialog(Shared.getMainActivity());
                }

                if(progressDialog != null){
                    try {
                        progressDialog.show();
                    }catch (Exception ep){
                        Log.e(TAG, "progressDialog Show Error:" + ep.getMessage());
                    }
                }

                //Only keep the listener of the latest selected category
                if(eventsListListener != null){
                    eventsListListener.remove();
                }

                // Matches events whose categoriesIds array contains the tapped id, ordered by
                // beginDateTimeMillis ascending; the result is sorted again with
                // EventLocalistDateComparator before it is stored.
                db = FirebaseFirestore.getInstance();
                eventsListListener = db.collection("events")
                        .whereArrayContains("categoriesIds", tagID)
                        .orderBy("beginDateTimeMillis", Query.Direction.ASCENDING)
                        .addSnapshotListener((querySnapshot, error) -> {
                    //Dismiss progress bar
                    if (progressDialog != null) {
                        try {
                            // Dismissed on every callback, including errors, so the spinner
                            // cannot stay up.
                            progressDialog.dismiss();
                        } catch (Exception ep) {
                            Log.e(TAG, "progressDialog Dismiss Error: " + ep.getMessage());
                        }
                    }

                    // Both early returns skip the removal at the end, so the listener stays
                    // registered and a later snapshot for the same query can still fill the list.
                    if (error != null) {
                        Log.w(TAG, "events - eventsList - Data listen failed." + error);
                        return;
                    }

                    if (querySnapshot == null) {
                        Log.w(TAG, "events - eventsList - No record found!");
                        return;
                    }

                    // The first snapshot replaces the shared list and selects the tab, then the
                    // listener is removed.
                    EventsFragment.eventsByCategoryList = EventLocalistModel.getDataSnapshot((ArrayList<DocumentSnapshot>) querySnapshot.getDocuments());
                    EventsFragment.eventsByCategoryList.sort(new EventLocalistDateComparator());

                    // Without an events fragment the sorted list is still stored; only the tab
                    // switch is skipped.
                    if(Shared.getEventsFragment() != null){
                        Shared.getEventsFragment().selectTopButton(EventsFragment.TopButton.CATEGORY_EVENTS);
                    }

                    if (eventsListListener != null) {
                        eventsListListener.remove();
                        eventsListListener = null;
                    }
                });
            });
        } catch (Exception err) {
            // Catches a bad position from mDataset.get and any other failure while binding; the
            // row then keeps whatever its views held before.
            Log.e(TAG, "Position index out of range!", err);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
