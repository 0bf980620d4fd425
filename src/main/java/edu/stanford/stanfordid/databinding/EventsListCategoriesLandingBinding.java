/*
 * Wraps the events_list_categories_landing layout in an object holding direct references to its
 * root ConstraintLayout, an image view and a text view. Both inflate overloads end in bind, which
 * resolves each required child by id and either builds an instance or throws naming the first id
 * not found. The root also serves as the listEventsCategoriesLanding field, so that field and
 * getRoot() return one object.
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

public final class EventsListCategoriesLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final ConstraintLayout listEventsCategoriesLanding;

  @NonNull
  public final TextView txtName;

  private EventsListCategoriesLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPicture, @NonNull ConstraintLayout listEventsCategoriesLanding,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.listEventsCategoriesLanding = listEventsCategoriesLanding;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListCategoriesLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListCategoriesLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never attaching lets parent supply layout parameters; attaching
    // happens below, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.events_list_categories_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListCategoriesLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgPicture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      // This cast checks no id: a root other than a ConstraintLayout throws ClassCastException
      // here, before txtName is searched.
      ConstraintLayout listEventsCategoriesLanding = (ConstraintLayout) rootView;

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new EventsListCategoriesLandingBinding((ConstraintLayout) rootView, imgPicture,
          listEventsCategoriesLanding, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is always fatal, so bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
