/*
 * Wraps the events_fragment_detail layout in an object whose typed final fields hold a ScrollView
 * root and the children found beneath it: a WebView, four guidelines, six images, thirteen labels,
 * five ConstraintLayout sections and one plain separator view. The inflate overloads inflate the
 * layout detached, attach it to the parent only when asked, and then pass the root to bind. bind
 * checks the children one by one in the alphabetical order of their field names and uses the root
 * itself as the ScrollView field. The first missing id stops construction with an exception, so
 * any returned binding has all thirty-one fields set and never changes afterwards.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class EventsFragmentDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WebView eventDetailWebView;

  /**
   * Same object as rootView; bind passes the cast root for both arguments.
   */
  @NonNull
  public final ScrollView eventsDetailFrag;

  /**
   * Guideline fields are filled by the same id lookup beneath the root as the visible children, so
   * each one is required in the same way.
   */
  @NonNull
  public final Guideline guidelineEventsDetailBottomEdge;

  @NonNull
  public final Guideline guidelineEventsDetailLeftEdge;

  @NonNull
  public final Guideline guidelineEventsDetailMidEdge;

  @NonNull
  public final Guideline guidelineEventsDetailRightEdge;

  @NonNull
  public final ImageView imgEventsDetailAudienceIcon;

  @NonNull
  public final ImageView imgEventsDetailCalendarIcon;

  @NonNull
  public final ImageView imgEventsDetailClose;

  @NonNull
  public final ImageView imgEventsDetailContactEmail;

  @NonNull
  public final ImageView imgEventsDetailImage;

  @NonNull
  public final ImageView imgEventsDetailLocationIcon;

  @NonNull
  public final TextView lblEventsDetailAddToCalendar;

  @NonNull
  public final TextView lblEventsDetailAudienceRSVP;

  @NonNull
  public final TextView lblEventsDetailAudienceTitle;

  @NonNull
  public final TextView lblEventsDetailCategoryName;

  @NonNull
  public final TextView lblEventsDetailClose;

  @NonNull
  public final TextView lblEventsDetailContactEmail;

  @NonNull
  public final TextView lblEventsDetailDescriptionLabel;

  @NonNull
  public final TextView lblEventsDetailEventDate;

  @NonNull
  public final TextView lblEventsDetailEventTime;

  @NonNull
  public final TextView lblEventsDetailEventTimeMsg;

  @NonNull
  public final TextView lblEventsDetailLocationText;

  @NonNull
  public final TextView lblEventsDetailSponsor;

  @NonNull
  public final TextView lblEventsDetailTitle;

  @NonNull
  public final ConstraintLayout loEventsDetailAudience;

  @NonNull
  public final ConstraintLayout loEventsDetailCalendar;

  @NonNull
  public final ConstraintLayout loEventsDetailContact;

  @NonNull
  public final ConstraintLayout loEventsDetailDescription;

  @NonNull
  public final ConstraintLayout loEventsDetailLocation;

  /**
   * Typed only as View, so the lookup for this id accepts a view of any class.
   */
  @NonNull
  public final View sepEventDetail;

  private EventsFragmentDetailBinding(@NonNull ScrollView rootView,
      @NonNull WebView eventDetailWebView, @NonNull ScrollView eventsDetailFrag,
      @NonNull Guideline guidelineEventsDetailBottomEdge,
      @NonNull Guideline guidelineEventsDetailLeftEdge,
      @NonNull Guideline guidelineEventsDetailMidEdge,
      @NonNull Guideline guidelineEventsDetailRightEdge,
      @NonNull ImageView imgEventsDetailAudienceIcon,
      @NonNull ImageView imgEventsDetailCalendarIcon, @NonNull ImageView imgEventsDetailClose,
      @NonNull ImageView imgEventsDetailContactEmail, @NonNull ImageView imgEventsDetailImage,
      @NonNull ImageView imgEventsDetailLocationIcon,
      @NonNull TextView lblEventsDetailAddToCalendar, @NonNull TextView lblEventsDetailAudienceRSVP,
      @NonNull TextView lblEventsDetailAudienceTitle,
      @NonNull TextView lblEventsDetailCategoryName, @NonNull TextView lblEventsDetailClose,
      @NonNull TextView lblEventsDetailContactEmail,
      @NonNull TextView lblEventsDetailDescriptionLabel,
      @NonNull TextView lblEventsDetailEventDate, @NonNull TextView lblEventsDetailEventTime,
      @NonNull TextView lblEventsDetailEventTimeMsg,
      @NonNull TextView lblEventsDetailLocationText, @NonNull TextView lblEventsDetailSponsor,
      @NonNull TextView lblEventsDetailTitle,
      @NonNull ConstraintLayout loEventsDetailAudience,
      @NonNull ConstraintLayout loEventsDetailCalendar,
      @NonNull ConstraintLayout loEventsDetailContact,
      @NonNull ConstraintLayout loEventsDetailDescription,
      @NonNull ConstraintLayout loEventsDetailLocation, @NonNull View sepEventDetail) {
    this.rootView = rootView;
    this.eventDetailWebView = eventDetailWebView;
    this.eventsDetailFrag = eventsDetailFrag;
    this.guidelineEventsDetailBottomEdge = guidelineEventsDetailBottomEdge;
    this.guidelineEventsDetailLeftEdge = guidelineEventsDetailLeftEdge;
    this.guidelineEventsDetailMidEdge = guidelineEventsDetailMidEdge;
    this.guidelineEventsDetailRightEdge = guidelineEventsDetailRightEdge;
    this.imgEventsDetailAudienceIcon = imgEventsDetailAudienceIcon;
    this.imgEventsDetailCalendarIcon = imgEventsDetailCalendarIcon;
    this.imgEventsDetailClose = imgEventsDetailClose;
    this.imgEventsDetailContactEmail = imgEventsDetailContactEmail;
    this.imgEventsDetailImage = imgEventsDetailImage;
    this.imgEventsDetailLocationIcon = imgEventsDetailLocationIcon;
    this.lblEventsDetailAddToCalendar = lblEventsDetailAddToCalendar;
    this.lblEventsDetailAudienceRSVP = lblEventsDetailAudienceRSVP;
    this.lblEventsDetailAudienceTitle = lblEventsDetailAudienceTitle;
    this.lblEventsDetailCategoryName = lblEventsDetailCategoryName;
    this.lblEventsDetailClose = lblEventsDetailClose;
    this.lblEventsDetailContactEmail = lblEventsDetailContactEmail;
    this.lblEventsDetailDescriptionLabel = lblEventsDetailDescriptionLabel;
    this.lblEventsDetailEventDate = lblEventsDetailEventDate;
    this.lblEventsDetailEventTime = lblEventsDetailEventTime;
    this.lblEventsDetailEventTimeMsg = lblEventsDetailEventTimeMsg;
    this.lblEventsDetailLocationText = lblEventsDetailLocationText;
    this.lblEventsDetailSponsor = lblEventsDetailSponsor;
    this.lblEventsDetailTitle = lblEventsDetailTitle;
    this.loEventsDetailAudience = loEventsDetailAudience;
    this.loEventsDetailCalendar = loEventsDetailCalendar;
    this.loEventsDetailContact = loEventsDetailContact;
    this.loEventsDetailDescription = loEventsDetailDescription;
    this.loEventsDetailLocation = loEventsDetailLocation;
    this.sepEventDetail = sepEventDetail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and the caller has to place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView below, so
    // attachToParent set to true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.events_fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is absent, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static EventsFragmentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The WebView is checked before the root is cast, so a layout that lacks it reports this id
      // even when its root is not a ScrollView.
      id = R.id.eventDetailWebView;
      WebView eventDetailWebView = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailWebView == null) {
        break missingId;
      }

      // The root stands in as eventsDetailFrag; a root of any other class throws
      // ClassCastException here, once the WebView check has passed.
      ScrollView eventsDetailFrag = (ScrollView) rootView;

      // Guidelines are checked in the order bottom, left, mid, right, so if several are absent,
      // the message names the bottom one first.
      id = R.id.guidelineEventsDetailBottomEdge;
      Guideline guidelineEventsDetailBottomEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEventsDetailBottomEdge == null) {
        break missingId;
      }

      id = R.id.guidelineEventsDetailLeftEdge;
      Guideline guidelineEventsDetailLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEventsDetailLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineEventsDetailMidEdge;
      Guideline guidelineEventsDetailMidEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEventsDetailMidEdge == null) {
        break missingId;
      }

      id = R.id.guidelineEventsDetailRightEdge;
      Guideline guidelineEventsDetailRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEventsDetailRightEdge == null) {
        break missingId;
      }

      // The six images follow in field-name order: audience icon, calendar icon, close, contact
      // email, image, location icon.
      id = R.id.imgEventsDetailAudienceIcon;
      ImageView imgEventsDetailAudienceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEventsDetailAudienceIcon == null) {
        break missingId;
      }

      id = R.id.imgEventsDetailCalendarIcon;
      ImageView imgEventsDetailCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEventsDetailCalendarIcon == null) {
        break missingId;
      }

      // imgEventsDetailClose and lblEventsDetailClose are separate ids with separate lookups, and
      // a bind fails if either one is absent.
      id = R.id.imgEventsDetailClose;
      ImageView imgEventsDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (imgEventsDetailClose == null) {
        break missingId;
      }

      id = R.id.imgEventsDetailContactEmail;
      ImageView imgEventsDetailContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgEventsDetailContactEmail == null) {
        break missingId;
      }

      id = R.id.imgEventsDetailImage;
      ImageView imgEventsDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (imgEventsDetailImage == null) {
        break missingId;
      }

      id = R.id.imgEventsDetailLocationIcon;
      ImageView imgEventsDetailLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEventsDetailLocationIcon == null) {
        break missingId;
      }

      // The thirteen TextView lookups run from AddToCalendar through Title in field-name order,
      // each one only after every earlier view has resolved.
      id = R.id.lblEventsDetailAddToCalendar;
      TextView lblEventsDetailAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailAddToCalendar == null) {
        break missingId;
      }

      id = R.id.lblEventsDetailAudienceRSVP;
      TextView lblEventsDetailAudienceRSVP = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailAudienceRSVP == null) {
        break missingId;
      }

      id = R.id.lblEventsDetailAudienceTitle;
      TextView lblEventsDetailAudienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailAudienceTitle == null) {
        break missingId;
      }

      id = R.id.lblEventsDetailCategoryName;
      TextView lblEventsDetailCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailCategoryName == null) {
        break missingId;
      }

      id = R.id.lblEventsDetailClose;
      TextView lblEventsDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailClose == null) {
        break missingId;
      }

      id = R.id.lblEventsDetailContactEmail;
      TextView lblEventsDetailContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailContactEmail == null) {
        break missingId;
      }

      id = R.id.lblEventsDetailDescriptionLabel;
      TextView lblEventsDetailDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.lblEventsDetailEventDate;
      TextView lblEventsDetailEventDate = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailEventDate == null) {
        break missingId;
      }

      id = R.id.lblEventsDetailEventTime;
      TextView lblEventsDetailEventTime = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailEventTime == null) {
        break missingId;
      }

      // lblEventsDetailEventTimeMsg has its own id, apart from lblEventsDetailEventTime, and must
      // exist as well.
      id = R.id.lblEventsDetailEventTimeMsg;
      TextView lblEventsDetailEventTimeMsg = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailEventTimeMsg == null) {
        break missingId;
      }

      id = R.id.lblEventsDetailLocationText;
      TextView lblEventsDetailLocationText = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailLocationText == null) {
        break missingId;
      }

      id = R.id.lblEventsDetailSponsor;
      TextView lblEventsDetailSponsor = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailSponsor == null) {
        break missingId;
      }

      id = R.id.lblEventsDetailTitle;
      TextView lblEventsDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblEventsDetailTitle == null) {
        break missingId;
      }

      // The five section layouts are found beneath the root by id, unlike eventsDetailFrag, which
      // is the root itself; they are checked in the order audience, calendar, contact,
      // description, location.
      id = R.id.loEventsDetailAudience;
      ConstraintLayout loEventsDetailAudience = ViewBindings.findChildViewById(rootView, id);
      if (loEventsDetailAudience == null) {
        break missingId;
      }

      id = R.id.loEventsDetailCalendar;
      ConstraintLayout loEventsDetailCalendar = ViewBindings.findChildViewById(rootView, id);
      if (loEventsDetailCalendar == null) {
        break missingId;
      }

      id = R.id.loEventsDetailContact;
      ConstraintLayout loEventsDetailContact = ViewBindings.findChildViewById(rootView, id);
      if (loEventsDetailContact == null) {
        break missingId;
      }

      id = R.id.loEventsDetailDescription;
      ConstraintLayout loEventsDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (loEventsDetailDescription == null) {
        break missingId;
      }

      id = R.id.loEventsDetailLocation;
      ConstraintLayout loEventsDetailLocation = ViewBindings.findChildViewById(rootView, id);
      if (loEventsDetailLocation == null) {
        break missingId;
      }

      // The last lookup; once it resolves, every one of the thirty views looked up by id is known
      // to be non-null.
      id = R.id.sepEventDetail;
      View sepEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (sepEventDetail == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as eventsDetailFrag, and every other
      // argument is a local that passed its own null check.
      return new EventsFragmentDetailBinding((ScrollView) rootView, eventDetailWebView,
          eventsDetailFrag, guidelineEventsDetailBottomEdge, guidelineEventsDetailLeftEdge,
          guidelineEventsDetailMidEdge, guidelineEventsDetailRightEdge, imgEventsDetailAudienceIcon,
          imgEventsDetailCalendarIcon, imgEventsDetailClose, imgEventsDetailContactEmail,
          imgEventsDetailImage, imgEventsDetailLocationIcon, lblEventsDetailAddToCalendar,
          lblEventsDetailAudienceRSVP, lblEventsDetailAudienceTitle, lblEventsDetailCategoryName,
          lblEventsDetailClose, lblEventsDetailContactEmail, lblEventsDetailDescriptionLabel,
          lblEventsDetailEventDate, lblEventsDetailEventTime, lblEventsDetailEventTimeMsg,
          lblEventsDetailLocationText, lblEventsDetailSponsor, lblEventsDetailTitle,
          loEventsDetailAudience, loEventsDetailCalendar, loEventsDetailContact,
          loEventsDetailDescription, loEventsDetailLocation, sepEventDetail);
    }
    // Example: if every view through lblEventsDetailTitle resolves but loEventsDetailAudience is
    // absent, id holds R.id.loEventsDetailAudience, the four later layouts and sepEventDetail are
    // never looked up, and the message ends with that entry's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
