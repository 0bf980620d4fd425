/*
 * Wraps another RecyclerView adapter and inserts header rows, so one list shows titled groups.
 * setSections stores each header at its position in the combined list. Every other row is mapped
 * back to the wrapped adapter's position by subtracting the headers that come before it, and that
 * adapter then creates and binds the row. Header rows use their own view type and holder, with
 * their title in a given TextView. Call setSections after the wrapped adapter's data is in place,
 * because the header keys are computed from its positions.
 */
package edu.stanford.stanfordid.app_activities.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter and puts a header row before the item at each section's firstPosition.
 */
public class ActivitiesSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Marks header rows. The wrapped adapter's own view types must not use -1, or its rows would
     * be given header holders.
     */
    private static final int SECTION_TYPE = -1;

    private final Context mContext;
    /**
     * The id of the TextView inside the mSectionResourceId layout that receives the section title.
     */
    private final int mSectionResourceId;
    private final int mTextResourceId;
    private final RecyclerView.Adapter mBaseAdapter;
    // Headers keyed by their position in this (sectioned) list
    private final SparseArray<Section> mSections = new SparseArray<>();

    /**
     * firstPosition counts positions in the wrapped adapter, not in the combined list.
     */
    public static class Section {
        int firstPosition;
        String title;

        public Section(int firstPosition, String title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }

    public ActivitiesSectionAdapter(Context context, int sectionResourceId, int textResourceId,
                                    RecyclerView.Adapter baseAdapter) {
        this.mContext = context;
        this.mSectionResourceId = sectionResourceId;
        this.mTextResourceId = textResourceId;
        this.mBaseAdapter = baseAdapter;
    }

    /**
     * Sections must come in order of firstPosition.
     */
    public void setSections(Section[] sections) {
        mSections.clear();
        for (int i = 0; i < sections.length; i++) {
            // Adding i, the number of headers placed before this one, turns the wrapped position
            // into a combined position. For example, sections at wrapped positions 0 and 3 get
            // keys 0 and 4. This is why the array must be sorted; given as [3, 0] instead, the
            // keys would be 3 and 1.
            mSections.append(sections[i].firstPosition + i, sections[i]);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts the header keys below the given combined position; mSections keeps its keys sorted.
     * With keys 0 and 4, combined position 5 has two headers before it and maps to wrapped
     * position 3, and position 1 maps to 0.
     */
    private int toBasePosition(int position) {
        int headersBefore = 0;
        while (headersBefore < mSections.size() && mSections.keyAt(headersBefore) < position) {
            headersBefore++;
        }
        return position - headersBefore;
    }

    @Override
    public int getItemViewType(int position) {
        // Header positions get SECTION_TYPE. Any other position asks the wrapped adapter, which
        // decides which holder onCreateViewHolder builds for it.
        return mSections.get(position) != null ? SECTION_TYPE : mBaseAdapter.getItemViewType(toBasePosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View v = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(v, mTextResourceId);
        }
        return mBaseAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section section = mSections.get(position);
        // The cast holds because onCreateViewHolder builds a SectionViewHolder for every header
        // position.
        if (section != null) {
            ((SectionViewHolder) holder).title.setText(section.title);
        } else {
            mBaseAdapter.onBindViewHolder(holder, toBasePosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // Each header adds one row on top of the wrapped adapter's rows.
        return mBaseAdapter.getItemCount() + mSections.size();
    }
}
