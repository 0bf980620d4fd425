/*
 * Gives typed access to the views of the activities_fragment_activity layout through final fields,
 * so callers skip repeated lookups. inflate builds the view tree from the layout, attaches it to a
 * parent only when asked, and hands it to bind. bind looks up each required child by id and builds
 * the binding only when every one is found. The root is itself the ConstraintLayout and is also
 * exposed as activityFrag. A missing child makes bind throw with the resource name of the absent
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class ActivitiesFragmentActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityFrag;

  @NonNull
  public final ImageView imgNoNewNotiTitle;

  @NonNull
  public final ImageView imgPageHeader;

  @NonNull
  public final ConstraintLayout layoutNoNewNotifications;

  @NonNull
  public final TextView lblNoNewNotiMsg;

  @NonNull
  public final TextView lblNoNewNotiTitle;

  @NonNull
  public final TextView lblPageTitle;

  @NonNull
  public final RecyclerView rvNotifications;

  private ActivitiesFragmentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityFrag, @NonNull ImageView imgNoNewNotiTitle,
      @NonNull ImageView imgPageHeader, @NonNull ConstraintLayout layoutNoNewNotifications,
      @NonNull TextView lblNoNewNotiMsg, @NonNull TextView lblNoNewNotiTitle,
      @NonNull TextView lblPageTitle, @NonNull RecyclerView rvNotifications) {
    this.rootView = rootView;
    this.activityFrag = activityFrag;
    this.imgNoNewNotiTitle = imgNoNewNotiTitle;
    this.imgPageHeader = imgPageHeader;
    this.layoutNoNewNotifications = layoutNoNewNotifications;
    this.lblNoNewNotiMsg = lblNoNewNotiMsg;
    this.lblNoNewNotiTitle = lblNoNewNotiTitle;
    this.lblPageTitle = lblPageTitle;
    this.rvNotifications = rvNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller wants to attach; parent still supplies
    // layout params, and the addView below does the attaching so the root can be returned and
    // bound.
    View root = inflater.inflate(R.layout.activities_fragment_activity, parent, false);
    // Passing true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesFragmentActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the id of the first view not found,
    // which the code after the block turns into the error message.
    missingId: {
      // The root is cast rather than searched for, so activityFrag and rootView are the same
      // object; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout activityFrag = (ConstraintLayout) rootView;

      id = R.id.imgNoNewNotiTitle;
      ImageView imgNoNewNotiTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgNoNewNotiTitle == null) {
        break missingId;
      }

      id = R.id.imgPageHeader;
      ImageView imgPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgPageHeader == null) {
        break missingId;
      }

      id = R.id.layoutNoNewNotifications;
      ConstraintLayout layoutNoNewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNewNotifications == null) {
        break missingId;
      }

      id = R.id.lblNoNewNotiMsg;
      TextView lblNoNewNotiMsg = ViewBindings.findChildViewById(rootView, id);
      if (lblNoNewNotiMsg == null) {
        break missingId;
      }

      id = R.id.lblNoNewNotiTitle;
      TextView lblNoNewNotiTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblNoNewNotiTitle == null) {
        break missingId;
      }

      id = R.id.lblPageTitle;
      TextView lblPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblPageTitle == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      return new ActivitiesFragmentActivityBinding((ConstraintLayout) rootView, activityFrag,
          imgNoNewNotiTitle, imgPageHeader, layoutNoNewNotifications, lblNoNewNotiMsg,
          lblNoNewNotiTitle, lblPageTitle, rvNotifications);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message names the view, for example one ending in id/rvNotifications.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
