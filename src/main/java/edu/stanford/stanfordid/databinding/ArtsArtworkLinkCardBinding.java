/*
 * Binds the artwork link card layout. inflate builds the tree from R.layout.arts_artwork_link_card
 * and passes its root to bind. bind casts the root to ConstraintLayout and looks up four child
 * views by ID before creating the binding through the private constructor. A failed lookup throws
 * a NullPointerException naming the first absent view's resource, so returned bindings hold no
 * null fields.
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

/**
 * ViewBinding class for arts_artwork_link_card.xml
 */
public final class ArtsArtworkLinkCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, since bind passes rootLayout for both constructor arguments.
     */
    public final ConstraintLayout artsArtworkLinkCard;
    public final ImageView imgPicture;
    public final TextView lblLinkType;
    public final TextView lblTitle;
    /**
     * Typed as plain View, so any view class carrying the sepListItems ID satisfies bind, and
     * callers get only View methods on it.
     */
    public final View sepListItems;

    private ArtsArtworkLinkCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout artsArtworkLinkCard,
            @NonNull ImageView imgPicture,
            @NonNull TextView lblLinkType,
            @NonNull TextView lblTitle,
            @NonNull View sepListItems) {
        this.rootView = rootView;
        this.artsArtworkLinkCard = artsArtworkLinkCard;
        this.imgPicture = imgPicture;
        this.lblLinkType = lblLinkType;
        this.lblTitle = lblTitle;
        this.sepListItems = sepListItems;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtsArtworkLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or parent.addView throws a
     * NullPointerException.
     */
    @NonNull
    public static ArtsArtworkLinkCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflated root as the return value, while a non-null parent still
        // supplies its layout params; attaching is done separately below.
        View root = inflater.inflate(R.layout.arts_artwork_link_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtsArtworkLinkCardBinding bind(@NonNull View rootView) {
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // id tracks each lookup, so if lblTitle and sepListItems are both absent, the message
        // names lblTitle because it is checked first.
        int id = R.id.imgPicture;
        ImageView imgPicture = ViewBindings.findChildViewById(rootView, R.id.imgPicture);
        if (imgPicture != null) {
            id = R.id.lblLinkType;
            TextView lblLinkType = ViewBindings.findChildViewById(rootView, R.id.lblLinkType);
            if (lblLinkType != null) {
                id = R.id.lblTitle;
                TextView lblTitle = ViewBindings.findChildViewById(rootView, R.id.lblTitle);
                if (lblTitle != null) {
                    id = R.id.sepListItems;
                    View sepListItems = ViewBindings.findChildViewById(rootView, R.id.sepListItems);
                    if (sepListItems != null) {
                        // rootLayout fills both the rootView and artsArtworkLinkCard slots;
                        // lblLinkType and lblTitle share a type, so their argument order must
                        // match the constructor's.
                        return new ArtsArtworkLinkCardBinding(rootLayout, rootLayout, imgPicture, lblLinkType, lblTitle, sepListItems);
                    }
                }
            }
        }
        // getResourceName converts the failing ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
