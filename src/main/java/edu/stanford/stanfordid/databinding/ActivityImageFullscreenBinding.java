/*
 * Binds the fullscreen image layout, rooted in a ScrollView, to typed fields: a close button, two
 * Guidelines and the gestures library's GestureImageView. inflate builds the tree and passes it to
 * bind. bind resolves each child by id and throws with the missing view's resource name if any
 * lookup fails.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;

import edu.stanford.stanfordid.R;

public final class ActivityImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same view as rootView, since bind casts the root instead of looking it up.
   */
  @NonNull
  public final ScrollView activityImageFullscreen;

  @NonNull
  public final ImageView btnClose;

  /**
   * Guidelines only help position other views, yet bind still requires them, so removing one from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineScreenBottom;

  @NonNull
  public final Guideline guidelineScreenStart;

  @NonNull
  public final GestureImageView imageViewer;

  private ActivityImageFullscreenBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView activityImageFullscreen, @NonNull ImageView btnClose,
      @NonNull Guideline guidelineScreenBottom, @NonNull Guideline guidelineScreenStart,
      @NonNull GestureImageView imageViewer) {
    this.rootView = rootView;
    this.activityImageFullscreen = activityImageFullscreen;
    this.btnClose = btnClose;
    this.guidelineScreenBottom = guidelineScreenBottom;
    this.guidelineScreenStart = guidelineScreenStart;
    this.imageViewer = imageViewer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches the root when attachToParent
    // is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageFullscreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each failure breaks out with id still set, so the first
    // absent view, for example btnClose, is the one reported.
    missingId: {
      // This is a cast, not a lookup, so a root that is not a ScrollView throws ClassCastException
      // instead of the missing-id error.
      ScrollView activityImageFullscreen = (ScrollView) rootView;

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.guidelineScreenBottom;
      Guideline guidelineScreenBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScreenBottom == null) {
        break missingId;
      }

      id = R.id.guidelineScreenStart;
      Guideline guidelineScreenStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScreenStart == null) {
        break missingId;
      }

      id = R.id.imageViewer;
      GestureImageView imageViewer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewer == null) {
        break missingId;
      }

      return new ActivityImageFullscreenBinding((ScrollView) rootView, activityImageFullscreen,
          btnClose, guidelineScreenBottom, guidelineScreenStart, imageViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
