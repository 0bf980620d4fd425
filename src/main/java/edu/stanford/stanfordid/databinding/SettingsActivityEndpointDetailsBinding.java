/*
 * Gives typed access to every view in the settings_activity_endpoint_details layout. The inflate
 * overloads create the tree and delegate to bind. bind resolves each child id in a fixed order and
 * fails fast on the first one it cannot find. No view here is optional, so a successfully built
 * binding has every public field non-null. The root ScrollView is both the private root returned
 * by getRoot and the public layoutEndpointDetails field.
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
 * The constructor is private, so bind is the only way to obtain an instance. All fields are final
 * and are set once from the views bind found.
 */
public final class SettingsActivityEndpointDetailsBinding implements ViewBinding {
    /**
     * This field and layoutEndpointDetails hold the same ScrollView, because bind fills both from
     * the root.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * These five Guideline fields only position other views. bind treats them as required anyway,
     * so deleting one from the XML makes binding fail.
     */
    @NonNull
    public final Guideline guidelineEpDtBottomEdge;

    @NonNull
    public final Guideline guidelineEpDtLeftEdge;

    @NonNull
    public final Guideline guidelineEpDtRightEdge;

    @NonNull
    public final Guideline guidelineEpDtTopEdge;

    @NonNull
    public final Guideline guidelineEpDtValueEdge;

    /**
     * imgEpDtClose and lblEpDtClose are distinct views, and each is checked on its own.
     */
    @NonNull
    public final ImageView imgEpDtClose;

    @NonNull
    public final ImageView imgSeosLogo;

    /**
     * This field is filled by casting the root, not by searching the children, so it is identical
     * to getRoot().
     */
    @NonNull
    public final ScrollView layoutEndpointDetails;

    @NonNull
    public final TextView lblEndpointDetailsTitle;

    @NonNull
    public final TextView lblEpDtClose;

    /**
     * Each value TextView in this layout has a matching ...Label TextView, and both halves are
     * required. A layout that drops only the label still fails to bind.
     */
    @NonNull
    public final TextView lblExternalId;

    @NonNull
    public final TextView lblExternalIdLabel;

    @NonNull
    public final TextView lblKeyId;

    @NonNull
    public final TextView lblKeyIdLabel;

    /**
     * lblKeyLabel and lblKeyLabelLabel are two different required views. The doubled suffix is
     * part of the id, and bind looks up both.
     */
    @NonNull
    public final TextView lblKeyLabel;

    @NonNull
    public final TextView lblKeyLabelLabel;

    @NonNull
    public final TextView lblKeyType;

    @NonNull
    public final TextView lblKeyTypeLabel;

    @NonNull
    public final TextView lblMobileKeyId;

    @NonNull
    public final TextView lblMobileKeyIdLabel;

    @NonNull
    public final TextView lblSeosId;

    @NonNull
    public final TextView lblSeosIdLabel;

    /**
     * All five separators are required here, unlike a layout where the last separator may be null.
     */
    @NonNull
    public final View sepEpDt1;

    @NonNull
    public final View sepEpDt2;

    @NonNull
    public final View sepEpDt3;

    @NonNull
    public final View sepEpDt4;

    @NonNull
    public final View sepEpDt5;

