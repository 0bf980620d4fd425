/*
 * Binds the settings_activity_license layout. Its ConstraintLayout root is exposed both through
 * getRoot and as vwLicense, alongside a required button and WebView. inflate creates the tree and
 * passes it to bind. bind throws with the resource name of whichever required child it cannot
 * find.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class SettingsActivityLicenseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnDone;

    @NonNull
    public final ConstraintLayout vwLicense;

    @NonNull
    public final WebView webView;

    /**
     * The constructor only stores its arguments. bind guarantees that none of them is null.
     */
    private SettingsActivityLicenseBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnDone, @NonNull ConstraintLayout vwLicense,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.vwLicense = vwLicense;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsActivityLicenseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false so the inflater returns the layout root for bind.
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.settings_activity_license, parent, false);
        // If attachToParent is true, parent must be non-null, otherwise this throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsActivityLicenseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the last id searched for, so a break leaves it naming the missing view.
        missingId: {
            id = R.id.btnDone;
            AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            // vwLicense is the root itself, cast rather than looked up. A non-ConstraintLayout
            // root throws ClassCastException here.
            ConstraintLayout vwLicense = (ConstraintLayout) rootView;

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new SettingsActivityLicenseBinding((ConstraintLayout) rootView, btnDone,
                    vwLicense, webView);
        }
        // Turns the failed id into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
