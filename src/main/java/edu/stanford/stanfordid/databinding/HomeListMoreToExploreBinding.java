/*
 * Binds the home_list_more_to_explore layout, a ConstraintLayout root holding an ImageView and a
 * TextView, to typed fields. Both inflate overloads go through bind, which finds the two children
 * by id and reuses the root itself as listHomeMoreToExplore. If a child is missing, bind throws an
 * exception that names the first missing id.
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

public final class HomeListMoreToExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCardPicture;

  /**
   * The same object as rootView, not a separate child, so getRoot and this field return one
   * instance.
   */
  @NonNull
  public final ConstraintLayout listHomeMoreToExplore;

  @NonNull
  public final TextView txtCardTitle;

  private HomeListMoreToExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCardPicture, @NonNull ConstraintLayout listHomeMoreToExplore,
      @NonNull TextView txtCardTitle) {
    this.rootView = rootView;
    this.imgCardPicture = imgCardPicture;
    this.listHomeMoreToExplore = listHomeMoreToExplore;
    this.txtCardTitle = txtCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListMoreToExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListMoreToExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching, so bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.home_list_more_to_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListMoreToExploreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgCardPicture;
      ImageView imgCardPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgCardPicture == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root comes from a cast; a root of
      // another class throws ClassCastException here, after imgCardPicture has been found.
      ConstraintLayout listHomeMoreToExplore = (ConstraintLayout) rootView;

      id = R.id.txtCardTitle;
      TextView txtCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCardTitle == null) {
        break missingId;
      }

      return new HomeListMoreToExploreBinding((ConstraintLayout) rootView, imgCardPicture,
          listHomeMoreToExplore, txtCardTitle);
    }
    // id still holds the lookup that broke out, either R.id.imgCardPicture or R.id.txtCardTitle,
    // and this turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
