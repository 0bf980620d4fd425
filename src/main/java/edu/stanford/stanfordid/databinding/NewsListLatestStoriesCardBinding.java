/*
 * Binds the news_list_latest_stories_card layout, exposing an image, a separator and four text
 * views through final fields set once by the private constructor. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up the six children by id in a fixed order and
 * builds the binding only if every lookup succeeds; the first null stops the search and ends in an
 * exception naming that id.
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

public final class NewsListLatestStoriesCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNewsImageCard;

  @NonNull
  public final View sepListItems;

  @NonNull
  public final TextView txtNewsDescriptionCard;

  @NonNull
  public final TextView txtNewsFreshnessCard;

  @NonNull
  public final TextView txtNewsTitleCard;

  @NonNull
  public final TextView txtNewsTopicsCard;

  private NewsListLatestStoriesCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNewsImageCard, @NonNull View sepListItems,
      @NonNull TextView txtNewsDescriptionCard, @NonNull TextView txtNewsFreshnessCard,
      @NonNull TextView txtNewsTitleCard, @NonNull TextView txtNewsTopicsCard) {
    this.rootView = rootView;
    this.imgNewsImageCard = imgNewsImageCard;
    this.sepListItems = sepListItems;
    this.txtNewsDescriptionCard = txtNewsDescriptionCard;
    this.txtNewsFreshnessCard = txtNewsFreshnessCard;
    this.txtNewsTitleCard = txtNewsTitleCard;
    this.txtNewsTopicsCard = txtNewsTopicsCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListLatestStoriesCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListLatestStoriesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind always receives the card's root; attachToParent true then adds it to the parent, which
    // must be non-null.
    View root = inflater.inflate(R.layout.news_list_latest_stories_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListLatestStoriesCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    // Checks run in field order, so the id reported on failure is the earliest missing one in that
    // order, not every missing one.
    missingId: {
      id = R.id.imgNewsImageCard;
      ImageView imgNewsImageCard = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsImageCard == null) {
        break missingId;
      }

      id = R.id.sepListItems;
      View sepListItems = ViewBindings.findChildViewById(rootView, id);
      if (sepListItems == null) {
        break missingId;
      }

      id = R.id.txtNewsDescriptionCard;
      TextView txtNewsDescriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsDescriptionCard == null) {
        break missingId;
      }

      id = R.id.txtNewsFreshnessCard;
      TextView txtNewsFreshnessCard = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsFreshnessCard == null) {
        break missingId;
      }

      id = R.id.txtNewsTitleCard;
      TextView txtNewsTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsTitleCard == null) {
        break missingId;
      }

      id = R.id.txtNewsTopicsCard;
      TextView txtNewsTopicsCard = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsTopicsCard == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type raises
      // ClassCastException, not the missing-view error.
      return new NewsListLatestStoriesCardBinding((ConstraintLayout) rootView, imgNewsImageCard,
          sepListItems, txtNewsDescriptionCard, txtNewsFreshnessCard, txtNewsTitleCard,
          txtNewsTopicsCard);
    }
    // If, say, txtNewsFreshnessCard is absent, the title and topics lookups are skipped and the
    // message names only txtNewsFreshnessCard, as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
