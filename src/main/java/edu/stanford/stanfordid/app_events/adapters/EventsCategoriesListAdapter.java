/*
 * Binds a text list of event categories for a RecyclerView, each row showing a name and a chevron,
 * from a caller-supplied list of CategoryLocalistModel items. Tapping a row's name shows a shared
 * progress dialog and starts a Firestore snapshot listener on the "events" collection for that
 * category. The first successful snapshot is turned into EventLocalistModel objects, sorted by
 * EventLocalistDateComparator and stored in the static EventsFragment.eventsByCategoryList, and
 * then the category-events tab is selected through Shared.getEventsFragment(). Only one listener
 * registration is kept at a time: a new tap removes the previous one, the callback removes itself
 * after storing data, and detaching from the RecyclerView removes whatever is left.
 */
package edu.stanford.stanfordid.app_events.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_events.EventsFragment;
import edu.stanford.stanfordid.app_events.models.CategoryLocalistModel;
import edu.stanford.stanfordid.app_events.models.EventLocalistModel;
import edu.stanford.stanfordid.comparators.EventLocalistDateComparator;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class EventsCategoriesListAdapter extends RecyclerView.Adapter<EventsCategoriesListAdapter.EventsCategoriesListViewHolder> {

    private static final String TAG = Shared.createTag("EventsCategoriesListAdapter");

    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy; a null argument becomes an empty list, so
     * getItemCount returns 0.
     */
    private ArrayList<CategoryLocalistModel> mDataset;
    /**
     * Built lazily on the first tap and reused for later taps; stays null if
     * Shared.setProgressDialog returns null.
     */
    private Dialog progressDialog = null;
    private FirebaseFirestore db = null;
    /**
     * Registration of the query from the latest tap; set to null by the callback after its first
     * stored result.
     */
    private ListenerRegistration eventsListListener = null;

    //Your adapter's constructor
    public EventsCategoriesListAdapter(Context context, ArrayList<CategoryLocalistModel> myDataSet) {
        mContext = context;

        if (myDataSet != null)
            mDataset = myDataSet;
        else
            mDataset = new ArrayList<>();
    }

    /**
     * A position of -1 means append: with 2 items, add(item, -1) inserts at index 2 and notifies
     * only that row.
     */
    public void add(CategoryLocalistModel item, int position) {
        if (position == -1) {
            position = getItemCount();
        }
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Positions at or past the end are ignored, so remove(2) on a 2-item list changes nothing.
     */
    public void remove(int position) {
        if (position < getItemCount()) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Rebinds all rows; use it after the backing list has been changed directly.
     */
    public void refreshList(){
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EventsCategoriesListAdapter.EventsCategoriesListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.events_list_item_categories, parent, false);
        return new EventsCategoriesListAdapter.EventsCategoriesListViewHolder(view);
    }

    /**
     * Stops a pending query from calling back and changing the dialog or the shared event list
     * after the list has been detached.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        //Remove listener once detached from the list
        if(eventsListListener != null){
            eventsListListener.remove();
        }
    }

    public static class EventsCategoriesListViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public ImageView imgEventsCategoriesRightChevron;

        public EventsCategoriesListViewHolder(View v) {
            super(v);
            txtName = v.findViewById(R.id.txtName);
            imgEventsCategoriesRightChevron = v.findViewById(R.id.imgEventsCategoriesRightChevron);
        }
    }

    @Override
    public void onBindViewHolder(EventsCategoriesListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            CategoryLocalistModel item = mDataset.get(position);
            holder.txtName.setText(item.name);
            // The click handler casts this tag back to Long, so item.id has to be held as a Long.
            holder.txtName.setTag(item.id);

            //Accessibility
            holder.imgEventsCategoriesRightChevron.setContentDescription(item.name);

            // Only the name text is clickable here, not the whole row; the title and id are read
            // back from that view's text and tag.
            holder.txtName.setOnClickListener(v -> {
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

                // Filters "events" by categoriesIds containing the tapped id, ordered by
                // beginDateTimeMillis ascending; the client sorts the result again with
                // EventLocalistDateComparator.
                db = FirebaseFirestore.getInstance();
                eventsListListener = db.collection("events")
                        .whereArrayContains("categoriesIds", tagID)
                        .orderBy("beginDateTimeMillis", Query.Direction.ASCENDING)
                        .addSnapshotListener((querySnapshot, error) -> {
                            //Dismiss progress bar
                            if (progressDialog != null) {
                                try {
                                    // Runs on every callback, including errors, so the spinner
                                    // always closes.
                                    progressDialog.dismiss();
                                } catch (Exception ep) {
                                    Log.e(TAG, "progressDialog Dismiss Error: " + ep.getMessage());
                                }
                            }

                            // The error and null returns leave the listener registered, so a later
                            // snapshot can still deliver data.
                            if (error != null) {
                                Log.w(TAG, "events - eventsList - Data listen failed." + error);
                                return;
                            }

                            if (querySnapshot == null) {
                                Log.w(TAG, "events - eventsList - No record found!");
                                return;
                            }

                            // The first snapshot replaces the shared list and selects the category
                            // events tab, then the listener is removed.
                            EventsFragment.eventsByCategoryList = EventLocalistModel.getDataSnapshot((ArrayList<DocumentSnapshot>) querySnapshot.getDocuments());
                            EventsFragment.eventsByCategoryList.sort(new EventLocalistDateComparator());

                            // Runs only after the list has been stored and sorted, so the tab is
                            // selected with the new data already in place.
                            Shared.getEventsFragment().selectTopButton(EventsFragment.TopButton.CATEGORY_EVENTS);

                            if (eventsListListener != null) {
                                // Setting the field to null after removal lets the next tap and
                                // onDetachedFromRecyclerView skip the remove call.
                                eventsListListener.remove();
                                eventsListListener = null;
                            }
                        });
            });
        } catch (Exception err) {
            // Catches a bad position from mDataset.get and any other binding failure; the row
            // keeps its previous contents.
            Log.e(TAG, "Position index out of range!", err);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
