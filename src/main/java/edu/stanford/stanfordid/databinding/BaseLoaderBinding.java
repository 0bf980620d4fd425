package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/** Represents the binding for the loader. */
public final class BaseLoaderBinding implements ViewBinding {

    /** The root view. */
    @NonNull private final ConstraintLayout rootView;

    /** The Progressbar loader. */
    @NonNull public final ProgressBar loader;


    /** Instantiates the BaseLoaderBinding.
     @param rootView     The root view.
     @param loader      The loader.
     */
    private BaseLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.loader = loader;
    }


    /** {@inheritDoc} */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    /** The inflate.
     @param inflater The layout inflater.

     @return The BaseLoaderBinding.
     */
    @NonNull public static BaseLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and is never attached.
        return inflate(inflater, null, false);
    }


    /** The inflate.
     @param inflater The layout inflater.

     @param parent     The parent ViewGroup.
     @param attachToParent      Whether to attached to parent.
     @return The BaseLoaderBinding.
     */
    @NonNull public static BaseLoaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, @SuppressWarnings("SameParameterValue") boolean attachToParent) {
        // The parent is used only to build layout parameters; attaching is done separately below,
        // once.
        @NonNull View root = inflater.inflate(R.layout.base_loader, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /** Binds the view.
     @param rootView     The root view.
     @return The BaseLoaderBinding.
     */
    @NonNull public static BaseLoaderBinding bind(@NonNull View rootView) {

        int id;
        // Breaking out of this block means the ProgressBar was not found, and control falls
        // through to the error below.
        missingId: {
            id = R.id.loader;
            // The loader is searched for among the root's children; the result is null when no
            // view has this id.
            @Nullable ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
            return new BaseLoaderBinding((ConstraintLayout) rootView, loader);
        }

        // The resource name makes the exception message say which required view is missing.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
