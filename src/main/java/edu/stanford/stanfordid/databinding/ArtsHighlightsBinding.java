/*
 * Binds the arts highlights layout, whose FrameLayout root exposes no child views. bind only
 * null-checks and casts the root, so it cannot fail on the layout's contents.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.stanford.stanfordid.R;

/**
 * ViewBinding class for arts_highlights.xml layout.
 * getRoot() returns the FrameLayout container.
 */
public final class ArtsHighlightsBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Private, so instances come only from bind, which has already rejected a null root.
     */
    private ArtsHighlightsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtsHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtsHighlightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes LayoutInflater return the inflated root rather than parent; attaching needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.arts_highlights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtsHighlightsBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this check stops a binding whose getRoot would
        // return null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new ArtsHighlightsBinding((FrameLayout) rootView);
    }
}
