/*
 * Binds base_activity_main to typed fields: two FragmentContainerView hosts, a
 * BottomNavigationView and the root ConstraintLayout. inflate creates the tree and hands it to
 * bind. bind finds the three descendants by id, takes the root by cast as container, and passes
 * all of them to the private constructor. Any missing id ends in a NullPointerException that names
 * it.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import edu.stanford.stanfordid.R;

public final class BaseActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView artsLazyFragmentContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Same object as rootView, taken by cast in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private BaseActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView artsLazyFragmentContainer,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ConstraintLayout container,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.artsLazyFragmentContainer = artsLazyFragmentContainer;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. When attachToParent is true, addView below
    // attaches it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.base_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of this block to the throw, with id holding the failing lookup.
    missingId: {
      id = R.id.arts_lazy_fragment_container;
      FragmentContainerView artsLazyFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (artsLazyFragmentContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a ConstraintLayout throws ClassCastException
      // after the first two lookups pass and before fragment_container is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new BaseActivityMainBinding((ConstraintLayout) rootView, artsLazyFragmentContainer,
          bottomNavigation, container, fragmentContainer);
    }
    // Example: if bottom_navigation is missing, id is R.id.bottom_navigation and the message ends
    // with package:id/bottom_navigation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
