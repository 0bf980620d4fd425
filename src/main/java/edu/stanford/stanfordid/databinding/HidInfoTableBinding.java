/*
 * Wraps the hid_info_table layout, whose root is a ScrollView containing a TableLayout and a
 * button. bind finds both children by id and throws with the missing id's resource name if either
 * is absent; the inflate overloads inflate the layout and pass it to bind. keyInfoScrollView is
 * the root view itself, so it and getRoot() are one object.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class HidInfoTableBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TableLayout infoTable;

  @NonNull
  public final ScrollView keyInfoScrollView;

  @NonNull
  public final Button unregisterButton;

  private HidInfoTableBinding(@NonNull ScrollView rootView, @NonNull TableLayout infoTable,
      @NonNull ScrollView keyInfoScrollView, @NonNull Button unregisterButton) {
    this.rootView = rootView;
    this.infoTable = infoTable;
    this.keyInfoScrollView = keyInfoScrollView;
    this.unregisterButton = unregisterButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HidInfoTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HidInfoTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hid_info_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here for a missing child, the view has already been added to parent when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static HidInfoTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.infoTable;
      TableLayout infoTable = ViewBindings.findChildViewById(rootView, id);
      if (infoTable == null) {
        break missingId;
      }

      // The cast checks nothing by id; a root of another type throws ClassCastException after
      // infoTable has already been found.
      ScrollView keyInfoScrollView = (ScrollView) rootView;

      // The resource id is unregister_button while the field is unregisterButton, so a missing
      // button is reported under the underscored name.
      id = R.id.unregister_button;
      Button unregisterButton = ViewBindings.findChildViewById(rootView, id);
      if (unregisterButton == null) {
        break missingId;
      }

      return new HidInfoTableBinding((ScrollView) rootView, infoTable, keyInfoScrollView,
          unregisterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
