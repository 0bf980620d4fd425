package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.stanford.stanfordid.R;

/** Represents the binding for the Webview. */
public final class BaseWebviewBinding implements ViewBinding {

    /** The root view. */
    @NonNull private final WebView rootView;

    /** The Webview. */
    @NonNull public final WebView webview;


    /** The binding for a Webview.
     @param rootView     The root view item.
     @param webview      The Webview item.
     */
    private BaseWebviewBinding(@NonNull WebView rootView, @NonNull WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }


    /** {@inheritDoc} */
    @Override
    @NonNull
    public WebView getRoot() {
        return rootView;
    }


    /** Inflates the binding for a Webview.
     @param inflater The Layout inflater.
     @return The binding for a Webview.
     */
    @NonNull public static BaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the WebView gets no container layout parameters and is never attached.
        return inflate(inflater, null, false);
    }


    /** Inflates the binding for a Webview.
     @param inflater The Layout inflater.
     @param parent     The parent ViewGroup.
     @param attachToParent      Whether to attached to parent.
     @return The binding for a Webview.
     */
    @SuppressWarnings("SameParameterValue")
    @NonNull
    public static BaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {

        // The parent only supplies layout parameters; attaching happens below so the view is added
        // at most once.
        @NonNull View root = inflater.inflate(R.layout.base_webview, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /** Binds the BaseWebviewBinding.
     @param rootView     The root view.
     @return The binding for a Webview.
     */
    @NonNull public static BaseWebviewBinding bind(@NonNull View rootView) {

        // This explicit check makes a null root fail with a message naming the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        WebView view;

        // The layout is a single WebView, so the root and the webview field are the same view. A
        // root of any other type fails this cast with a ClassCastException.
        view = (WebView) rootView;

        return new BaseWebviewBinding((WebView) rootView, view);
    }
}
