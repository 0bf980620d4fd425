/*
 * Gives typed access to the views of the me_fragment_back_of_card layout, so callers do not have
 * to look each view up by id. Either inflate overload builds the view tree from that layout and
 * passes its root to bind. bind can also be called directly on a tree inflated elsewhere. It finds
 * every required child by id and hands them all to the private constructor. An instance is created
 * only if every lookup succeeds, so all public fields are final and non-null. A missing child, or
 * a root that is not a RelativeLayout, stops binding with an exception, so a partly filled object
 * is never returned.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. The class is
 * final and its only constructor is private, so bind is the only way to get an instance.
 */
public final class MeFragmentBackOfCardBinding implements ViewBinding {
    /**
     * The top of the bound tree, returned by getRoot. bind passes this same object in for
     * backOfCardFrag as well.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the root view itself, cast in bind, and not a child found by id, so it always equals
     * rootView.
     */
    @NonNull
    public final RelativeLayout backOfCardFrag;

    @NonNull
    public final ImageView btnBackToID;

    /**
     * Contact entries one to five each have a ConstraintLayout container plus separate image and
     * text fields. The sixth entry has only image and text fields, and the seventh has only its
     * container.
     */
    @NonNull
    public final ConstraintLayout btnContact1;

    @NonNull
    public final ImageView btnContact1Image;

    @NonNull
    public final TextView btnContact1Text;

    @NonNull
    public final ConstraintLayout btnContact2;

    @NonNull
    public final ImageView btnContact2Image;

    @NonNull
    public final TextView btnContact2Text;

    @NonNull
    public final ConstraintLayout btnContact3;

    @NonNull
    public final ImageView btnContact3Image;

    @NonNull
    public final TextView btnContact3Text;

    @NonNull
    public final ConstraintLayout btnContact4;

    @NonNull
    public final ImageView btnContact4Image;

    @NonNull
    public final TextView btnContact4Text;

    @NonNull
    public final ConstraintLayout btnContact5;

    @NonNull
    public final ImageView btnContact5Image;

    @NonNull
    public final TextView btnContact5Text;

    @NonNull
    public final ImageView btnContact6Image;

    @NonNull
    public final TextView btnContact6Text;

    @NonNull
    public final ConstraintLayout btnContact7;

    /**
     * Six row containers, each required; if any one of them is absent from the layout, bind fails.
     */
    @NonNull
    public final RelativeLayout btnContactRow1;

    @NonNull
    public final RelativeLayout btnContactRow2;

    @NonNull
    public final RelativeLayout btnContactRow3;

    @NonNull
    public final RelativeLayout btnContactRow4;

    @NonNull
    public final RelativeLayout btnContactRow5;

    @NonNull
    public final RelativeLayout btnContactRow6;

    @NonNull
    public final ConstraintLayout layoutBackCardContacts;

    @NonNull
    public final TextView lblBackCardDsc;

    @NonNull
    public final ScrollView mainScroll;

    private MeFragmentBackOfCardBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout backOfCardFrag, @NonNull ImageView btnBackToID,
            @NonNull ConstraintLayout btnContact1, @NonNull ImageView btnContact1Image,
            @NonNull TextView btnContact1Text, @NonNull ConstraintLayout btnContact2,
            @NonNull ImageView btnContact2Image, @NonNull TextView btnContact2Text,
            @NonNull ConstraintLayout btnContact3, @NonNull ImageView btnContact3Image,
            @NonNull TextView btnContact3Text, @NonNull ConstraintLayout btnContact4,
            @NonNull ImageView btnContact4Image, @NonNull TextView btnContact4Text,
            @NonNull ConstraintLayout btnContact5, @NonNull ImageView btnContact5Image,
            @NonNull TextView btnContact5Text, @NonNull ImageView btnContact6Image,
            @NonNull TextView btnContact6Text, @NonNull ConstraintLayout btnContact7,
            @NonNull RelativeLayout btnContactRow1, @NonNull RelativeLayout btnContactRow2,
            @NonNull RelativeLayout btnContactRow3, @NonNull RelativeLayout btnContactRow4,
            @NonNull RelativeLayout btnContactRow5, @NonNull RelativeLayout btnContactRow6,
            @NonNull ConstraintLayout layoutBackCardContacts, @NonNull TextView lblBackCardDsc,
            @NonNull ScrollView mainScroll) {
        this.rootView = rootView;
        this.backOfCardFrag = backOfCardFrag;
        this.btnBackToID = btnBackToID;
        this.btnContact1 = btnContact1;
        this.btnContact1Image = btnContact1Image;
        this.btnContact1Text = btnContact1Text;
        this.btnContact2 = btnContact2;
        this.btnContact2Image = btnContact2Image;
        this.btnContact2Text = btnContact2Text;
        this.btnContact3 = btnContact3;
        this.btnContact3Image = btnContact3Image;
        this.btnContact3Text = btnContact3Text;
        this.btnContact4 = btnContact4;
        this.btnContact4Image = btnContact4Image;
        this.btnContact4Text = btnContact4Text;
        this.btnContact5 = btnContact5;
        this.btnContact5Image = btnContact5Image;
        this.btnContact5Text = btnContact5Text;
        this.btnContact6Image = btnContact6Image;
        this.btnContact6Text = btnContact6Text;
        this.btnContact7 = btnContact7;
        this.btnContactRow1 = btnContactRow1;
        this.btnContactRow2 = btnContactRow2;
        this.btnContactRow3 = btnContactRow3;
        this.btnContactRow4 = btnContactRow4;
        this.btnContactRow5 = btnContactRow5;
        this.btnContactRow6 = btnContactRow6;
        this.layoutBackCardContacts = layoutBackCardContacts;
        this.lblBackCardDsc = lblBackCardDsc;
        this.mainScroll = mainScroll;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete layout
     * type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against any
     * container and the result stays detached.
     */
    @NonNull
    public static MeFragmentBackOfCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach false, so it returns the layout's own root rather
     * than parent. Parent is still used to build layout params, and attaching, if asked for, is
     * done by hand afterwards.
     */
    @NonNull
    public static MeFragmentBackOfCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.me_fragment_back_of_card, parent, false);
        // When attachToParent is true, parent must be non-null: addView is called on it directly,
        // so a null parent throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if bind throws, the view has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a RelativeLayout containing every required id. Lookups run
     * in a fixed order and stop at the first absent view. For example, if btnContact1 and
     * lblBackCardDsc were both missing, only btnContact1 would be named in the exception.
     */
    @NonNull
    public static MeFragmentBackOfCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The block's last statement returns, so the block can only be left by a break. The code
        // after it therefore runs exactly when a lookup failed, and id still holds that lookup's
        // id.
        missingId: {
            // The cast comes before any lookup, so a root of another type fails with
            // ClassCastException rather than the missing-view exception.
            RelativeLayout backOfCardFrag = (RelativeLayout) rootView;

            id = R.id.btnBackToID;
            // findChildViewById searches below rootView, not rootView itself, and yields null when
            // no view has the id. Its generic result is assigned to the declared type, so a view
            // of another class with this id would throw ClassCastException.
            ImageView btnBackToID = ViewBindings.findChildViewById(rootView, id);
            if (btnBackToID == null) {
                break missingId;
            }

            id = R.id.btnContact1;
            ConstraintLayout btnContact1 = ViewBindings.findChildViewById(rootView, id);
            if (btnContact1 == null) {
                break missingId;
            }

            id = R.id.btnContact1Image;
            ImageView btnContact1Image = ViewBindings.findChildViewById(rootView, id);
            if (btnContact1Image == null) {
                break missingId;
            }

            id = R.id.btnContact1Text;
            TextView btnContact1Text = ViewBindings.findChildViewById(rootView, id);
            if (btnContact1Text == null) {
                break missingId;
            }

            id = R.id.btnContact2;
            ConstraintLayout btnContact2 = ViewBindings.findChildViewById(rootView, id);
            if (btnContact2 == null) {
                break missingId;
            }

            id = R.id.btnContact2Image;
            ImageView btnContact2Image = ViewBindings.findChildViewById(rootView, id);
            if (btnContact2Image == null) {
                break missingId;
            }

            id = R.id.btnContact2Text;
            TextView btnContact2Text = ViewBindings.findChildViewById(rootView, id);
            if (btnContact2Text == null) {
                break missingId;
            }

            id = R.id.btnContact3;
            ConstraintLayout btnContact3 = ViewBindings.findChildViewById(rootView, id);
            if (btnContact3 == null) {
                break missingId;
            }

            id = R.id.btnContact3Image;
            ImageView btnContact3Image = ViewBindings.findChildViewById(rootView, id);
            if (btnContact3Image == null) {
                break missingId;
            }

            id = R.id.btnContact3Text;
            TextView btnContact3Text = ViewBindings.findChildViewById(rootView, id);
            if (btnContact3Text == null) {
                break missingId;
            }

            id = R.id.btnContact4;
            ConstraintLayout btnContact4 = ViewBindings.findChildViewById(rootView, id);
            if (btnContact4 == null) {
                break missingId;
            }

            id = R.id.btnContact4Image;
            ImageView btnContact4Image = ViewBindings.findChildViewById(rootView, id);
            if (btnContact4Image == null) {
                break missingId;
            }

            id = R.id.btnContact4Text;
            TextView btnContact4Text = ViewBindings.findChildViewById(rootView, id);
            if (btnContact4Text == null) {
                break missingId;
            }

            id = R.id.btnContact5;
            ConstraintLayout btnContact5 = ViewBindings.findChildViewById(rootView, id);
            if (btnContact5 == null) {
                break missingId;
            }

            id = R.id.btnContact5Image;
            ImageView btnContact5Image = ViewBindings.findChildViewById(rootView, id);
            if (btnContact5Image == null) {
                break missingId;
            }

            id = R.id.btnContact5Text;
            TextView btnContact5Text = ViewBindings.findChildViewById(rootView, id);
            if (btnContact5Text == null) {
                break missingId;
            }

            // No btnContact6 container is looked up, so bind succeeds whether or not the layout
            // has one.
            id = R.id.btnContact6Image;
            ImageView btnContact6Image = ViewBindings.findChildViewById(rootView, id);
            if (btnContact6Image == null) {
                break missingId;
            }

            id = R.id.btnContact6Text;
            TextView btnContact6Text = ViewBindings.findChildViewById(rootView, id);
            if (btnContact6Text == null) {
                break missingId;
            }

            id = R.id.btnContact7;
            ConstraintLayout btnContact7 = ViewBindings.findChildViewById(rootView, id);
            if (btnContact7 == null) {
                break missingId;
            }

            id = R.id.btnContactRow1;
            RelativeLayout btnContactRow1 = ViewBindings.findChildViewById(rootView, id);
            if (btnContactRow1 == null) {
                break missingId;
            }

            id = R.id.btnContactRow2;
            RelativeLayout btnContactRow2 = ViewBindings.findChildViewById(rootView, id);
            if (btnContactRow2 == null) {
                break missingId;
            }

            id = R.id.btnContactRow3;
            RelativeLayout btnContactRow3 = ViewBindings.findChildViewById(rootView, id);
            if (btnContactRow3 == null) {
                break missingId;
            }

            id = R.id.btnContactRow4;
            RelativeLayout btnContactRow4 = ViewBindings.findChildViewById(rootView, id);
            if (btnContactRow4 == null) {
                break missingId;
            }

            id = R.id.btnContactRow5;
            RelativeLayout btnContactRow5 = ViewBindings.findChildViewById(rootView, id);
            if (btnContactRow5 == null) {
                break missingId;
            }

            id = R.id.btnContactRow6;
            RelativeLayout btnContactRow6 = ViewBindings.findChildViewById(rootView, id);
            if (btnContactRow6 == null) {
                break missingId;
            }

            // This lookup uses the snake_case id, while the field takes the camel-case form of it.
            id = R.id.layout_back_card_contacts;
            ConstraintLayout layoutBackCardContacts = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackCardContacts == null) {
                break missingId;
            }

            id = R.id.lblBackCardDsc;
            TextView lblBackCardDsc = ViewBindings.findChildViewById(rootView, id);
            if (lblBackCardDsc == null) {
                break missingId;
            }

            id = R.id.mainScroll;
            ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
            if (mainScroll == null) {
                break missingId;
            }

            // Reached only when every lookup found its view; this is the invariant behind the
            // non-null fields.
            return new MeFragmentBackOfCardBinding((RelativeLayout) rootView, backOfCardFrag,
                    btnBackToID, btnContact1, btnContact1Image, btnContact1Text, btnContact2,
                    btnContact2Image, btnContact2Text, btnContact3, btnContact3Image,
                    btnContact3Text, btnContact4, btnContact4Image, btnContact4Text, btnContact5,
                    btnContact5Image, btnContact5Text, btnContact6Image, btnContact6Text,
                    btnContact7, btnContactRow1, btnContactRow2, btnContactRow3, btnContactRow4,
                    btnContactRow5, btnContactRow6, layoutBackCardContacts, lblBackCardDsc,
                    mainScroll);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view, for example ending in id/mainScroll.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a partial binding is never returned; the message carries the
        // resource name found just above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
