/*
 * Holds typed references to the views of the arts_landing layout. The layout is a NestedScrollView
 * whose header (an image plus title, subtitle and description labels inside two ConstraintLayouts,
 * placed by seven Guidelines) sits above a RecyclerView of cards. Both inflate overloads inflate
 * the layout and hand its root to bind. bind looks up every required child by ID and calls the
 * private constructor only after all of them are found, so a binding never holds a null field.
 * bind throws a NullPointerException naming the first ID it cannot find, and a ClassCastException
 * if the root is not a NestedScrollView.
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
 * Every view field is final and set once through the constructor, so a binding always reflects the
 * tree it was bound to.
 */
public final class ArtsLandingBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind passes the same object here and to artsLandingFrag.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the root itself, exposed under its layout ID; it is the same NestedScrollView as
   * rootView.
   */
  @NonNull
  public final NestedScrollView artsLandingFrag;

  @NonNull
  public final Guideline guidelineHeadBottomEdge;

  @NonNull
  public final Guideline guidelineHeadDescLeftEdge;

  @NonNull
  public final Guideline guidelineHeadDescRightEdge;

  @NonNull
  public final Guideline guidelineHeadLeftEdge;

  @NonNull
  public final Guideline guidelineHeadRightEdge;

  @NonNull
  public final Guideline guidelineLandingLeftEdge;

  @NonNull
  public final Guideline guidelineLandingRightEdge;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final ConstraintLayout layoutHeadDesc;

  @NonNull
  public final TextView lblHeadDesc;

  @NonNull
  public final TextView lblHeadSubtitle;

  @NonNull
  public final TextView lblHeadTitle;

  /**
   * This class only finds the card list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvArtsLandingCards;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument for null.
   */
  private ArtsLandingBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView artsLandingFrag, @NonNull Guideline guidelineHeadBottomEdge,
      @NonNull Guideline guidelineHeadDescLeftEdge, @NonNull Guideline guidelineHeadDescRightEdge,
      @NonNull Guideline guidelineHeadLeftEdge, @NonNull Guideline guidelineHeadRightEdge,
      @NonNull Guideline guidelineLandingLeftEdge, @NonNull Guideline guidelineLandingRightEdge,
      @NonNull ImageView imgHead, @NonNull ConstraintLayout layoutHead,
      @NonNull ConstraintLayout layoutHeadDesc, @NonNull TextView lblHeadDesc,
      @NonNull TextView lblHeadSubtitle, @NonNull TextView lblHeadTitle,
      @NonNull RecyclerView rvArtsLandingCards) {
    this.rootView = rootView;
    this.artsLandingFrag = artsLandingFrag;
    this.guidelineHeadBottomEdge = guidelineHeadBottomEdge;
    this.guidelineHeadDescLeftEdge = guidelineHeadDescLeftEdge;
    this.guidelineHeadDescRightEdge = guidelineHeadDescRightEdge;
    this.guidelineHeadLeftEdge = guidelineHeadLeftEdge;
    this.guidelineHeadRightEdge = guidelineHeadRightEdge;
    this.guidelineLandingLeftEdge = guidelineLandingLeftEdge;
    this.guidelineLandingRightEdge = guidelineLandingRightEdge;
    this.imgHead = imgHead;
    this.layoutHead = layoutHead;
    this.layoutHeadDesc = layoutHeadDesc;
    this.lblHeadDesc = lblHeadDesc;
    this.lblHeadSubtitle = lblHeadSubtitle;
    this.lblHeadTitle = lblHeadTitle;
    this.rvArtsLandingCards = rvArtsLandingCards;
  }

  /**
   * Returns the narrower NestedScrollView type allowed by ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static ArtsLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params while attachToRoot stays
   * false. Attaching with addView afterwards means bind always receives the layout root rather
   * than the parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ArtsLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arts_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind inflates nothing; it works on any view tree built from arts_landing.
   */
  @NonNull
  public static ArtsLandingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root of the tree is not a NestedScrollView.
      NestedScrollView artsLandingFrag = (NestedScrollView) rootView;

      // The lookups run in this fixed order, so when several views are absent the error names the
      // earliest. For example, with imgHead and lblHeadTitle both gone, bind reports imgHead.
      id = R.id.guidelineHeadBottomEdge;
      Guideline guidelineHeadBottomEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHeadBottomEdge == null) {
        break missingId;
      }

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

      id = R.id.guidelineHeadLeftEdge;
      Guideline guidelineHeadLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHeadLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineHeadRightEdge;
      Guideline guidelineHeadRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHeadRightEdge == null) {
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

      id = R.id.imgHead;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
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

      id = R.id.lblHeadSubtitle;
      TextView lblHeadSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadSubtitle == null) {
        break missingId;
      }

      id = R.id.lblHeadTitle;
      TextView lblHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadTitle == null) {
        break missingId;
      }

      id = R.id.rvArtsLandingCards;
      RecyclerView rvArtsLandingCards = ViewBindings.findChildViewById(rootView, id);
      if (rvArtsLandingCards == null) {
        break missingId;
      }

      // This point is reached only when all fourteen lookups returned non-null views.
      return new ArtsLandingBinding((NestedScrollView) rootView, artsLandingFrag,
          guidelineHeadBottomEdge, guidelineHeadDescLeftEdge, guidelineHeadDescRightEdge,
          guidelineHeadLeftEdge, guidelineHeadRightEdge, guidelineLandingLeftEdge,
          guidelineLandingRightEdge, imgHead, layoutHead, layoutHeadDesc, lblHeadDesc,
          lblHeadSubtitle, lblHeadTitle, rvArtsLandingCards);
    }
    // id still holds the ID of the lookup that failed, because each break follows its assignment.
    // getResourceName gives it in package:type/entry form, so the message ends in id/imgHead for
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
