/*
 * Holds typed references to the views of the arts_tours_detail layout, so callers need not look
 * views up themselves. Either inflate overload builds the view tree and hands it to bind. Callers
 * that already hold an inflated tree can call bind directly. bind finds each required descendant
 * by id and passes them all to the private constructor. The result never changes after
 * construction, and getRoot returns the NestedScrollView at the top of the tree, which is the same
 * instance as artsToursDetailFrag.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Every public field is non-null once an instance exists, because bind refuses to build one when
 * any lookup fails.
 */
public final class ArtsToursDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Refers to the same object as rootView, since bind takes it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final NestedScrollView artsToursDetailFrag;

  @NonNull
  public final Guideline guidelineTourDescLeftEdge;

  @NonNull
  public final Guideline guidelineTourDescRightEdge;

  @NonNull
  public final Guideline guidelineToursDetailLeftEdge;

  @NonNull
  public final Guideline guidelineToursDetailRightEdge;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final ConstraintLayout layoutTourInfo;

  @NonNull
  public final TextView lblTourDesc;

  @NonNull
  public final TextView lblTourDuration;

  @NonNull
  public final TextView lblTourTitle;

  @NonNull
  public final RecyclerView rvArtsTourItemsCards;

  @NonNull
  public final RecyclerView rvArtsTourItemsCarousel;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ArtsToursDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView artsToursDetailFrag,
      @NonNull Guideline guidelineTourDescLeftEdge, @NonNull Guideline guidelineTourDescRightEdge,
      @NonNull Guideline guidelineToursDetailLeftEdge, @NonNull Guideline guidelineToursDetailRightEdge,
      @NonNull ConstraintLayout layoutHead, @NonNull ConstraintLayout layoutTourInfo,
      @NonNull TextView lblTourDesc, @NonNull TextView lblTourDuration, @NonNull TextView lblTourTitle,
      @NonNull RecyclerView rvArtsTourItemsCards, @NonNull RecyclerView rvArtsTourItemsCarousel) {
    this.rootView = rootView;
    this.artsToursDetailFrag = artsToursDetailFrag;
    this.guidelineTourDescLeftEdge = guidelineTourDescLeftEdge;
    this.guidelineTourDescRightEdge = guidelineTourDescRightEdge;
    this.guidelineToursDetailLeftEdge = guidelineToursDetailLeftEdge;
    this.guidelineToursDetailRightEdge = guidelineToursDetailRightEdge;
    this.layoutHead = layoutHead;
    this.layoutTourInfo = layoutTourInfo;
    this.lblTourDesc = lblTourDesc;
    this.lblTourDuration = lblTourDuration;
    this.lblTourTitle = lblTourTitle;
    this.rvArtsTourItemsCards = rvArtsTourItemsCards;
    this.rvArtsTourItemsCarousel = rvArtsTourItemsCarousel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ArtsToursDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtsToursDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout parameters for the root;
    // attaching is left to the addView step below.
    View root = inflater.inflate(R.layout.arts_tours_detail, parent, false);
    // A parent must be supplied whenever attachToParent is true, because parent is dereferenced
    // here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtsToursDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return, and falls through
    // to the throw with id still holding the id that failed.
    missingId: {
      // The root is taken by cast, not by id, because findChildViewById searches only beneath the
      // given view; a root of any other type throws ClassCastException here.
      NestedScrollView artsToursDetailFrag = (NestedScrollView) rootView;

      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported.
      id = R.id.guidelineTourDescLeftEdge;
      Guideline guidelineTourDescLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTourDescLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineTourDescRightEdge;
      Guideline guidelineTourDescRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTourDescRightEdge == null) {
        break missingId;
      }

      id = R.id.guidelineToursDetailLeftEdge;
      Guideline guidelineToursDetailLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineToursDetailLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineToursDetailRightEdge;
      Guideline guidelineToursDetailRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineToursDetailRightEdge == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      ConstraintLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layoutTourInfo;
      ConstraintLayout layoutTourInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTourInfo == null) {
        break missingId;
      }

      id = R.id.lblTourDesc;
      TextView lblTourDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblTourDesc == null) {
        break missingId;
      }

      id = R.id.lblTourDuration;
      TextView lblTourDuration = ViewBindings.findChildViewById(rootView, id);
      if (lblTourDuration == null) {
        break missingId;
      }

      id = R.id.lblTourTitle;
      TextView lblTourTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTourTitle == null) {
        break missingId;
      }

      id = R.id.rvArtsTourItemsCards;
      RecyclerView rvArtsTourItemsCards = ViewBindings.findChildViewById(rootView, id);
      if (rvArtsTourItemsCards == null) {
        break missingId;
      }

      id = R.id.rvArtsTourItemsCarousel;
      RecyclerView rvArtsTourItemsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rvArtsTourItemsCarousel == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and artsToursDetailFrag
      // end up as the same object.
      return new ArtsToursDetailBinding((NestedScrollView) rootView, artsToursDetailFrag,
          guidelineTourDescLeftEdge, guidelineTourDescRightEdge, guidelineToursDetailLeftEdge,
          guidelineToursDetailRightEdge, layoutHead, layoutTourInfo, lblTourDesc, lblTourDuration,
          lblTourTitle, rvArtsTourItemsCards, rvArtsTourItemsCarousel);
    }
    // Example: if lblTourDuration is absent, id holds R.id.lblTourDuration here, getResourceName
    // returns a name of the form package:id/lblTourDuration, and the exception message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
