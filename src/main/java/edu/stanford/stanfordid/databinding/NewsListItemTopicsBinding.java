/*
 * Binds the news_list_item_topics layout: a chevron image, a separator, a name text and the root
 * ConstraintLayout, which is exposed a second time under its own field. inflate builds the tree
 * and passes the root to bind. bind checks the three child ids in order and builds the binding
 * only when all are present; otherwise it throws naming the first missing id.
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

public final class NewsListItemTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNewsTopicsRightChevron;

  @NonNull
  public final ConstraintLayout newsListItemTopics;

  @NonNull
  public final View sepNewsListItems;

  @NonNull
  public final TextView txtName;

  private NewsListItemTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNewsTopicsRightChevron, @NonNull ConstraintLayout newsListItemTopics,
      @NonNull View sepNewsListItems, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgNewsTopicsRightChevron = imgNewsTopicsRightChevron;
    this.newsListItemTopics = newsListItemTopics;
    this.sepNewsListItems = sepNewsListItems;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_list_item_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemTopicsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.imgNewsTopicsRightChevron;
      ImageView imgNewsTopicsRightChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsTopicsRightChevron == null) {
        break missingId;
      }

      // The root is aliased between lookups, so id still holds the chevron's id here; that is
      // harmless because the next line reassigns id before any further break.
      ConstraintLayout newsListItemTopics = (ConstraintLayout) rootView;

      id = R.id.sepNewsListItems;
      View sepNewsListItems = ViewBindings.findChildViewById(rootView, id);
      if (sepNewsListItems == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root raises
      // ClassCastException instead.
      return new NewsListItemTopicsBinding((ConstraintLayout) rootView,
          imgNewsTopicsRightChevron, newsListItemTopics, sepNewsListItems, txtName);
    }
    // Only the first missing id is reported: with the chevron and txtName both absent, the lookup
    // stops at the chevron and the message names it alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
