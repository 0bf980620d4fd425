/*
 * Binds the views of one arts_landing_card item: a ConstraintLayout root holding a picture, a
 * chevron icon, a title, a subtitle and a separator. inflate creates the layout and passes its
 * root to bind. bind finds the five children by ID in a fixed order and builds the binding only
 * when all of them exist. Otherwise it throws a NullPointerException naming the first absent ID.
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

public final class ArtsLandingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind passes the root in for both.
   */
  @NonNull
  public final ConstraintLayout artsLandingCard;

  @NonNull
  public final ImageView imgCardChevron;

  @NonNull
  public final ImageView imgCardPicture;

  /**
   * The separator is typed as a plain View, so bind makes no assumption about its widget class.
   */
  @NonNull
  public final View sepListItems;

  @NonNull
  public final TextView txtCardSubtitle;

  @NonNull
  public final TextView txtCardTitle;

  private ArtsLandingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout artsLandingCard, @NonNull ImageView imgCardChevron,
      @NonNull ImageView imgCardPicture, @NonNull View sepListItems,
      @NonNull TextView txtCardSubtitle, @NonNull TextView txtCardTitle) {
    this.rootView = rootView;
    this.artsLandingCard = artsLandingCard;
    this.imgCardChevron = imgCardChevron;
    this.imgCardPicture = imgCardPicture;
    this.sepListItems = sepListItems;
    this.txtCardSubtitle = txtCardSubtitle;
    this.txtCardTitle = txtCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtsLandingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but does not attach the root. The root is added
   * here only when asked, so bind always receives the card root. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static ArtsLandingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arts_landing_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtsLandingCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout artsLandingCard = (ConstraintLayout) rootView;

      // Order matters only for the error message: if imgCardChevron and txtCardTitle are both
      // absent, imgCardChevron is the one reported.
      id = R.id.imgCardChevron;
      ImageView imgCardChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgCardChevron == null) {
        break missingId;
      }

      id = R.id.imgCardPicture;
      ImageView imgCardPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgCardPicture == null) {
        break missingId;
      }

      id = R.id.sepListItems;
      View sepListItems = ViewBindings.findChildViewById(rootView, id);
      if (sepListItems == null) {
        break missingId;
      }

      id = R.id.txtCardSubtitle;
      TextView txtCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCardSubtitle == null) {
        break missingId;
      }

      id = R.id.txtCardTitle;
      TextView txtCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCardTitle == null) {
        break missingId;
      }

      return new ArtsLandingCardBinding((ConstraintLayout) rootView, artsLandingCard,
          imgCardChevron, imgCardPicture, sepListItems, txtCardSubtitle, txtCardTitle);
    }
    // At this point id holds the ID of the failed lookup, since every break follows its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
