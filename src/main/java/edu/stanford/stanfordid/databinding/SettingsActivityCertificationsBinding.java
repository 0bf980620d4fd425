/*
 * Turns the settings_activity_certifications layout into an object with one typed field per view,
 * so callers never call findViewById themselves. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each child by id and stops at the first required view that is
 * missing, throwing with that view's resource name. If every required view is found, bind builds
 * the instance. Three views may be absent and are stored as null, and the root ScrollView is held
 * twice: privately for getRoot and publicly as layoutCertifications.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * The constructor is private, so instances come only from bind. Every field is final, so a binding
 * points at the same views for its whole life.
 */
public final class SettingsActivityCertificationsBinding implements ViewBinding {
    /**
     * This is the same object as layoutCertifications, and getRoot returns it to meet the
     * ViewBinding contract.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The five Guideline fields are layout anchors, not content. They are still required, so
     * removing any of them from the XML makes bind throw.
     */
    @NonNull
    public final Guideline guidelineCertBottomEdge;

    @NonNull
    public final Guideline guidelineCertLeftEdge;

    @NonNull
    public final Guideline guidelineCertRightEdge;

    @NonNull
    public final Guideline guidelineCertTopEdge;

    @NonNull
    public final Guideline guidelineCertValueEdge;

    /**
     * imgCertClose and lblCertClose are separate required views. Removing either one from the
     * layout fails binding, even if the other remains.
     */
    @NonNull
    public final ImageView imgCertClose;

    @NonNull
    public final ImageView imgSeosLogo;

    /**
     * bind fills this field by casting the root, not by a child lookup, so it is the very instance
     * getRoot returns.
     */
    @NonNull
    public final ScrollView layoutCertifications;

    @NonNull
    public final TextView lblCertClose;

    @NonNull
    public final TextView lblCertificationsTitle;

    /**
     * This field is null when the inflated layout has no view with this id, so check it before
     * setting text. lblHidSdkVersionLabel below follows the same rule.
     */
    @Nullable
    public final TextView lblHidSdkVersion;

    @Nullable
    public final TextView lblHidSdkVersionLabel;

    @NonNull
    public final TextView lblKeyId;

    @NonNull
    public final TextView lblKeyIdLabel;

    @NonNull
    public final TextView lblSeosId;

    @NonNull
    public final TextView lblSeosIdLabel;

    @NonNull
    public final TextView lblSeosVersion;

    @NonNull
    public final TextView lblSeosVersionLabel;

    @NonNull
    public final View sepCert1;

    @NonNull
    public final View sepCert2;

    @NonNull
    public final View sepCert3;

    /**
     * sepCert4 is the only separator that may be null. sepCert1 to sepCert3 are checked in bind
     * and are always present.
     */
    @Nullable
    public final View sepCert4;

    /**
     * The constructor only stores references. Every null check for the required views happens in
     * bind before this point is reached.
     */
    private SettingsActivityCertificationsBinding(@NonNull ScrollView rootView,
            @NonNull Guideline guidelineCertBottomEdge, @NonNull Guideline guidelineCertLeftEdge,
            @NonNull Guideline guidelineCertRightEdge, @NonNull Guideline guidelineCertTopEdge,
            @NonNull Guideline guidelineCertValueEdge, @NonNull ImageView imgCertClose,
            @NonNull ImageView imgSeosLogo, @NonNull ScrollView layoutCertifications,
            @NonNull TextView lblCertClose, @NonNull TextView lblCertificationsTitle,
            @Nullable TextView lblHidSdkVersion, @Nullable TextView lblHidSdkVersionLabel,
            @NonNull TextView lblKeyId, @NonNull TextView lblKeyIdLabel,
            @NonNull TextView lblSeosId, @NonNull TextView lblSeosIdLabel,
            @NonNull TextView lblSeosVersion, @NonNull TextView lblSeosVersionLabel,
            @NonNull View sepCert1, @NonNull View sepCert2, @NonNull View sepCert3,
            @Nullable View sepCert4) {
        this.rootView = rootView;
        this.guidelineCertBottomEdge = guidelineCertBottomEdge;
        this.guidelineCertLeftEdge = guidelineCertLeftEdge;
        this.guidelineCertRightEdge = guidelineCertRightEdge;
        this.guidelineCertTopEdge = guidelineCertTopEdge;
        this.guidelineCertValueEdge = guidelineCertValueEdge;
        this.imgCertClose = imgCertClose;
        this.imgSeosLogo = imgSeosLogo;
        this.layoutCertifications = layoutCertifications;
        this.lblCertClose = lblCertClose;
        this.lblCertificationsTitle = lblCertificationsTitle;
        this.lblHidSdkVersion = lblHidSdkVersion;
        this.lblHidSdkVersionLabel = lblHidSdkVersionLabel;
        this.lblKeyId = lblKeyId;
        this.lblKeyIdLabel = lblKeyIdLabel;
        this.lblSeosId = lblSeosId;
        this.lblSeosIdLabel = lblSeosIdLabel;
        this.lblSeosVersion = lblSeosVersion;
        this.lblSeosVersionLabel = lblSeosVersionLabel;
        this.sepCert1 = sepCert1;
        this.sepCert2 = sepCert2;
        this.sepCert3 = sepCert3;
        this.sepCert4 = sepCert4;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsActivityCertificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsActivityCertificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here, so the inflater uses parent only to build layout
        // params. Attaching is done below instead, so bind always receives the layout root and not
        // the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.settings_activity_certifications, parent, false);
        // If parent is null and attachToParent is true, this throws a NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind works on any view tree, not only one inflated here. The tree must contain every
     * required id, and its root must be a ScrollView.
     */
    @NonNull
    public static SettingsActivityCertificationsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each required lookup first writes its id into id, so a break leaves id naming exactly
        // the missing view. Leaving this block without returning always means failure.
        missingId: {
            // Checks run in this fixed order and only the first missing view is reported. For
            // example, if guidelineCertTopEdge and lblKeyId are both absent, the message names
            // guidelineCertTopEdge.
            id = R.id.guidelineCertBottomEdge;
            Guideline guidelineCertBottomEdge = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCertBottomEdge == null) {
                break missingId;
            }

            id = R.id.guidelineCertLeftEdge;
            Guideline guidelineCertLeftEdge = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCertLeftEdge == null) {
                break missingId;
            }

