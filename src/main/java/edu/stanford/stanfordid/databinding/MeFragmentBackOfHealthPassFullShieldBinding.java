/*
 * Gives typed access to the views of the me_fragment_back_of_health_pass_full_shield layout, whose
 * root is a ConstraintLayout. Inflating goes through bind, which casts the root and looks up seven
 * required children in a fixed order. It then passes them, with the root, to the private
 * constructor. A missing child ends in a NullPointerException naming its resource id, so every
 * field of a returned object is set and non-null.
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

public final class MeFragmentBackOfHealthPassFullShieldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, assigned in bind from the cast root rather than found by id.
     */
    @NonNull
    public final ConstraintLayout backOfHealthPassFullShieldFrag;

    @NonNull
    public final ImageView btnBackToHealth;

    @NonNull
    public final ImageView imgShield;

    @NonNull
    public final ImageView imgShieldUserPhoto;

    @NonNull
    public final ConstraintLayout layoutBackHealthPassCard;

    @NonNull
    public final ConstraintLayout layoutFullShieldLabels;

    @NonNull
    public final TextView lblShieldLabel;

    @NonNull
    public final TextView lblShieldUserName;

    private MeFragmentBackOfHealthPassFullShieldBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout backOfHealthPassFullShieldFrag,
            @NonNull ImageView btnBackToHealth, @NonNull ImageView imgShield,
            @NonNull ImageView imgShieldUserPhoto, @NonNull ConstraintLayout layoutBackHealthPassCard,
            @NonNull ConstraintLayout layoutFullShieldLabels, @NonNull TextView lblShieldLabel,
            @NonNull TextView lblShieldUserName) {
        this.rootView = rootView;
        this.backOfHealthPassFullShieldFrag = backOfHealthPassFullShieldFrag;
        this.btnBackToHealth = btnBackToHealth;
        this.imgShield = imgShield;
        this.imgShieldUserPhoto = imgShieldUserPhoto;
        this.layoutBackHealthPassCard = layoutBackHealthPassCard;
        this.layoutFullShieldLabels = layoutFullShieldLabels;
        this.lblShieldLabel = lblShieldLabel;
        this.lblShieldUserName = lblShieldUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeFragmentBackOfHealthPassFullShieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the layout root, and parent only
     * supplies layout params. When attachToParent is true, parent must be non-null because addView
     * is then called on it.
     */
    @NonNull
    public static MeFragmentBackOfHealthPassFullShieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here stops the inflater from adding the view to parent itself, so the
        // addView below is the only place it gets attached.
        View root = inflater.inflate(R.layout.me_fragment_back_of_health_pass_full_shield, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any tree with a ConstraintLayout root holding all seven ids can be bound. The cast comes
     * first, so a root of the wrong type throws ClassCastException before any id is checked.
     */
    @NonNull
    public static MeFragmentBackOfHealthPassFullShieldBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            ConstraintLayout backOfHealthPassFullShieldFrag = (ConstraintLayout) rootView;

            id = R.id.btnBackToHealth;
            ImageView btnBackToHealth = ViewBindings.findChildViewById(rootView, id);
            if (btnBackToHealth == null) {
                break missingId;
            }

            id = R.id.imgShield;
            ImageView imgShield = ViewBindings.findChildViewById(rootView, id);
            if (imgShield == null) {
                break missingId;
            }

            id = R.id.imgShieldUserPhoto;
            ImageView imgShieldUserPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgShieldUserPhoto == null) {
                break missingId;
            }

            // This lookup and the labels-container lookup use snake_case layout ids, which map to
            // the camel-case field names.
            id = R.id.layout_back_health_pass_card;
            ConstraintLayout layoutBackHealthPassCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackHealthPassCard == null) {
                break missingId;
            }

            id = R.id.layout_full_shield_labels;
            ConstraintLayout layoutFullShieldLabels = ViewBindings.findChildViewById(rootView, id);
            if (layoutFullShieldLabels == null) {
                break missingId;
            }

            id = R.id.lblShieldLabel;
            TextView lblShieldLabel = ViewBindings.findChildViewById(rootView, id);
            if (lblShieldLabel == null) {
                break missingId;
            }

            id = R.id.lblShieldUserName;
            TextView lblShieldUserName = ViewBindings.findChildViewById(rootView, id);
            if (lblShieldUserName == null) {
                break missingId;
            }

            // Only reachable after all seven lookups have succeeded, so the constructor never
            // receives null.
            return new MeFragmentBackOfHealthPassFullShieldBinding((ConstraintLayout) rootView,
                    backOfHealthPassFullShieldFrag, btnBackToHealth, imgShield, imgShieldUserPhoto,
                    layoutBackHealthPassCard, layoutFullShieldLabels, lblShieldLabel, lblShieldUserName);
        }
        // Runs only after a break. id still holds the first missing view's id, which becomes a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
