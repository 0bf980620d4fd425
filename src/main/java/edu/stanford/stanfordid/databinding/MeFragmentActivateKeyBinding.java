/*
 * Binds the me_fragment_activate_key layout, whose root is a CoordinatorLayout, to typed fields
 * for its button, guidelines, images, labels and the InviteCodeEditText input. Both inflate
 * overloads inflate the layout and call bind, which casts the root first and then looks up 15
 * required children by id in a fixed order. The private constructor only stores what bind found,
 * and getRoot returns the same root object that activateKeyFrag holds. bind throws
 * NullPointerException naming the first id that does not resolve.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_me.InviteCodeEditText;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class MeFragmentActivateKeyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout activateKeyFrag;

  @NonNull
  public final AppCompatButton btnActivate;

  @NonNull
  public final Guideline guidelineBottom1;

  @NonNull
  public final Guideline guidelineHorzCenter;

  @NonNull
  public final Guideline guidelineLeftEdge;

  @NonNull
  public final Guideline guidelineRightEdge;

  @NonNull
  public final Guideline guidelineTopEdge;

  @NonNull
  public final Guideline guidelineVertCenter;

  @NonNull
  public final ImageView imgActKyClose;

  @NonNull
  public final ImageView imgActivateMobileKey;

  @NonNull
  public final ImageView imgSeeDetailedIns;

  @NonNull
  public final TextView lblActKyClose;

  @NonNull
  public final TextView lblRegMessages;

  @NonNull
  public final TextView lblSeeDetailedIns;

  @NonNull
  public final TextView txtActivateMobileKeyMessage;

  /**
   * Declared as the app's InviteCodeEditText, so the view under this id must be that class or a
   * subclass; an ordinary EditText with the id would fail the cast in bind.
   */
  @NonNull
  public final InviteCodeEditText txtRegistrationCode;

  /**
   * Assigns the references without checks; non-null values rest on bind having rejected every null
   * lookup first.
   */
  private MeFragmentActivateKeyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activateKeyFrag, @NonNull AppCompatButton btnActivate,
      @NonNull Guideline guidelineBottom1, @NonNull Guideline guidelineHorzCenter,
      @NonNull Guideline guidelineLeftEdge, @NonNull Guideline guidelineRightEdge,
      @NonNull Guideline guidelineTopEdge, @NonNull Guideline guidelineVertCenter,
      @NonNull ImageView imgActKyClose, @NonNull ImageView imgActivateMobileKey,
      @NonNull ImageView imgSeeDetailedIns, @NonNull TextView lblActKyClose,
      @NonNull TextView lblRegMessages, @NonNull TextView lblSeeDetailedIns,
      @NonNull TextView txtActivateMobileKeyMessage,
      @NonNull InviteCodeEditText txtRegistrationCode) {
    this.rootView = rootView;
    this.activateKeyFrag = activateKeyFrag;
    this.btnActivate = btnActivate;
    this.guidelineBottom1 = guidelineBottom1;
    this.guidelineHorzCenter = guidelineHorzCenter;
    this.guidelineLeftEdge = guidelineLeftEdge;
    this.guidelineRightEdge = guidelineRightEdge;
    this.guidelineTopEdge = guidelineTopEdge;
    this.guidelineVertCenter = guidelineVertCenter;
    this.imgActKyClose = imgActKyClose;
    this.imgActivateMobileKey = imgActivateMobileKey;
    this.imgSeeDetailedIns = imgSeeDetailedIns;
    this.lblActKyClose = lblActKyClose;
    this.lblRegMessages = lblRegMessages;
    this.lblSeeDetailedIns = lblSeeDetailedIns;
    this.txtActivateMobileKeyMessage = txtActivateMobileKeyMessage;
    this.txtRegistrationCode = txtRegistrationCode;
  }

  /**
   * Returns the root as CoordinatorLayout, narrowing ViewBinding's View return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentActivateKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentActivateKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view; attaching is left to the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.me_fragment_activate_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree and either returns a fully filled binding or throws.
   */
  @NonNull
  public static MeFragmentActivateKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any id is checked, so a root that is not a CoordinatorLayout
      // throws ClassCastException even when children are also missing.
      CoordinatorLayout activateKeyFrag = (CoordinatorLayout) rootView;

      // id is set before each lookup, so a break out of the labeled block leaves id at the failing
      // view; for example, if btnActivate and the guidelines are found but imgActKyClose is not,
      // id is R.id.imgActKyClose and no later view is searched.
      id = R.id.btnActivate;
      AppCompatButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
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

      id = R.id.imgActKyClose;
      ImageView imgActKyClose = ViewBindings.findChildViewById(rootView, id);
      if (imgActKyClose == null) {
        break missingId;
      }

      id = R.id.imgActivateMobileKey;
      ImageView imgActivateMobileKey = ViewBindings.findChildViewById(rootView, id);
      if (imgActivateMobileKey == null) {
        break missingId;
      }

      id = R.id.imgSeeDetailedIns;
      ImageView imgSeeDetailedIns = ViewBindings.findChildViewById(rootView, id);
      if (imgSeeDetailedIns == null) {
        break missingId;
      }

      id = R.id.lblActKyClose;
      TextView lblActKyClose = ViewBindings.findChildViewById(rootView, id);
      if (lblActKyClose == null) {
        break missingId;
      }

      id = R.id.lblRegMessages;
      TextView lblRegMessages = ViewBindings.findChildViewById(rootView, id);
      if (lblRegMessages == null) {
        break missingId;
      }

      id = R.id.lblSeeDetailedIns;
      TextView lblSeeDetailedIns = ViewBindings.findChildViewById(rootView, id);
      if (lblSeeDetailedIns == null) {
        break missingId;
      }

      id = R.id.txtActivateMobileKeyMessage;
      TextView txtActivateMobileKeyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtActivateMobileKeyMessage == null) {
        break missingId;
      }

      // The generic result is cast to InviteCodeEditText at this assignment, so a view of another
      // class under this id throws here rather than breaking out.
      id = R.id.txtRegistrationCode;
      InviteCodeEditText txtRegistrationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtRegistrationCode == null) {
        break missingId;
      }

      // rootView is cast again here; it is the object already held in activateKeyFrag, so the root
      // field and activateKeyFrag refer to the same view.
      return new MeFragmentActivateKeyBinding((CoordinatorLayout) rootView, activateKeyFrag,
          btnActivate, guidelineBottom1, guidelineHorzCenter, guidelineLeftEdge, guidelineRightEdge,
          guidelineTopEdge, guidelineVertCenter, imgActKyClose, imgActivateMobileKey,
          imgSeeDetailedIns, lblActKyClose, lblRegMessages, lblSeeDetailedIns,
          txtActivateMobileKeyMessage, txtRegistrationCode);
    }
    // Runs only after a break and looks up the resource name of the id that failed, so the
    // exception message names one specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