            id = R.id.guidelineCertRightEdge;
            Guideline guidelineCertRightEdge = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCertRightEdge == null) {
                break missingId;
            }

            id = R.id.guidelineCertTopEdge;
            Guideline guidelineCertTopEdge = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCertTopEdge == null) {
                break missingId;
            }

            id = R.id.guidelineCertValueEdge;
            Guideline guidelineCertValueEdge = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCertValueEdge == null) {
                break missingId;
            }

            id = R.id.imgCertClose;
            ImageView imgCertClose = ViewBindings.findChildViewById(rootView, id);
            if (imgCertClose == null) {
                break missingId;
            }

            id = R.id.imgSeosLogo;
            ImageView imgSeosLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgSeosLogo == null) {
                break missingId;
            }

            // If the root is not a ScrollView, this cast throws ClassCastException before any
            // later lookup runs.
            ScrollView layoutCertifications = (ScrollView) rootView;

            id = R.id.lblCertClose;
            TextView lblCertClose = ViewBindings.findChildViewById(rootView, id);
            if (lblCertClose == null) {
                break missingId;
            }

            id = R.id.lblCertificationsTitle;
            TextView lblCertificationsTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblCertificationsTitle == null) {
                break missingId;
            }

            // Optional views: absent in some layout variants
            TextView lblHidSdkVersion = ViewBindings.findChildViewById(rootView, R.id.lblHidSdkVersion);

            // Like the lookup above, this one leaves id untouched and never breaks, so a missing
            // view simply becomes a null field.
            TextView lblHidSdkVersionLabel = ViewBindings.findChildViewById(rootView, R.id.lblHidSdkVersionLabel);

            // id is assigned again because the two optional lookups skipped it. Without this, a
            // failure would report the wrong name.
            id = R.id.lblKeyId;
            TextView lblKeyId = ViewBindings.findChildViewById(rootView, id);
            if (lblKeyId == null) {
                break missingId;
            }

            id = R.id.lblKeyIdLabel;
            TextView lblKeyIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (lblKeyIdLabel == null) {
                break missingId;
            }

            id = R.id.lblSeosId;
            TextView lblSeosId = ViewBindings.findChildViewById(rootView, id);
            if (lblSeosId == null) {
                break missingId;
            }

            id = R.id.lblSeosIdLabel;
            TextView lblSeosIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (lblSeosIdLabel == null) {
                break missingId;
            }

            id = R.id.lblSeosVersion;
            TextView lblSeosVersion = ViewBindings.findChildViewById(rootView, id);
            if (lblSeosVersion == null) {
                break missingId;
            }

            id = R.id.lblSeosVersionLabel;
            TextView lblSeosVersionLabel = ViewBindings.findChildViewById(rootView, id);
            if (lblSeosVersionLabel == null) {
                break missingId;
            }

            id = R.id.sepCert1;
            View sepCert1 = ViewBindings.findChildViewById(rootView, id);
            if (sepCert1 == null) {
                break missingId;
            }

            id = R.id.sepCert2;
            View sepCert2 = ViewBindings.findChildViewById(rootView, id);
            if (sepCert2 == null) {
                break missingId;
            }

            id = R.id.sepCert3;
            View sepCert3 = ViewBindings.findChildViewById(rootView, id);
            if (sepCert3 == null) {
                break missingId;
            }

            // This lookup is optional like the HID ones: a missing sepCert4 is stored as null
            // instead of aborting the bind.
            View sepCert4 = ViewBindings.findChildViewById(rootView, R.id.sepCert4);

            // This line is reached only when every required lookup succeeded. rootView is cast
            // again for the private root field, which yields the same object as
            // layoutCertifications.
            return new SettingsActivityCertificationsBinding((ScrollView) rootView,
                    guidelineCertBottomEdge, guidelineCertLeftEdge, guidelineCertRightEdge,
                    guidelineCertTopEdge, guidelineCertValueEdge, imgCertClose, imgSeosLogo,
                    layoutCertifications, lblCertClose, lblCertificationsTitle, lblHidSdkVersion,
                    lblHidSdkVersionLabel, lblKeyId, lblKeyIdLabel, lblSeosId, lblSeosIdLabel,
                    lblSeosVersion, lblSeosVersionLabel, sepCert1, sepCert2, sepCert3, sepCert4);
        }
        // getResourceName turns the numeric id into a readable name of the form
        // package:id/lblKeyId. It throws Resources.NotFoundException if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an unchecked NullPointerException, so callers are not forced
        // to catch it at compile time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
