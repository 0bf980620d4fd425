/*
 * Binds the carousel card layout, whose ConstraintLayout root holds one required ImageView,
 * imgCard. inflate builds the tree from R.layout.arts_carousel_card and bind checks for that
 * single child before constructing the binding.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * ViewBinding class for arts_carousel_card.xml
 */
public final class ArtsCarouselCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same reference as rootView, since bind passes rootLayout for both constructor arguments.
     */
    public final ConstraintLayout artsCarouselCard;
    public final ImageView imgCard;

    private ArtsCarouselCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout artsCarouselCard,
            @NonNull ImageView imgCard) {
        this.rootView = rootView;
        this.artsCarouselCard = artsCarouselCard;
        this.imgCard = imgCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtsCarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, otherwise addView throws a
     * NullPointerException.
     */
    @NonNull
    public static ArtsCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflated root as the return value while a non-null parent still provides
        // its layout params.
        View root = inflater.inflate(R.layout.arts_carousel_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtsCarouselCardBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout fails here with ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // With a single lookup, id never changes, so any failure reports imgCard.
        int id = R.id.imgCard;
        ImageView imgCard = ViewBindings.findChildViewById(rootView, R.id.imgCard);
        if (imgCard != null) {
            return new ArtsCarouselCardBinding(rootLayout, rootLayout, imgCard);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
