/*
 * Binds the views of the me_fragment_health_pass layout to typed final fields so callers avoid
 * repeated view lookups. Both inflate overloads end in bind, which looks up every required child
 * id in a fixed order and returns a binding only when all of them are present. If one is missing,
 * bind throws a NullPointerException naming that id. The root view must be a CoordinatorLayout,
 * since bind casts it and also exposes it as healthPassFrag.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * Immutable holder: every field is set once in the private constructor, so the only way to get an
 * instance is through bind or inflate.
 */
public final class MeFragmentHealthPassBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; healthPassFrag holds the same object under a public
   * name.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final Guideline guidelineBottomEdge;

  @NonNull
  public final Guideline guidelineHealthPass;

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

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout healthPassFrag;

  /**
   * Filled from the id health_pass_fragment_container; the snake_case id becomes this camelCase
   * field name.
   */
  @NonNull
  public final FragmentContainerView healthPassFragmentContainer;

  @NonNull
  public final ConstraintLayout vwHealthPass;

  @NonNull
  public final ConstraintLayout vwMobileIDCard;

  private MeFragmentHealthPassBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnSettings, @NonNull Guideline guidelineBottomEdge,
      @NonNull Guideline guidelineHealthPass, @NonNull Guideline guidelineLeftEdge,
      @NonNull Guideline guidelineRightEdge, @NonNull Guideline guidelineSettingsBottom,
      @NonNull Guideline guidelineSettingsStart, @NonNull Guideline guidelineTopEdge,
      @NonNull CoordinatorLayout healthPassFrag,
      @NonNull FragmentContainerView healthPassFragmentContainer,
      @NonNull ConstraintLayout vwHealthPass, @NonNull ConstraintLayout vwMobileIDCard) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.guidelineBottomEdge = guidelineBottomEdge;
    this.guidelineHealthPass = guidelineHealthPass;
    this.guidelineLeftEdge = guidelineLeftEdge;
    this.guidelineRightEdge = guidelineRightEdge;
    this.guidelineSettingsBottom = guidelineSettingsBottom;
    this.guidelineSettingsStart = guidelineSettingsStart;
    this.guidelineTopEdge = guidelineTopEdge;
    this.healthPassFrag = healthPassFrag;
    this.healthPassFragmentContainer = healthPassFragmentContainer;
    this.vwHealthPass = vwHealthPass;
    this.vwMobileIDCard = vwMobileIDCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentHealthPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentHealthPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; this lets the method hand the
    // root, and not the parent, to bind.
    View root = inflater.inflate(R.layout.me_fragment_health_pass, parent, false);
    // A true attachToParent needs a non-null parent, because the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentHealthPassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the error path below it.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id of the first
      // missing view in this order.
      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.guidelineBottomEdge;
      Guideline guidelineBottomEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomEdge == null) {
        break missingId;
      }

      id = R.id.guidelineHealthPass;
      Guideline guidelineHealthPass = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHealthPass == null) {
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

      // This cast throws a ClassCastException, not the missing-view error, when the layout's root
      // is some other type.
      CoordinatorLayout healthPassFrag = (CoordinatorLayout) rootView;

      id = R.id.health_pass_fragment_container;
      FragmentContainerView healthPassFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (healthPassFragmentContainer == null) {
        break missingId;
      }

      id = R.id.vwHealthPass;
      ConstraintLayout vwHealthPass = ViewBindings.findChildViewById(rootView, id);
      if (vwHealthPass == null) {
        break missingId;
      }

      id = R.id.vwMobileIDCard;
      ConstraintLayout vwMobileIDCard = ViewBindings.findChildViewById(rootView, id);
      if (vwMobileIDCard == null) {
        break missingId;
      }

      return new MeFragmentHealthPassBinding((CoordinatorLayout) rootView, btnSettings,
          guidelineBottomEdge, guidelineHealthPass, guidelineLeftEdge, guidelineRightEdge,
          guidelineSettingsBottom, guidelineSettingsStart, guidelineTopEdge, healthPassFrag,
          healthPassFragmentContainer, vwHealthPass, vwMobileIDCard);
    }
    // Turns the numeric id left from the failed lookup into its resource name, so the message
    // reads like btnSettings and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
