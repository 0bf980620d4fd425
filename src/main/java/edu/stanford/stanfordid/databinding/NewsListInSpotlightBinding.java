/*
 * Binds the views of the news_list_in_spotlight layout to typed final fields: a guideline, an
 * image and two text views. Both inflate overloads build the view tree and pass its root to bind,
 * which looks up each child by id in a fixed order and builds the binding only if all four are
 * found; otherwise it throws naming the first absent id.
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

public final class NewsListInSpotlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEventsListLeftEdge;

  @NonNull
  public final ImageView imgNewsImage;

  @NonNull
  public final TextView txtNewsTitle;

  @NonNull
  public final TextView txtNewsTopics;

  private NewsListInSpotlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEventsListLeftEdge, @NonNull ImageView imgNewsImage,
      @NonNull TextView txtNewsTitle, @NonNull TextView txtNewsTopics) {
    this.rootView = rootView;
    this.guidelineEventsListLeftEdge = guidelineEventsListLeftEdge;
    this.imgNewsImage = imgNewsImage;
    this.txtNewsTitle = txtNewsTitle;
    this.txtNewsTopics = txtNewsTopics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListInSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListInSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below lets a given parent supply layout
    // params for the root while attaching stays under the caller's control; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.news_list_in_spotlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListInSpotlightBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.guidelineEventsListLeftEdge;
      Guideline guidelineEventsListLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEventsListLeftEdge == null) {
        break missingId;
      }

      id = R.id.imgNewsImage;
      ImageView imgNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsImage == null) {
        break missingId;
      }

      id = R.id.txtNewsTitle;
      TextView txtNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsTitle == null) {
        break missingId;
      }

      id = R.id.txtNewsTopics;
      TextView txtNewsTopics = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsTopics == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException rather than the missing-view error.
      return new NewsListInSpotlightBinding((ConstraintLayout) rootView,
          guidelineEventsListLeftEdge, imgNewsImage, txtNewsTitle, txtNewsTopics);
    }
    // Lookups stop at the first null, so if both txtNewsTitle and txtNewsTopics are absent, only
    // txtNewsTitle is named, in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
