/*
 * Wraps the events_list_item_events layout, exposing its root ConstraintLayout, a guideline, an
 * image, a separator and two text views. bind is the single point where these are resolved: it
 * checks five children by id in field-name order and either constructs the binding or throws
 * naming the first missing one. Both inflate overloads delegate to it. The root is stored twice,
 * as rootView behind getRoot() and as the public listItemEvents field.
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

public final class EventsListItemEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEventsListLeftEdge;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final ConstraintLayout listItemEvents;

  @NonNull
  public final View sepEventListItems;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtName;

  private EventsListItemEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEventsListLeftEdge, @NonNull ImageView imgPicture,
      @NonNull ConstraintLayout listItemEvents, @NonNull View sepEventListItems,
      @NonNull TextView txtCategory, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.guidelineEventsListLeftEdge = guidelineEventsListLeftEdge;
    this.imgPicture = imgPicture;
    this.listItemEvents = listItemEvents;
    this.sepEventListItems = sepEventListItems;
    this.txtCategory = txtCategory;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListItemEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListItemEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflating: parent only supplies layout parameters, and addView
    // below runs only when asked, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.events_list_item_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListItemEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The guideline is required like any other child, so a layout variant without it fails bind.
      id = R.id.guidelineEventsListLeftEdge;
      Guideline guidelineEventsListLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEventsListLeftEdge == null) {
        break missingId;
      }

      id = R.id.imgPicture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      // This cast precedes the separator and text lookups, so a non-ConstraintLayout root throws
      // ClassCastException even when those children are also missing.
      ConstraintLayout listItemEvents = (ConstraintLayout) rootView;

      id = R.id.sepEventListItems;
      // Declared as View, so the separator may be any widget class.
      View sepEventListItems = ViewBindings.findChildViewById(rootView, id);
      if (sepEventListItems == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null, matching the @NonNull annotations
      // on every field.
      return new EventsListItemEventsBinding((ConstraintLayout) rootView,
          guidelineEventsListLeftEdge, imgPicture, listItemEvents, sepEventListItems, txtCategory,
          txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
