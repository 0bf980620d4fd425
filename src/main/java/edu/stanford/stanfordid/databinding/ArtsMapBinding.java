/*
 * Binds the arts_map layout, a FrameLayout root with a single WebView inside it. bind casts the
 * root, looks up the WebView by ID, and either returns the binding or throws a
 * NullPointerException naming the WebView's resource ID.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class ArtsMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root itself; bind passes the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout artsMapFrag;

  /**
   * This class only locates the WebView; it applies no settings and loads no URL.
   */
  @NonNull
  public final WebView wvArtsMap;

  private ArtsMapBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout artsMapFrag,
      @NonNull WebView wvArtsMap) {
    this.rootView = rootView;
    this.artsMapFrag = artsMapFrag;
    this.wvArtsMap = wvArtsMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.arts_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtsMapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      FrameLayout artsMapFrag = (FrameLayout) rootView;

      id = R.id.wvArtsMap;
      WebView wvArtsMap = ViewBindings.findChildViewById(rootView, id);
      if (wvArtsMap == null) {
        break missingId;
      }

      return new ArtsMapBinding((FrameLayout) rootView, artsMapFrag, wvArtsMap);
    }
    // wvArtsMap is the only lookup that can break out of the block, so the message always names
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
