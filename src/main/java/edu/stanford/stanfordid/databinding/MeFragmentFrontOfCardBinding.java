/*
 * Binds the views of the me_fragment_front_of_card layout to typed final fields, so callers reach
 * each child without their own findViewById calls. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up each required child by resource id and calls the private
 * constructor only once every lookup has succeeded, so every public field of a returned instance
 * is a non-null view from the same tree. A binding holds only these references and never changes
 * after construction. If any required id is absent, bind throws instead of returning a partial
 * binding.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * Holds one inflated front-of-card view tree; rootView and frontOfCardFrag refer to the same
 * ConstraintLayout, the root of that tree.
 */
public final class MeFragmentFrontOfCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnBarcode;

  @NonNull
  public final ImageView btnMoreInfo;

  @NonNull
  public final FrameLayout btnOpenClosestReader;

  @NonNull
  public final View btnOpenClosestReaderButtonBorder;

  @NonNull
  public final View btnOpenClosestReaderButtonFill;

  @NonNull
  public final TextView btnOpenClosestReaderButtonLabel;

  @NonNull
  public final View btnOpenClosestReaderWhiteOverlay;

  @NonNull
  public final ConstraintLayout frontOfCardFrag;

  @NonNull
  public final Guideline guidelineBtnOpenLeft;

  @NonNull
  public final Guideline guidelineBtnOpenRight;

  @NonNull
  public final ImageView imgBarcode;

  @NonNull
  public final ImageView imgOpenClosestReaderReconnectIcon;

  @NonNull
  public final ImageView imgStanfordBrandingLogo;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final ConstraintLayout layoutIdCard;

  @NonNull
  public final TextView lblBadgeType;

  @NonNull
  public final TextView lblBarcode;

  @NonNull
  public final TextView lblMessages;

  @NonNull
  public final TextView lblUniversityId;

  @NonNull
  public final TextView lblUniversityIdTitle;

  @NonNull
  public final TextView lblUserName;

  @NonNull
  public final ProgressBar pbLoaderDoor;

  /**
   * Private so that instances come only from bind, which null-checks every lookup before calling
   * it; the references are stored as given.
   */
  private MeFragmentFrontOfCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnBarcode, @NonNull ImageView btnMoreInfo,
      @NonNull FrameLayout btnOpenClosestReader, @NonNull View btnOpenClosestReaderButtonBorder,
      @NonNull View btnOpenClosestReaderButtonFill,
      @NonNull TextView btnOpenClosestReaderButtonLabel,
      @NonNull View btnOpenClosestReaderWhiteOverlay,
      @NonNull ConstraintLayout frontOfCardFrag, @NonNull Guideline guidelineBtnOpenLeft,
      @NonNull Guideline guidelineBtnOpenRight, @NonNull ImageView imgBarcode,
      @NonNull ImageView imgOpenClosestReaderReconnectIcon,
      @NonNull ImageView imgStanfordBrandingLogo, @NonNull ImageView imgUserPhoto,
      @NonNull ConstraintLayout layoutIdCard, @NonNull TextView lblBadgeType,
      @NonNull TextView lblBarcode, @NonNull TextView lblMessages,
      @NonNull TextView lblUniversityId, @NonNull TextView lblUniversityIdTitle,
      @NonNull TextView lblUserName, @NonNull ProgressBar pbLoaderDoor) {
    this.rootView = rootView;
    this.btnBarcode = btnBarcode;
    this.btnMoreInfo = btnMoreInfo;
    this.btnOpenClosestReader = btnOpenClosestReader;
    this.btnOpenClosestReaderButtonBorder = btnOpenClosestReaderButtonBorder;
    this.btnOpenClosestReaderButtonFill = btnOpenClosestReaderButtonFill;
    this.btnOpenClosestReaderButtonLabel = btnOpenClosestReaderButtonLabel;
    this.btnOpenClosestReaderWhiteOverlay = btnOpenClosestReaderWhiteOverlay;
    this.frontOfCardFrag = frontOfCardFrag;
    this.guidelineBtnOpenLeft = guidelineBtnOpenLeft;
    this.guidelineBtnOpenRight = guidelineBtnOpenRight;
    this.imgBarcode = imgBarcode;
    this.imgOpenClosestReaderReconnectIcon = imgOpenClosestReaderReconnectIcon;
    this.imgStanfordBrandingLogo = imgStanfordBrandingLogo;
    this.imgUserPhoto = imgUserPhoto;
    this.layoutIdCard = layoutIdCard;
    this.lblBadgeType = lblBadgeType;
    this.lblBarcode = lblBarcode;
    this.lblMessages = lblMessages;
    this.lblUniversityId = lblUniversityId;
    this.lblUniversityIdTitle = lblUniversityIdTitle;
    this.lblUserName = lblUserName;
    this.pbLoaderDoor = pbLoaderDoor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentFrontOfCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater has no container to build layout parameters from
    // and the root's layout_ attributes are dropped; use the three-argument form when the parent
    // is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentFrontOfCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent,
    // which is what bind needs; the parent is still given so the root gets layout parameters built
    // for it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.me_fragment_front_of_card, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from a tree that is already inflated, for example one a fragment inflated
   * itself. Lookups run in field order from btnBarcode to pbLoaderDoor and stop at the first id
   * not found, so if both imgBarcode and lblBarcode are absent the exception names imgBarcode
   * only.
   */
  @NonNull
  public static MeFragmentFrontOfCardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.btnBarcode;
      // findChildViewById searches the children of rootView and their subtrees, and its generic
      // result is cast to the declared local type, so a view of another class under this id raises
      // ClassCastException here rather than yielding null.
      ConstraintLayout btnBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnBarcode == null) {
        break missingId;
      }

      id = R.id.btnMoreInfo;
      ImageView btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.btnOpenClosestReader;
      FrameLayout btnOpenClosestReader = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenClosestReader == null) {
        break missingId;
      }

      id = R.id.btnOpenClosestReaderButtonBorder;
      View btnOpenClosestReaderButtonBorder = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenClosestReaderButtonBorder == null) {
        break missingId;
      }

      id = R.id.btnOpenClosestReaderButtonFill;
      View btnOpenClosestReaderButtonFill = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenClosestReaderButtonFill == null) {
        break missingId;
      }

      id = R.id.btnOpenClosestReaderButtonLabel;
      TextView btnOpenClosestReaderButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenClosestReaderButtonLabel == null) {
        break missingId;
      }

      id = R.id.btnOpenClosestReaderWhiteOverlay;
      View btnOpenClosestReaderWhiteOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenClosestReaderWhiteOverlay == null) {
        break missingId;
      }

      // The root is this field itself, taken by a cast rather than a lookup, so it needs no null
      // check; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout frontOfCardFrag = (ConstraintLayout) rootView;

      id = R.id.guidelineBtnOpenLeft;
      Guideline guidelineBtnOpenLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBtnOpenLeft == null) {
        break missingId;
      }

      id = R.id.guidelineBtnOpenRight;
      Guideline guidelineBtnOpenRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBtnOpenRight == null) {
        break missingId;
      }

      id = R.id.imgBarcode;
      ImageView imgBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgBarcode == null) {
        break missingId;
      }

      id = R.id.imgOpenClosestReaderReconnectIcon;
      ImageView imgOpenClosestReaderReconnectIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenClosestReaderReconnectIcon == null) {
        break missingId;
      }

      id = R.id.imgStanfordBrandingLogo;
      ImageView imgStanfordBrandingLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgStanfordBrandingLogo == null) {
        break missingId;
      }

      id = R.id.imgUserPhoto;
      ImageView imgUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPhoto == null) {
        break missingId;
      }

      // The field layoutIdCard is bound to the view whose id is layout_id_card.
      id = R.id.layout_id_card;
      ConstraintLayout layoutIdCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdCard == null) {
        break missingId;
      }

      id = R.id.lblBadgeType;
      TextView lblBadgeType = ViewBindings.findChildViewById(rootView, id);
      if (lblBadgeType == null) {
        break missingId;
      }

      id = R.id.lblBarcode;
      TextView lblBarcode = ViewBindings.findChildViewById(rootView, id);
      if (lblBarcode == null) {
        break missingId;
      }

      id = R.id.lblMessages;
      TextView lblMessages = ViewBindings.findChildViewById(rootView, id);
      if (lblMessages == null) {
        break missingId;
      }

      id = R.id.lblUniversityId;
      TextView lblUniversityId = ViewBindings.findChildViewById(rootView, id);
      if (lblUniversityId == null) {
        break missingId;
      }

      id = R.id.lblUniversityIdTitle;
      TextView lblUniversityIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblUniversityIdTitle == null) {
        break missingId;
      }

      id = R.id.lblUserName;
      TextView lblUserName = ViewBindings.findChildViewById(rootView, id);
      if (lblUserName == null) {
        break missingId;
      }

      id = R.id.pbLoaderDoor;
      ProgressBar pbLoaderDoor = ViewBindings.findChildViewById(rootView, id);
      if (pbLoaderDoor == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast again for the
      // rootView parameter, so it is the same object as frontOfCardFrag.
      return new MeFragmentFrontOfCardBinding((ConstraintLayout) rootView, btnBarcode, btnMoreInfo,
          btnOpenClosestReader, btnOpenClosestReaderButtonBorder,
          btnOpenClosestReaderButtonFill, btnOpenClosestReaderButtonLabel,
          btnOpenClosestReaderWhiteOverlay, frontOfCardFrag, guidelineBtnOpenLeft,
          guidelineBtnOpenRight, imgBarcode, imgOpenClosestReaderReconnectIcon,
          imgStanfordBrandingLogo, imgUserPhoto, layoutIdCard, lblBadgeType, lblBarcode, lblMessages,
          lblUniversityId, lblUniversityIdTitle, lblUserName, pbLoaderDoor);
    }
    // id still holds the last id tried, the one whose lookup returned null; getResourceName turns
    // it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails when it is bound, not at the first use
    // of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
