/*
 * Binds the views of one arts_tours_detail_card layout to typed fields. inflate builds the tree
 * from R.layout.arts_tours_detail_card and hands it to bind. bind finds the body and bottom
 * sections, the two images, the four text views and the two separator views by id, then passes
 * them to the private constructor. The root ConstraintLayout is returned by getRoot and is also
 * stored as artsToursDetailCard. A missing view stops construction with a NullPointerException
 * that names its resource.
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

public final class ArtsToursDetailCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as the root; bind gets it by cast because findChildViewById searches only the
   * root's descendants, never the root itself.
   */
  @NonNull
  public final ConstraintLayout artsToursDetailCard;

  @NonNull
  public final ConstraintLayout artsToursDetailCardBody;

  @NonNull
  public final ConstraintLayout artsToursDetailCardBottom;

  @NonNull
  public final ImageView imgChevron;

  @NonNull
  public final ImageView imgPicture;

  /**
   * Typed as plain View, so any view class in the layout with this id is accepted.
   */
  @NonNull
  public final View sepListItems;

  @NonNull
  public final TextView txtArtist;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View vwSeparator1;

  /**
   * Reachable only through bind, so each argument has already passed its null check.
   */
  private ArtsToursDetailCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout artsToursDetailCard,
      @NonNull ConstraintLayout artsToursDetailCardBody,
      @NonNull ConstraintLayout artsToursDetailCardBottom, @NonNull ImageView imgChevron,
      @NonNull ImageView imgPicture, @NonNull View sepListItems, @NonNull TextView txtArtist,
      @NonNull TextView txtDesc, @NonNull TextView txtNumber, @NonNull TextView txtTitle,
      @NonNull View vwSeparator1) {
    this.rootView = rootView;
    this.artsToursDetailCard = artsToursDetailCard;
    this.artsToursDetailCardBody = artsToursDetailCardBody;
    this.artsToursDetailCardBottom = artsToursDetailCardBottom;
    this.imgChevron = imgChevron;
    this.imgPicture = imgPicture;
    this.sepListItems = sepListItems;
    this.txtArtist = txtArtist;
    this.txtDesc = txtDesc;
    this.txtNumber = txtNumber;
    this.txtTitle = txtTitle;
    this.vwSeparator1 = vwSeparator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtsToursDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtsToursDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so parent only supplies layout parameters. When
    // attachment is requested, addView below performs it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.arts_tours_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtsToursDetailCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup that returns null breaks out of this block to the throw at the end, with id left
    // at that lookup's id; the return is reached only when every lookup succeeds.
    missingId: {
      ConstraintLayout artsToursDetailCard = (ConstraintLayout) rootView;

      // The lookup goes by the underscored resource id, not by the camel-case field name, so
      // renaming the id in the layout requires changing this line too.
      id = R.id.arts_tours_detail_card_body;
      ConstraintLayout artsToursDetailCardBody = ViewBindings.findChildViewById(rootView, id);
      if (artsToursDetailCardBody == null) {
        break missingId;
      }

      id = R.id.arts_tours_detail_card_bottom;
      ConstraintLayout artsToursDetailCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (artsToursDetailCardBottom == null) {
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

      id = R.id.txtArtist;
      TextView txtArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtArtist == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vwSeparator1;
      View vwSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (vwSeparator1 == null) {
        break missingId;
      }

      return new ArtsToursDetailCardBinding((ConstraintLayout) rootView, artsToursDetailCard,
          artsToursDetailCardBody, artsToursDetailCardBottom, imgChevron, imgPicture, sepListItems,
          txtArtist, txtDesc, txtNumber, txtTitle, vwSeparator1);
    }
    // Example: if txtArtist is missing but the earlier lookups succeed, id equals R.id.txtArtist
    // and the message names that resource in the form package:id/txtArtist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
