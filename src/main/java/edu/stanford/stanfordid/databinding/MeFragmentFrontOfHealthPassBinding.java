/*
 * Binds the children of the me_fragment_front_of_health_pass layout to typed final fields. inflate
 * hands the freshly inflated root to bind, which checks each required child and calls the private
 * constructor only after all thirteen lookups succeed, so every public field of an instance is
 * non-null. The root also serves as frontOfHealthPassFrag and is what getRoot returns. The binding
 * sets no text or images; that is left to the code that reads the fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class MeFragmentFrontOfHealthPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnBuildingSafety;

  @NonNull
  public final ImageView btnBuildingSafetyImage;

  @NonNull
  public final TextView btnBuildingSafetyText;

  @NonNull
  public final ImageView btnShield;

  /**
   * Unlike the neutral binding, this one also binds a btnUpdateHealthStatus container alongside
   * the image and text fields of the same names.
   */
  @NonNull
  public final ConstraintLayout btnUpdateHealthStatus;

  @NonNull
  public final ImageView btnUpdateHealthStatusImage;

  @NonNull
  public final TextView btnUpdateHealthStatusText;

  @NonNull
  public final ConstraintLayout frontOfHealthPassFrag;

  @NonNull
  public final ImageView imgHealthPassStatus;

  @NonNull
  public final ImageView imgHealthUserPhoto;

  @NonNull
  public final ConstraintLayout layoutHealthPassCard;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblHealthPassStatus;

  @NonNull
  public final TextView lblHealthUserName;

  /**
   * Reached only from bind after every null check; parameters follow the same order as the field
   * declarations.
   */
  private MeFragmentFrontOfHealthPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnBuildingSafety, @NonNull ImageView btnBuildingSafetyImage,
      @NonNull TextView btnBuildingSafetyText, @NonNull ImageView btnShield,
      @NonNull ConstraintLayout btnUpdateHealthStatus,
      @NonNull ImageView btnUpdateHealthStatusImage,
      @NonNull TextView btnUpdateHealthStatusText,
      @NonNull ConstraintLayout frontOfHealthPassFrag, @NonNull ImageView imgHealthPassStatus,
      @NonNull ImageView imgHealthUserPhoto, @NonNull ConstraintLayout layoutHealthPassCard,
      @NonNull TextView lblDate, @NonNull TextView lblHealthPassStatus,
      @NonNull TextView lblHealthUserName) {
    this.rootView = rootView;
    this.btnBuildingSafety = btnBuildingSafety;
    this.btnBuildingSafetyImage = btnBuildingSafetyImage;
    this.btnBuildingSafetyText = btnBuildingSafetyText;
    this.btnShield = btnShield;
    this.btnUpdateHealthStatus = btnUpdateHealthStatus;
    this.btnUpdateHealthStatusImage = btnUpdateHealthStatusImage;
    this.btnUpdateHealthStatusText = btnUpdateHealthStatusText;
    this.frontOfHealthPassFrag = frontOfHealthPassFrag;
    this.imgHealthPassStatus = imgHealthPassStatus;
    this.imgHealthUserPhoto = imgHealthUserPhoto;
    this.layoutHealthPassCard = layoutHealthPassCard;
    this.lblDate = lblDate;
    this.lblHealthPassStatus = lblHealthPassStatus;
    this.lblHealthUserName = lblHealthUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentFrontOfHealthPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentFrontOfHealthPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned View is always the layout root,
    // which bind requires; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.me_fragment_front_of_health_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root view that holds the required ids, such as one a fragment inflated itself.
   * Lookups follow field order from btnBuildingSafety to lblHealthUserName, so if btnShield and
   * lblDate are both absent only btnShield is named.
   */
  @NonNull
  public static MeFragmentFrontOfHealthPassBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.btnBuildingSafety;
      ConstraintLayout btnBuildingSafety = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingSafety == null) {
        break missingId;
      }

      id = R.id.btnBuildingSafetyImage;
      ImageView btnBuildingSafetyImage = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingSafetyImage == null) {
        break missingId;
      }

      id = R.id.btnBuildingSafetyText;
      TextView btnBuildingSafetyText = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingSafetyText == null) {
        break missingId;
      }

      id = R.id.btnShield;
      ImageView btnShield = ViewBindings.findChildViewById(rootView, id);
      if (btnShield == null) {
        break missingId;
      }

      id = R.id.btnUpdateHealthStatus;
      ConstraintLayout btnUpdateHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateHealthStatus == null) {
        break missingId;
      }

      id = R.id.btnUpdateHealthStatusImage;
      ImageView btnUpdateHealthStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateHealthStatusImage == null) {
        break missingId;
      }

      id = R.id.btnUpdateHealthStatusText;
      TextView btnUpdateHealthStatusText = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateHealthStatusText == null) {
        break missingId;
      }

      // The only field not found by id: it is the root, taken by a cast with no null check, and a
      // root of another class throws ClassCastException.
      ConstraintLayout frontOfHealthPassFrag = (ConstraintLayout) rootView;

      id = R.id.imgHealthPassStatus;
      ImageView imgHealthPassStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgHealthPassStatus == null) {
        break missingId;
      }

      id = R.id.imgHealthUserPhoto;
      ImageView imgHealthUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgHealthUserPhoto == null) {
        break missingId;
      }

      id = R.id.layout_health_pass_card;
      ConstraintLayout layoutHealthPassCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthPassCard == null) {
        break missingId;
      }

      id = R.id.lblDate;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lblHealthPassStatus;
      TextView lblHealthPassStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblHealthPassStatus == null) {
        break missingId;
      }

      id = R.id.lblHealthUserName;
      TextView lblHealthUserName = ViewBindings.findChildViewById(rootView, id);
      if (lblHealthUserName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as frontOfHealthPassFrag, so both fields and
      // getRoot give one object.
      return new MeFragmentFrontOfHealthPassBinding((ConstraintLayout) rootView, btnBuildingSafety,
          btnBuildingSafetyImage, btnBuildingSafetyText, btnShield, btnUpdateHealthStatus,
          btnUpdateHealthStatusImage, btnUpdateHealthStatusText, frontOfHealthPassFrag,
          imgHealthPassStatus, imgHealthUserPhoto, layoutHealthPassCard, lblDate,
          lblHealthPassStatus, lblHealthUserName);
    }
    // For example, if imgHealthUserPhoto is absent, the lookups through imgHealthPassStatus
    // succeed, the break leaves id set to R.id.imgHealthUserPhoto, and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
