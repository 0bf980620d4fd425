/*
 * Shows each NewsTopicModel as a row with its title, built from a view-binding layout. A tap asks
 * the NewsFragment registered in Shared to show the news list for that topic. That fragment must
 * be registered before any row is tapped.
 */
package edu.stanford.stanfordid.app_news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import edu.stanford.stanfordid.app_news.models.NewsTopicModel;
import edu.stanford.stanfordid.databinding.NewsListItemTopicsBinding;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

/**
 * Topic rows with a chevron. A tap opens the news list for that topic, passing its id and title.
 */
public class NewsTopicsListAdapter extends RecyclerView.Adapter<NewsTopicsListAdapter.TopicViewHolder> {

    private final Context mContext;
    private final ArrayList<NewsTopicModel> mDataset;

    public NewsTopicsListAdapter(Context context, ArrayList<NewsTopicModel> dataset) {
        this.mContext = context;
        // A null dataset becomes an empty list, so the adapter shows no rows instead of failing. A
        // non-null list is kept as given, not copied.
        this.mDataset = dataset != null ? dataset : new ArrayList<>();
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attach leaves it to RecyclerView to add the row to the parent.
        return new TopicViewHolder(NewsListItemTopicsBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        NewsTopicModel item = mDataset.get(position);
        holder.binding.txtName.setText(item.title);
        // The listener captures this row's item, so a recycled holder gets a fresh listener on
        // every bind.
        holder.itemView.setOnClickListener(view ->
                Shared.getNewsFragment().showNewsList(true, item.titleId, item.title));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public final NewsListItemTopicsBinding binding;

        public TopicViewHolder(NewsListItemTopicsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
