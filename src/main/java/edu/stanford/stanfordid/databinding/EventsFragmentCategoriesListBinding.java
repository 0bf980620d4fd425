/*
 * Wraps the events_fragment_categories_list layout in an object with typed final fields for its
 * FrameLayout root, two guidelines, an inner ConstraintLayout, a title label and a RecyclerView.
 * The two inflate methods inflate the layout detached, attach it only when asked, and then hand
 * the root to bind. bind takes the root itself as the FrameLayout field and finds each other view
 * by id beneath it. It stops at the first null result and throws an exception that names that id,
 * so a returned binding never holds a null field.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class EventsFragmentCategoriesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both, so this field and
   * getRoot() return the identical FrameLayout.
   */
  @NonNull
  public final FrameLayout eventCategoriesListFrag;

  @NonNull
  public final Guideline guidelineEventsCategoriesListLeftEdge;

  @NonNull
  public final Guideline guidelineEventsCategoriesListRightEdge;

  @NonNull
  public final ConstraintLayout layoutEventsCategoriesList;

  @NonNull
  public final TextView lblEventsCategoriesListTitle;

  @NonNull
  public final RecyclerView rvEventsCategoriesList;

  private EventsFragmentCategoriesListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout eventCategoriesListFrag,
      @NonNull Guideline guidelineEventsCategoriesListLeftEdge,
      @NonNull Guideline guidelineEventsCategoriesListRightEdge,
      @NonNull ConstraintLayout layoutEventsCategoriesList,
      @NonNull TextView lblEventsCategoriesListTitle,
      @NonNull RecyclerView rvEventsCategoriesList) {
    this.rootView = rootView;
    this.eventCategoriesListFrag = eventCategoriesListFrag;
    this.guidelineEventsCategoriesListLeftEdge = guidelineEventsCategoriesListLeftEdge;
    this.guidelineEventsCategoriesListRightEdge = guidelineEventsCategoriesListRightEdge;
    this.layoutEventsCategoriesList = layoutEventsCategoriesList;
    this.lblEventsCategoriesListTitle = lblEventsCategoriesListTitle;
    this.rvEventsCategoriesList = rvEventsCategoriesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsFragmentCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsFragmentCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root is attached only by the explicit addView
    // below, and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.events_fragment_categories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsFragmentCategoriesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing id can be reported.
      FrameLayout eventCategoriesListFrag = (FrameLayout) rootView;

      // The lookups run left guideline, right guideline, container, title, list; only the first
      // null one is reported, and the lookups after it are skipped.
      id = R.id.guidelineEventsCategoriesListLeftEdge;
      Guideline guidelineEventsCategoriesListLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEventsCategoriesListLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineEventsCategoriesListRightEdge;
      Guideline guidelineEventsCategoriesListRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEventsCategoriesListRightEdge == null) {
        break missingId;
      }

      id = R.id.layoutEventsCategoriesList;
      // The ConstraintLayout is found beneath the root rather than taken as the root, unlike the
      // FrameLayout field above.
      ConstraintLayout layoutEventsCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventsCategoriesList == null) {
        break missingId;
      }

      id = R.id.lblEventsCategoriesListTitle;
      TextView lblEventsCategoriesListTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsCategoriesListTitle == null) {
        break missingId;
      }

      id = R.id.rvEventsCategoriesList;
      RecyclerView rvEventsCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (rvEventsCategoriesList == null) {
        break missingId;
      }

      // The same root goes in twice, once as rootView and once as eventCategoriesListFrag.
      return new EventsFragmentCategoriesListBinding((FrameLayout) rootView,
          eventCategoriesListFrag, guidelineEventsCategoriesListLeftEdge,
          guidelineEventsCategoriesListRightEdge, layoutEventsCategoriesList,
          lblEventsCategoriesListTitle, rvEventsCategoriesList);
    }
    // Example: if both guidelines and the container resolve but lblEventsCategoriesListTitle does
    // not, id is R.id.lblEventsCategoriesListTitle, the RecyclerView is never looked up, and the
    // NullPointerException names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
