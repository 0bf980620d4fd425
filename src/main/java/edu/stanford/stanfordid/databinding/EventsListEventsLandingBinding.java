/*
 * Wraps the events_list_events_landing layout, exposing its root ConstraintLayout, an image view
 * and three text views as final fields. inflate always passes its result to bind, which checks
 * each required child in a fixed order and throws on the first absent id. An instance therefore
 * exists only when all four children were found. The root itself fills listEventsLanding, making
 * that field and getRoot() the same view.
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

public final class EventsListEventsLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final ConstraintLayout listEventsLanding;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtName;

  private EventsListEventsLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPicture, @NonNull ConstraintLayout listEventsLanding,
      @NonNull TextView txtCategory, @NonNull TextView txtDateTime, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.listEventsLanding = listEventsLanding;
    this.txtCategory = txtCategory;
    this.txtDateTime = txtDateTime;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListEventsLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListEventsLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout parameters here because attachToParent is forced false;
    // the optional addView below does the attaching, so with attachToParent true parent must be
    // non-null.
    View root = inflater.inflate(R.layout.events_list_events_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListEventsLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgPicture;
      // The generic result is cast to ImageView on assignment, so a view with this id but another
      // type throws ClassCastException rather than reaching the null check.
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      ConstraintLayout listEventsLanding = (ConstraintLayout) rootView;

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtDateTime;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      // Lookups run in field-name order; if several children are absent, the error names the
      // first, e.g. with both txtDateTime and txtName gone only txtDateTime is reported.
      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new EventsListEventsLandingBinding((ConstraintLayout) rootView, imgPicture,
          listEventsLanding, txtCategory, txtDateTime, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
