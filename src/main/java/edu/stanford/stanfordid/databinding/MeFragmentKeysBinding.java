/*
 * Wraps the me_fragment_keys layout so callers reach its views through typed fields instead of
 * repeated ID lookups. Control goes from inflate, which builds the view tree and may attach it to
 * a parent, into bind, which finds each required child by ID and passes them all to the private
 * constructor. A binding is returned only when the root is a CoordinatorLayout and every listed
 * child is found; otherwise bind throws. All fields are final, so one instance stays tied to the
 * single view tree it was bound to.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * To bind a second inflation of the same layout, call inflate or bind again; an existing instance
 * cannot be re-pointed.
 */
public final class MeFragmentKeysBinding implements ViewBinding {
  /**
   * The view handed to bind, exposed only through getRoot; keysFrag refers to this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final FragmentContainerView cardFragmentContainer;

  @NonNull
  public final Guideline guidelineBottomEdge;

  @NonNull
  public final Guideline guidelineLeftEdge;

  @NonNull
  public final Guideline guidelineMobileID;

  @NonNull
  public final Guideline guidelineRightEdge;

  @NonNull
  public final Guideline guidelineSettingsBottom;

  @NonNull
  public final Guideline guidelineSettingsStart;

  @NonNull
  public final Guideline guidelineTopEdge;

  /**
   * Not a child lookup: bind fills this by casting the root itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout keysFrag;

  @NonNull
  public final TextView lblDevApp;

  @NonNull
  public final TextView lblOnsiteAccess;

  @NonNull
  public final TextView lblPassStatus;

  @NonNull
  public final ConstraintLayout vwKey;

  @NonNull
  public final ConstraintLayout vwOtherCard;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private MeFragmentKeysBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnSettings,
      @NonNull FragmentContainerView cardFragmentContainer,
      @NonNull Guideline guidelineBottomEdge, @NonNull Guideline guidelineLeftEdge,
      @NonNull Guideline guidelineMobileID, @NonNull Guideline guidelineRightEdge,
      @NonNull Guideline guidelineSettingsBottom, @NonNull Guideline guidelineSettingsStart,
      @NonNull Guideline guidelineTopEdge, @NonNull CoordinatorLayout keysFrag,
      @NonNull TextView lblDevApp, @NonNull TextView lblOnsiteAccess, @NonNull TextView lblPassStatus,
      @NonNull ConstraintLayout vwKey, @NonNull ConstraintLayout vwOtherCard) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.cardFragmentContainer = cardFragmentContainer;
    this.guidelineBottomEdge = guidelineBottomEdge;
    this.guidelineLeftEdge = guidelineLeftEdge;
    this.guidelineMobileID = guidelineMobileID;
    this.guidelineRightEdge = guidelineRightEdge;
    this.guidelineSettingsBottom = guidelineSettingsBottom;
    this.guidelineSettingsStart = guidelineSettingsStart;
    this.guidelineTopEdge = guidelineTopEdge;
    this.keysFrag = keysFrag;
    this.lblDevApp = lblDevApp;
    this.lblOnsiteAccess = lblOnsiteAccess;
    this.lblPassStatus = lblPassStatus;
    this.vwKey = vwKey;
    this.vwOtherCard = vwOtherCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to resolve against, and the
   * returned tree is unattached.
   */
  @NonNull
  public static MeFragmentKeysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static MeFragmentKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately below; a non-null parent still supplies the
    // layout params the root is created with.
    View root = inflater.inflate(R.layout.me_fragment_keys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order and stops at the first one that is absent. Breaking out of
   * the labeled block skips the return and lands on the error path, while a complete set of
   * lookups falls through to the constructor call.
   */
  @NonNull
  public static MeFragmentKeysBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup most recently tried, so after a break it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.card_fragment_container;
      FragmentContainerView cardFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFragmentContainer == null) {
        break missingId;
      }

      id = R.id.guidelineBottomEdge;
      Guideline guidelineBottomEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomEdge == null) {
        break missingId;
      }

      id = R.id.guidelineLeftEdge;
      Guideline guidelineLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineMobileID;
      Guideline guidelineMobileID = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMobileID == null) {
        break missingId;
      }

      id = R.id.guidelineRightEdge;
      Guideline guidelineRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightEdge == null) {
        break missingId;
      }

      id = R.id.guidelineSettingsBottom;
      Guideline guidelineSettingsBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsBottom == null) {
        break missingId;
      }

      id = R.id.guidelineSettingsStart;
      Guideline guidelineSettingsStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsStart == null) {
        break missingId;
      }

      id = R.id.guidelineTopEdge;
      Guideline guidelineTopEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopEdge == null) {
        break missingId;
      }

      // The cast sits between lookups: with the first nine children present and a root of another
      // type, a ClassCastException is thrown before lblDevApp is checked.
      CoordinatorLayout keysFrag = (CoordinatorLayout) rootView;

      id = R.id.lblDevApp;
      TextView lblDevApp = ViewBindings.findChildViewById(rootView, id);
      if (lblDevApp == null) {
        break missingId;
      }

      id = R.id.lblOnsiteAccess;
      TextView lblOnsiteAccess = ViewBindings.findChildViewById(rootView, id);
      if (lblOnsiteAccess == null) {
        break missingId;
      }

      id = R.id.lblPassStatus;
      TextView lblPassStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblPassStatus == null) {
        break missingId;
      }

      id = R.id.vwKey;
      ConstraintLayout vwKey = ViewBindings.findChildViewById(rootView, id);
      if (vwKey == null) {
        break missingId;
      }

      id = R.id.vwOtherCard;
      ConstraintLayout vwOtherCard = ViewBindings.findChildViewById(rootView, id);
      if (vwOtherCard == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups returned non-null and the root cast
      // succeeded.
      return new MeFragmentKeysBinding((CoordinatorLayout) rootView, btnSettings,
          cardFragmentContainer, guidelineBottomEdge, guidelineLeftEdge, guidelineMobileID,
          guidelineRightEdge, guidelineSettingsBottom, guidelineSettingsStart, guidelineTopEdge,
          keysFrag, lblDevApp, lblOnsiteAccess, lblPassStatus, vwKey, vwOtherCard);
    }
    // Converts the failed integer ID into its package:type/entry resource name, for example one
    // ending in id/lblPassStatus, so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null means a caller never holds a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
