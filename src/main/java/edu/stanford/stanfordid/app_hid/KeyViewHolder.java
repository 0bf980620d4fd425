/*
 * Holds the views for one key row in a RecyclerView and forwards taps on the whole row to a
 * listener supplied by the adapter. The constructor registers the holder as the row's click
 * handler. bind fills the label and the optional card number. Taps are ignored until
 * setOnClickListener has been given a listener.
 */
package edu.stanford.stanfordid.app_hid;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevia.origo.api.OrigoMobileKey;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_hid.adapters.AdapterOnClickListener;

public class KeyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView keyItemLabel;
    private final TextView keyItemNumber;

    private AdapterOnClickListener<KeyViewHolder> onClickListener;

    public KeyViewHolder(final View v) {
        super(v);
        keyItemLabel = v.findViewById(R.id.keyItemLabel);
        keyItemNumber = v.findViewById(R.id.keyItemNumber);
        v.setOnClickListener(this);
    }

    public void bind(final OrigoMobileKey item) {
        // Keys without a card number hide that view entirely. Visibility is set back to VISIBLE in
        // the other branch because holders are reused for other keys.
        if (item.getCardNumber() == null) {
            keyItemNumber.setVisibility(View.GONE);
        } else {
            keyItemNumber.setVisibility(View.VISIBLE);
            keyItemNumber.setText(item.getCardNumber());
        }

        keyItemLabel.setText(item.getLabel());
    }

    public void setOnClickListener(final AdapterOnClickListener<KeyViewHolder> onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(final View view) {
        // Without a listener the tap is dropped silently.
        if (onClickListener != null) {
            onClickListener.onClick(this, view);
        }
    }
}
