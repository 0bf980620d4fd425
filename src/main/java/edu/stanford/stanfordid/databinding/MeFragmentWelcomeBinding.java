/*
 * Gives typed access to the views of the me_fragment_welcome layout. inflate creates the tree from
 * that layout resource, optionally attaches it to a parent, and always finishes by calling bind on
 * the root. bind looks up twelve children by ID, then casts the root to a CoordinatorLayout, and
 * only then builds the instance through the private constructor. A missing child aborts with an
 * exception naming its ID.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Each instance is bound to exactly one view tree; all of its view references are final.
 */
public final class MeFragmentWelcomeBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; welcomeFrag is the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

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
  public final Guideline guidelineSUEmblem;

  @NonNull
  public final Guideline guidelineTopEdge;

  @NonNull
  public final Guideline guidelineVertCenter;

  @NonNull
  public final TextView txtStanfordMobileID;

  @NonNull
  public final TextView txtWelcomeMessage;

  @NonNull
  public final ConstraintLayout vwWelcome;

  /**
   * Assigned from the root cast in bind rather than a child search, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout welcomeFrag;

  /**
   * Only bind calls this, after each view has passed its null check.
   */
  private MeFragmentWelcomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull Guideline guidelineBottom1,
      @NonNull Guideline guidelineHorzCenter, @NonNull Guideline guidelineLeftEdge,
      @NonNull Guideline guidelineMessageRight, @NonNull Guideline guidelineRightEdge,
      @NonNull Guideline guidelineSUEmblem, @NonNull Guideline guidelineTopEdge,
      @NonNull Guideline guidelineVertCenter, @NonNull TextView txtStanfordMobileID,
      @NonNull TextView txtWelcomeMessage, @NonNull ConstraintLayout vwWelcome,
      @NonNull CoordinatorLayout welcomeFrag) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.guidelineBottom1 = guidelineBottom1;
    this.guidelineHorzCenter = guidelineHorzCenter;
    this.guidelineLeftEdge = guidelineLeftEdge;
    this.guidelineMessageRight = guidelineMessageRight;
    this.guidelineRightEdge = guidelineRightEdge;
    this.guidelineSUEmblem = guidelineSUEmblem;
    this.guidelineTopEdge = guidelineTopEdge;
    this.guidelineVertCenter = guidelineVertCenter;
    this.txtStanfordMobileID = txtStanfordMobileID;
    this.txtWelcomeMessage = txtWelcomeMessage;
    this.vwWelcome = vwWelcome;
    this.welcomeFrag = welcomeFrag;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root's layout_ attributes unresolved and the tree unattached.
   */
  @NonNull
  public static MeFragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static MeFragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; a non-null parent only supplies layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.me_fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works through the IDs in a fixed order; the first null result breaks out of the labeled block
   * to the error path, so only that first absent view is reported.
   */
  @NonNull
  public static MeFragmentWelcomeBinding bind(@NonNull View rootView) {
    // Keeps the most recently tried ID, so after a break it identifies the failed lookup.
    int id;
    missingId: {
      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.guidelineSUEmblem;
      Guideline guidelineSUEmblem = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSUEmblem == null) {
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

      id = R.id.txtStanfordMobileID;
      TextView txtStanfordMobileID = ViewBindings.findChildViewById(rootView, id);
      if (txtStanfordMobileID == null) {
        break missingId;
      }

      id = R.id.txtWelcomeMessage;
      TextView txtWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcomeMessage == null) {
        break missingId;
      }

      id = R.id.vwWelcome;
      ConstraintLayout vwWelcome = ViewBindings.findChildViewById(rootView, id);
      if (vwWelcome == null) {
        break missingId;
      }

      // Unlike the other checks, the root type is tested only after all twelve children were
      // found, so a wrong root type fails with ClassCastException rather than the missing-ID
      // error.
      CoordinatorLayout welcomeFrag = (CoordinatorLayout) rootView;

      // The root is cast once more for the private field, and the same object is passed again as
      // welcomeFrag.
      return new MeFragmentWelcomeBinding((CoordinatorLayout) rootView, btnLogin, guidelineBottom1,
          guidelineHorzCenter, guidelineLeftEdge, guidelineMessageRight, guidelineRightEdge,
          guidelineSUEmblem, guidelineTopEdge, guidelineVertCenter, txtStanfordMobileID,
          txtWelcomeMessage, vwWelcome, welcomeFrag);
    }
    // Looks up the package:type/entry name of the failed ID, such as one ending in id/btnLogin,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising an exception here ensures no caller ever holds a binding with a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
