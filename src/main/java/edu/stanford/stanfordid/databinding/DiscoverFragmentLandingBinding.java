/*
 * Wraps an inflated discover_fragment_landing layout in an object whose final public fields point
 * straight at its views, so callers reach each view without doing their own lookups. Both inflate
 * methods end in bind, and bind can also be handed a root that was inflated elsewhere. bind casts
 * the root to a ScrollView, finds 46 child views by resource ID, and passes them with the root to
 * the private constructor. If any child is absent, bind stops at the first absent ID in its lookup
 * order and throws a NullPointerException naming that ID, so it never builds an instance with a
 * missing view. Once built, the object holds no other state and exposes the root through getRoot.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * Every field is final and set once in the private constructor, so the set of views an instance
 * points at never changes. To reach a different layout, a caller builds a new instance through
 * inflate or bind.
 */
public final class DiscoverFragmentLandingBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to ScrollView. getRoot returns it, and it is the view a
   * caller places in the screen.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * bind passes the same object here as for rootView, so discoverFrag == getRoot() holds for every
   * instance built by bind.
   */
  @NonNull
  public final ScrollView discoverFrag;

  /**
   * The eleven Guideline fields come from IDs such as
   * R.id.guidelineDiscoverMoreToExploreLeftEdgeR1_2. A field name drops the underscore, so that ID
   * becomes guidelineDiscoverMoreToExploreLeftEdgeR12. Keep this mapping in mind when matching a
   * field to its layout ID.
   */
  @NonNull
  public final Guideline guidelineDiscoverLeftEdgeAll;

  @NonNull
  public final Guideline guidelineDiscoverMoreToExploreLeftEdgeR1;

  @NonNull
  public final Guideline guidelineDiscoverMoreToExploreLeftEdgeR12;

  @NonNull
  public final Guideline guidelineDiscoverMoreToExploreRightEdgeR1;

  @NonNull
  public final Guideline guidelineDiscoverRightEdgeAll;

  @NonNull
  public final Guideline guidelineGettingAroundLeftEdgeR1;

  @NonNull
  public final Guideline guidelineGettingAroundLeftEdgeR12;

  @NonNull
  public final Guideline guidelineGettingAroundRightEdgeR1;

  @NonNull
  public final Guideline guidelineHelpfulResourcesLeftEdgeR1;

  @NonNull
  public final Guideline guidelineHelpfulResourcesLeftEdgeR12;

  @NonNull
  public final Guideline guidelineHelpfulResourcesRightEdgeR1;

  /**
   * There are four card pictures, one each for arts, dining, events and news. Each pairs with a
   * layout*Card container, three txtDiscover* text views and a vwDiscover*PictureGradient view
   * further down.
   */
  @NonNull
  public final ImageView imgDiscoverArtsPicture;

  @NonNull
  public final ImageView imgDiscoverDiningPicture;

  @NonNull
  public final ImageView imgDiscoverEventsPicture;

  @NonNull
  public final ImageView imgDiscoverNewsPicture;

  /**
   * There are seven ConstraintLayout fields: the four cards and the three section containers for
   * more-to-explore, getting-around and helpful-resources. bind requires all seven to be present.
   */
  @NonNull
  public final ConstraintLayout layoutArtsCard;

  @NonNull
  public final ConstraintLayout layoutDiningCard;

  @NonNull
  public final ConstraintLayout layoutDiscoverMoreToExplore;

  @NonNull
  public final ConstraintLayout layoutEventsCard;

  @NonNull
  public final ConstraintLayout layoutGettingAround;

  @NonNull
  public final ConstraintLayout layoutHelpfulResources;

  @NonNull
  public final ConstraintLayout layoutNewsCard;

  /**
   * These are the section and page title labels. This class only finds them; it never sets their
   * text.
   */
  @NonNull
  public final TextView lblDiscoverMoreToExploreTitle;

  @NonNull
  public final TextView lblDiscoverPageTitle;

  @NonNull
  public final TextView lblGettingAroundTitle;

  @NonNull
  public final TextView lblHelpfulResourcesTitle;

  /**
   * There are three RecyclerView rows, one per section. This class attaches no adapter or layout
   * manager to them, so whatever uses the binding has to configure each row before it shows items.
   */
  @NonNull
  public final RecyclerView rvDiscoverMoreToExploreRow;

  @NonNull
  public final RecyclerView rvGettingAroundRow;

  @NonNull
  public final RecyclerView rvHelpfulResourcesRow;

  /**
   * sepSection1 is bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View sepSection1;

  /**
   * The twelve card text views follow a Header, Subtitle, Title pattern for each of the four
   * cards. bind looks them up in that same order.
   */
  @NonNull
  public final TextView txtDiscoverArtsHeader;

  @NonNull
  public final TextView txtDiscoverArtsSubtitle;

  @NonNull
  public final TextView txtDiscoverArtsTitle;

  @NonNull
  public final TextView txtDiscoverDiningHeader;

  @NonNull
  public final TextView txtDiscoverDiningSubtitle;

  @NonNull
  public final TextView txtDiscoverDiningTitle;

  @NonNull
  public final TextView txtDiscoverEventsHeader;

  @NonNull
  public final TextView txtDiscoverEventsSubtitle;

  @NonNull
  public final TextView txtDiscoverEventsTitle;

  @NonNull
  public final TextView txtDiscoverNewsHeader;

  @NonNull
  public final TextView txtDiscoverNewsSubtitle;

  @NonNull
  public final TextView txtDiscoverNewsTitle;

  /**
   * The four gradient overlays are plain Views, one per card picture. Like every other field, each
   * must exist in the layout or bind throws.
   */
  @NonNull
  public final View vwDiscoverArtsPictureGradient;

  @NonNull
  public final View vwDiscoverDiningPictureGradient;

  @NonNull
  public final View vwDiscoverEventsPictureGradient;

  @NonNull
  public final View vwDiscoverNewsPictureGradient;

  /**
   * The constructor is private, so the only way to get an instance is through bind. Its 48
   * arguments are positional and many share a type; swapping two TextView arguments here or in
   * bind's call would still compile but would wire fields to the wrong views. When adding a view,
   * change the field, this parameter list, the assignments and bind's call together, in the same
   * order.
   */
  private DiscoverFragmentLandingBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView discoverFrag, @NonNull Guideline guidelineDiscoverLeftEdgeAll,
      @NonNull Guideline guidelineDiscoverMoreToExploreLeftEdgeR1,
      @NonNull Guideline guidelineDiscoverMoreToExploreLeftEdgeR12,
      @NonNull Guideline guidelineDiscoverMoreToExploreRightEdgeR1,
      @NonNull Guideline guidelineDiscoverRightEdgeAll,
      @NonNull Guideline guidelineGettingAroundLeftEdgeR1,
      @NonNull Guideline guidelineGettingAroundLeftEdgeR12,
      @NonNull Guideline guidelineGettingAroundRightEdgeR1,
      @NonNull Guideline guidelineHelpfulResourcesLeftEdgeR1,
      @NonNull Guideline guidelineHelpfulResourcesLeftEdgeR12,
      @NonNull Guideline guidelineHelpfulResourcesRightEdgeR1,
      @NonNull ImageView imgDiscoverArtsPicture, @NonNull ImageView imgDiscoverDiningPicture,
      @NonNull ImageView imgDiscoverEventsPicture, @NonNull ImageView imgDiscoverNewsPicture,
      @NonNull ConstraintLayout layoutArtsCard, @NonNull ConstraintLayout layoutDiningCard,
      @NonNull ConstraintLayout layoutDiscoverMoreToExplore,
      @NonNull ConstraintLayout layoutEventsCard, @NonNull ConstraintLayout layoutGettingAround,
      @NonNull ConstraintLayout layoutHelpfulResources, @NonNull ConstraintLayout layoutNewsCard,
      @NonNull TextView lblDiscoverMoreToExploreTitle, @NonNull TextView lblDiscoverPageTitle,
      @NonNull TextView lblGettingAroundTitle, @NonNull TextView lblHelpfulResourcesTitle,
      @NonNull RecyclerView rvDiscoverMoreToExploreRow,
      @NonNull RecyclerView rvGettingAroundRow, @NonNull RecyclerView rvHelpfulResourcesRow,
      @NonNull View sepSection1, @NonNull TextView txtDiscoverArtsHeader,
      @NonNull TextView txtDiscoverArtsSubtitle, @NonNull TextView txtDiscoverArtsTitle,
      @NonNull TextView txtDiscoverDiningHeader, @NonNull TextView txtDiscoverDiningSubtitle,
      @NonNull TextView txtDiscoverDiningTitle, @NonNull TextView txtDiscoverEventsHeader,
      @NonNull TextView txtDiscoverEventsSubtitle, @NonNull TextView txtDiscoverEventsTitle,
      @NonNull TextView txtDiscoverNewsHeader, @NonNull TextView txtDiscoverNewsSubtitle,
      @NonNull TextView txtDiscoverNewsTitle, @NonNull View vwDiscoverArtsPictureGradient,
      @NonNull View vwDiscoverDiningPictureGradient, @NonNull View vwDiscoverEventsPictureGradient,
      @NonNull View vwDiscoverNewsPictureGradient) {
    // The constructor stores the references exactly as received. It performs no null or type
    // checks, because bind has already done them before calling it.
    this.rootView = rootView;
    this.discoverFrag = discoverFrag;
    this.guidelineDiscoverLeftEdgeAll = guidelineDiscoverLeftEdgeAll;
    this.guidelineDiscoverMoreToExploreLeftEdgeR1 = guidelineDiscoverMoreToExploreLeftEdgeR1;
    this.guidelineDiscoverMoreToExploreLeftEdgeR12 = guidelineDiscoverMoreToExploreLeftEdgeR12;
    this.guidelineDiscoverMoreToExploreRightEdgeR1 = guidelineDiscoverMoreToExploreRightEdgeR1;
    this.guidelineDiscoverRightEdgeAll = guidelineDiscoverRightEdgeAll;
    this.guidelineGettingAroundLeftEdgeR1 = guidelineGettingAroundLeftEdgeR1;
    this.guidelineGettingAroundLeftEdgeR12 = guidelineGettingAroundLeftEdgeR12;
    this.guidelineGettingAroundRightEdgeR1 = guidelineGettingAroundRightEdgeR1;
    this.guidelineHelpfulResourcesLeftEdgeR1 = guidelineHelpfulResourcesLeftEdgeR1;
    this.guidelineHelpfulResourcesLeftEdgeR12 = guidelineHelpfulResourcesLeftEdgeR12;
    this.guidelineHelpfulResourcesRightEdgeR1 = guidelineHelpfulResourcesRightEdgeR1;
    this.imgDiscoverArtsPicture = imgDiscoverArtsPicture;
    this.imgDiscoverDiningPicture = imgDiscoverDiningPicture;
    this.imgDiscoverEventsPicture = imgDiscoverEventsPicture;
    this.imgDiscoverNewsPicture = imgDiscoverNewsPicture;
    this.layoutArtsCard = layoutArtsCard;
    this.layoutDiningCard = layoutDiningCard;
    this.layoutDiscoverMoreToExplore = layoutDiscoverMoreToExplore;
    this.layoutEventsCard = layoutEventsCard;
    this.layoutGettingAround = layoutGettingAround;
    this.layoutHelpfulResources = layoutHelpfulResources;
    this.layoutNewsCard = layoutNewsCard;
    this.lblDiscoverMoreToExploreTitle = lblDiscoverMoreToExploreTitle;
    this.lblDiscoverPageTitle = lblDiscoverPageTitle;
    this.lblGettingAroundTitle = lblGettingAroundTitle;
    this.lblHelpfulResourcesTitle = lblHelpfulResourcesTitle;
    this.rvDiscoverMoreToExploreRow = rvDiscoverMoreToExploreRow;
    this.rvGettingAroundRow = rvGettingAroundRow;
    this.rvHelpfulResourcesRow = rvHelpfulResourcesRow;
    this.sepSection1 = sepSection1;
    this.txtDiscoverArtsHeader = txtDiscoverArtsHeader;
    this.txtDiscoverArtsSubtitle = txtDiscoverArtsSubtitle;
    this.txtDiscoverArtsTitle = txtDiscoverArtsTitle;
    this.txtDiscoverDiningHeader = txtDiscoverDiningHeader;
    this.txtDiscoverDiningSubtitle = txtDiscoverDiningSubtitle;
    this.txtDiscoverDiningTitle = txtDiscoverDiningTitle;
    this.txtDiscoverEventsHeader = txtDiscoverEventsHeader;
    this.txtDiscoverEventsSubtitle = txtDiscoverEventsSubtitle;
    this.txtDiscoverEventsTitle = txtDiscoverEventsTitle;
    this.txtDiscoverNewsHeader = txtDiscoverNewsHeader;
    this.txtDiscoverNewsSubtitle = txtDiscoverNewsSubtitle;
    this.txtDiscoverNewsTitle = txtDiscoverNewsTitle;
    this.vwDiscoverArtsPictureGradient = vwDiscoverArtsPictureGradient;
    this.vwDiscoverDiningPictureGradient = vwDiscoverDiningPictureGradient;
    this.vwDiscoverEventsPictureGradient = vwDiscoverEventsPictureGradient;
    this.vwDiscoverNewsPictureGradient = vwDiscoverNewsPictureGradient;
  }

  /**
   * This narrows ViewBinding's getRoot return type from View to ScrollView, so callers get the
   * scrolling container without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // This is the same object as discoverFrag.
    return rootView;
  }

  /**
   * This overload is shorthand for inflate(inflater, null, false). With no parent, the inflater
   * has no parent to take layout parameters from, and the returned root is left unattached for the
   * caller to place.
   */
  @NonNull
  public static DiscoverFragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Here parent is null and attachToParent is false, so the parent.addView branch in the other
    // overload is skipped. That is why passing null is fine in this path.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while keeping attachToParent false still lets LayoutInflater build layout
   * parameters for the root from that parent. This suits callers such as a fragment's view
   * creation that must return the view unattached. When attachToParent is true, parent must be
   * non-null, because the method calls parent.addView on it.
   */
  @NonNull
  public static DiscoverFragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout's
    // own root rather than the parent. bind needs that root, because it casts it to ScrollView and
    // searches beneath it.
    View root = inflater.inflate(R.layout.discover_fragment_landing, parent, false);
    // Attaching is done by hand after inflation, so the inflated root is what reaches bind
    // whichever way attachToParent is set. The root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here. An inflated layout that lacks any required ID therefore fails
    // with the same NullPointerException as a direct call to bind.
    return bind(root);
  }

  /**
   * bind expects rootView to be the root of a discover_fragment_landing hierarchy. The root must
   * be a ScrollView, or the cast on the next line throws ClassCastException. Every one of the 46
   * child IDs must be found beneath it, or bind throws NullPointerException.
   */
  @NonNull
  public static DiscoverFragmentLandingBinding bind(@NonNull View rootView) {
    // The root is cast once here to fill discoverFrag, and cast again when the constructor
    // receives rootView. Both casts yield the same object.
    ScrollView discoverFrag = (ScrollView) rootView;

    // id is declared outside the labelled block so that it still holds the last ID tried after a
    // break. The code after the block reads it to build the error message.
    int id;
    // The block is labelled missingId, and a String variable after the block reuses that name.
    // This is legal because Java keeps statement labels apart from variable names. Every lookup
    // that returns null uses break missingId to jump to the throw below.
    missingId: {
      // Each lookup follows the same three steps: record the ID in id, search the root's
      // descendants for it, then break on null. Setting id before the search is what lets the
      // error name the exact view that failed.
      id = R.id.guidelineDiscoverLeftEdgeAll;
      // findChildViewById is generic, and its result is cast to the type of the variable it is
      // assigned to. If the layout gives this ID to a view of another type, the assignment throws
      // ClassCastException rather than breaking out.
      Guideline guidelineDiscoverLeftEdgeAll = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDiscoverLeftEdgeAll == null) {
        break missingId;
      }

      id = R.id.guidelineDiscoverMoreToExploreLeftEdgeR1;
      Guideline guidelineDiscoverMoreToExploreLeftEdgeR1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDiscoverMoreToExploreLeftEdgeR1 == null) {
        break missingId;
      }

      // The layout ID here ends in R1_2, while the local variable and field names end in R12. The
      // same pattern holds for the other two _2 guidelines below.
      id = R.id.guidelineDiscoverMoreToExploreLeftEdgeR1_2;
      Guideline guidelineDiscoverMoreToExploreLeftEdgeR12 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDiscoverMoreToExploreLeftEdgeR12 == null) {
        break missingId;
      }

      id = R.id.guidelineDiscoverMoreToExploreRightEdgeR1;
      Guideline guidelineDiscoverMoreToExploreRightEdgeR1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDiscoverMoreToExploreRightEdgeR1 == null) {
        break missingId;
      }

      id = R.id.guidelineDiscoverRightEdgeAll;
      Guideline guidelineDiscoverRightEdgeAll = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDiscoverRightEdgeAll == null) {
        break missingId;
      }

      id = R.id.guidelineGettingAroundLeftEdgeR1;
      Guideline guidelineGettingAroundLeftEdgeR1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineGettingAroundLeftEdgeR1 == null) {
        break missingId;
      }

      id = R.id.guidelineGettingAroundLeftEdgeR1_2;
      Guideline guidelineGettingAroundLeftEdgeR12 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineGettingAroundLeftEdgeR12 == null) {
        break missingId;
      }

      id = R.id.guidelineGettingAroundRightEdgeR1;
      Guideline guidelineGettingAroundRightEdgeR1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineGettingAroundRightEdgeR1 == null) {
        break missingId;
      }

      id = R.id.guidelineHelpfulResourcesLeftEdgeR1;
      Guideline guidelineHelpfulResourcesLeftEdgeR1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHelpfulResourcesLeftEdgeR1 == null) {
        break missingId;
      }

      id = R.id.guidelineHelpfulResourcesLeftEdgeR1_2;
      Guideline guidelineHelpfulResourcesLeftEdgeR12 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHelpfulResourcesLeftEdgeR12 == null) {
        break missingId;
      }

      id = R.id.guidelineHelpfulResourcesRightEdgeR1;
      Guideline guidelineHelpfulResourcesRightEdgeR1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHelpfulResourcesRightEdgeR1 == null) {
        break missingId;
      }

      // The lookup order only decides which ID gets reported when several are missing. Only the
      // first null in this sequence is ever named, because the break skips every later lookup.
      id = R.id.imgDiscoverArtsPicture;
      ImageView imgDiscoverArtsPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscoverArtsPicture == null) {
        break missingId;
      }

      id = R.id.imgDiscoverDiningPicture;
      ImageView imgDiscoverDiningPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscoverDiningPicture == null) {
        break missingId;
      }

      id = R.id.imgDiscoverEventsPicture;
      ImageView imgDiscoverEventsPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscoverEventsPicture == null) {
        break missingId;
      }

      id = R.id.imgDiscoverNewsPicture;
      ImageView imgDiscoverNewsPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscoverNewsPicture == null) {
        break missingId;
      }

      id = R.id.layoutArtsCard;
      ConstraintLayout layoutArtsCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutArtsCard == null) {
        break missingId;
      }

      id = R.id.layoutDiningCard;
      ConstraintLayout layoutDiningCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiningCard == null) {
        break missingId;
      }

      id = R.id.layoutDiscoverMoreToExplore;
      ConstraintLayout layoutDiscoverMoreToExplore = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscoverMoreToExplore == null) {
        break missingId;
      }

      id = R.id.layoutEventsCard;
      ConstraintLayout layoutEventsCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventsCard == null) {
        break missingId;
      }

      id = R.id.layoutGettingAround;
      ConstraintLayout layoutGettingAround = ViewBindings.findChildViewById(rootView, id);
      if (layoutGettingAround == null) {
        break missingId;
      }

      id = R.id.layoutHelpfulResources;
      ConstraintLayout layoutHelpfulResources = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpfulResources == null) {
        break missingId;
      }

      id = R.id.layoutNewsCard;
      ConstraintLayout layoutNewsCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewsCard == null) {
        break missingId;
      }

      id = R.id.lblDiscoverMoreToExploreTitle;
      TextView lblDiscoverMoreToExploreTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblDiscoverMoreToExploreTitle == null) {
        break missingId;
      }

      id = R.id.lblDiscoverPageTitle;
      TextView lblDiscoverPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblDiscoverPageTitle == null) {
        break missingId;
      }

      id = R.id.lblGettingAroundTitle;
      TextView lblGettingAroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblGettingAroundTitle == null) {
        break missingId;
      }

      id = R.id.lblHelpfulResourcesTitle;
      TextView lblHelpfulResourcesTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblHelpfulResourcesTitle == null) {
        break missingId;
      }

      id = R.id.rvDiscoverMoreToExploreRow;
      RecyclerView rvDiscoverMoreToExploreRow = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscoverMoreToExploreRow == null) {
        break missingId;
      }

      id = R.id.rvGettingAroundRow;
      RecyclerView rvGettingAroundRow = ViewBindings.findChildViewById(rootView, id);
      if (rvGettingAroundRow == null) {
        break missingId;
      }

      id = R.id.rvHelpfulResourcesRow;
      RecyclerView rvHelpfulResourcesRow = ViewBindings.findChildViewById(rootView, id);
      if (rvHelpfulResourcesRow == null) {
        break missingId;
      }

      // sepSection1 is looked up as a plain View, so any view type with this ID satisfies the
      // assignment.
      id = R.id.sepSection1;
      View sepSection1 = ViewBindings.findChildViewById(rootView, id);
      if (sepSection1 == null) {
        break missingId;
      }

      id = R.id.txtDiscoverArtsHeader;
      TextView txtDiscoverArtsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscoverArtsHeader == null) {
        break missingId;
      }

      id = R.id.txtDiscoverArtsSubtitle;
      TextView txtDiscoverArtsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscoverArtsSubtitle == null) {
        break missingId;
      }

      id = R.id.txtDiscoverArtsTitle;
      TextView txtDiscoverArtsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscoverArtsTitle == null) {
        break missingId;
      }

      id = R.id.txtDiscoverDiningHeader;
      TextView txtDiscoverDiningHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscoverDiningHeader == null) {
        break missingId;
      }

      id = R.id.txtDiscoverDiningSubtitle;
      TextView txtDiscoverDiningSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscoverDiningSubtitle == null) {
        break missingId;
      }

      id = R.id.txtDiscoverDiningTitle;
      TextView txtDiscoverDiningTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscoverDiningTitle == null) {
        break missingId;
      }

      id = R.id.txtDiscoverEventsHeader;
      TextView txtDiscoverEventsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscoverEventsHeader == null) {
        break missingId;
      }

      id = R.id.txtDiscoverEventsSubtitle;
      TextView txtDiscoverEventsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscoverEventsSubtitle == null) {
        break missingId;
      }

      id = R.id.txtDiscoverEventsTitle;
      TextView txtDiscoverEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscoverEventsTitle == null) {
        break missingId;
      }

      id = R.id.txtDiscoverNewsHeader;
      TextView txtDiscoverNewsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscoverNewsHeader == null) {
        break missingId;
      }

      id = R.id.txtDiscoverNewsSubtitle;
      TextView txtDiscoverNewsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscoverNewsSubtitle == null) {
        break missingId;
      }

      id = R.id.txtDiscoverNewsTitle;
      TextView txtDiscoverNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscoverNewsTitle == null) {
        break missingId;
      }

      id = R.id.vwDiscoverArtsPictureGradient;
      View vwDiscoverArtsPictureGradient = ViewBindings.findChildViewById(rootView, id);
      if (vwDiscoverArtsPictureGradient == null) {
        break missingId;
      }

      id = R.id.vwDiscoverDiningPictureGradient;
      View vwDiscoverDiningPictureGradient = ViewBindings.findChildViewById(rootView, id);
      if (vwDiscoverDiningPictureGradient == null) {
        break missingId;
      }

      id = R.id.vwDiscoverEventsPictureGradient;
      View vwDiscoverEventsPictureGradient = ViewBindings.findChildViewById(rootView, id);
      if (vwDiscoverEventsPictureGradient == null) {
        break missingId;
      }

      // This is the last of the 46 lookups. Reaching the return below means every required view
      // was found.
      id = R.id.vwDiscoverNewsPictureGradient;
      View vwDiscoverNewsPictureGradient = ViewBindings.findChildViewById(rootView, id);
      if (vwDiscoverNewsPictureGradient == null) {
        break missingId;
      }

      // This return sits inside the labelled block, so it is reached only when no lookup broke
      // out. The lines after the block therefore run only on a missing view.
      return new DiscoverFragmentLandingBinding((ScrollView) rootView, discoverFrag,
          guidelineDiscoverLeftEdgeAll, guidelineDiscoverMoreToExploreLeftEdgeR1,
          guidelineDiscoverMoreToExploreLeftEdgeR12, guidelineDiscoverMoreToExploreRightEdgeR1,
          guidelineDiscoverRightEdgeAll, guidelineGettingAroundLeftEdgeR1,
          guidelineGettingAroundLeftEdgeR12, guidelineGettingAroundRightEdgeR1,
          guidelineHelpfulResourcesLeftEdgeR1, guidelineHelpfulResourcesLeftEdgeR12,
          guidelineHelpfulResourcesRightEdgeR1, imgDiscoverArtsPicture, imgDiscoverDiningPicture,
          imgDiscoverEventsPicture, imgDiscoverNewsPicture, layoutArtsCard, layoutDiningCard,
          layoutDiscoverMoreToExplore, layoutEventsCard, layoutGettingAround,
          layoutHelpfulResources, layoutNewsCard, lblDiscoverMoreToExploreTitle, lblDiscoverPageTitle,
          lblGettingAroundTitle, lblHelpfulResourcesTitle, rvDiscoverMoreToExploreRow,
          rvGettingAroundRow, rvHelpfulResourcesRow, sepSection1, txtDiscoverArtsHeader,
          txtDiscoverArtsSubtitle, txtDiscoverArtsTitle, txtDiscoverDiningHeader,
          txtDiscoverDiningSubtitle, txtDiscoverDiningTitle, txtDiscoverEventsHeader,
          txtDiscoverEventsSubtitle, txtDiscoverEventsTitle, txtDiscoverNewsHeader,
          txtDiscoverNewsSubtitle, txtDiscoverNewsTitle, vwDiscoverArtsPictureGradient,
          vwDiscoverDiningPictureGradient, vwDiscoverEventsPictureGradient,
          vwDiscoverNewsPictureGradient);
    }
    // id still holds the ID whose lookup returned null. getResourceName turns it into a full name
    // of the form package:id/entry. For example, if layoutNewsCard were absent, id would be
    // R.id.layoutNewsCard and the name would end in id/layoutNewsCard.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a binding with a null field, so
    // callers can treat every field as non-null. The message carries the resolved resource name so
    // the failing view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
