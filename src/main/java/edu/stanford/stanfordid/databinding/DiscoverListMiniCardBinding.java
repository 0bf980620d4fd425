/*
 * Wraps the discover_list_mini_card layout in an object whose final fields hold its typed child
 * views, so callers can use them without repeated lookups. Both inflate methods end in bind, and
 * bind also accepts a view that was inflated elsewhere. bind looks up the picture and both text
 * views beneath the root and uses the root itself as the ConstraintLayout field. It throws as soon
 * as one lookup comes back null, so a built instance has every field set and never changes
 * afterwards.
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

public final class DiscoverListMiniCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCardPicture;

  @NonNull
  public final ConstraintLayout listDiscoverMiniCard;

  @NonNull
  public final TextView txtCardSubtitle;

  @NonNull
  public final TextView txtCardTitle;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check
   * before it is stored.
   */
  private DiscoverListMiniCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCardPicture, @NonNull ConstraintLayout listDiscoverMiniCard,
      @NonNull TextView txtCardSubtitle, @NonNull TextView txtCardTitle) {
    this.rootView = rootView;
    this.imgCardPicture = imgCardPicture;
    this.listDiscoverMiniCard = listDiscoverMiniCard;
    this.txtCardSubtitle = txtCardSubtitle;
    this.txtCardTitle = txtCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverListMiniCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is left detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverListMiniCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then attaches by hand, so attachToParent set to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.discover_list_mini_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverListMiniCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgCardPicture;
      ImageView imgCardPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgCardPicture == null) {
        break missingId;
      }

      // Needs no lookup because this view is the root; a root of another class throws
      // ClassCastException here rather than the missing-view exception.
      ConstraintLayout listDiscoverMiniCard = (ConstraintLayout) rootView;

      id = R.id.txtCardSubtitle;
      TextView txtCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCardSubtitle == null) {
        break missingId;
      }

      id = R.id.txtCardTitle;
      TextView txtCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCardTitle == null) {
        break missingId;
      }

      return new DiscoverListMiniCardBinding((ConstraintLayout) rootView, imgCardPicture,
          listDiscoverMiniCard, txtCardSubtitle, txtCardTitle);
    }
    // For example, if the picture and subtitle resolve but txtCardTitle does not, id still holds
    // R.id.txtCardTitle and the message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
