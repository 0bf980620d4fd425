/*
 * Binds one arts_tours_card item: a ConstraintLayout root containing body and bottom sections, a
 * Guideline, a picture, a chevron, a separator, and title, description and duration labels.
 * inflate creates the layout and passes its root to bind. bind fetches the nine children by ID in
 * order and builds the binding only when every one of them exists. The first child not found ends
 * bind with a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * Every view field is final and set once by the constructor that bind calls.
 */
public final class ArtsToursCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, since bind passes the root in for both.
   */
  @NonNull
  public final ConstraintLayout artsToursCard;

  /**
   * The field is camelCase, but bind looks it up under the layout ID arts_tours_card_body; the
   * same holds for artsToursCardBottom.
   */
  @NonNull
  public final ConstraintLayout artsToursCardBody;

  @NonNull
  public final ConstraintLayout artsToursCardBottom;

  @NonNull
  public final Guideline guidelineArtToursListLeftEdge;

  @NonNull
  public final ImageView imgChevron;

  @NonNull
  public final ImageView imgPicture;

  /**
   * The separator is typed as a plain View, so bind does not depend on its widget class.
   */
  @NonNull
  public final View sepListItems;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private, so a binding can only come from bind, which has already
   * null-checked each argument.
   */
  private ArtsToursCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout artsToursCard, @NonNull ConstraintLayout artsToursCardBody,
      @NonNull ConstraintLayout artsToursCardBottom,
      @NonNull Guideline guidelineArtToursListLeftEdge, @NonNull ImageView imgChevron,
      @NonNull ImageView imgPicture, @NonNull View sepListItems, @NonNull TextView txtDesc,
      @NonNull TextView txtDuration, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.artsToursCard = artsToursCard;
    this.artsToursCardBody = artsToursCardBody;
    this.artsToursCardBottom = artsToursCardBottom;
    this.guidelineArtToursListLeftEdge = guidelineArtToursListLeftEdge;
    this.imgChevron = imgChevron;
    this.imgPicture = imgPicture;
    this.sepListItems = sepListItems;
    this.txtDesc = txtDesc;
    this.txtDuration = txtDuration;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtsToursCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent for layout params but not attached. addView attaches it only
   * when attachToParent is true, which then needs a non-null parent, so bind always receives the
   * card root.
   */
  @NonNull
  public static ArtsToursCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arts_tours_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtsToursCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout artsToursCard = (ConstraintLayout) rootView;

      // The body is looked up first, so if it is missing together with any later view, the error
      // names arts_tours_card_body.
      id = R.id.arts_tours_card_body;
      ConstraintLayout artsToursCardBody = ViewBindings.findChildViewById(rootView, id);
      if (artsToursCardBody == null) {
        break missingId;
      }

      id = R.id.arts_tours_card_bottom;
      ConstraintLayout artsToursCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (artsToursCardBottom == null) {
        break missingId;
      }

      id = R.id.guidelineArtToursListLeftEdge;
      Guideline guidelineArtToursListLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineArtToursListLeftEdge == null) {
        break missingId;
      }

      id = R.id.imgChevron;
      ImageView imgChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgChevron == null) {
        break missingId;
      }

      id = R.id.imgPicture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.sepListItems;
      View sepListItems = ViewBindings.findChildViewById(rootView, id);
      if (sepListItems == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This point is reached only after all nine lookups succeeded. rootView is cast again for
      // the constructor and is the same object as artsToursCard.
      return new ArtsToursCardBinding((ConstraintLayout) rootView, artsToursCard,
          artsToursCardBody, artsToursCardBottom, guidelineArtToursListLeftEdge, imgChevron,
          imgPicture, sepListItems, txtDesc, txtDuration, txtTitle);
    }
    // id is assigned before each lookup, so here it names the view whose lookup returned null. The
    // message ends in that entry, for example id/txtDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
