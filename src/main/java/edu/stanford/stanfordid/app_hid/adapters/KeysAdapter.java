package edu.stanford.stanfordid.app_hid.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevia.origo.OrigoKeysApiFactory;
import com.selbevia.origo.api.OrigoMobileKey;
import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysException;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_hid.KeyViewHolder;
import edu.stanford.stanfordid.library.Shared;

import java.util.List;

/**
 * Item count comes from items, while row contents come from the SDK key list, so the two must stay
 * the same length.
 */
class KeysAdapter extends RecyclerView.Adapter<KeyViewHolder> {

    public final static String TAG = Shared.createTag(KeysAdapter.class.getName());
    private final Context context;
    private List<OrigoMobileKey> items;
    private final AdapterOnClickListener<KeyViewHolder> onClickListener;

    KeysAdapter(final Context context, final AdapterOnClickListener<KeyViewHolder> onClickListener) {
        // Keeps the application context so the adapter never holds an activity. The cast in
        // onBindViewHolder also needs the application.
        this.context = context.getApplicationContext();
        this.onClickListener = onClickListener;
    }

    @Override
    public KeyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.hid_key_item, parent, false);
        final KeyViewHolder holder = new KeyViewHolder(v);
        holder.setOnClickListener(onClickListener);
        return holder;
    }

    /**
     * The application must implement OrigoKeysApiFactory or the cast throws ClassCastException.
     * position indexes the SDK list, which needs at least getItemCount() entries.
     */
    @Override
    public void onBindViewHolder(final KeyViewHolder holder, final int position) {
        // Keys are read from the SDK rather than from the items list
        final OrigoKeysApiFactory apiFactory = (OrigoKeysApiFactory) context.getApplicationContext();
        final OrigoMobileKeys mobileKeys = apiFactory.getMobileKeys();
        try {
            final List<OrigoMobileKey> keys = mobileKeys.listMobileKeys();
            // The SDK list is queried again on every bind.
            holder.bind(keys.get(position));
        } catch (OrigoMobileKeysException e) {
            // On failure the holder stays unbound and keeps whatever it showed before.
            Log.d(TAG, e.getCauseMessage());
            Shared.addLog("KeysAdapter: " + e.getCauseMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Before setItems is called, or after it is called with null, the list is empty.
        return items != null ? items.size() : 0;
    }

    public void setItems(final List<OrigoMobileKey> items) {
        this.items = items;
        // Redraws every row; no per-item change is reported.
        notifyDataSetChanged();
    }
}
