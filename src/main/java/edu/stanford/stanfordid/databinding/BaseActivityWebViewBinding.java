package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/** Represents the binding for the layout of the webview within its ConstraintLayout container. */
@SuppressWarnings("unused")
public final class BaseActivityWebViewBinding implements ViewBinding {

    /** The root view. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The Webview container (same as the root view). */
    @NonNull
    public final ConstraintLayout vwWebView;

    /** The Webview from the view. */
    @NonNull
    public final WebView webView;


    /** Instantiates a BaseActivityWebViewBinding.
     @param rootView     The root view.
     @param vwWebView The Webview container.
     @param webView      The Webview.
     */
    @SuppressWarnings("UnnecessaryConstructor")
    private BaseActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout vwWebView,
                                      @NonNull WebView webView) {
        this.rootView = rootView;
        this.vwWebView = vwWebView;
        this.webView = webView;
    }


    /** {@inheritDoc} */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    /** The inflate.
     @param inflater The layout inflater.

     @return The base_activity_web_view binding.
     */
    @NonNull public static BaseActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no layout parameters from a container and is never
        // attached to one.
        return inflate(inflater, null, false);
    }


    /** The inflate.
     @param inflater The layout inflater.
     @param parent     The parent ViewGroup.
     @param attachToParent      Whether to attached to parent.
     @return The base_activity_web_view binding.
     */
    @NonNull public static BaseActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, @SuppressWarnings("SameParameterValue") boolean attachToParent) {

        // The parent is passed only so the root's layout parameters are generated from it.
        // Attaching is left to the step below, so the view is added at most once.
        @NonNull
        View root = inflater.inflate(R.layout.base_activity_web_view, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /** Binds the root view.
     @param rootView     The root view.
     @return The base_activity_web_view binding.
     */
    @NonNull public static BaseActivityWebViewBinding bind(@NonNull View rootView) {

        // The layout's root must be a ConstraintLayout. Any other root type fails this cast with a
        // ClassCastException. The container field and the root are the same view.
        @NonNull ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        // Breaking out of this block means the WebView was not found. Control then falls through
        // to the error below instead of returning a binding.
        missingId: {
            id = R.id.webView;
            // The WebView is looked up among the root's children; the result is null if no view
            // carries this id.
            @Nullable WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new BaseActivityWebViewBinding((ConstraintLayout) rootView, container, webView);
        }

        // The numeric id is turned into its resource name so the exception message names the
        // missing view.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
