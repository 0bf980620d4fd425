/*
 * Binds the news_fragment_topic_list layout to final typed fields: a FrameLayout root around a
 * ConstraintLayout with a title label, a topics RecyclerView and two guidelines. inflate builds
 * the tree and delegates to bind, which finds the five children by id and constructs the binding
 * only when all of them are present.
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

public final class NewsFragmentTopicListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object again as newsTopicsFrag.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline guidelineNewsListLeftEdge;

  @NonNull
  public final Guideline guidelineNewsListRightEdge;

  @NonNull
  public final ConstraintLayout layoutNewsTopicList;

  @NonNull
  public final TextView lblNewsTopicsListTitle;

  @NonNull
  public final FrameLayout newsTopicsFrag;

  @NonNull
  public final RecyclerView rvNewsTopicsList;

  private NewsFragmentTopicListBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline guidelineNewsListLeftEdge,
      @NonNull Guideline guidelineNewsListRightEdge,
      @NonNull ConstraintLayout layoutNewsTopicList, @NonNull TextView lblNewsTopicsListTitle,
      @NonNull FrameLayout newsTopicsFrag, @NonNull RecyclerView rvNewsTopicsList) {
    this.rootView = rootView;
    this.guidelineNewsListLeftEdge = guidelineNewsListLeftEdge;
    this.guidelineNewsListRightEdge = guidelineNewsListRightEdge;
    this.layoutNewsTopicList = layoutNewsTopicList;
    this.lblNewsTopicsListTitle = lblNewsTopicsListTitle;
    this.newsTopicsFrag = newsTopicsFrag;
    this.rvNewsTopicsList = rvNewsTopicsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach; parent only lends layout params, and the addView below
    // attaches when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.news_fragment_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentTopicListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null with id naming that view, so a layout missing
    // layoutNewsTopicList reports that id and never checks lblNewsTopicsListTitle or
    // rvNewsTopicsList.
    missingId: {
      id = R.id.guidelineNewsListLeftEdge;
      Guideline guidelineNewsListLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNewsListLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineNewsListRightEdge;
      Guideline guidelineNewsListRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNewsListRightEdge == null) {
        break missingId;
      }

      id = R.id.layoutNewsTopicList;
      ConstraintLayout layoutNewsTopicList = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewsTopicList == null) {
        break missingId;
      }

      id = R.id.lblNewsTopicsListTitle;
      TextView lblNewsTopicsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblNewsTopicsListTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up; this runs after four successful lookups and throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout newsTopicsFrag = (FrameLayout) rootView;

      id = R.id.rvNewsTopicsList;
      RecyclerView rvNewsTopicsList = ViewBindings.findChildViewById(rootView, id);
      if (rvNewsTopicsList == null) {
        break missingId;
      }

      // The root and newsTopicsFrag are the same view, passed twice so that both getRoot and the
      // public field expose it.
      return new NewsFragmentTopicListBinding((FrameLayout) rootView, guidelineNewsListLeftEdge,
          guidelineNewsListRightEdge, layoutNewsTopicList, lblNewsTopicsListTitle, newsTopicsFrag,
          rvNewsTopicsList);
    }
    // Only reached via break; the resource name of id, in package:id/entry form, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
