/*
 * Wraps the news_fragment_list layout in an object with one final field per required view. Both
 * inflate overloads build the tree and hand its root to bind. bind finds each child by id and
 * stops at the first one that is absent, so every instance holds a complete set of non-null
 * references.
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

public final class NewsFragmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline guidelineEventsListLeftEdge;

  @NonNull
  public final Guideline guidelineEventsListRightEdge;

  @NonNull
  public final ConstraintLayout layoutEventsList;

  @NonNull
  public final TextView lblNewsListTitle;

  @NonNull
  public final FrameLayout newsListFrag;

  @NonNull
  public final RecyclerView rvNewsList;

  private NewsFragmentListBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline guidelineEventsListLeftEdge,
      @NonNull Guideline guidelineEventsListRightEdge,
      @NonNull ConstraintLayout layoutEventsList, @NonNull TextView lblNewsListTitle,
      @NonNull FrameLayout newsListFrag, @NonNull RecyclerView rvNewsList) {
    this.rootView = rootView;
    this.guidelineEventsListLeftEdge = guidelineEventsListLeftEdge;
    this.guidelineEventsListRightEdge = guidelineEventsListRightEdge;
    this.layoutEventsList = layoutEventsList;
    this.lblNewsListTitle = lblNewsListTitle;
    this.newsListFrag = newsListFrag;
    this.rvNewsList = rvNewsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so parent only supplies layout params;
    // the addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.news_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the first missing view
    // in this order; if both lblNewsListTitle and rvNewsList were absent, the error names
    // lblNewsListTitle.
    missingId: {
      id = R.id.guidelineEventsListLeftEdge;
      Guideline guidelineEventsListLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEventsListLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineEventsListRightEdge;
      Guideline guidelineEventsListRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEventsListRightEdge == null) {
        break missingId;
      }

      id = R.id.layoutEventsList;
      ConstraintLayout layoutEventsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventsList == null) {
        break missingId;
      }

      id = R.id.lblNewsListTitle;
      TextView lblNewsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblNewsListTitle == null) {
        break missingId;
      }

      // No lookup here because this view is the root itself; the cast runs only after the four
      // lookups above pass, and a root that is not a FrameLayout throws ClassCastException.
      FrameLayout newsListFrag = (FrameLayout) rootView;

      id = R.id.rvNewsList;
      RecyclerView rvNewsList = ViewBindings.findChildViewById(rootView, id);
      if (rvNewsList == null) {
        break missingId;
      }

      return new NewsFragmentListBinding((FrameLayout) rootView, guidelineEventsListLeftEdge,
          guidelineEventsListRightEdge, layoutEventsList, lblNewsListTitle, newsListFrag,
          rvNewsList);
    }
    // Reached only through break; getResourceName turns the int id into a readable name in
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
