/*
 * Connects the inflated settings_fragment_settings layout to typed, named fields, so callers can
 * reach each widget without doing their own ID lookups. A caller gets an instance in one of two
 * ways. inflate inflates the layout, optionally adds it to a parent, and then binds it. bind takes
 * a root that is already inflated. bind looks up each widget by resource ID in a fixed order and
 * stops at the first one that is absent; otherwise it hands every found view to the private
 * constructor. The object only holds references and never changes the views, and getRoot returns
 * the ScrollView at the top of the tree.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * Implements ViewBinding, whose contract is getRoot. All widget fields are final and set once in
 * the constructor, so an instance points at the same views for its whole lifetime. A fresh
 * inflation needs a new instance, because these references are never reassigned.
 */
public final class SettingsFragmentSettingsBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind passes the same object here and as
   * settingsFrag, so the two fields always refer to one view.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Guidelines for the outer top, bottom, left and right edges, plus left and right guidelines
   * whose names match each section layout below. They are fetched and held like any other child,
   * and bind fails if any of them is absent from the layout.
   */
  @NonNull
  public final Guideline guidelineBottomEdge;

  @NonNull
  public final Guideline guidelineLeftEdge;

  @NonNull
  public final Guideline guidelineLeftEdgeGetHelp;

  @NonNull
  public final Guideline guidelineLeftEdgeHealthCheck;

  @NonNull
  public final Guideline guidelineLeftEdgeMobileID;

  @NonNull
  public final Guideline guidelineLeftEdgeMobileKey;

  @NonNull
  public final Guideline guidelineLeftEdgeNews;

  @NonNull
  public final Guideline guidelineLeftEdgeSettings;

  @NonNull
  public final Guideline guidelineRightEdge;

  @NonNull
  public final Guideline guidelineRightEdgeGetHelp;

  @NonNull
  public final Guideline guidelineRightEdgeHealthCheck;

  @NonNull
  public final Guideline guidelineRightEdgeMobileID;

  @NonNull
  public final Guideline guidelineRightEdgeMobileKey;

  @NonNull
  public final Guideline guidelineRightEdgeNews;

  @NonNull
  public final Guideline guidelineRightEdgeSettings;

  @NonNull
  public final Guideline guidelineTopEdge;

  /**
   * Image views for the settings rows. Each is looked up by an R.id of the same name, and none is
   * optional, so removing one from the layout makes bind throw instead of leaving the field null.
   */
  @NonNull
  public final ImageView imgSettingsCertifications;

  @NonNull
  public final ImageView imgSettingsClose;

  @NonNull
  public final ImageView imgSettingsEditNewsTopics;

  @NonNull
  public final ImageView imgSettingsEndpointDetails;

  @NonNull
  public final ImageView imgSettingsHowToUseMobileKey;

  @NonNull
  public final ImageView imgSettingsLearnMoreAboutStanfordMobile;

  @NonNull
  public final ImageView imgSettingsLoginLogout;

  @NonNull
  public final ImageView imgSettingsMobileKey;

  @NonNull
  public final ImageView imgSettingsMobileKeyAuto;

  @NonNull
  public final ImageView imgSettingsMobileKeyFAQ;

  @NonNull
  public final ImageView imgSettingsMobileKeyStatus;

  @NonNull
  public final ImageView imgSettingsPrivacyPolicy;

  @NonNull
  public final ImageView imgSettingsReleaseNotes;

  @NonNull
  public final ImageView imgSettingsReportHealthStatus;

  @NonNull
  public final ImageView imgSettingsSubmitFeatureIdea;

  @NonNull
  public final ImageView imgSettingsSubmitHelpRequest;

  @NonNull
  public final ImageView imgSettingsUpdateCardIDPhoto;

  @NonNull
  public final ImageView imgSettingsUserPhoto;

  /**
   * Section containers held as ConstraintLayout. If the layout puts one of these IDs on a view of
   * another class, the assignment in bind fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout laySettingsSecGetHelp;

  @NonNull
  public final ConstraintLayout laySettingsSecHealthCheck;

  @NonNull
  public final ConstraintLayout laySettingsSecMobileID;

  @NonNull
  public final ConstraintLayout laySettingsSecMobileKey;

  @NonNull
  public final ConstraintLayout laySettingsSecNews;

  @NonNull
  public final ConstraintLayout laySettingsSecSettings;

  /**
   * Text views for labels and captions. Most share a suffix with an img field, but
   * lblSettingsMobileKeyCaption, lblSettingsSeamlessMode, lblSettingsTwistAndGoMode,
   * lblSettingsUserName and the two version labels have no image of the same suffix.
   */
  @NonNull
  public final TextView lblSettingsCertifications;

  @NonNull
  public final TextView lblSettingsClose;

  @NonNull
  public final TextView lblSettingsEditNewsTopics;

  @NonNull
  public final TextView lblSettingsEndpointDetails;

  @NonNull
  public final TextView lblSettingsHowToUseMobileKey;

  @NonNull
  public final TextView lblSettingsLearnMoreAboutStanfordMobile;

  @NonNull
  public final TextView lblSettingsLoginLogout;

  @NonNull
  public final TextView lblSettingsMobileKey;

  @NonNull
  public final TextView lblSettingsMobileKeyAuto;

  @NonNull
  public final TextView lblSettingsMobileKeyCaption;

  @NonNull
  public final TextView lblSettingsMobileKeyFAQ;

  @NonNull
  public final TextView lblSettingsMobileKeyStatus;

  @NonNull
  public final TextView lblSettingsPrivacyPolicy;

  @NonNull
  public final TextView lblSettingsReleaseNotes;

  @NonNull
  public final TextView lblSettingsReportHealthStatus;

  @NonNull
  public final TextView lblSettingsSeamlessMode;

  @NonNull
  public final TextView lblSettingsSubmitFeatureIdea;

  @NonNull
  public final TextView lblSettingsSubmitHelpRequest;

  @NonNull
  public final TextView lblSettingsTwistAndGoMode;

  @NonNull
  public final TextView lblSettingsUpdateCardIDPhoto;

  @NonNull
  public final TextView lblSettingsUserName;

  /**
   * lblVersionBuild and lblVersionBuildLabel are looked up one after the other near the end of
   * bind, so a layout missing either one fails only after every earlier view was found.
   */
  @NonNull
  public final TextView lblVersionBuild;

  @NonNull
  public final TextView lblVersionBuildLabel;

  /**
   * Looked up by ID like the widgets. Its visibility is not touched here, so it keeps whatever
   * state the layout gives it until a caller changes it.
   */
  @NonNull
  public final ProgressBar pbLoader;

  /**
   * Not found by ID: bind casts the root view itself into this field, so settingsFrag and
   * getRoot() return the same ScrollView, and a change made through one shows through the other.
   */
  @NonNull
  public final ScrollView settingsFrag;

  /**
   * Typed as plain View, so any view class the layout uses for this ID binds without a cast error.
   */
  @NonNull
  public final View spacer;

  /**
   * Typed as AppCompat's SwitchCompat, which does not extend the platform Switch, so a platform
   * Switch placed under either switch ID would fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat swtSettingsSeamlessMode;

  @NonNull
  public final SwitchCompat swtSettingsTwistAndGoMode;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null. Arguments are positional, so adding or reordering a view means
   * changing this signature and the call in bind together. The compiler cannot catch a swap
   * between two Guideline or two TextView arguments, so keep those neighbours in order.
   */
  private SettingsFragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull Guideline guidelineBottomEdge, @NonNull Guideline guidelineLeftEdge,
      @NonNull Guideline guidelineLeftEdgeGetHelp, @NonNull Guideline guidelineLeftEdgeHealthCheck,
      @NonNull Guideline guidelineLeftEdgeMobileID, @NonNull Guideline guidelineLeftEdgeMobileKey,
      @NonNull Guideline guidelineLeftEdgeNews, @NonNull Guideline guidelineLeftEdgeSettings,
      @NonNull Guideline guidelineRightEdge, @NonNull Guideline guidelineRightEdgeGetHelp,
      @NonNull Guideline guidelineRightEdgeHealthCheck,
      @NonNull Guideline guidelineRightEdgeMobileID,
      @NonNull Guideline guidelineRightEdgeMobileKey, @NonNull Guideline guidelineRightEdgeNews,
      @NonNull Guideline guidelineRightEdgeSettings, @NonNull Guideline guidelineTopEdge,
      @NonNull ImageView imgSettingsCertifications, @NonNull ImageView imgSettingsClose,
      @NonNull ImageView imgSettingsEditNewsTopics, @NonNull ImageView imgSettingsEndpointDetails,
      @NonNull ImageView imgSettingsHowToUseMobileKey,
      @NonNull ImageView imgSettingsLearnMoreAboutStanfordMobile,
      @NonNull ImageView imgSettingsLoginLogout, @NonNull ImageView imgSettingsMobileKey,
      @NonNull ImageView imgSettingsMobileKeyAuto, @NonNull ImageView imgSettingsMobileKeyFAQ,
      @NonNull ImageView imgSettingsMobileKeyStatus, @NonNull ImageView imgSettingsPrivacyPolicy,
      @NonNull ImageView imgSettingsReleaseNotes, @NonNull ImageView imgSettingsReportHealthStatus,
      @NonNull ImageView imgSettingsSubmitFeatureIdea,
      @NonNull ImageView imgSettingsSubmitHelpRequest, @NonNull ImageView imgSettingsUpdateCardIDPhoto,
      @NonNull ImageView imgSettingsUserPhoto, @NonNull ConstraintLayout laySettingsSecGetHelp,
      @NonNull ConstraintLayout laySettingsSecHealthCheck,
      @NonNull ConstraintLayout laySettingsSecMobileID,
      @NonNull ConstraintLayout laySettingsSecMobileKey, @NonNull ConstraintLayout laySettingsSecNews,
      @NonNull ConstraintLayout laySettingsSecSettings,
      @NonNull TextView lblSettingsCertifications, @NonNull TextView lblSettingsClose,
      @NonNull TextView lblSettingsEditNewsTopics, @NonNull TextView lblSettingsEndpointDetails,
      @NonNull TextView lblSettingsHowToUseMobileKey,
      @NonNull TextView lblSettingsLearnMoreAboutStanfordMobile,
      @NonNull TextView lblSettingsLoginLogout, @NonNull TextView lblSettingsMobileKey,
      @NonNull TextView lblSettingsMobileKeyAuto, @NonNull TextView lblSettingsMobileKeyCaption,
      @NonNull TextView lblSettingsMobileKeyFAQ, @NonNull TextView lblSettingsMobileKeyStatus,
      @NonNull TextView lblSettingsPrivacyPolicy, @NonNull TextView lblSettingsReleaseNotes,
      @NonNull TextView lblSettingsReportHealthStatus,
      @NonNull TextView lblSettingsSeamlessMode, @NonNull TextView lblSettingsSubmitFeatureIdea,
      @NonNull TextView lblSettingsSubmitHelpRequest, @NonNull TextView lblSettingsTwistAndGoMode,
      @NonNull TextView lblSettingsUpdateCardIDPhoto, @NonNull TextView lblSettingsUserName,
      @NonNull TextView lblVersionBuild, @NonNull TextView lblVersionBuildLabel,
      @NonNull ProgressBar pbLoader, @NonNull ScrollView settingsFrag, @NonNull View spacer,
      @NonNull SwitchCompat swtSettingsSeamlessMode,
      @NonNull SwitchCompat swtSettingsTwistAndGoMode) {
    // Plain reference copies with no checks. The @NonNull annotations record a contract that bind
    // has already enforced before calling here.
    this.rootView = rootView;
    this.guidelineBottomEdge = guidelineBottomEdge;
    this.guidelineLeftEdge = guidelineLeftEdge;
    this.guidelineLeftEdgeGetHelp = guidelineLeftEdgeGetHelp;
    this.guidelineLeftEdgeHealthCheck = guidelineLeftEdgeHealthCheck;
    this.guidelineLeftEdgeMobileID = guidelineLeftEdgeMobileID;
    this.guidelineLeftEdgeMobileKey = guidelineLeftEdgeMobileKey;
    this.guidelineLeftEdgeNews = guidelineLeftEdgeNews;
    this.guidelineLeftEdgeSettings = guidelineLeftEdgeSettings;
    this.guidelineRightEdge = guidelineRightEdge;
    this.guidelineRightEdgeGetHelp = guidelineRightEdgeGetHelp;
    this.guidelineRightEdgeHealthCheck = guidelineRightEdgeHealthCheck;
    this.guidelineRightEdgeMobileID = guidelineRightEdgeMobileID;
    this.guidelineRightEdgeMobileKey = guidelineRightEdgeMobileKey;
    this.guidelineRightEdgeNews = guidelineRightEdgeNews;
    this.guidelineRightEdgeSettings = guidelineRightEdgeSettings;
    this.guidelineTopEdge = guidelineTopEdge;
    this.imgSettingsCertifications = imgSettingsCertifications;
    this.imgSettingsClose = imgSettingsClose;
    this.imgSettingsEditNewsTopics = imgSettingsEditNewsTopics;
    this.imgSettingsEndpointDetails = imgSettingsEndpointDetails;
    this.imgSettingsHowToUseMobileKey = imgSettingsHowToUseMobileKey;
    this.imgSettingsLearnMoreAboutStanfordMobile = imgSettingsLearnMoreAboutStanfordMobile;
    this.imgSettingsLoginLogout = imgSettingsLoginLogout;
    this.imgSettingsMobileKey = imgSettingsMobileKey;
    this.imgSettingsMobileKeyAuto = imgSettingsMobileKeyAuto;
    this.imgSettingsMobileKeyFAQ = imgSettingsMobileKeyFAQ;
    this.imgSettingsMobileKeyStatus = imgSettingsMobileKeyStatus;
    this.imgSettingsPrivacyPolicy = imgSettingsPrivacyPolicy;
    this.imgSettingsReleaseNotes = imgSettingsReleaseNotes;
    this.imgSettingsReportHealthStatus = imgSettingsReportHealthStatus;
    this.imgSettingsSubmitFeatureIdea = imgSettingsSubmitFeatureIdea;
    this.imgSettingsSubmitHelpRequest = imgSettingsSubmitHelpRequest;
    this.imgSettingsUpdateCardIDPhoto = imgSettingsUpdateCardIDPhoto;
    this.imgSettingsUserPhoto = imgSettingsUserPhoto;
    this.laySettingsSecGetHelp = laySettingsSecGetHelp;
    this.laySettingsSecHealthCheck = laySettingsSecHealthCheck;
    this.laySettingsSecMobileID = laySettingsSecMobileID;
    this.laySettingsSecMobileKey = laySettingsSecMobileKey;
    this.laySettingsSecNews = laySettingsSecNews;
    this.laySettingsSecSettings = laySettingsSecSettings;
    this.lblSettingsCertifications = lblSettingsCertifications;
    this.lblSettingsClose = lblSettingsClose;
    this.lblSettingsEditNewsTopics = lblSettingsEditNewsTopics;
    this.lblSettingsEndpointDetails = lblSettingsEndpointDetails;
    this.lblSettingsHowToUseMobileKey = lblSettingsHowToUseMobileKey;
    this.lblSettingsLearnMoreAboutStanfordMobile = lblSettingsLearnMoreAboutStanfordMobile;
    this.lblSettingsLoginLogout = lblSettingsLoginLogout;
    this.lblSettingsMobileKey = lblSettingsMobileKey;
    this.lblSettingsMobileKeyAuto = lblSettingsMobileKeyAuto;
    this.lblSettingsMobileKeyCaption = lblSettingsMobileKeyCaption;
    this.lblSettingsMobileKeyFAQ = lblSettingsMobileKeyFAQ;
    this.lblSettingsMobileKeyStatus = lblSettingsMobileKeyStatus;
    this.lblSettingsPrivacyPolicy = lblSettingsPrivacyPolicy;
    this.lblSettingsReleaseNotes = lblSettingsReleaseNotes;
    this.lblSettingsReportHealthStatus = lblSettingsReportHealthStatus;
    this.lblSettingsSeamlessMode = lblSettingsSeamlessMode;
    this.lblSettingsSubmitFeatureIdea = lblSettingsSubmitFeatureIdea;
    this.lblSettingsSubmitHelpRequest = lblSettingsSubmitHelpRequest;
    this.lblSettingsTwistAndGoMode = lblSettingsTwistAndGoMode;
    this.lblSettingsUpdateCardIDPhoto = lblSettingsUpdateCardIDPhoto;
    this.lblSettingsUserName = lblSettingsUserName;
    this.lblVersionBuild = lblVersionBuild;
    this.lblVersionBuildLabel = lblVersionBuildLabel;
    this.pbLoader = pbLoader;
    // Receives the very same object as rootView above.
    this.settingsFrag = settingsFrag;
    this.spacer = spacer;
    this.swtSettingsSeamlessMode = swtSettingsSeamlessMode;
    this.swtSettingsTwistAndGoMode = swtSettingsTwistAndGoMode;
  }

  /**
   * Returns the stored root without any lookup, so it is cheap to call repeatedly. The covariant
   * ScrollView return type spares callers a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Form for callers with no parent yet. The root is not attached, and the XML root's layout_width
   * and layout_height are not applied because there is no parent to build layout params from. The
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SettingsFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. With attachToParent true, parent must be non-null, since the
   * root is added with parent.addView.
   */
  @NonNull
  public static SettingsFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because LayoutInflater returns the parent instead of
    // the new view when asked to attach, and bind needs the layout's own root. Parent is still
    // given so the root gets layout params of that parent's type.
    View root = inflater.inflate(R.layout.settings_fragment_settings, parent, false);
    // Attaching after inflation adds the root at the end of parent's children, carrying the layout
    // params that inflation produced.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root has already been added to parent when
    // attachToParent is true.
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. rootView must be a ScrollView that contains every
   * required ID; otherwise a ClassCastException or NullPointerException is thrown and nothing is
   * returned.
   */
  @NonNull
  public static SettingsFragmentSettingsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the error code below. At that point id still holds the ID that was just tried.
    missingId: {
      id = R.id.guidelineBottomEdge;
      // findChildViewById searches the views under rootView, not rootView itself, and is generic,
      // so its result is cast to Guideline at this assignment. A view with this ID but another
      // class throws ClassCastException here rather than taking the missing-view path.
      Guideline guidelineBottomEdge = ViewBindings.findChildViewById(rootView, id);
      // Null means no view under rootView carries this ID.
      if (guidelineBottomEdge == null) {
        break missingId;
      }

      id = R.id.guidelineLeftEdge;
      Guideline guidelineLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineLeftEdgeGetHelp;
      Guideline guidelineLeftEdgeGetHelp = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftEdgeGetHelp == null) {
        break missingId;
      }

      id = R.id.guidelineLeftEdgeHealthCheck;
      Guideline guidelineLeftEdgeHealthCheck = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftEdgeHealthCheck == null) {
        break missingId;
      }

      id = R.id.guidelineLeftEdgeMobileID;
      Guideline guidelineLeftEdgeMobileID = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftEdgeMobileID == null) {
        break missingId;
      }

      id = R.id.guidelineLeftEdgeMobileKey;
      Guideline guidelineLeftEdgeMobileKey = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftEdgeMobileKey == null) {
        break missingId;
      }

      id = R.id.guidelineLeftEdgeNews;
      Guideline guidelineLeftEdgeNews = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftEdgeNews == null) {
        break missingId;
      }

      id = R.id.guidelineLeftEdgeSettings;
      Guideline guidelineLeftEdgeSettings = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftEdgeSettings == null) {
        break missingId;
      }

      id = R.id.guidelineRightEdge;
      Guideline guidelineRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightEdge == null) {
        break missingId;
      }

      id = R.id.guidelineRightEdgeGetHelp;
      Guideline guidelineRightEdgeGetHelp = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightEdgeGetHelp == null) {
        break missingId;
      }

      id = R.id.guidelineRightEdgeHealthCheck;
      Guideline guidelineRightEdgeHealthCheck = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightEdgeHealthCheck == null) {
        break missingId;
      }

      id = R.id.guidelineRightEdgeMobileID;
      Guideline guidelineRightEdgeMobileID = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightEdgeMobileID == null) {
        break missingId;
      }

      id = R.id.guidelineRightEdgeMobileKey;
      Guideline guidelineRightEdgeMobileKey = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightEdgeMobileKey == null) {
        break missingId;
      }

      id = R.id.guidelineRightEdgeNews;
      Guideline guidelineRightEdgeNews = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightEdgeNews == null) {
        break missingId;
      }

      id = R.id.guidelineRightEdgeSettings;
      Guideline guidelineRightEdgeSettings = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightEdgeSettings == null) {
        break missingId;
      }

      id = R.id.guidelineTopEdge;
      Guideline guidelineTopEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopEdge == null) {
        break missingId;
      }

      // Image views are checked next, in field order, and that order decides which ID is reported
      // when several are missing. For example, with both imgSettingsClose and lblSettingsClose
      // absent, only imgSettingsClose appears in the message, because it is checked first.
      id = R.id.imgSettingsCertifications;
      ImageView imgSettingsCertifications = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsCertifications == null) {
        break missingId;
      }

      id = R.id.imgSettingsClose;
      ImageView imgSettingsClose = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsClose == null) {
        break missingId;
      }

      id = R.id.imgSettingsEditNewsTopics;
      ImageView imgSettingsEditNewsTopics = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsEditNewsTopics == null) {
        break missingId;
      }

      id = R.id.imgSettingsEndpointDetails;
      ImageView imgSettingsEndpointDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsEndpointDetails == null) {
        break missingId;
      }

      id = R.id.imgSettingsHowToUseMobileKey;
      ImageView imgSettingsHowToUseMobileKey = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsHowToUseMobileKey == null) {
        break missingId;
      }

      id = R.id.imgSettingsLearnMoreAboutStanfordMobile;
      ImageView imgSettingsLearnMoreAboutStanfordMobile = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsLearnMoreAboutStanfordMobile == null) {
        break missingId;
      }

      id = R.id.imgSettingsLoginLogout;
      ImageView imgSettingsLoginLogout = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsLoginLogout == null) {
        break missingId;
      }

      id = R.id.imgSettingsMobileKey;
      ImageView imgSettingsMobileKey = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsMobileKey == null) {
        break missingId;
      }

      id = R.id.imgSettingsMobileKeyAuto;
      ImageView imgSettingsMobileKeyAuto = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsMobileKeyAuto == null) {
        break missingId;
      }

      id = R.id.imgSettingsMobileKeyFAQ;
      ImageView imgSettingsMobileKeyFAQ = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsMobileKeyFAQ == null) {
        break missingId;
      }

      id = R.id.imgSettingsMobileKeyStatus;
      ImageView imgSettingsMobileKeyStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsMobileKeyStatus == null) {
        break missingId;
      }

      id = R.id.imgSettingsPrivacyPolicy;
      ImageView imgSettingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.imgSettingsReleaseNotes;
      ImageView imgSettingsReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsReleaseNotes == null) {
        break missingId;
      }

      id = R.id.imgSettingsReportHealthStatus;
      ImageView imgSettingsReportHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsReportHealthStatus == null) {
        break missingId;
      }

      id = R.id.imgSettingsSubmitFeatureIdea;
      ImageView imgSettingsSubmitFeatureIdea = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsSubmitFeatureIdea == null) {
        break missingId;
      }

      id = R.id.imgSettingsSubmitHelpRequest;
      ImageView imgSettingsSubmitHelpRequest = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsSubmitHelpRequest == null) {
        break missingId;
      }

      id = R.id.imgSettingsUpdateCardIDPhoto;
      ImageView imgSettingsUpdateCardIDPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsUpdateCardIDPhoto == null) {
        break missingId;
      }

      id = R.id.imgSettingsUserPhoto;
      ImageView imgSettingsUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsUserPhoto == null) {
        break missingId;
      }

      // Section containers come next. A container nested at any depth below the root is still
      // found, because the search descends through each child of rootView.
      id = R.id.laySettingsSecGetHelp;
      ConstraintLayout laySettingsSecGetHelp = ViewBindings.findChildViewById(rootView, id);
      if (laySettingsSecGetHelp == null) {
        break missingId;
      }

      id = R.id.laySettingsSecHealthCheck;
      ConstraintLayout laySettingsSecHealthCheck = ViewBindings.findChildViewById(rootView, id);
      if (laySettingsSecHealthCheck == null) {
        break missingId;
      }

      id = R.id.laySettingsSecMobileID;
      ConstraintLayout laySettingsSecMobileID = ViewBindings.findChildViewById(rootView, id);
      if (laySettingsSecMobileID == null) {
        break missingId;
      }

      id = R.id.laySettingsSecMobileKey;
      ConstraintLayout laySettingsSecMobileKey = ViewBindings.findChildViewById(rootView, id);
      if (laySettingsSecMobileKey == null) {
        break missingId;
      }

      id = R.id.laySettingsSecNews;
      ConstraintLayout laySettingsSecNews = ViewBindings.findChildViewById(rootView, id);
      if (laySettingsSecNews == null) {
        break missingId;
      }

      id = R.id.laySettingsSecSettings;
      ConstraintLayout laySettingsSecSettings = ViewBindings.findChildViewById(rootView, id);
      if (laySettingsSecSettings == null) {
        break missingId;
      }

      // Text views follow. Each lookup starts again from rootView and reuses nothing from earlier
      // ones, so bind walks the tree once per field.
      id = R.id.lblSettingsCertifications;
      TextView lblSettingsCertifications = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsCertifications == null) {
        break missingId;
      }

      id = R.id.lblSettingsClose;
      TextView lblSettingsClose = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsClose == null) {
        break missingId;
      }

      id = R.id.lblSettingsEditNewsTopics;
      TextView lblSettingsEditNewsTopics = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsEditNewsTopics == null) {
        break missingId;
      }

      id = R.id.lblSettingsEndpointDetails;
      TextView lblSettingsEndpointDetails = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsEndpointDetails == null) {
        break missingId;
      }

      id = R.id.lblSettingsHowToUseMobileKey;
      TextView lblSettingsHowToUseMobileKey = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsHowToUseMobileKey == null) {
        break missingId;
      }

      id = R.id.lblSettingsLearnMoreAboutStanfordMobile;
      TextView lblSettingsLearnMoreAboutStanfordMobile = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsLearnMoreAboutStanfordMobile == null) {
        break missingId;
      }

      id = R.id.lblSettingsLoginLogout;
      TextView lblSettingsLoginLogout = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsLoginLogout == null) {
        break missingId;
      }

      id = R.id.lblSettingsMobileKey;
      TextView lblSettingsMobileKey = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsMobileKey == null) {
        break missingId;
      }

      id = R.id.lblSettingsMobileKeyAuto;
      TextView lblSettingsMobileKeyAuto = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsMobileKeyAuto == null) {
        break missingId;
      }

      id = R.id.lblSettingsMobileKeyCaption;
      TextView lblSettingsMobileKeyCaption = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsMobileKeyCaption == null) {
        break missingId;
      }

      id = R.id.lblSettingsMobileKeyFAQ;
      TextView lblSettingsMobileKeyFAQ = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsMobileKeyFAQ == null) {
        break missingId;
      }

      id = R.id.lblSettingsMobileKeyStatus;
      TextView lblSettingsMobileKeyStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsMobileKeyStatus == null) {
        break missingId;
      }

      id = R.id.lblSettingsPrivacyPolicy;
      TextView lblSettingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.lblSettingsReleaseNotes;
      TextView lblSettingsReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsReleaseNotes == null) {
        break missingId;
      }

      id = R.id.lblSettingsReportHealthStatus;
      TextView lblSettingsReportHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsReportHealthStatus == null) {
        break missingId;
      }

      id = R.id.lblSettingsSeamlessMode;
      TextView lblSettingsSeamlessMode = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsSeamlessMode == null) {
        break missingId;
      }

      id = R.id.lblSettingsSubmitFeatureIdea;
      TextView lblSettingsSubmitFeatureIdea = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsSubmitFeatureIdea == null) {
        break missingId;
      }

      id = R.id.lblSettingsSubmitHelpRequest;
      TextView lblSettingsSubmitHelpRequest = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsSubmitHelpRequest == null) {
        break missingId;
      }

      id = R.id.lblSettingsTwistAndGoMode;
      TextView lblSettingsTwistAndGoMode = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsTwistAndGoMode == null) {
        break missingId;
      }

      id = R.id.lblSettingsUpdateCardIDPhoto;
      TextView lblSettingsUpdateCardIDPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsUpdateCardIDPhoto == null) {
        break missingId;
      }

      id = R.id.lblSettingsUserName;
      TextView lblSettingsUserName = ViewBindings.findChildViewById(rootView, id);
      if (lblSettingsUserName == null) {
        break missingId;
      }

      id = R.id.lblVersionBuild;
      TextView lblVersionBuild = ViewBindings.findChildViewById(rootView, id);
      if (lblVersionBuild == null) {
        break missingId;
      }

      id = R.id.lblVersionBuildLabel;
      TextView lblVersionBuildLabel = ViewBindings.findChildViewById(rootView, id);
      if (lblVersionBuildLabel == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      // settingsFrag needs no lookup and no null check, since it is rootView itself cast to
      // ScrollView. This cast runs only after every earlier lookup succeeded, so a wrong-type root
      // that is also missing a child reports the missing ID instead of a ClassCastException.
      ScrollView settingsFrag = (ScrollView) rootView;

      // Requested as plain View, so any class under this ID satisfies it; only its absence fails.
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.swtSettingsSeamlessMode;
      SwitchCompat swtSettingsSeamlessMode = ViewBindings.findChildViewById(rootView, id);
      if (swtSettingsSeamlessMode == null) {
        break missingId;
      }

      // Last lookup; once it passes, every argument for the constructor is non-null.
      id = R.id.swtSettingsTwistAndGoMode;
      SwitchCompat swtSettingsTwistAndGoMode = ViewBindings.findChildViewById(rootView, id);
      if (swtSettingsTwistAndGoMode == null) {
        break missingId;
      }

      // rootView is cast again for the first constructor argument. The same cast already succeeded
      // above, so this one cannot fail, and rootView and settingsFrag end up as one reference.
      return new SettingsFragmentSettingsBinding((ScrollView) rootView, guidelineBottomEdge,
          guidelineLeftEdge, guidelineLeftEdgeGetHelp, guidelineLeftEdgeHealthCheck,
          guidelineLeftEdgeMobileID, guidelineLeftEdgeMobileKey, guidelineLeftEdgeNews,
          guidelineLeftEdgeSettings, guidelineRightEdge, guidelineRightEdgeGetHelp,
          guidelineRightEdgeHealthCheck, guidelineRightEdgeMobileID, guidelineRightEdgeMobileKey,
          guidelineRightEdgeNews, guidelineRightEdgeSettings, guidelineTopEdge,
          imgSettingsCertifications, imgSettingsClose, imgSettingsEditNewsTopics,
          imgSettingsEndpointDetails, imgSettingsHowToUseMobileKey,
          imgSettingsLearnMoreAboutStanfordMobile, imgSettingsLoginLogout, imgSettingsMobileKey,
          imgSettingsMobileKeyAuto, imgSettingsMobileKeyFAQ, imgSettingsMobileKeyStatus,
          imgSettingsPrivacyPolicy, imgSettingsReleaseNotes, imgSettingsReportHealthStatus,
          imgSettingsSubmitFeatureIdea, imgSettingsSubmitHelpRequest,
          imgSettingsUpdateCardIDPhoto, imgSettingsUserPhoto, laySettingsSecGetHelp,
          laySettingsSecHealthCheck, laySettingsSecMobileID, laySettingsSecMobileKey,
          laySettingsSecNews, laySettingsSecSettings, lblSettingsCertifications,
          lblSettingsClose, lblSettingsEditNewsTopics, lblSettingsEndpointDetails,
          lblSettingsHowToUseMobileKey, lblSettingsLearnMoreAboutStanfordMobile,
          lblSettingsLoginLogout, lblSettingsMobileKey, lblSettingsMobileKeyAuto,
          lblSettingsMobileKeyCaption, lblSettingsMobileKeyFAQ, lblSettingsMobileKeyStatus,
          lblSettingsPrivacyPolicy, lblSettingsReleaseNotes, lblSettingsReportHealthStatus,
          lblSettingsSeamlessMode, lblSettingsSubmitFeatureIdea, lblSettingsSubmitHelpRequest,
          lblSettingsTwistAndGoMode, lblSettingsUpdateCardIDPhoto, lblSettingsUserName,
          lblVersionBuild, lblVersionBuildLabel, pbLoader, settingsFrag, spacer,
          swtSettingsSeamlessMode, swtSettingsTwistAndGoMode);
    }
    // Reachable only through a break, so id is the first ID in lookup order that was not found.
    // getResourceName turns the integer into its full package:type/entry name. For example, a
    // missing imgSettingsClose yields a name ending in id/imgSettingsClose, which is more readable
    // in a crash log than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, keeping the @NonNull return contract. With the example
    // above, the message reads "Missing required view with ID: " followed by that full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