    /**
     * The constructor performs no checks. It relies on bind having already rejected any null
     * required view.
     */
    private SettingsActivityEndpointDetailsBinding(@NonNull ScrollView rootView,
            @NonNull Guideline guidelineEpDtBottomEdge, @NonNull Guideline guidelineEpDtLeftEdge,
            @NonNull Guideline guidelineEpDtRightEdge, @NonNull Guideline guidelineEpDtTopEdge,
            @NonNull Guideline guidelineEpDtValueEdge, @NonNull ImageView imgEpDtClose,
            @NonNull ImageView imgSeosLogo, @NonNull ScrollView layoutEndpointDetails,
            @NonNull TextView lblEndpointDetailsTitle, @NonNull TextView lblEpDtClose,
            @NonNull TextView lblExternalId, @NonNull TextView lblExternalIdLabel,
            @NonNull TextView lblKeyId, @NonNull TextView lblKeyIdLabel,
            @NonNull TextView lblKeyLabel, @NonNull TextView lblKeyLabelLabel,
            @NonNull TextView lblKeyType, @NonNull TextView lblKeyTypeLabel,
            @NonNull TextView lblMobileKeyId, @NonNull TextView lblMobileKeyIdLabel,
            @NonNull TextView lblSeosId, @NonNull TextView lblSeosIdLabel, @NonNull View sepEpDt1,
            @NonNull View sepEpDt2, @NonNull View sepEpDt3, @NonNull View sepEpDt4,
            @NonNull View sepEpDt5) {
        this.rootView = rootView;
        this.guidelineEpDtBottomEdge = guidelineEpDtBottomEdge;
        this.guidelineEpDtLeftEdge = guidelineEpDtLeftEdge;
        this.guidelineEpDtRightEdge = guidelineEpDtRightEdge;
        this.guidelineEpDtTopEdge = guidelineEpDtTopEdge;
        this.guidelineEpDtValueEdge = guidelineEpDtValueEdge;
        this.imgEpDtClose = imgEpDtClose;
        this.imgSeosLogo = imgSeosLogo;
        this.layoutEndpointDetails = layoutEndpointDetails;
        this.lblEndpointDetailsTitle = lblEndpointDetailsTitle;
        this.lblEpDtClose = lblEpDtClose;
        this.lblExternalId = lblExternalId;
        this.lblExternalIdLabel = lblExternalIdLabel;
        this.lblKeyId = lblKeyId;
        this.lblKeyIdLabel = lblKeyIdLabel;
        this.lblKeyLabel = lblKeyLabel;
        this.lblKeyLabelLabel = lblKeyLabelLabel;
        this.lblKeyType = lblKeyType;
        this.lblKeyTypeLabel = lblKeyTypeLabel;
        this.lblMobileKeyId = lblMobileKeyId;
        this.lblMobileKeyIdLabel = lblMobileKeyIdLabel;
        this.lblSeosId = lblSeosId;
        this.lblSeosIdLabel = lblSeosIdLabel;
        this.sepEpDt1 = sepEpDt1;
        this.sepEpDt2 = sepEpDt2;
        this.sepEpDt3 = sepEpDt3;
        this.sepEpDt4 = sepEpDt4;
        this.sepEpDt5 = sepEpDt5;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the stored root, which is the same instance as layoutEndpointDetails.
        return rootView;
    }

