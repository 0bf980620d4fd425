package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import edu.stanford.stanfordid.R;

/** Represents the binding for start up XML. */
@SuppressWarnings("unused")
public final class BaseFragmentStartupBinding implements ViewBinding {

    /** The root view. */
    @NonNull private final CoordinatorLayout rootView;

    /** The startup fragment layout (same as the root view). */
    @NonNull public final CoordinatorLayout startupFrag;


    /** Instantiates a new Base fragment startup binding.
     @param rootView     The root view.
     @param startupFrag      The Startup fragment.
     */
    private BaseFragmentStartupBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout startupFrag) {
        this.rootView = rootView;
        this.startupFrag = startupFrag;
    }


    /** {@inheritDoc} */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }


    /** Inflates the startup XML.
     @param inflater The layout inflater.
     @return The base fragment startup binding.
     */
    @NonNull
    public static BaseFragmentStartupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither given container layout parameters nor attached.
        return inflate(inflater, null, false);
    }


    /** The inflate.
     @param inflater The layout inflater.
     @param parent     The parent ViewGroup.
     @param attachToParent      Whether to attached to parent.
     @return The BaseFragmentStartupBinding.
     */
    @NonNull public static BaseFragmentStartupBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, @SuppressWarnings("SameParameterValue") boolean attachToParent) {

        // The parent only supplies layout parameters here; attaching happens below so it is done
        // at most once.
        @NonNull View root = inflater.inflate(R.layout.base_fragment_startup, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /** Binds the view.
     @param rootView The root view.
     @return The BaseFragmentStartupBinding.
     */
    @NonNull public static BaseFragmentStartupBinding bind(@NonNull View rootView) {

        // This explicit check makes a null root fail with a message naming the argument, whatever
        // the annotation promises.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CoordinatorLayout container;

        // No child lookup is needed because the only other field is the root itself. Binding fails
        // only if the root is not a CoordinatorLayout, with a ClassCastException.
        container = (CoordinatorLayout) rootView;

        return new BaseFragmentStartupBinding((CoordinatorLayout) rootView, container);
    }
}
