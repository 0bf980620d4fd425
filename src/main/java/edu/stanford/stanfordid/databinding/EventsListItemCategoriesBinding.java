/*
 * Wraps the events_list_item_categories layout, giving final references to its root
 * ConstraintLayout, a chevron image, a separator view and a name text view. Each inflate path ends
 * in bind, which looks up the three children by id and throws with the missing id's resource name
 * if any is absent, so a returned binding has no null fields. listItemEventsCategories is the root
 * itself, so it and getRoot() refer to one view.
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

public final class EventsListItemCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEventsCategoriesRightChevron;

  @NonNull
  public final ConstraintLayout listItemEventsCategories;

  @NonNull
  public final View sepEventListItems;

  @NonNull
  public final TextView txtName;

  private EventsListItemCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEventsCategoriesRightChevron,
      @NonNull ConstraintLayout listItemEventsCategories, @NonNull View sepEventListItems,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgEventsCategoriesRightChevron = imgEventsCategoriesRightChevron;
    this.listItemEventsCategories = listItemEventsCategories;
    this.sepEventListItems = sepEventListItems;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListItemCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout parameters declared on the layout's root are not applied, and
    // the returned view is detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListItemCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.events_list_item_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListItemCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgEventsCategoriesRightChevron;
      ImageView imgEventsCategoriesRightChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgEventsCategoriesRightChevron == null) {
        break missingId;
      }

      ConstraintLayout listItemEventsCategories = (ConstraintLayout) rootView;

      id = R.id.sepEventListItems;
      // Typed as plain View, so any view class carrying this id satisfies the lookup; only its
      // absence fails.
      View sepEventListItems = ViewBindings.findChildViewById(rootView, id);
      if (sepEventListItems == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new EventsListItemCategoriesBinding((ConstraintLayout) rootView,
          imgEventsCategoriesRightChevron, listItemEventsCategories, sepEventListItems, txtName);
    }
    // id still holds whichever lookup broke out of the block, e.g. sepEventListItems when only the
    // separator is missing, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
