/*
 * Binds the news_list_item_select_topics layout, exposing its root ConstraintLayout, a separator
 * view and a name text through final fields. inflate builds the tree and hands its root to bind,
 * which checks the two child ids in order and throws naming the first absent one; otherwise the
 * private constructor stores every view.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class NewsListItemSelectTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout newsListItemSelectTopics;

  @NonNull
  public final View sepNewsTopicListItems;

  @NonNull
  public final TextView txtName;

  private NewsListItemSelectTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newsListItemSelectTopics, @NonNull View sepNewsTopicListItems,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.newsListItemSelectTopics = newsListItemSelectTopics;
    this.sepNewsTopicListItems = sepNewsTopicListItems;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemSelectTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemSelectTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.news_list_item_select_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemSelectTopicsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The root itself is exposed as newsListItemSelectTopics, so this field and getRoot return
      // the same object; it needs no lookup or null check, and no break can happen before id is
      // first assigned below.
      ConstraintLayout newsListItemSelectTopics = (ConstraintLayout) rootView;

      id = R.id.sepNewsTopicListItems;
      View sepNewsTopicListItems = ViewBindings.findChildViewById(rootView, id);
      if (sepNewsTopicListItems == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new NewsListItemSelectTopicsBinding((ConstraintLayout) rootView,
          newsListItemSelectTopics, sepNewsTopicListItems, txtName);
    }
    // If sepNewsTopicListItems is missing, txtName is never looked up and only
    // sepNewsTopicListItems is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
