/*
 * Binds the news_fragment_news layout to typed final fields: a ConstraintLayout root holding a
 * settings image, a close image and label, a title label, a separator, a fragment container and
 * six guidelines. Callers either use one of the two inflate overloads, both of which end in bind,
 * or call bind on a tree they already hold. bind resolves the twelve child views in a fixed order
 * and then either returns a fully populated binding or throws, so no instance ever has a null
 * field.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class NewsFragmentNewsBinding implements ViewBinding {
  /**
   * The root ConstraintLayout returned by getRoot; newsFrag holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNewsSettings;

  @NonNull
  public final Guideline guidelineNewsBottomEdge;

  @NonNull
  public final Guideline guidelineNewsLeftEdge;

  @NonNull
  public final Guideline guidelineNewsRightEdge;

  @NonNull
  public final Guideline guidelineNewsTopEdge;

  @NonNull
  public final Guideline guidelineSettingsBottom;

  @NonNull
  public final Guideline guidelineSettingsStart;

  @NonNull
  public final ImageView imgNewsClose;

  @NonNull
  public final TextView lblNewsClose;

  @NonNull
  public final TextView lblNewsTitle;

  @NonNull
  public final ConstraintLayout newsFrag;

  /**
   * Host for child fragments; it is found under the underscored id news_fragment_container, not
   * under a camel-case id like the other fields.
   */
  @NonNull
  public final FragmentContainerView newsFragmentContainer;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View sepNews1;

  private NewsFragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNewsSettings, @NonNull Guideline guidelineNewsBottomEdge,
      @NonNull Guideline guidelineNewsLeftEdge, @NonNull Guideline guidelineNewsRightEdge,
      @NonNull Guideline guidelineNewsTopEdge, @NonNull Guideline guidelineSettingsBottom,
      @NonNull Guideline guidelineSettingsStart, @NonNull ImageView imgNewsClose,
      @NonNull TextView lblNewsClose, @NonNull TextView lblNewsTitle,
      @NonNull ConstraintLayout newsFrag, @NonNull FragmentContainerView newsFragmentContainer,
      @NonNull View sepNews1) {
    this.rootView = rootView;
    this.btnNewsSettings = btnNewsSettings;
    this.guidelineNewsBottomEdge = guidelineNewsBottomEdge;
    this.guidelineNewsLeftEdge = guidelineNewsLeftEdge;
    this.guidelineNewsRightEdge = guidelineNewsRightEdge;
    this.guidelineNewsTopEdge = guidelineNewsTopEdge;
    this.guidelineSettingsBottom = guidelineSettingsBottom;
    this.guidelineSettingsStart = guidelineSettingsStart;
    this.imgNewsClose = imgNewsClose;
    this.lblNewsClose = lblNewsClose;
    this.lblNewsTitle = lblNewsTitle;
    this.newsFrag = newsFrag;
    this.newsFragmentContainer = newsFragmentContainer;
    this.sepNews1 = sepNews1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes have no
    // container to resolve against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent, when given, only provides layout params. The
    // explicit addView below does the attaching, so parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.news_fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each one assigns id first; on the first null the block is
    // left by break with id still naming that view, and every later lookup is skipped.
    missingId: {
      id = R.id.btnNewsSettings;
      ImageView btnNewsSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnNewsSettings == null) {
        break missingId;
      }

      id = R.id.guidelineNewsBottomEdge;
      Guideline guidelineNewsBottomEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNewsBottomEdge == null) {
        break missingId;
      }

      id = R.id.guidelineNewsLeftEdge;
      Guideline guidelineNewsLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNewsLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineNewsRightEdge;
      Guideline guidelineNewsRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNewsRightEdge == null) {
        break missingId;
      }

      id = R.id.guidelineNewsTopEdge;
      Guideline guidelineNewsTopEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNewsTopEdge == null) {
        break missingId;
      }

      id = R.id.guidelineSettingsBottom;
      Guideline guidelineSettingsBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsBottom == null) {
        break missingId;
      }

      id = R.id.guidelineSettingsStart;
      Guideline guidelineSettingsStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsStart == null) {
        break missingId;
      }

      id = R.id.imgNewsClose;
      ImageView imgNewsClose = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsClose == null) {
        break missingId;
      }

      id = R.id.lblNewsClose;
      TextView lblNewsClose = ViewBindings.findChildViewById(rootView, id);
      if (lblNewsClose == null) {
        break missingId;
      }

      id = R.id.lblNewsTitle;
      TextView lblNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblNewsTitle == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than searched for; this happens after
      // ten lookups succeed, and a root that is not a ConstraintLayout throws ClassCastException
      // at this point.
      ConstraintLayout newsFrag = (ConstraintLayout) rootView;

      // If this container were missing, the message would show the resource name
      // news_fragment_container, since that is the id searched here.
      id = R.id.news_fragment_container;
      FragmentContainerView newsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.sepNews1;
      View sepNews1 = ViewBindings.findChildViewById(rootView, id);
      if (sepNews1 == null) {
        break missingId;
      }

      return new NewsFragmentNewsBinding((ConstraintLayout) rootView, btnNewsSettings,
          guidelineNewsBottomEdge, guidelineNewsLeftEdge, guidelineNewsRightEdge,
          guidelineNewsTopEdge, guidelineSettingsBottom, guidelineSettingsStart, imgNewsClose,
          lblNewsClose, lblNewsTitle, newsFrag, newsFragmentContainer, sepNews1);
    }
    // Only reachable by break; the resource name, such as package:id/sepNews1 when the separator
    // is absent, lets the NullPointerException message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
