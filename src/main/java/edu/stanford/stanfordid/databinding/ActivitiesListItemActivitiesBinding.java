/*
 * Holds typed references to the views of one activities list row, built from the
 * activities_list_item_activities layout. inflate creates the row and calls bind. bind finds each
 * required child by id in turn, stops at the first one that is absent and throws with its resource
 * name. The RelativeLayout root is kept both as rootView and as listItemActivities.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class ActivitiesListItemActivitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LinearLayout layoutMessage;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout listItemActivities;

  @NonNull
  public final ConstraintLayout notifyType;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTimePassed;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final TextView txtUpdateHealthStatus;

  private ActivitiesListItemActivitiesBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull ImageView imgType, @NonNull LinearLayout layoutMessage,
      @NonNull RelativeLayout listItemActivities, @NonNull ConstraintLayout notifyType,
      @NonNull TextView txtMessage, @NonNull TextView txtName, @NonNull TextView txtTimePassed,
      @NonNull TextView txtType, @NonNull TextView txtUpdateHealthStatus) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgType = imgType;
    this.layoutMessage = layoutMessage;
    this.listItemActivities = listItemActivities;
    this.notifyType = notifyType;
    this.txtMessage = txtMessage;
    this.txtName = txtName;
    this.txtTimePassed = txtTimePassed;
    this.txtType = txtType;
    this.txtUpdateHealthStatus = txtUpdateHealthStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesListItemActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesListItemActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the row take layout params from the parent without
    // being added to it; attaching depends only on the caller's flag.
    View root = inflater.inflate(R.layout.activities_list_item_activities, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesListItemActivitiesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below, with id still
    // naming the view that was not found. Lookups run in field order, so when two views are
    // missing the message names the earlier one, such as divider before txtType.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps its previous value. This cast cannot reach the
      // missing-id path, and it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout listItemActivities = (RelativeLayout) rootView;

      id = R.id.notifyType;
      ConstraintLayout notifyType = ViewBindings.findChildViewById(rootView, id);
      if (notifyType == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtTimePassed;
      TextView txtTimePassed = ViewBindings.findChildViewById(rootView, id);
      if (txtTimePassed == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txtUpdateHealthStatus;
      TextView txtUpdateHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateHealthStatus == null) {
        break missingId;
      }

      // All nine lookups succeeded, so every argument is non-null, as the @NonNull field
      // annotations state.
      return new ActivitiesListItemActivitiesBinding((RelativeLayout) rootView, divider, imgType,
          layoutMessage, listItemActivities, notifyType, txtMessage, txtName, txtTimePassed,
          txtType, txtUpdateHealthStatus);
    }
    // getResourceName turns the numeric id into its resource name, so the error says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
