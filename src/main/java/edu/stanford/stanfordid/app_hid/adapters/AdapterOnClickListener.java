/*
 * Callback for row taps that receives both the tapped holder and the view that was clicked.
 */
package edu.stanford.stanfordid.app_hid.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface AdapterOnClickListener<T extends RecyclerView.ViewHolder> {
    void onClick(T holder, View view);
}
