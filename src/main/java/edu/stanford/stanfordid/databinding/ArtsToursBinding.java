/*
 * Binds the arts_tours layout. It is a NestedScrollView whose header has title and description
 * labels in two ConstraintLayouts, placed by four Guidelines, followed by two RecyclerViews: one
 * for a carousel and one for a list. inflate builds the tree and hands its root to bind. bind
 * resolves the ten children by ID and calls the private constructor only when each one is found. A
 * missing child stops bind with a NullPointerException naming its ID, and a root that is not a
 * NestedScrollView fails at the cast with a ClassCastException.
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
 * All fields are final and set once through the constructor; only the views listed here are
 * checked by bind.
 */
public final class ArtsToursBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the same object as rootView; bind passes the root in for both.
   */
  @NonNull
  public final NestedScrollView artsToursFrag;

  @NonNull
  public final Guideline guidelineHeadDescLeftEdge;

  @NonNull
  public final Guideline guidelineHeadDescRightEdge;

  @NonNull
  public final Guideline guidelineLandingLeftEdge;

  @NonNull
  public final Guideline guidelineLandingRightEdge;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final ConstraintLayout layoutHeadDesc;

  @NonNull
  public final TextView lblHeadDesc;

  @NonNull
  public final TextView lblHeadTitle;

  /**
   * This is a separate RecyclerView from rvArtsToursList. This class sets no adapter or layout
   * manager on either one.
   */
  @NonNull
  public final RecyclerView rvArtsToursCarousel;

  @NonNull
  public final RecyclerView rvArtsToursList;

  /**
   * The constructor is private so that instances come only from bind, after every argument has
   * been checked for null.
   */
  private ArtsToursBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView artsToursFrag, @NonNull Guideline guidelineHeadDescLeftEdge,
      @NonNull Guideline guidelineHeadDescRightEdge, @NonNull Guideline guidelineLandingLeftEdge,
      @NonNull Guideline guidelineLandingRightEdge, @NonNull ConstraintLayout layoutHead,
      @NonNull ConstraintLayout layoutHeadDesc, @NonNull TextView lblHeadDesc,
      @NonNull TextView lblHeadTitle, @NonNull RecyclerView rvArtsToursCarousel,
      @NonNull RecyclerView rvArtsToursList) {
    this.rootView = rootView;
    this.artsToursFrag = artsToursFrag;
    this.guidelineHeadDescLeftEdge = guidelineHeadDescLeftEdge;
    this.guidelineHeadDescRightEdge = guidelineHeadDescRightEdge;
    this.guidelineLandingLeftEdge = guidelineLandingLeftEdge;
    this.guidelineLandingRightEdge = guidelineLandingRightEdge;
    this.layoutHead = layoutHead;
    this.layoutHeadDesc = layoutHeadDesc;
    this.lblHeadDesc = lblHeadDesc;
    this.lblHeadTitle = lblHeadTitle;
    this.rvArtsToursCarousel = rvArtsToursCarousel;
    this.rvArtsToursList = rvArtsToursList;
  }

  /**
   * Returns the NestedScrollView type directly, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtsToursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params without attaching the root. addView then attaches
   * it only on request, so bind always sees the layout root. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static ArtsToursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arts_tours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtsToursBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a NestedScrollView.
      NestedScrollView artsToursFrag = (NestedScrollView) rootView;

      // The lookups run in this order, and the first null one ends the block. For example, if
      // guidelineLandingLeftEdge and rvArtsToursList are both absent, guidelineLandingLeftEdge is
      // reported.
      id = R.id.guidelineHeadDescLeftEdge;
      Guideline guidelineHeadDescLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHeadDescLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineHeadDescRightEdge;
      Guideline guidelineHeadDescRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHeadDescRightEdge == null) {
        break missingId;
      }

      id = R.id.guidelineLandingLeftEdge;
      Guideline guidelineLandingLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLandingLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineLandingRightEdge;
      Guideline guidelineLandingRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLandingRightEdge == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      ConstraintLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layoutHeadDesc;
      ConstraintLayout layoutHeadDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadDesc == null) {
        break missingId;
      }

      id = R.id.lblHeadDesc;
      TextView lblHeadDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadDesc == null) {
        break missingId;
      }

      id = R.id.lblHeadTitle;
      TextView lblHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadTitle == null) {
        break missingId;
      }

      id = R.id.rvArtsToursCarousel;
      RecyclerView rvArtsToursCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rvArtsToursCarousel == null) {
        break missingId;
      }

      id = R.id.rvArtsToursList;
      RecyclerView rvArtsToursList = ViewBindings.findChildViewById(rootView, id);
      if (rvArtsToursList == null) {
        break missingId;
      }

      // This point is reached only after all ten lookups returned non-null views.
      return new ArtsToursBinding((NestedScrollView) rootView, artsToursFrag,
          guidelineHeadDescLeftEdge, guidelineHeadDescRightEdge, guidelineLandingLeftEdge,
          guidelineLandingRightEdge, layoutHead, layoutHeadDesc, lblHeadDesc, lblHeadTitle,
          rvArtsToursCarousel, rvArtsToursList);
    }
    // id was set just before the failed lookup. getResourceName gives it in package:type/entry
    // form, so a missing list yields a message ending in id/rvArtsToursList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
