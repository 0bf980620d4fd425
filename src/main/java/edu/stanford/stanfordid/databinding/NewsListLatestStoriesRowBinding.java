/*
 * Binds the news_list_latest_stories_row layout, exposing a guideline, an image, a separator and
 * three text views through final fields. Both inflate overloads build the view tree and pass its
 * root to bind, which looks up the six children by id in order and builds the binding only if all
 * are found. The first failed lookup ends the search with an exception naming that id, so a
 * binding always holds a view for every field.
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

public final class NewsListLatestStoriesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEventsListLeftEdge;

  @NonNull
  public final ImageView imgNewsImageRow;

  @NonNull
  public final View sepListItems;

  @NonNull
  public final TextView txtNewsFreshnessRow;

  @NonNull
  public final TextView txtNewsTitleRow;

  @NonNull
  public final TextView txtNewsTopicsRow;

  private NewsListLatestStoriesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEventsListLeftEdge, @NonNull ImageView imgNewsImageRow,
      @NonNull View sepListItems, @NonNull TextView txtNewsFreshnessRow,
      @NonNull TextView txtNewsTitleRow, @NonNull TextView txtNewsTopicsRow) {
    this.rootView = rootView;
    this.guidelineEventsListLeftEdge = guidelineEventsListLeftEdge;
    this.imgNewsImageRow = imgNewsImageRow;
    this.sepListItems = sepListItems;
    this.txtNewsFreshnessRow = txtNewsFreshnessRow;
    this.txtNewsTitleRow = txtNewsTitleRow;
    this.txtNewsTopicsRow = txtNewsTopicsRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListLatestStoriesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListLatestStoriesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root, so bind gets that root; a
    // given parent only supplies layout params until attachToParent adds the view, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.news_list_latest_stories_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListLatestStoriesRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.guidelineEventsListLeftEdge;
      // The guideline is a child view like the others, so it is looked up and null-checked the
      // same way; a layout without it cannot be bound.
      Guideline guidelineEventsListLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEventsListLeftEdge == null) {
        break missingId;
      }

      id = R.id.imgNewsImageRow;
      ImageView imgNewsImageRow = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsImageRow == null) {
        break missingId;
      }

      id = R.id.sepListItems;
      View sepListItems = ViewBindings.findChildViewById(rootView, id);
      if (sepListItems == null) {
        break missingId;
      }

      id = R.id.txtNewsFreshnessRow;
      TextView txtNewsFreshnessRow = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsFreshnessRow == null) {
        break missingId;
      }

      id = R.id.txtNewsTitleRow;
      TextView txtNewsTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsTitleRow == null) {
        break missingId;
      }

      id = R.id.txtNewsTopicsRow;
      TextView txtNewsTopicsRow = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsTopicsRow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new NewsListLatestStoriesRowBinding((ConstraintLayout) rootView,
          guidelineEventsListLeftEdge, imgNewsImageRow, sepListItems, txtNewsFreshnessRow,
          txtNewsTitleRow, txtNewsTopicsRow);
    }
    // With both sepListItems and txtNewsTitleRow absent, the search stops at sepListItems, so only
    // that id is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
