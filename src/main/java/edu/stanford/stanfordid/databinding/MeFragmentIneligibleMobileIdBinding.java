/*
 * Binds the views of the me_fragment_ineligible_mobile_id layout to typed final fields, including
 * seven repeated contact entries and seven contact rows. Callers get an instance from inflate,
 * which inflates the layout and optionally adds it to a parent, or from bind on a view they
 * already have. bind looks up forty child ids one after another and builds the binding only if
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first id that was
 * not found. The root must be a CoordinatorLayout, which is returned by getRoot and also stored as
 * ineligibleMobileIdFrag.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * Immutable holder whose forty-one public fields are all non-null once construction succeeds,
 * because bind refuses to build an instance with any view missing.
 */
public final class MeFragmentIneligibleMobileIdBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the same object is published as ineligibleMobileIdFrag.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Contact entries 1 to 7 follow one pattern: a ConstraintLayout container plus an ImageView and
   * a TextView, each looked up by its own id. They are not looked up inside their container.
   */
  @NonNull
  public final ConstraintLayout btnContact1;

  @NonNull
  public final ImageView btnContact1Image;

  @NonNull
  public final TextView btnContact1Text;

  @NonNull
  public final ConstraintLayout btnContact2;

  @NonNull
  public final ImageView btnContact2Image;

  @NonNull
  public final TextView btnContact2Text;

  @NonNull
  public final ConstraintLayout btnContact3;

  @NonNull
  public final ImageView btnContact3Image;

  @NonNull
  public final TextView btnContact3Text;

  @NonNull
  public final ConstraintLayout btnContact4;

  @NonNull
  public final ImageView btnContact4Image;

  @NonNull
  public final TextView btnContact4Text;

  @NonNull
  public final ConstraintLayout btnContact5;

  @NonNull
  public final ImageView btnContact5Image;

  @NonNull
  public final TextView btnContact5Text;

  @NonNull
  public final ConstraintLayout btnContact6;

  @NonNull
  public final ImageView btnContact6Image;

  @NonNull
  public final TextView btnContact6Text;

  @NonNull
  public final ConstraintLayout btnContact7;

  @NonNull
  public final ImageView btnContact7Image;

  @NonNull
  public final TextView btnContact7Text;

  /**
   * Rows 1 to 7 are RelativeLayouts bound independently of the contact entries; bind does not
   * check how rows and entries are nested.
   */
  @NonNull
  public final RelativeLayout btnContactRow1;

  @NonNull
  public final RelativeLayout btnContactRow2;

  @NonNull
  public final RelativeLayout btnContactRow3;

  @NonNull
  public final RelativeLayout btnContactRow4;

  @NonNull
  public final RelativeLayout btnContactRow5;

  @NonNull
  public final RelativeLayout btnContactRow6;

  @NonNull
  public final RelativeLayout btnContactRow7;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final Guideline guidelineLeftEdge;

  @NonNull
  public final Guideline guidelineRightEdge;

  @NonNull
  public final Guideline guidelineSettingsBottom;

  @NonNull
  public final Guideline guidelineSettingsStart;

  @NonNull
  public final Guideline guidelineTopEdge;

  @NonNull
  public final Guideline guidelineVertCenter;

  /**
   * Set to the root view by a cast in bind, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout ineligibleMobileIdFrag;

  /**
   * Filled from the id layout_back_card_contacts; the underscored id maps to this camelCase field.
   */
  @NonNull
  public final ConstraintLayout layoutBackCardContacts;

  @NonNull
  public final TextView lblDevApp;

  @NonNull
  public final TextView txtUseName;

  @NonNull
  public final TextView txtWelcomeMessage;

  @NonNull
  public final ConstraintLayout vwIneligibleMobileId;

  /**
   * Private so that only bind, after every lookup has passed, can create an instance; it stores
   * the arguments unchanged.
   */
  private MeFragmentIneligibleMobileIdBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout btnContact1, @NonNull ImageView btnContact1Image,
      @NonNull TextView btnContact1Text, @NonNull ConstraintLayout btnContact2,
      @NonNull ImageView btnContact2Image, @NonNull TextView btnContact2Text,
      @NonNull ConstraintLayout btnContact3, @NonNull ImageView btnContact3Image,
      @NonNull TextView btnContact3Text, @NonNull ConstraintLayout btnContact4,
      @NonNull ImageView btnContact4Image, @NonNull TextView btnContact4Text,
      @NonNull ConstraintLayout btnContact5, @NonNull ImageView btnContact5Image,
      @NonNull TextView btnContact5Text, @NonNull ConstraintLayout btnContact6,
      @NonNull ImageView btnContact6Image, @NonNull TextView btnContact6Text,
      @NonNull ConstraintLayout btnContact7, @NonNull ImageView btnContact7Image,
      @NonNull TextView btnContact7Text, @NonNull RelativeLayout btnContactRow1,
      @NonNull RelativeLayout btnContactRow2, @NonNull RelativeLayout btnContactRow3,
      @NonNull RelativeLayout btnContactRow4, @NonNull RelativeLayout btnContactRow5,
      @NonNull RelativeLayout btnContactRow6, @NonNull RelativeLayout btnContactRow7,
      @NonNull ImageView btnSettings, @NonNull Guideline guidelineLeftEdge,
      @NonNull Guideline guidelineRightEdge, @NonNull Guideline guidelineSettingsBottom,
      @NonNull Guideline guidelineSettingsStart, @NonNull Guideline guidelineTopEdge,
      @NonNull Guideline guidelineVertCenter, @NonNull CoordinatorLayout ineligibleMobileIdFrag,
      @NonNull ConstraintLayout layoutBackCardContacts, @NonNull TextView lblDevApp,
      @NonNull TextView txtUseName, @NonNull TextView txtWelcomeMessage,
      @NonNull ConstraintLayout vwIneligibleMobileId) {
    this.rootView = rootView;
    this.btnContact1 = btnContact1;
    this.btnContact1Image = btnContact1Image;
    this.btnContact1Text = btnContact1Text;
    this.btnContact2 = btnContact2;
    this.btnContact2Image = btnContact2Image;
    this.btnContact2Text = btnContact2Text;
    this.btnContact3 = btnContact3;
    this.btnContact3Image = btnContact3Image;
    this.btnContact3Text = btnContact3Text;
    this.btnContact4 = btnContact4;
    this.btnContact4Image = btnContact4Image;
    this.btnContact4Text = btnContact4Text;
    this.btnContact5 = btnContact5;
    this.btnContact5Image = btnContact5Image;
    this.btnContact5Text = btnContact5Text;
    this.btnContact6 = btnContact6;
    this.btnContact6Image = btnContact6Image;
    this.btnContact6Text = btnContact6Text;
    this.btnContact7 = btnContact7;
    this.btnContact7Image = btnContact7Image;
    this.btnContact7Text = btnContact7Text;
    this.btnContactRow1 = btnContactRow1;
    this.btnContactRow2 = btnContactRow2;
    this.btnContactRow3 = btnContactRow3;
    this.btnContactRow4 = btnContactRow4;
    this.btnContactRow5 = btnContactRow5;
    this.btnContactRow6 = btnContactRow6;
    this.btnContactRow7 = btnContactRow7;
    this.btnSettings = btnSettings;
    this.guidelineLeftEdge = guidelineLeftEdge;
    this.guidelineRightEdge = guidelineRightEdge;
    this.guidelineSettingsBottom = guidelineSettingsBottom;
    this.guidelineSettingsStart = guidelineSettingsStart;
    this.guidelineTopEdge = guidelineTopEdge;
    this.guidelineVertCenter = guidelineVertCenter;
    this.ineligibleMobileIdFrag = ineligibleMobileIdFrag;
    this.layoutBackCardContacts = layoutBackCardContacts;
    this.lblDevApp = lblDevApp;
    this.txtUseName = txtUseName;
    this.txtWelcomeMessage = txtWelcomeMessage;
    this.vwIneligibleMobileId = vwIneligibleMobileId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentIneligibleMobileIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false, so the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentIneligibleMobileIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can use it for layout params; false keeps the
    // inflater from attaching, so root stays the inflated view.
    View root = inflater.inflate(R.layout.me_fragment_ineligible_mobile_id, parent, false);
    // Attaching is done by hand after inflation. Asking for it with a null parent fails here on
    // the dereference.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share bind, so a layout missing a required id fails the same way whether
    // it was just inflated or supplied by the caller.
    return bind(root);
  }

  @NonNull
  public static MeFragmentIneligibleMobileIdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the forty lookups below breaks out of this block on null. The only way past it is
    // the return at its end, so reaching the code after the block always means a view was missing.
    missingId: {
      // Every lookup sets id first, then searches below rootView. For example, if btnContact1 and
      // btnContact1Image are present but btnContact1Text is absent, the break happens with id
      // equal to R.id.btnContact1Text, and that is the name reported.
      id = R.id.btnContact1;
      ConstraintLayout btnContact1 = ViewBindings.findChildViewById(rootView, id);
      if (btnContact1 == null) {
        break missingId;
      }

      id = R.id.btnContact1Image;
      ImageView btnContact1Image = ViewBindings.findChildViewById(rootView, id);
      if (btnContact1Image == null) {
        break missingId;
      }

      id = R.id.btnContact1Text;
      TextView btnContact1Text = ViewBindings.findChildViewById(rootView, id);
      if (btnContact1Text == null) {
        break missingId;
      }

      id = R.id.btnContact2;
      ConstraintLayout btnContact2 = ViewBindings.findChildViewById(rootView, id);
      if (btnContact2 == null) {
        break missingId;
      }

      id = R.id.btnContact2Image;
      ImageView btnContact2Image = ViewBindings.findChildViewById(rootView, id);
      if (btnContact2Image == null) {
        break missingId;
      }

      id = R.id.btnContact2Text;
      TextView btnContact2Text = ViewBindings.findChildViewById(rootView, id);
      if (btnContact2Text == null) {
        break missingId;
      }

      id = R.id.btnContact3;
      ConstraintLayout btnContact3 = ViewBindings.findChildViewById(rootView, id);
      if (btnContact3 == null) {
        break missingId;
      }

      id = R.id.btnContact3Image;
      ImageView btnContact3Image = ViewBindings.findChildViewById(rootView, id);
      if (btnContact3Image == null) {
        break missingId;
      }

      id = R.id.btnContact3Text;
      TextView btnContact3Text = ViewBindings.findChildViewById(rootView, id);
      if (btnContact3Text == null) {
        break missingId;
      }

      id = R.id.btnContact4;
      ConstraintLayout btnContact4 = ViewBindings.findChildViewById(rootView, id);
      if (btnContact4 == null) {
        break missingId;
      }

      id = R.id.btnContact4Image;
      ImageView btnContact4Image = ViewBindings.findChildViewById(rootView, id);
      if (btnContact4Image == null) {
        break missingId;
      }

      id = R.id.btnContact4Text;
      TextView btnContact4Text = ViewBindings.findChildViewById(rootView, id);
      if (btnContact4Text == null) {
        break missingId;
      }

      id = R.id.btnContact5;
      ConstraintLayout btnContact5 = ViewBindings.findChildViewById(rootView, id);
      if (btnContact5 == null) {
        break missingId;
      }

      id = R.id.btnContact5Image;
      ImageView btnContact5Image = ViewBindings.findChildViewById(rootView, id);
      if (btnContact5Image == null) {
        break missingId;
      }

      id = R.id.btnContact5Text;
      TextView btnContact5Text = ViewBindings.findChildViewById(rootView, id);
      if (btnContact5Text == null) {
        break missingId;
      }

      id = R.id.btnContact6;
      ConstraintLayout btnContact6 = ViewBindings.findChildViewById(rootView, id);
      if (btnContact6 == null) {
        break missingId;
      }

      id = R.id.btnContact6Image;
      ImageView btnContact6Image = ViewBindings.findChildViewById(rootView, id);
      if (btnContact6Image == null) {
        break missingId;
      }

      id = R.id.btnContact6Text;
      TextView btnContact6Text = ViewBindings.findChildViewById(rootView, id);
      if (btnContact6Text == null) {
        break missingId;
      }

      id = R.id.btnContact7;
      ConstraintLayout btnContact7 = ViewBindings.findChildViewById(rootView, id);
      if (btnContact7 == null) {
        break missingId;
      }

      id = R.id.btnContact7Image;
      ImageView btnContact7Image = ViewBindings.findChildViewById(rootView, id);
      if (btnContact7Image == null) {
        break missingId;
      }

      id = R.id.btnContact7Text;
      TextView btnContact7Text = ViewBindings.findChildViewById(rootView, id);
      if (btnContact7Text == null) {
        break missingId;
      }

      // Row lookups come after all twenty-one contact lookups. A layout missing both a contact
      // view and a row therefore reports the contact view.
      id = R.id.btnContactRow1;
      RelativeLayout btnContactRow1 = ViewBindings.findChildViewById(rootView, id);
      if (btnContactRow1 == null) {
        break missingId;
      }

      id = R.id.btnContactRow2;
      RelativeLayout btnContactRow2 = ViewBindings.findChildViewById(rootView, id);
      if (btnContactRow2 == null) {
        break missingId;
      }

      id = R.id.btnContactRow3;
      RelativeLayout btnContactRow3 = ViewBindings.findChildViewById(rootView, id);
      if (btnContactRow3 == null) {
        break missingId;
      }

      id = R.id.btnContactRow4;
      RelativeLayout btnContactRow4 = ViewBindings.findChildViewById(rootView, id);
      if (btnContactRow4 == null) {
        break missingId;
      }

      id = R.id.btnContactRow5;
      RelativeLayout btnContactRow5 = ViewBindings.findChildViewById(rootView, id);
      if (btnContactRow5 == null) {
        break missingId;
      }

      id = R.id.btnContactRow6;
      RelativeLayout btnContactRow6 = ViewBindings.findChildViewById(rootView, id);
      if (btnContactRow6 == null) {
        break missingId;
      }

      id = R.id.btnContactRow7;
      RelativeLayout btnContactRow7 = ViewBindings.findChildViewById(rootView, id);
      if (btnContactRow7 == null) {
        break missingId;
      }

      // Checked only after all fourteen contact groups and rows, even though it sits near the top
      // of the screen; the order here decides which missing id is reported.
      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.guidelineLeftEdge;
      Guideline guidelineLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineRightEdge;
      Guideline guidelineRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightEdge == null) {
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

      id = R.id.guidelineTopEdge;
      Guideline guidelineTopEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopEdge == null) {
        break missingId;
      }

      // This is the last of the six Guideline lookups; a missing guideline stops binding just as a
      // missing visible view does.
      id = R.id.guidelineVertCenter;
      Guideline guidelineVertCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertCenter == null) {
        break missingId;
      }

      // Cast with no null check, because rootView is non-null by contract. A root of another type
      // throws ClassCastException here rather than the missing-view error.
      CoordinatorLayout ineligibleMobileIdFrag = (CoordinatorLayout) rootView;

      // The resource id is snake_case while the field is camelCase; renaming the id in the layout
      // requires changing this reference to match.
      id = R.id.layout_back_card_contacts;
      ConstraintLayout layoutBackCardContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackCardContacts == null) {
        break missingId;
      }

      id = R.id.lblDevApp;
      TextView lblDevApp = ViewBindings.findChildViewById(rootView, id);
      if (lblDevApp == null) {
        break missingId;
      }

      id = R.id.txtUseName;
      TextView txtUseName = ViewBindings.findChildViewById(rootView, id);
      if (txtUseName == null) {
        break missingId;
      }

      id = R.id.txtWelcomeMessage;
      TextView txtWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcomeMessage == null) {
        break missingId;
      }

      // Final lookup, so this view is reported missing only when all thirty-nine earlier ids were
      // found.
      id = R.id.vwIneligibleMobileId;
      ConstraintLayout vwIneligibleMobileId = ViewBindings.findChildViewById(rootView, id);
      if (vwIneligibleMobileId == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned non-null views. rootView is cast again here
      // and passes the same object as ineligibleMobileIdFrag.
      return new MeFragmentIneligibleMobileIdBinding((CoordinatorLayout) rootView, btnContact1,
          btnContact1Image, btnContact1Text, btnContact2, btnContact2Image, btnContact2Text,
          btnContact3, btnContact3Image, btnContact3Text, btnContact4, btnContact4Image,
          btnContact4Text, btnContact5, btnContact5Image, btnContact5Text, btnContact6,
          btnContact6Image, btnContact6Text, btnContact7, btnContact7Image, btnContact7Text,
          btnContactRow1, btnContactRow2, btnContactRow3, btnContactRow4, btnContactRow5,
          btnContactRow6, btnContactRow7, btnSettings, guidelineLeftEdge, guidelineRightEdge,
          guidelineSettingsBottom, guidelineSettingsStart, guidelineTopEdge, guidelineVertCenter,
          ineligibleMobileIdFrag, layoutBackCardContacts, lblDevApp, txtUseName, txtWelcomeMessage,
          vwIneligibleMobileId);
    }
    // Resolves the id left from the failed lookup into its resource name for the exception
    // message, e.g. the name for txtUseName instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
