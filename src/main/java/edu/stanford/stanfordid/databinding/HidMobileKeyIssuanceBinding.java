/*
 * Turns the hid_mobile_key_issuance layout into one object that holds typed references to its
 * views. Both inflate overloads inflate the layout and pass the new tree to bind, which looks up
 * each required child by id and gives them all to the private constructor. The instance keeps only
 * final references, so it has no state beyond the view tree it was built from. If the layout lacks
 * any listed id, or gives one a different view class, bind throws instead of returning a
 * half-filled binding. Callers read the public fields and use getRoot to place the tree in the UI.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * Instances come only from bind, because the constructor is private, and both inflate overloads
 * end in bind as well.
 */
public final class HidMobileKeyIssuanceBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns this same object, and
   * no public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGreen;

  @NonNull
  public final Button btnRed;

  /**
   * The guideline fields are required like every other view here, so a layout that drops one fails
   * in bind even if no code reads that field.
   */
  @NonNull
  public final Guideline guidelineHidMKILeftEdge1;

  @NonNull
  public final Guideline guidelineHidMKILeftEdge2;

  @NonNull
  public final Guideline guidelineHidMKIRightEdge1;

  @NonNull
  public final Guideline guidelineHidMKIRightEdge2;

  @NonNull
  public final Guideline guidelineHidPageLeftEdge;

  @NonNull
  public final Guideline guidelineHidPageRightEdge;

  @NonNull
  public final Guideline guidelinePageBottomEdge;

  @NonNull
  public final Guideline guidelinePageRightEdge;

  @NonNull
  public final Guideline guidelinePageTopEdge;

  @NonNull
  public final ProgressBar hidAppLoopProgressBar;

  @NonNull
  public final ProgressBar hidMobileKeyProgressBar;

  @NonNull
  public final ImageView imgHidMobileKeyClose;

  /**
   * Found by id beneath the root, so it is a nested ConstraintLayout and a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutHidMobileKeyIssuance;

  @NonNull
  public final TextView lblHidMobileKeyDesc;

  @NonNull
  public final TextView lblHidMobileKeyTitle;

  @NonNull
  public final TextView lblMoreInfoLink;

  /**
   * Typed as plain View, so a view of any class that has this id passes the lookup.
   */
  @NonNull
  public final View sepHidMKI1;

  @NonNull
  public final View sepHidMKI2;

  @NonNull
  public final View sepHidMKI3;

  /**
   * Only stores the references bind found and checks nothing itself; the fields are non-null only
   * because bind has already rejected every null lookup.
   */
  private HidMobileKeyIssuanceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGreen,
      @NonNull Button btnRed, @NonNull Guideline guidelineHidMKILeftEdge1,
      @NonNull Guideline guidelineHidMKILeftEdge2, @NonNull Guideline guidelineHidMKIRightEdge1,
      @NonNull Guideline guidelineHidMKIRightEdge2, @NonNull Guideline guidelineHidPageLeftEdge,
      @NonNull Guideline guidelineHidPageRightEdge, @NonNull Guideline guidelinePageBottomEdge,
      @NonNull Guideline guidelinePageRightEdge, @NonNull Guideline guidelinePageTopEdge,
      @NonNull ProgressBar hidAppLoopProgressBar, @NonNull ProgressBar hidMobileKeyProgressBar,
      @NonNull ImageView imgHidMobileKeyClose,
      @NonNull ConstraintLayout layoutHidMobileKeyIssuance, @NonNull TextView lblHidMobileKeyDesc,
      @NonNull TextView lblHidMobileKeyTitle, @NonNull TextView lblMoreInfoLink,
      @NonNull View sepHidMKI1, @NonNull View sepHidMKI2, @NonNull View sepHidMKI3) {
    this.rootView = rootView;
    this.btnGreen = btnGreen;
    this.btnRed = btnRed;
    this.guidelineHidMKILeftEdge1 = guidelineHidMKILeftEdge1;
    this.guidelineHidMKILeftEdge2 = guidelineHidMKILeftEdge2;
    this.guidelineHidMKIRightEdge1 = guidelineHidMKIRightEdge1;
    this.guidelineHidMKIRightEdge2 = guidelineHidMKIRightEdge2;
    this.guidelineHidPageLeftEdge = guidelineHidPageLeftEdge;
    this.guidelineHidPageRightEdge = guidelineHidPageRightEdge;
    this.guidelinePageBottomEdge = guidelinePageBottomEdge;
    this.guidelinePageRightEdge = guidelinePageRightEdge;
    this.guidelinePageTopEdge = guidelinePageTopEdge;
    this.hidAppLoopProgressBar = hidAppLoopProgressBar;
    this.hidMobileKeyProgressBar = hidMobileKeyProgressBar;
    this.imgHidMobileKeyClose = imgHidMobileKeyClose;
    this.layoutHidMobileKeyIssuance = layoutHidMobileKeyIssuance;
    this.lblHidMobileKeyDesc = lblHidMobileKeyDesc;
    this.lblHidMobileKeyTitle = lblHidMobileKeyTitle;
    this.lblMoreInfoLink = lblMoreInfoLink;
    this.sepHidMKI1 = sepHidMKI1;
    this.sepHidMKI2 = sepHidMKI2;
    this.sepHidMKI3 = sepHidMKI3;
  }

  /**
   * The ConstraintLayout return type narrows ViewBinding's View, so callers can use layout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build layout params for the root, and the
   * tree is attached nowhere.
   */
  @NonNull
  public static HidMobileKeyIssuanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HidMobileKeyIssuanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so that the parent only supplies layout params; inflating with true would
    // return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.hid_mobile_key_issuance, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated and returns a binding only when every listed id
   * resolves beneath rootView.
   */
  @NonNull
  public static HidMobileKeyIssuanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out of this labeled block leaves id
    // naming the first view not found, and later views are never searched. For example, if
    // btnGreen is found but btnRed is not, id is R.id.btnRed and the message below names it.
    missingId: {
      id = R.id.btnGreen;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // but another class throws ClassCastException here instead of breaking out.
      Button btnGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnGreen == null) {
        break missingId;
      }

      id = R.id.btnRed;
      Button btnRed = ViewBindings.findChildViewById(rootView, id);
      if (btnRed == null) {
        break missingId;
      }

      id = R.id.guidelineHidMKILeftEdge1;
      Guideline guidelineHidMKILeftEdge1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHidMKILeftEdge1 == null) {
        break missingId;
      }

      id = R.id.guidelineHidMKILeftEdge2;
      Guideline guidelineHidMKILeftEdge2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHidMKILeftEdge2 == null) {
        break missingId;
      }

      id = R.id.guidelineHidMKIRightEdge1;
      Guideline guidelineHidMKIRightEdge1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHidMKIRightEdge1 == null) {
        break missingId;
      }

      id = R.id.guidelineHidMKIRightEdge2;
      Guideline guidelineHidMKIRightEdge2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHidMKIRightEdge2 == null) {
        break missingId;
      }

      id = R.id.guidelineHidPageLeftEdge;
      Guideline guidelineHidPageLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHidPageLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineHidPageRightEdge;
      Guideline guidelineHidPageRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHidPageRightEdge == null) {
        break missingId;
      }

      id = R.id.guidelinePageBottomEdge;
      Guideline guidelinePageBottomEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePageBottomEdge == null) {
        break missingId;
      }

      id = R.id.guidelinePageRightEdge;
      Guideline guidelinePageRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePageRightEdge == null) {
        break missingId;
      }

      id = R.id.guidelinePageTopEdge;
      Guideline guidelinePageTopEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePageTopEdge == null) {
        break missingId;
      }

      id = R.id.hidAppLoopProgressBar;
      ProgressBar hidAppLoopProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (hidAppLoopProgressBar == null) {
        break missingId;
      }

      id = R.id.hidMobileKeyProgressBar;
      ProgressBar hidMobileKeyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (hidMobileKeyProgressBar == null) {
        break missingId;
      }

      id = R.id.imgHidMobileKeyClose;
      ImageView imgHidMobileKeyClose = ViewBindings.findChildViewById(rootView, id);
      if (imgHidMobileKeyClose == null) {
        break missingId;
      }

      id = R.id.layoutHidMobileKeyIssuance;
      ConstraintLayout layoutHidMobileKeyIssuance = ViewBindings.findChildViewById(rootView, id);
      if (layoutHidMobileKeyIssuance == null) {
        break missingId;
      }

      id = R.id.lblHidMobileKeyDesc;
      TextView lblHidMobileKeyDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblHidMobileKeyDesc == null) {
        break missingId;
      }

      id = R.id.lblHidMobileKeyTitle;
      TextView lblHidMobileKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblHidMobileKeyTitle == null) {
        break missingId;
      }

      id = R.id.lblMoreInfoLink;
      TextView lblMoreInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (lblMoreInfoLink == null) {
        break missingId;
      }

      id = R.id.sepHidMKI1;
      View sepHidMKI1 = ViewBindings.findChildViewById(rootView, id);
      if (sepHidMKI1 == null) {
        break missingId;
      }

      id = R.id.sepHidMKI2;
      View sepHidMKI2 = ViewBindings.findChildViewById(rootView, id);
      if (sepHidMKI2 == null) {
        break missingId;
      }

      id = R.id.sepHidMKI3;
      View sepHidMKI3 = ViewBindings.findChildViewById(rootView, id);
      if (sepHidMKI3 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout still reports a missing id first, and otherwise fails with
      // ClassCastException here.
      return new HidMobileKeyIssuanceBinding((ConstraintLayout) rootView, btnGreen, btnRed,
          guidelineHidMKILeftEdge1, guidelineHidMKILeftEdge2, guidelineHidMKIRightEdge1,
          guidelineHidMKIRightEdge2, guidelineHidPageLeftEdge, guidelineHidPageRightEdge,
          guidelinePageBottomEdge, guidelinePageRightEdge, guidelinePageTopEdge,
          hidAppLoopProgressBar, hidMobileKeyProgressBar, imgHidMobileKeyClose,
          layoutHidMobileKeyIssuance, lblHidMobileKeyDesc, lblHidMobileKeyTitle, lblMoreInfoLink,
          sepHidMKI1, sepHidMKI2, sepHidMKI3);
    }
    // Turns the numeric id into its full resource name so the message names the missing view; this
    // lookup runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises NullPointerException, so callers get the same exception type
    // whichever id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
