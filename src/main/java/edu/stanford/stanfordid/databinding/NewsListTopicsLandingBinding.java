/*
 * Binds the news_list_topics_landing layout: an image, a name text and the root ConstraintLayout,
 * exposed again under its own field. inflate builds the view tree and passes its root to bind.
 * bind looks up the two child ids in order and throws naming the first missing one; otherwise the
 * private constructor stores all views in final fields.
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

public final class NewsListTopicsLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final ConstraintLayout listNewsTopicsLanding;

  @NonNull
  public final TextView txtName;

  private NewsListTopicsLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPicture, @NonNull ConstraintLayout listNewsTopicsLanding,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.listNewsTopicsLanding = listNewsTopicsLanding;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListTopicsLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListTopicsLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_list_topics_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListTopicsLandingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.imgPicture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      // listNewsTopicsLanding is the root itself, so it equals what getRoot returns and needs no
      // lookup; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout listNewsTopicsLanding = (ConstraintLayout) rootView;

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new NewsListTopicsLandingBinding((ConstraintLayout) rootView, imgPicture,
          listNewsTopicsLanding, txtName);
    }
    // If imgPicture is absent, txtName is never looked up and the message names imgPicture only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
