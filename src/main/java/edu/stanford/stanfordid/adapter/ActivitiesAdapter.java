/*
 * A RecyclerView adapter that lists activity notification records, each row collapsed by default
 * and expanding on tap to show its message. onCreateViewHolder inflates list_item_activities and
 * the holder caches its child views once. onBindViewHolder picks the icon and label by topic,
 * fills the title, elapsed time and message, and wires the clicks. The list is kept by reference,
 * so a caller that changes it must then call refreshList.
 */
package edu.stanford.stanfordid.adapter;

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
import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.models.ActivityNotificationRec;

import java.util.ArrayList;

public class ActivitiesAdapter extends RecyclerView.Adapter<ActivitiesAdapter.ActivitiesViewHolder>  {
    /**
     * The caller's list, stored without copying; getItemCount and binding read its current
     * contents.
     */
    private ArrayList<ActivityNotificationRec> mDataset;
    private Context mContext;

    // Provide a suitable constructor (depends on the kind of dataset)
    public ActivitiesAdapter(Context context, ArrayList<ActivityNotificationRec> myDataset) {
        mDataset = myDataset;
        mContext = context;
    }

    /**
     * Rebinds every row. The adapter has no add or remove methods, so this is how edits made by
     * the caller to the list reach the screen.
     */
    public void refreshList() {
        this.notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ActivitiesViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_activities, parent, false);
        ActivitiesViewHolder vh = new ActivitiesViewHolder(v);
        return vh;
    }



    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ActivitiesViewHolder holder, int position) {

        try {
            final ActivityNotificationRec rec = mDataset.get(position);

            // Topics other than "alert" or "health" match no case, so the icon, label and report
            // visibility keep whatever the recycled holder last showed. A null topic throws here
            // and is swallowed by the catch below, leaving the row unbound.
            switch (rec.topic) {
                case "alert":
                    holder.imgType.setImageResource(R.drawable.alert_notify);
                    holder.txtType.setText(R.string.campus_alert);
                    holder.txtReport.setVisibility(View.GONE);
                    break;
                case "health" :
                    holder.imgType.setImageResource(R.drawable.health_notify);
                    holder.txtType.setText(R.string.health_check_reminder);
                    holder.txtReport.setVisibility(View.VISIBLE);
                    break;
            }
            // Each bind resets the row to collapsed and white, because holders are reused and a
            // row expanded earlier would otherwise show another record expanded.
            holder.messageLayout.setVisibility(View.GONE);
            holder.parentLayout.setBackgroundColor(mContext.getColor(R.color.colorWhite));
            holder.txtTitle.setText(rec.title);
            holder.txtTimePassed.setText(Shared.getTimesPassedUnix(rec.timeStamp));
            holder.txtMessage.setText(rec.message);
            // The toggle checks current visibility: the first tap expands and tints the row, a
            // second tap collapses it and restores white.
            holder.parentLayout.setOnClickListener(view -> {
                if (holder.messageLayout.getVisibility() == View.VISIBLE) {
                    holder.messageLayout.setVisibility(View.GONE);
                    holder.parentLayout.setBackgroundColor(mContext.getColor(R.color.colorWhite));
                } else {
                    holder.messageLayout.setVisibility(View.VISIBLE);
                    holder.parentLayout.setBackgroundColor(mContext.getColor(R.color.bgNotificationCellColor));
                }
            });
            holder.txtReport.setOnClickListener(view -> {
                // The flag is set before the tab switch, so it is already in place when the "me"
                // tab is selected.
                Shared.jsBridgeMsg = "healthcheck";
                Shared.getMainActivity().selectNavItem(R.id.tab_bar_item_me);
            });

        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ActivitiesViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgType;

        public TextView txtType;
        public TextView txtTitle;
        public TextView txtTimePassed;
        public TextView txtMessage;
        public TextView txtReport;
        public LinearLayout messageLayout;
        public RelativeLayout parentLayout;

        public ActivitiesViewHolder(View v) {
            super(v);
            // Lookups happen once per holder, so binding reads fields instead of searching the
            // view tree on every scroll.
            imgType = (ImageView)v.findViewById(R.id.imgType);
            txtType = (TextView) v.findViewById(R.id.txtType);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            txtTimePassed = (TextView) v.findViewById(R.id.txtTimePassed);
            txtMessage = (TextView) v.findViewById(R.id.txtMessage);
            txtReport = (TextView) v.findViewById(R.id.txtReport);

            messageLayout = (LinearLayout) v.findViewById(R.id.layoutMessage);
            parentLayout = (RelativeLayout) v.findViewById(R.id.list_item_activities);
        }
    }
}
