/*
 * Holds the views of the me_fragment_barcode layout for typed access. Either inflate overload
 * inflates the layout and hands the root to bind. bind finds seven required children by id in a
 * fixed order and then builds the holder. The first missing id ends binding with a
 * NullPointerException that names it. No field aliases the root, so it can only be reached through
 * getRoot.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class MeFragmentBarcodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found by id below the root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout btnCloseBarcode;

    @NonNull
    public final ImageView btnUpdateHealthStatusImage;

    @NonNull
    public final TextView btnUpdateHealthStatusText;

    @NonNull
    public final ImageView imgBarcodeImage;

    @NonNull
    public final TextView lblBarcode;

    @NonNull
    public final TextView lblUserNameBadgeType;

    @NonNull
    public final ConstraintLayout vwBarcode;

    private MeFragmentBarcodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnCloseBarcode,
            @NonNull ImageView btnUpdateHealthStatusImage,
            @NonNull TextView btnUpdateHealthStatusText, @NonNull ImageView imgBarcodeImage,
            @NonNull TextView lblBarcode, @NonNull TextView lblUserNameBadgeType,
            @NonNull ConstraintLayout vwBarcode) {
        this.rootView = rootView;
        this.btnCloseBarcode = btnCloseBarcode;
        this.btnUpdateHealthStatusImage = btnUpdateHealthStatusImage;
        this.btnUpdateHealthStatusText = btnUpdateHealthStatusText;
        this.imgBarcodeImage = imgBarcodeImage;
        this.lblBarcode = lblBarcode;
        this.lblUserNameBadgeType = lblUserNameBadgeType;
        this.vwBarcode = vwBarcode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeFragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that the layout root is returned. If attachToParent is true, a
     * null parent throws at addView. The view is added before bind runs, so it stays in parent if
     * bind then fails.
     */
    @NonNull
    public static MeFragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.me_fragment_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups start at once, with no upfront cast of the root. The ConstraintLayout cast happens
     * only at construction, so a root of another type that has all seven ids fails with
     * ClassCastException only after every lookup has succeeded.
     */
    @NonNull
    public static MeFragmentBarcodeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The first required child; if it is absent, the message names btnCloseBarcode even
            // when later views are missing too.
            id = R.id.btnCloseBarcode;
            ConstraintLayout btnCloseBarcode = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseBarcode == null) {
                break missingId;
            }

            id = R.id.btnUpdateHealthStatusImage;
            ImageView btnUpdateHealthStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateHealthStatusImage == null) {
                break missingId;
            }

            id = R.id.btnUpdateHealthStatusText;
            TextView btnUpdateHealthStatusText = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateHealthStatusText == null) {
                break missingId;
            }

            id = R.id.imgBarcodeImage;
            ImageView imgBarcodeImage = ViewBindings.findChildViewById(rootView, id);
            if (imgBarcodeImage == null) {
                break missingId;
            }

            id = R.id.lblBarcode;
            TextView lblBarcode = ViewBindings.findChildViewById(rootView, id);
            if (lblBarcode == null) {
                break missingId;
            }

            id = R.id.lblUserNameBadgeType;
            TextView lblUserNameBadgeType = ViewBindings.findChildViewById(rootView, id);
            if (lblUserNameBadgeType == null) {
                break missingId;
            }

            id = R.id.vwBarcode;
            ConstraintLayout vwBarcode = ViewBindings.findChildViewById(rootView, id);
            if (vwBarcode == null) {
                break missingId;
            }

            // The cast of rootView here is the only type check on the root itself.
            return new MeFragmentBarcodeBinding((ConstraintLayout) rootView, btnCloseBarcode,
                    btnUpdateHealthStatusImage, btnUpdateHealthStatusText, imgBarcodeImage,
                    lblBarcode, lblUserNameBadgeType, vwBarcode);
        }
        // Reached only through a break, with id holding the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
