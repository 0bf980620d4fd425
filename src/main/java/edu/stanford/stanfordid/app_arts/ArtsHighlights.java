package edu.stanford.stanfordid.app_arts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import edu.stanford.stanfordid.databinding.ArtsHighlightsBinding;

/**
 * The Highlights page of the arts section; its layout holds no content yet.
 */
public class ArtsHighlights extends Fragment {

    public ArtsHighlights() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ArtsHighlightsBinding.inflate(inflater, container, false).getRoot();
    }
}
