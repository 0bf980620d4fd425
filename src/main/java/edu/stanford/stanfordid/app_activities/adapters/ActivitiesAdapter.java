/*
 * Feeds a RecyclerView with activity notifications, one row per model. It keeps the list it is
 * given, or a new empty one when given null, and changes it in place through add and remove; each
 * change is followed by the matching insert or remove notice, so only that row animates.
 * onCreateViewHolder inflates a row and the nested holder looks up its views once.
 * onBindViewHolder fills title, elapsed time and message from the model at that position and
 * starts the row collapsed. Tapping a row toggles its message section and background colour, so
 * the expanded state lives only in the views and is reset whenever a row is rebound.
 */
package edu.stanford.stanfordid.app_activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_activities.models.ActivityNotificationModel;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

/**
 * Notifications (RecyclerView) Adapter/ViewHolder
 */

public class ActivitiesAdapter extends RecyclerView.Adapter<ActivitiesAdapter.ActivitiesViewHolder> {
    private static final String TAG = Shared.createTag("ActivitiesAdapter");

    /*
     * Main elements
     */
    private ArrayList<ActivityNotificationModel> mDataset;
    private Context mContext;

    /*
     * Insert an item; position -1 appends at the end
     */
    public void add(ActivityNotificationModel item, int position) {
        // Position -1 becomes the current size, so with three items the new one lands at index 3,
        // the end; any other value must lie within 0..size or ArrayList.add throws.
        if (position == -1)
            position = getItemCount();

        // The list changes before the notice because the RecyclerView reads getItemCount and the
        // new row's data right after notifyItemInserted.
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // Only the upper bound is checked: on a five-item list remove(5) does nothing, while
        // remove(4) drops the last row.
        if (position < getItemCount()) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    /*
     * Constructor
     */
    public ActivitiesAdapter(Context context,
                             ArrayList<ActivityNotificationModel> dataset) {

        // The caller's list is kept by reference, so changes the caller makes to it reach the
        // screen only after refreshList or another notify call.
        this.mContext = context;
        if (dataset != null)
            this.mDataset = dataset;
        else
            this.mDataset = new ArrayList<>();
    }

    /*
     * Redraw the notifications list
     */
    public void refreshList () {
        // Rebinds every visible row, which also collapses any expanded message, because binding
        // sets it back to GONE.
        this.notifyDataSetChanged();
    }

    /*
     * onCreateViewHolder()
     */
    @Override
    public ActivitiesAdapter.ActivitiesViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activities_list_item_activities, parent, false);

        ActivitiesAdapter.ActivitiesViewHolder vh = new ActivitiesAdapter.ActivitiesViewHolder(v);
        return vh;
    }

    /*
     * onBindViewHolder()
     */
    @Override
    public void onBindViewHolder(ActivitiesAdapter.ActivitiesViewHolder holder,
                                 final int position) {
        try {
            final ActivitiesAdapter.ActivitiesViewHolder notifyVH = holder;
            final ActivityNotificationModel model = mDataset.get(position);

            if (model.topic.equals("alert")){
                holder.imgType.setImageResource(R.drawable.alert_notify);
                holder.txtType.setText(R.string.campus_alert);
                holder.txtType.setContentDescription(mContext.getResources().getString(R.string.campus_alert_notification));
                holder.txtUpdateHealthStatus.setVisibility(View.GONE);
            } else {
                holder.imgType.setImageResource(R.drawable.alert_notify);
                holder.txtType.setText(R.string.campus_alert);
                holder.txtType.setContentDescription(mContext.getResources().getString(R.string.campus_alert_notification));
                holder.txtUpdateHealthStatus.setVisibility(View.GONE);
            }
            // A recycled holder may still show the expanded state of an earlier row, so the
            // message section and white background are reset on every bind.
            holder.messageLayout.setVisibility(View.GONE);
            holder.parentLayout.setBackgroundColor(mContext.getColor(R.color.colorWhite));
            holder.txtTitle.setText(model.title);
            // The Unix timestamp becomes an elapsed-time label once, at bind time; it only changes
            // when the row is rebound.
            String strTimesPassed = Shared.getTimesPassedUnix(model.timeStamp);
            holder.txtTimePassed.setText(strTimesPassed);
            holder.txtMessage.setText(model.message);

            // OnClick
            holder.parentLayout.setOnClickListener((v) -> {
                    // Toggle message view
                    if (notifyVH.messageLayout.getVisibility() == View.VISIBLE) {
                        // Collapsing restores the same white background that binding sets, so a
                        // collapsed row looks like a freshly bound one.
                        notifyVH.messageLayout.setVisibility(View.GONE);
                        notifyVH.parentLayout.setBackgroundColor(mContext.getColor(R.color.colorWhite));
                    } else {
                        notifyVH.messageLayout.setVisibility(View.VISIBLE);
                        // Expanding announces the message text, so screen-reader users hear the
                        // content that just appeared.
                        notifyVH.messageLayout.announceForAccessibility(notifyVH.txtMessage.getText());
                        notifyVH.parentLayout.setBackgroundColor(mContext.getColor(R.color.bgNotificationCellColor));
                    }

            });
        } catch (Exception ex){}
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the backing list, which add and remove also use for their
        // bounds.
        return mDataset.size();
    }

    /*
     * ActivitiesViewHolder
     */
    public static class ActivitiesViewHolder extends RecyclerView.ViewHolder {

        // fields
        public ImageView imgType;
        public TextView txtType;
        public TextView txtTitle;
        public TextView txtTimePassed, txtMessage, txtUpdateHealthStatus;
        public RelativeLayout parentLayout;
        public LinearLayout messageLayout;

        // ctor
        public ActivitiesViewHolder(View view) {
            super(view);
            // Each view is found once per holder, so binding does no layout searches; the title
            // field is looked up by the id txtName.
            this.imgType = view.findViewById(R.id.imgType);
            this.txtType = view.findViewById(R.id.txtType);
            this.txtTitle= view.findViewById(R.id.txtName);
            this.txtTimePassed = view.findViewById(R.id.txtTimePassed);
            this.txtMessage= view.findViewById(R.id.txtMessage);
            this.txtUpdateHealthStatus= view.findViewById(R.id.txtUpdateHealthStatus);
            this.messageLayout = view.findViewById(R.id.layoutMessage);
            this.parentLayout = view.findViewById(R.id.list_item_activities);
        }
    }

}