    @NonNull
    public static SettingsActivityEndpointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsActivityEndpointDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. Attaching would make it return parent instead of
        // the layout root, and bind needs the layout root. parent still supplies layout params.
        View root = inflater.inflate(R.layout.settings_activity_endpoint_details, parent, false);
        // Attaching is done by hand after inflation. A null parent combined with attachToParent
        // true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view tree is attached before binding, so the binding is returned already in place
        // under parent.
        return bind(root);
    }

    @NonNull
    public static SettingsActivityEndpointDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id in id before searching. Breaking out of this block leaves id
        // naming the view that failed, which the code after the block reports.
        missingId: {
            // Lookups run in this fixed order and only the first missing id is reported. If both
            // imgSeosLogo and sepEpDt5 are absent, the message names imgSeosLogo.
            id = R.id.guidelineEpDtBottomEdge;
            Guideline guidelineEpDtBottomEdge = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEpDtBottomEdge == null) {
                break missingId;
            }

            id = R.id.guidelineEpDtLeftEdge;
            Guideline guidelineEpDtLeftEdge = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEpDtLeftEdge == null) {
                break missingId;
            }

            id = R.id.guidelineEpDtRightEdge;
            Guideline guidelineEpDtRightEdge = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEpDtRightEdge == null) {
                break missingId;
            }

            id = R.id.guidelineEpDtTopEdge;
            Guideline guidelineEpDtTopEdge = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEpDtTopEdge == null) {
                break missingId;
            }

            id = R.id.guidelineEpDtValueEdge;
            Guideline guidelineEpDtValueEdge = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEpDtValueEdge == null) {
                break missingId;
            }

            id = R.id.imgEpDtClose;
            ImageView imgEpDtClose = ViewBindings.findChildViewById(rootView, id);
            if (imgEpDtClose == null) {
                break missingId;
            }

            id = R.id.imgSeosLogo;
            ImageView imgSeosLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgSeosLogo == null) {
                break missingId;
            }

            // A root that is not a ScrollView throws ClassCastException here, after the guideline
            // and image lookups have already succeeded.
            ScrollView layoutEndpointDetails = (ScrollView) rootView;

            id = R.id.lblEndpointDetailsTitle;
            TextView lblEndpointDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblEndpointDetailsTitle == null) {
                break missingId;
            }

            id = R.id.lblEpDtClose;
            TextView lblEpDtClose = ViewBindings.findChildViewById(rootView, id);
            if (lblEpDtClose == null) {
                break missingId;
            }

            // External-id rows are required here just like key rows. A layout variant without them
            // cannot use this binding.
            id = R.id.lblExternalId;
            TextView lblExternalId = ViewBindings.findChildViewById(rootView, id);
            if (lblExternalId == null) {
                break missingId;
            }

            id = R.id.lblExternalIdLabel;
            TextView lblExternalIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (lblExternalIdLabel == null) {
                break missingId;
            }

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

            id = R.id.lblKeyLabel;
            TextView lblKeyLabel = ViewBindings.findChildViewById(rootView, id);
            if (lblKeyLabel == null) {
                break missingId;
            }

            id = R.id.lblKeyLabelLabel;
            TextView lblKeyLabelLabel = ViewBindings.findChildViewById(rootView, id);
            if (lblKeyLabelLabel == null) {
                break missingId;
            }

            id = R.id.lblKeyType;
            TextView lblKeyType = ViewBindings.findChildViewById(rootView, id);
            if (lblKeyType == null) {
                break missingId;
            }

            id = R.id.lblKeyTypeLabel;
            TextView lblKeyTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (lblKeyTypeLabel == null) {
                break missingId;
            }

            // The mobile key id value and its label are looked up separately from lblKeyId. Each
            // pair must be present on its own.
            id = R.id.lblMobileKeyId;
            TextView lblMobileKeyId = ViewBindings.findChildViewById(rootView, id);
            if (lblMobileKeyId == null) {
                break missingId;
            }

            id = R.id.lblMobileKeyIdLabel;
            TextView lblMobileKeyIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (lblMobileKeyIdLabel == null) {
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

            id = R.id.sepEpDt1;
            View sepEpDt1 = ViewBindings.findChildViewById(rootView, id);
            if (sepEpDt1 == null) {
                break missingId;
            }

            id = R.id.sepEpDt2;
            View sepEpDt2 = ViewBindings.findChildViewById(rootView, id);
            if (sepEpDt2 == null) {
                break missingId;
            }

            id = R.id.sepEpDt3;
            View sepEpDt3 = ViewBindings.findChildViewById(rootView, id);
            if (sepEpDt3 == null) {
                break missingId;
            }

            id = R.id.sepEpDt4;
            View sepEpDt4 = ViewBindings.findChildViewById(rootView, id);
            if (sepEpDt4 == null) {
                break missingId;
            }

            // This is the last required lookup. Once it passes, the block can only end in the
            // return below.
            id = R.id.sepEpDt5;
            View sepEpDt5 = ViewBindings.findChildViewById(rootView, id);
            if (sepEpDt5 == null) {
                break missingId;
            }

            // Every argument is non-null at this point. The root is cast again for the private
            // field, yielding the same instance passed as layoutEndpointDetails.
            return new SettingsActivityEndpointDetailsBinding((ScrollView) rootView,
                    guidelineEpDtBottomEdge, guidelineEpDtLeftEdge, guidelineEpDtRightEdge,
                    guidelineEpDtTopEdge, guidelineEpDtValueEdge, imgEpDtClose, imgSeosLogo,
                    layoutEndpointDetails, lblEndpointDetailsTitle, lblEpDtClose, lblExternalId,
                    lblExternalIdLabel, lblKeyId, lblKeyIdLabel, lblKeyLabel, lblKeyLabelLabel,
                    lblKeyType, lblKeyTypeLabel, lblMobileKeyId, lblMobileKeyIdLabel, lblSeosId,
                    lblSeosIdLabel, sepEpDt1, sepEpDt2, sepEpDt3, sepEpDt4, sepEpDt5);
        }
        // Converts the numeric id left in id into a name such as package:id/lblExternalId. An id
        // unknown to these resources would instead throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported as an unchecked NullPointerException that carries the resource name,
        // so the missing view is identifiable from the message alone.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
