/*
 * Gives typed access to the news_fragment_select_topics layout: a ConstraintLayout root with
 * title, subtitle, description and message labels, a close image and label, a done control, a
 * topic RecyclerView, a separator and five guidelines. The two inflate overloads create the tree
 * and pass its root to bind, and bind can also be called on an existing tree. bind resolves
 * fourteen children by id in a fixed sequence, then hands them and the root to the private
 * constructor, which only stores them. An instance therefore exists only when every required view
 * was found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class NewsFragmentSelectTopicsBinding implements ViewBinding {
  /**
   * Returned from getRoot; newsSelectTopicsFrag is this same view under another name.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView rather than Button, so callers work with TextView members on it.
   */
  @NonNull
  public final TextView btnNewsTopicSelDone;

  @NonNull
  public final Guideline guidelineNewsTopicSelBottomEdge;

  @NonNull
  public final Guideline guidelineNewsTopicSelDescRightEdge;

  @NonNull
  public final Guideline guidelineNewsTopicSelLeftEdge;

  @NonNull
  public final Guideline guidelineNewsTopicSelRightEdge;

  @NonNull
  public final Guideline guidelineNewsTopicSelTopEdge;

  @NonNull
  public final ImageView imgNewsTopicSelClose;

  @NonNull
  public final TextView lblNewsTopicSelClose;

  @NonNull
  public final TextView lblNewsTopicSelDesc;

  @NonNull
  public final TextView lblNewsTopicSelMsg;

  @NonNull
  public final TextView lblNewsTopicSelSubtitle;

  @NonNull
  public final TextView lblNewsTopicSelTitle;

  @NonNull
  public final ConstraintLayout newsSelectTopicsFrag;

  /**
   * The topic list layout uses the same id name; bind searches only under this root, so views with
   * that id in the two layouts do not collide.
   */
  @NonNull
  public final RecyclerView rvNewsTopicsList;

  @NonNull
  public final View sepNewsTopicSel1;

  /**
   * Parameters arrive in exactly the order bind passes them. With five Guideline and six TextView
   * parameters, swapping two of the same type still compiles but binds the wrong views, so change
   * both places together.
   */
  private NewsFragmentSelectTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNewsTopicSelDone,
      @NonNull Guideline guidelineNewsTopicSelBottomEdge,
      @NonNull Guideline guidelineNewsTopicSelDescRightEdge,
      @NonNull Guideline guidelineNewsTopicSelLeftEdge,
      @NonNull Guideline guidelineNewsTopicSelRightEdge,
      @NonNull Guideline guidelineNewsTopicSelTopEdge, @NonNull ImageView imgNewsTopicSelClose,
      @NonNull TextView lblNewsTopicSelClose, @NonNull TextView lblNewsTopicSelDesc,
      @NonNull TextView lblNewsTopicSelMsg, @NonNull TextView lblNewsTopicSelSubtitle,
      @NonNull TextView lblNewsTopicSelTitle, @NonNull ConstraintLayout newsSelectTopicsFrag,
      @NonNull RecyclerView rvNewsTopicsList, @NonNull View sepNewsTopicSel1) {
    this.rootView = rootView;
    this.btnNewsTopicSelDone = btnNewsTopicSelDone;
    this.guidelineNewsTopicSelBottomEdge = guidelineNewsTopicSelBottomEdge;
    this.guidelineNewsTopicSelDescRightEdge = guidelineNewsTopicSelDescRightEdge;
    this.guidelineNewsTopicSelLeftEdge = guidelineNewsTopicSelLeftEdge;
    this.guidelineNewsTopicSelRightEdge = guidelineNewsTopicSelRightEdge;
    this.guidelineNewsTopicSelTopEdge = guidelineNewsTopicSelTopEdge;
    this.imgNewsTopicSelClose = imgNewsTopicSelClose;
    this.lblNewsTopicSelClose = lblNewsTopicSelClose;
    this.lblNewsTopicSelDesc = lblNewsTopicSelDesc;
    this.lblNewsTopicSelMsg = lblNewsTopicSelMsg;
    this.lblNewsTopicSelSubtitle = lblNewsTopicSelSubtitle;
    this.lblNewsTopicSelTitle = lblNewsTopicSelTitle;
    this.newsSelectTopicsFrag = newsSelectTopicsFrag;
    this.rvNewsTopicsList = rvNewsTopicsList;
    this.sepNewsTopicSel1 = sepNewsTopicSel1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentSelectTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; layout_ attributes on the root then
    // have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentSelectTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater regardless of attachToParent, so parent only supplies layout
    // params; the addView below attaches instead and fails with a null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.news_fragment_select_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentSelectTopicsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so leaving this block early keeps the id of the first absent
    // view; with lblNewsTopicSelMsg and sepNewsTopicSel1 both missing, only lblNewsTopicSelMsg is
    // reported.
    missingId: {
      id = R.id.btnNewsTopicSelDone;
      // The generic result is cast to TextView on assignment, so a view of a different type under
      // this id throws ClassCastException rather than the missing-view error.
      TextView btnNewsTopicSelDone = ViewBindings.findChildViewById(rootView, id);
      if (btnNewsTopicSelDone == null) {
        break missingId;
      }

      id = R.id.guidelineNewsTopicSelBottomEdge;
      Guideline guidelineNewsTopicSelBottomEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNewsTopicSelBottomEdge == null) {
        break missingId;
      }

      id = R.id.guidelineNewsTopicSelDescRightEdge;
      Guideline guidelineNewsTopicSelDescRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNewsTopicSelDescRightEdge == null) {
        break missingId;
      }

      id = R.id.guidelineNewsTopicSelLeftEdge;
      Guideline guidelineNewsTopicSelLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNewsTopicSelLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineNewsTopicSelRightEdge;
      Guideline guidelineNewsTopicSelRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNewsTopicSelRightEdge == null) {
        break missingId;
      }

      id = R.id.guidelineNewsTopicSelTopEdge;
      Guideline guidelineNewsTopicSelTopEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNewsTopicSelTopEdge == null) {
        break missingId;
      }

      id = R.id.imgNewsTopicSelClose;
      ImageView imgNewsTopicSelClose = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsTopicSelClose == null) {
        break missingId;
      }

      id = R.id.lblNewsTopicSelClose;
      TextView lblNewsTopicSelClose = ViewBindings.findChildViewById(rootView, id);
      if (lblNewsTopicSelClose == null) {
        break missingId;
      }

      id = R.id.lblNewsTopicSelDesc;
      TextView lblNewsTopicSelDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblNewsTopicSelDesc == null) {
        break missingId;
      }

      id = R.id.lblNewsTopicSelMsg;
      TextView lblNewsTopicSelMsg = ViewBindings.findChildViewById(rootView, id);
      if (lblNewsTopicSelMsg == null) {
        break missingId;
      }

      id = R.id.lblNewsTopicSelSubtitle;
      TextView lblNewsTopicSelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblNewsTopicSelSubtitle == null) {
        break missingId;
      }

      id = R.id.lblNewsTopicSelTitle;
      TextView lblNewsTopicSelTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblNewsTopicSelTitle == null) {
        break missingId;
      }

      // Not searched for, because the root is this view; it is cast after twelve lookups succeed,
      // and a root of another type throws ClassCastException here instead of the missing-view
      // exception.
      ConstraintLayout newsSelectTopicsFrag = (ConstraintLayout) rootView;

      id = R.id.rvNewsTopicsList;
      RecyclerView rvNewsTopicsList = ViewBindings.findChildViewById(rootView, id);
      if (rvNewsTopicsList == null) {
        break missingId;
      }

      id = R.id.sepNewsTopicSel1;
      View sepNewsTopicSel1 = ViewBindings.findChildViewById(rootView, id);
      if (sepNewsTopicSel1 == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above, so the constructed binding never holds
      // a null reference.
      return new NewsFragmentSelectTopicsBinding((ConstraintLayout) rootView, btnNewsTopicSelDone,
          guidelineNewsTopicSelBottomEdge, guidelineNewsTopicSelDescRightEdge,
          guidelineNewsTopicSelLeftEdge, guidelineNewsTopicSelRightEdge, guidelineNewsTopicSelTopEdge,
          imgNewsTopicSelClose, lblNewsTopicSelClose, lblNewsTopicSelDesc, lblNewsTopicSelMsg,
          lblNewsTopicSelSubtitle, lblNewsTopicSelTitle, newsSelectTopicsFrag, rvNewsTopicsList,
          sepNewsTopicSel1);
    }
    // Only reached through break; getResourceName maps the int id to a package:id/entry name, such
    // as package:id/rvNewsTopicsList, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
