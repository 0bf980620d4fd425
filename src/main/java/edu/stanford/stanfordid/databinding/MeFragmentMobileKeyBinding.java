/*
 * Exposes the views of the me_fragment_mobile_key layout as typed fields on one object. inflate
 * builds the tree from that layout resource, optionally attaches it, and passes the root to bind.
 * bind resolves thirteen children by ID in a fixed sequence and also casts the root to a
 * CoordinatorLayout. Only a complete set of views reaches the private constructor, and a missing
 * child stops the process with an exception that names the absent ID.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * Instances are immutable holders; each refers to the one tree whose root was passed to bind.
 */
public final class MeFragmentMobileKeyBinding implements ViewBinding {
  /**
   * Private root reference returned by getRoot; mobileKeyFrag points at the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnEnterInviteCode;

  @NonNull
  public final Guideline guidelineBottom1;

  @NonNull
  public final Guideline guidelineHorzCenter;

  @NonNull
  public final Guideline guidelineLeftEdge;

  @NonNull
  public final Guideline guidelineMessageRight;

  @NonNull
  public final Guideline guidelineRightEdge;

  @NonNull
  public final Guideline guidelineTopEdge;

  @NonNull
  public final Guideline guidelineVertCenter;

  @NonNull
  public final ImageView imgMobKyClose;

  @NonNull
  public final ImageView imgMobileKey;

  @NonNull
  public final TextView lblMobKyClose;

  /**
   * Filled from the root cast rather than a child search, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout mobileKeyFrag;

  @NonNull
  public final TextView txtMobileKeyMessage;

  @NonNull
  public final ConstraintLayout vwWelcome;

  /**
   * Reachable only from bind, which guarantees that every argument was found non-null.
   */
  private MeFragmentMobileKeyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnEnterInviteCode, @NonNull Guideline guidelineBottom1,
      @NonNull Guideline guidelineHorzCenter, @NonNull Guideline guidelineLeftEdge,
      @NonNull Guideline guidelineMessageRight, @NonNull Guideline guidelineRightEdge,
      @NonNull Guideline guidelineTopEdge, @NonNull Guideline guidelineVertCenter,
      @NonNull ImageView imgMobKyClose, @NonNull ImageView imgMobileKey,
      @NonNull TextView lblMobKyClose, @NonNull CoordinatorLayout mobileKeyFrag,
      @NonNull TextView txtMobileKeyMessage, @NonNull ConstraintLayout vwWelcome) {
    this.rootView = rootView;
    this.btnEnterInviteCode = btnEnterInviteCode;
    this.guidelineBottom1 = guidelineBottom1;
    this.guidelineHorzCenter = guidelineHorzCenter;
    this.guidelineLeftEdge = guidelineLeftEdge;
    this.guidelineMessageRight = guidelineMessageRight;
    this.guidelineRightEdge = guidelineRightEdge;
    this.guidelineTopEdge = guidelineTopEdge;
    this.guidelineVertCenter = guidelineVertCenter;
    this.imgMobKyClose = imgMobKyClose;
    this.imgMobileKey = imgMobileKey;
    this.lblMobKyClose = lblMobKyClose;
    this.mobileKeyFrag = mobileKeyFrag;
    this.txtMobileKeyMessage = txtMobileKeyMessage;
    this.vwWelcome = vwWelcome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, which means the root's layout_ attributes are not resolved and nothing
   * is attached.
   */
  @NonNull
  public static MeFragmentMobileKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static MeFragmentMobileKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only shapes the root's layout params,
    // and attaching is done by addView below.
    View root = inflater.inflate(R.layout.me_fragment_mobile_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID first and breaks out of the labeled block on null, so the first
   * absent child in this order is the one reported, and any later ones are never checked.
   */
  @NonNull
  public static MeFragmentMobileKeyBinding bind(@NonNull View rootView) {
    // Left holding the ID of the last attempted lookup, which after a break is exactly the one
    // that failed.
    int id;
    missingId: {
      id = R.id.btnEnterInviteCode;
      AppCompatButton btnEnterInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterInviteCode == null) {
        break missingId;
      }

      id = R.id.guidelineBottom1;
      Guideline guidelineBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom1 == null) {
        break missingId;
      }

      id = R.id.guidelineHorzCenter;
      Guideline guidelineHorzCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorzCenter == null) {
        break missingId;
      }

      id = R.id.guidelineLeftEdge;
      Guideline guidelineLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineMessageRight;
      Guideline guidelineMessageRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessageRight == null) {
        break missingId;
      }

      id = R.id.guidelineRightEdge;
      Guideline guidelineRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightEdge == null) {
        break missingId;
      }

      id = R.id.guidelineTopEdge;
      Guideline guidelineTopEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopEdge == null) {
        break missingId;
      }

      id = R.id.guidelineVertCenter;
      Guideline guidelineVertCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertCenter == null) {
        break missingId;
      }

      id = R.id.imgMobKyClose;
      ImageView imgMobKyClose = ViewBindings.findChildViewById(rootView, id);
      if (imgMobKyClose == null) {
        break missingId;
      }

      id = R.id.imgMobileKey;
      ImageView imgMobileKey = ViewBindings.findChildViewById(rootView, id);
      if (imgMobileKey == null) {
        break missingId;
      }

      id = R.id.lblMobKyClose;
      TextView lblMobKyClose = ViewBindings.findChildViewById(rootView, id);
      if (lblMobKyClose == null) {
        break missingId;
      }

      // Done after eleven lookups have succeeded; a root of another type then fails with
      // ClassCastException before txtMobileKeyMessage and vwWelcome are looked up.
      CoordinatorLayout mobileKeyFrag = (CoordinatorLayout) rootView;

      id = R.id.txtMobileKeyMessage;
      TextView txtMobileKeyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileKeyMessage == null) {
        break missingId;
      }

      id = R.id.vwWelcome;
      ConstraintLayout vwWelcome = ViewBindings.findChildViewById(rootView, id);
      if (vwWelcome == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private field and
      // also passed as mobileKeyFrag.
      return new MeFragmentMobileKeyBinding((CoordinatorLayout) rootView, btnEnterInviteCode,
          guidelineBottom1, guidelineHorzCenter, guidelineLeftEdge, guidelineMessageRight,
          guidelineRightEdge, guidelineTopEdge, guidelineVertCenter, imgMobKyClose, imgMobileKey,
          lblMobKyClose, mobileKeyFrag, txtMobileKeyMessage, vwWelcome);
    }
    // Maps the integer ID to its package:type/entry name, such as one ending in id/imgMobileKey,
    // so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers can use every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
