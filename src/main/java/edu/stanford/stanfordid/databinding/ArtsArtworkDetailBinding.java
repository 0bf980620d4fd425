/*
 * Wraps one inflated artwork detail layout and exposes its child views as typed public fields, so
 * callers avoid repeated ID lookups. Instances come only from inflate or bind. inflate builds the
 * tree from R.layout.arts_artwork_detail and hands the root to bind. bind casts the root to
 * ConstraintLayout, looks up each required child by ID in a fixed order and passes them all to the
 * private constructor. If any lookup returns null, bind throws a NullPointerException naming the
 * resource of the first absent view, so every binding it returns holds non-null view references;
 * getRoot then gives callers the root layout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * ViewBinding class for the arts_artwork_detail.xml layout.
 */
public final class ArtsArtworkDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind stores this same object in
     * artsArtworkDetailFrag as well.
     */
    private final ConstraintLayout rootView;

    /**
     * Holds the same ConstraintLayout as rootView, because bind passes rootLayout for both
     * constructor arguments, so changes made through either field act on one view.
     */
    public final ConstraintLayout artsArtworkDetailFrag;
    /**
     * This and the remaining public fields are child views found by ID in bind; being final, they
     * stay tied to the tree that was bound, and a fresh inflation needs a fresh binding.
     */
    public final ConstraintLayout artsArtworkNavbarCard;
    /**
     * The four Guideline fields are looked up and null-checked like the visible views, so removing
     * any of them from the layout makes bind throw.
     */
    public final Guideline guidelineArtworkLeftEdge;
    public final Guideline guidelineArtworkRightEdge;
    public final Guideline guidelineLandingLeftEdge;
    public final Guideline guidelineLandingRightEdge;
    public final ImageView imgDirections;
    public final ImageView imgLocation;
    public final ImageView imgNavBarImage;
    public final ImageView imgNextChevron;
    public final ImageView imgPrevChevron;
    /**
     * layoutArtworkInfo, layoutArtworkLinks and layoutHead are ConstraintLayouts found below the
     * root, distinct from the root-level artsArtworkDetailFrag.
     */
    public final ConstraintLayout layoutArtworkInfo;
    public final ConstraintLayout layoutArtworkLinks;
    public final ConstraintLayout layoutHead;
    /**
     * Ten TextView fields follow; they share one type, so the constructor and the call in bind
     * must keep them in matching order or views would be bound to the wrong fields without any
     * compile error.
     */
    public final TextView lblArtist;
    public final TextView lblArtworkLinksTitle;
    public final TextView lblCountryAndDate;
    public final TextView lblDesc;
    public final TextView lblLocation;
    public final TextView lblMedia;
    public final TextView lblNavBarMode;
    public final TextView lblNavBarTitle;
    public final TextView lblNumber;
    public final TextView lblTitle;
    /**
     * The binding never sets an adapter or layout manager on either RecyclerView; that is left to
     * the code using the binding.
     */
    public final RecyclerView rvArtsArtworkCarousel;
    public final RecyclerView rvArtsArtworkLinks;
    /**
     * Looked up last in bind, so an absent svArtworkDetail is reported only when every other
     * required view was found.
     */
    public final NestedScrollView svArtworkDetail;

    /**
     * Private, so the only way to an instance is bind, directly or through inflate, which has
     * already null-checked every argument; the constructor itself checks nothing and only copies
     * references.
     */
    private ArtsArtworkDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout artsArtworkDetailFrag,
            @NonNull ConstraintLayout artsArtworkNavbarCard,
            @NonNull Guideline guidelineArtworkLeftEdge,
            @NonNull Guideline guidelineArtworkRightEdge,
            @NonNull Guideline guidelineLandingLeftEdge,
            @NonNull Guideline guidelineLandingRightEdge,
            @NonNull ImageView imgDirections,
            @NonNull ImageView imgLocation,
            @NonNull ImageView imgNavBarImage,
            @NonNull ImageView imgNextChevron,
            @NonNull ImageView imgPrevChevron,
            @NonNull ConstraintLayout layoutArtworkInfo,
            @NonNull ConstraintLayout layoutArtworkLinks,
            @NonNull ConstraintLayout layoutHead,
            @NonNull TextView lblArtist,
            @NonNull TextView lblArtworkLinksTitle,
            @NonNull TextView lblCountryAndDate,
            @NonNull TextView lblDesc,
            @NonNull TextView lblLocation,
            @NonNull TextView lblMedia,
            @NonNull TextView lblNavBarMode,
            @NonNull TextView lblNavBarTitle,
            @NonNull TextView lblNumber,
            @NonNull TextView lblTitle,
            @NonNull RecyclerView rvArtsArtworkCarousel,
            @NonNull RecyclerView rvArtsArtworkLinks,
            @NonNull NestedScrollView svArtworkDetail) {
        this.rootView = rootView;
        this.artsArtworkDetailFrag = artsArtworkDetailFrag;
        this.artsArtworkNavbarCard = artsArtworkNavbarCard;
        this.guidelineArtworkLeftEdge = guidelineArtworkLeftEdge;
        this.guidelineArtworkRightEdge = guidelineArtworkRightEdge;
        this.guidelineLandingLeftEdge = guidelineLandingLeftEdge;
        this.guidelineLandingRightEdge = guidelineLandingRightEdge;
        this.imgDirections = imgDirections;
        this.imgLocation = imgLocation;
        this.imgNavBarImage = imgNavBarImage;
        this.imgNextChevron = imgNextChevron;
        this.imgPrevChevron = imgPrevChevron;
        this.layoutArtworkInfo = layoutArtworkInfo;
        this.layoutArtworkLinks = layoutArtworkLinks;
        this.layoutHead = layoutHead;
        this.lblArtist = lblArtist;
        this.lblArtworkLinksTitle = lblArtworkLinksTitle;
        this.lblCountryAndDate = lblCountryAndDate;
        this.lblDesc = lblDesc;
        this.lblLocation = lblLocation;
        this.lblMedia = lblMedia;
        this.lblNavBarMode = lblNavBarMode;
        this.lblNavBarTitle = lblNavBarTitle;
        this.lblNumber = lblNumber;
        this.lblTitle = lblTitle;
        this.rvArtsArtworkCarousel = rvArtsArtworkCarousel;
        this.rvArtsArtworkLinks = rvArtsArtworkLinks;
        this.svArtworkDetail = svArtworkDetail;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get layout
     * methods without a cast; the result is the same object as artsArtworkDetailFrag.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout attributes from XML are not resolved against any
     * container and the view is not attached anywhere.
     */
    @NonNull
    public static ArtsArtworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, otherwise parent.addView throws a
     * NullPointerException.
     */
    @NonNull
    public static ArtsArtworkDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false for attachToRoot even when attaching is requested: LayoutInflater then
        // returns the inflated root rather than the parent, which bind needs, while a non-null
        // parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.arts_artwork_detail, parent, false);
        // Attaching after inflation adds the root with the layout params it received from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups happen only after attaching, so if bind throws, a root already added to parent
        // stays attached.
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere; it must be a ConstraintLayout containing every required
     * child ID, otherwise a ClassCastException or NullPointerException is thrown.
     */
    @NonNull
    public static ArtsArtworkDetailBinding bind(@NonNull View rootView) {
        // The cast fails with ClassCastException before any lookup if the layout's root is another
        // view type.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // id is always set to the ID about to be looked up, so the throw at the end names the
        // first check that failed. Example: if both imgLocation and lblDesc are absent,
        // imgLocation is checked first, id is R.id.imgLocation when its lookup returns null, and
        // only imgLocation is reported.
        int id = R.id.arts_artwork_navbar_card;
        // findChildViewById searches the root's children and their descendants, not the root
        // itself, which is why the root is reused for artsArtworkDetailFrag instead of being
        // looked up.
        ConstraintLayout artsArtworkNavbarCard = ViewBindings.findChildViewById(rootView, R.id.arts_artwork_navbar_card);
        if (artsArtworkNavbarCard != null) {
            id = R.id.guidelineArtworkLeftEdge;
            Guideline guidelineArtworkLeftEdge = ViewBindings.findChildViewById(rootView, R.id.guidelineArtworkLeftEdge);
            if (guidelineArtworkLeftEdge != null) {
                id = R.id.guidelineArtworkRightEdge;
                Guideline guidelineArtworkRightEdge = ViewBindings.findChildViewById(rootView, R.id.guidelineArtworkRightEdge);
                if (guidelineArtworkRightEdge != null) {
                    id = R.id.guidelineLandingLeftEdge;
                    Guideline guidelineLandingLeftEdge = ViewBindings.findChildViewById(rootView, R.id.guidelineLandingLeftEdge);
                    if (guidelineLandingLeftEdge != null) {
                        id = R.id.guidelineLandingRightEdge;
                        Guideline guidelineLandingRightEdge = ViewBindings.findChildViewById(rootView, R.id.guidelineLandingRightEdge);
                        if (guidelineLandingRightEdge != null) {
                            id = R.id.imgDirections;
                            ImageView imgDirections = ViewBindings.findChildViewById(rootView, R.id.imgDirections);
                            if (imgDirections != null) {
                                id = R.id.imgLocation;
                                ImageView imgLocation = ViewBindings.findChildViewById(rootView, R.id.imgLocation);
                                if (imgLocation != null) {
                                    id = R.id.imgNavBarImage;
                                    ImageView imgNavBarImage = ViewBindings.findChildViewById(rootView, R.id.imgNavBarImage);
                                    if (imgNavBarImage != null) {
                                        id = R.id.imgNextChevron;
                                        ImageView imgNextChevron = ViewBindings.findChildViewById(rootView, R.id.imgNextChevron);
                                        if (imgNextChevron != null) {
                                            id = R.id.imgPrevChevron;
                                            ImageView imgPrevChevron = ViewBindings.findChildViewById(rootView, R.id.imgPrevChevron);
                                            if (imgPrevChevron != null) {
                                                id = R.id.layoutArtworkInfo;
                                                // The three nested ConstraintLayouts are required
                                                // here in the same way as the labels and images.
                                                ConstraintLayout layoutArtworkInfo = ViewBindings.findChildViewById(rootView, R.id.layoutArtworkInfo);
                                                if (layoutArtworkInfo != null) {
                                                    id = R.id.layoutArtworkLinks;
                                                    ConstraintLayout layoutArtworkLinks = ViewBindings.findChildViewById(rootView, R.id.layoutArtworkLinks);
                                                    if (layoutArtworkLinks != null) {
                                                        id = R.id.layoutHead;
                                                        ConstraintLayout layoutHead = ViewBindings.findChildViewById(rootView, R.id.layoutHead);
                                                        if (layoutHead != null) {
                                                            id = R.id.lblArtist;
                                                            // Each label lookup repeats the same pattern: record
                                                            // the ID in id, look it up, and go deeper only on
                                                            // success.
                                                            TextView lblArtist = ViewBindings.findChildViewById(rootView, R.id.lblArtist);
                                                            if (lblArtist != null) {
                                                                id = R.id.lblArtworkLinksTitle;
                                                                TextView lblArtworkLinksTitle = ViewBindings.findChildViewById(rootView, R.id.lblArtworkLinksTitle);
                                                                if (lblArtworkLinksTitle != null) {
                                                                    id = R.id.lblCountryAndDate;
                                                                    TextView lblCountryAndDate = ViewBindings.findChildViewById(rootView, R.id.lblCountryAndDate);
                                                                    if (lblCountryAndDate != null) {
                                                                        id = R.id.lblDesc;
                                                                        TextView lblDesc = ViewBindings.findChildViewById(rootView, R.id.lblDesc);
                                                                        if (lblDesc != null) {
                                                                            id = R.id.lblLocation;
                                                                            TextView lblLocation = ViewBindings.findChildViewById(rootView, R.id.lblLocation);
                                                                            if (lblLocation != null) {
                                                                                id = R.id.lblMedia;
                                                                                TextView lblMedia = ViewBindings.findChildViewById(rootView, R.id.lblMedia);
                                                                                if (lblMedia != null) {
                                                                                    id = R.id.lblNavBarMode;
                                                                                    TextView lblNavBarMode = ViewBindings.findChildViewById(rootView, R.id.lblNavBarMode);
                                                                                    if (lblNavBarMode != null) {
                                                                                        id = R.id.lblNavBarTitle;
                                                                                        TextView lblNavBarTitle = ViewBindings.findChildViewById(rootView, R.id.lblNavBarTitle);
                                                                                        if (lblNavBarTitle != null) {
                                                                                            id = R.id.lblNumber;
                                                                                            TextView lblNumber = ViewBindings.findChildViewById(rootView, R.id.lblNumber);
                                                                                            if (lblNumber != null) {
                                                                                                id = R.id.lblTitle;
                                                                                                TextView lblTitle = ViewBindings.findChildViewById(rootView, R.id.lblTitle);
                                                                                                if (lblTitle != null) {
                                                                                                    id = R.id.rvArtsArtworkCarousel;
                                                                                                    RecyclerView rvArtsArtworkCarousel = ViewBindings.findChildViewById(rootView, R.id.rvArtsArtworkCarousel);
                                                                                                    if (rvArtsArtworkCarousel != null) {
                                                                                                        id = R.id.rvArtsArtworkLinks;
                                                                                                        RecyclerView rvArtsArtworkLinks = ViewBindings.findChildViewById(rootView, R.id.rvArtsArtworkLinks);
                                                                                                        if (rvArtsArtworkLinks != null) {
                                                                                                            id = R.id.svArtworkDetail;
                                                                                                            NestedScrollView svArtworkDetail = ViewBindings.findChildViewById(rootView, R.id.svArtworkDetail);
                                                                                                            if (svArtworkDetail != null) {
                                                                                                                // rootLayout fills both the rootView and
                                                                                                                // artsArtworkDetailFrag slots; the 28 arguments must
                                                                                                                // follow the constructor's parameter order exactly,
                                                                                                                // since several share a type (six ConstraintLayouts,
                                                                                                                // five ImageViews, ten TextViews).
                                                                                                                return new ArtsArtworkDetailBinding(rootLayout, rootLayout, artsArtworkNavbarCard, guidelineArtworkLeftEdge, guidelineArtworkRightEdge, guidelineLandingLeftEdge, guidelineLandingRightEdge, imgDirections, imgLocation, imgNavBarImage, imgNextChevron, imgPrevChevron, layoutArtworkInfo, layoutArtworkLinks, layoutHead, lblArtist, lblArtworkLinksTitle, lblCountryAndDate, lblDesc, lblLocation, lblMedia, lblNavBarMode, lblNavBarTitle, lblNumber, lblTitle, rvArtsArtworkCarousel, rvArtsArtworkLinks, svArtworkDetail);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails; getResourceName turns the integer ID into its
        // package:type/entry name, so the message names the view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
