/*
 * Feeds mobile keys into a RecyclerView as rows. Each row is inflated from hid_key_item and
 * wrapped in a KeyViewHolder that gets the one click listener passed to the constructor. The row
 * is bound to the key at its position. The list stays empty until setItems is called; each later
 * call replaces the list and redraws every row.
 */
package edu.stanford.stanfordid.app_hid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevia.origo.api.OrigoMobileKey;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_hid.KeyViewHolder;
import edu.stanford.stanfordid.library.Shared;

import java.util.List;

/**
 * Item count and row contents both come from items.
 */
class KeysAdapter extends RecyclerView.Adapter<KeyViewHolder> {

    public final static String TAG = Shared.createTag(KeysAdapter.class.getName());
    private final Context context;
    /**
     * Null until setItems is first called; it holds the caller's own list reference.
     */
    private List<OrigoMobileKey> items;
    private final AdapterOnClickListener<KeyViewHolder> onClickListener;

    KeysAdapter(final Context context, final AdapterOnClickListener<KeyViewHolder> onClickListener) {
        // Keeps the application context so the adapter never holds an activity.
        this.context = context.getApplicationContext();
        this.onClickListener = onClickListener;
    }

    @Override
    public KeyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.hid_key_item, parent, false);
        final KeyViewHolder holder = new KeyViewHolder(v);
        // Every holder shares the same listener, which can tell rows apart through the holder it
        // receives.
        holder.setOnClickListener(onClickListener);
        return holder;
    }

    /**
     * position indexes the items list.
     */
    @Override
    public void onBindViewHolder(final KeyViewHolder holder, final int position) {
        // Only called for positions below getItemCount, so items is non-null here.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView draws nothing before setItems.
        return items != null ? items.size() : 0;
    }

    public void setItems(final List<OrigoMobileKey> items) {
        this.items = items;
        // Redraws all rows because there is no diff between the old and new lists.
        notifyDataSetChanged();
    }
}
