/*
 * Binds the children of the me_fragment_front_of_health_neutral layout to typed final fields,
 * following the same path as the front-of-card binding. inflate produces the root, bind looks up
 * the five required children by id, and the private constructor receives them only when all are
 * found. frontOfHealthNeutralFrag is the root itself, so it is the same object as rootView and as
 * what getRoot returns.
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

public final class MeFragmentFrontOfHealthNeutralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnHealthGuidance;

  @NonNull
  public final ImageView btnUpdateHealthStatusImage;

  @NonNull
  public final TextView btnUpdateHealthStatusText;

  @NonNull
  public final ConstraintLayout frontOfHealthNeutralFrag;

  @NonNull
  public final ConstraintLayout layoutHealthPassCard;

  @NonNull
  public final TextView lblHealthMessage;

  private MeFragmentFrontOfHealthNeutralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnHealthGuidance,
      @NonNull ImageView btnUpdateHealthStatusImage,
      @NonNull TextView btnUpdateHealthStatusText,
      @NonNull ConstraintLayout frontOfHealthNeutralFrag,
      @NonNull ConstraintLayout layoutHealthPassCard, @NonNull TextView lblHealthMessage) {
    this.rootView = rootView;
    this.btnHealthGuidance = btnHealthGuidance;
    this.btnUpdateHealthStatusImage = btnUpdateHealthStatusImage;
    this.btnUpdateHealthStatusText = btnUpdateHealthStatusText;
    this.frontOfHealthNeutralFrag = frontOfHealthNeutralFrag;
    this.layoutHealthPassCard = layoutHealthPassCard;
    this.lblHealthMessage = lblHealthMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentFrontOfHealthNeutralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentFrontOfHealthNeutralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false gives the root layout parameters from the
    // parent but leaves attaching to the step below; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.me_fragment_front_of_health_neutral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btnHealthGuidance, btnUpdateHealthStatusImage, btnUpdateHealthStatusText,
   * layout_health_pass_card, lblHealthMessage, and the first absent one is the one reported; a
   * root that is not a ConstraintLayout fails its cast with ClassCastException.
   */
  @NonNull
  public static MeFragmentFrontOfHealthNeutralBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.btnHealthGuidance;
      ConstraintLayout btnHealthGuidance = ViewBindings.findChildViewById(rootView, id);
      if (btnHealthGuidance == null) {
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

      ConstraintLayout frontOfHealthNeutralFrag = (ConstraintLayout) rootView;

      // The health pass layout uses the same id, layout_health_pass_card; because lookups stay
      // within rootView's own tree, each binding only finds the view inside the tree it was given.
      id = R.id.layout_health_pass_card;
      ConstraintLayout layoutHealthPassCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthPassCard == null) {
        break missingId;
      }

      id = R.id.lblHealthMessage;
      TextView lblHealthMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblHealthMessage == null) {
        break missingId;
      }

      return new MeFragmentFrontOfHealthNeutralBinding((ConstraintLayout) rootView,
          btnHealthGuidance, btnUpdateHealthStatusImage, btnUpdateHealthStatusText,
          frontOfHealthNeutralFrag, layoutHealthPassCard, lblHealthMessage);
    }
    // id holds the id whose lookup returned null, and getResourceName gives its full name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
