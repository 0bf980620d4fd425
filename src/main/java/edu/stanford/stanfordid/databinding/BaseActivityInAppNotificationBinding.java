/*
 * Binds the views of the base_activity_in_app_notification layout to typed fields: an icon, four
 * text views, a Guideline and an inner ConstraintLayout. inflate builds the tree and calls bind.
 * bind resolves each view by id in declaration order and hands them to the private constructor, or
 * throws a NullPointerException naming the first id it cannot find.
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

public final class BaseActivityInAppNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineTitleEdge;

  @NonNull
  public final ImageView imgNotificationIcon;

  /**
   * Found by id beneath the root, so it is a different object from rootView, not the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutInAppNotification;

  @NonNull
  public final TextView txtNotificationBody;

  @NonNull
  public final TextView txtNotificationTimePassed;

  @NonNull
  public final TextView txtNotificationTitle;

  @NonNull
  public final TextView txtStanford;

  /**
   * Private; bind is the only caller, and it has checked each view first.
   */
  private BaseActivityInAppNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineTitleEdge, @NonNull ImageView imgNotificationIcon,
      @NonNull ConstraintLayout layoutInAppNotification, @NonNull TextView txtNotificationBody,
      @NonNull TextView txtNotificationTimePassed, @NonNull TextView txtNotificationTitle,
      @NonNull TextView txtStanford) {
    this.rootView = rootView;
    this.guidelineTitleEdge = guidelineTitleEdge;
    this.imgNotificationIcon = imgNotificationIcon;
    this.layoutInAppNotification = layoutInAppNotification;
    this.txtNotificationBody = txtNotificationBody;
    this.txtNotificationTimePassed = txtNotificationTimePassed;
    this.txtNotificationTitle = txtNotificationTitle;
    this.txtStanford = txtStanford;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityInAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityInAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout parameters here. Attachment happens
    // through addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.base_activity_in_app_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityInAppNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup breaks out of this labeled block to the throw, with id still set to the
    // failing lookup.
    missingId: {
      id = R.id.guidelineTitleEdge;
      Guideline guidelineTitleEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitleEdge == null) {
        break missingId;
      }

      id = R.id.imgNotificationIcon;
      ImageView imgNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationIcon == null) {
        break missingId;
      }

      // This lookup fails if the only view with this id is the root itself, because
      // findChildViewById does not test the root.
      id = R.id.layoutInAppNotification;
      ConstraintLayout layoutInAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutInAppNotification == null) {
        break missingId;
      }

      id = R.id.txtNotificationBody;
      TextView txtNotificationBody = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationBody == null) {
        break missingId;
      }

      id = R.id.txtNotificationTimePassed;
      TextView txtNotificationTimePassed = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationTimePassed == null) {
        break missingId;
      }

      id = R.id.txtNotificationTitle;
      TextView txtNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationTitle == null) {
        break missingId;
      }

      id = R.id.txtStanford;
      TextView txtStanford = ViewBindings.findChildViewById(rootView, id);
      if (txtStanford == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException, and only after all seven lookups succeed.
      return new BaseActivityInAppNotificationBinding((ConstraintLayout) rootView,
          guidelineTitleEdge, imgNotificationIcon, layoutInAppNotification, txtNotificationBody,
          txtNotificationTimePassed, txtNotificationTitle, txtStanford);
    }
    // Example: if txtNotificationTimePassed is missing, id equals R.id.txtNotificationTimePassed
    // and the exception message ends with package:id/txtNotificationTimePassed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
