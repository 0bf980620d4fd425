/*
 * Lists NewsTopicModel rows as checkable items and writes each tap straight into the models'
 * isSelected flags. The row whose titleId is -1 has no stored state: its check mark is computed
 * from all the other rows. Each tap rebinds the whole list, sets Shared.isNewsTopicsSelectChanged
 * and asks the registered NewsSelectTopicsFragment to update its done button.
 */
package edu.stanford.stanfordid.app_news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import edu.stanford.stanfordid.app_news.models.NewsTopicModel;
import edu.stanford.stanfordid.databinding.NewsListItemSelectTopicsBinding;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

/**
 * Topic rows that a tap checks or unchecks. The "Choose all" row (titleId -1) shows checked when
 * every topic is, and a tap on it checks or unchecks them all.
 */
public class NewsTopicsSelectListAdapter extends RecyclerView.Adapter<NewsTopicsSelectListAdapter.TopicViewHolder> {

    private final Context mContext;
    private final ArrayList<NewsTopicModel> mDataset;

    public NewsTopicsSelectListAdapter(Context context, ArrayList<NewsTopicModel> dataset) {
        this.mContext = context;
        // A null dataset becomes an empty list; otherwise the caller's list is edited in place by
        // taps.
        this.mDataset = dataset != null ? dataset : new ArrayList<>();
    }

    /**
     * Skips the -1 row itself. An empty list, or one holding only that row, counts as all
     * selected.
     */
    private boolean isAllSelected() {
        for (NewsTopicModel t : mDataset) {
            if (t.titleId != -1 && !t.isSelected) return false;
        }
        return true;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(NewsListItemSelectTopicsBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        NewsTopicModel item = mDataset.get(position);
        // The check mark is drawn as a right-hand compound drawable and mirrored in the view's
        // selected state.
        boolean checked = item.titleId == -1 ? isAllSelected() : item.isSelected;
        holder.binding.txtName.setText(item.title);
        holder.binding.txtName.setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ?
                android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background, 0);
        holder.itemView.setSelected(checked);
        holder.itemView.setOnClickListener(view -> {
            if (item.titleId == -1) {
                // When "Choose all" was checked, every flag becomes false. When it was unchecked,
                // every real topic becomes true while the -1 row's own flag stays false. For
                // example, with topics A on and B off, one tap turns both on.
                mDataset.forEach(t -> t.isSelected = !checked && t.titleId != -1);
            } else {
                // checked was captured at bind time; it stays current because each tap rebinds
                // every row.
                item.isSelected = !checked;
            }
            // The whole list is rebound because one tap can change every row, including the
            // computed "Choose all" row.
            notifyDataSetChanged();
            Shared.isNewsTopicsSelectChanged = true;
            Shared.getNewsSelectTopicsFragment().setDoneButtonMode();
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public final NewsListItemSelectTopicsBinding binding;

        public TopicViewHolder(NewsListItemSelectTopicsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
