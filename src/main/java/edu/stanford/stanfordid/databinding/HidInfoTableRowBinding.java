/*
 * Wraps one row of the hid_info_table_row layout: a TableRow root holding a label and a value text
 * view. bind looks up the label and then the value by id, throwing with the resource name of the
 * first one missing; both inflate overloads go through it. Unlike the other bindings here, no
 * public field refers to the root, which is reachable only through getRoot().
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class HidInfoTableRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final AppCompatTextView infoTableRowLabel;

  @NonNull
  public final AppCompatTextView infoTableRowValue;

  private HidInfoTableRowBinding(@NonNull TableRow rootView,
      @NonNull AppCompatTextView infoTableRowLabel, @NonNull AppCompatTextView infoTableRowValue) {
    this.rootView = rootView;
    this.infoTableRowLabel = infoTableRowLabel;
    this.infoTableRowValue = infoTableRowValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static HidInfoTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HidInfoTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hid_info_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HidInfoTableRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.infoTableRowLabel;
      // A view with this id that is not an AppCompatTextView throws ClassCastException on
      // assignment rather than reaching the null check.
      AppCompatTextView infoTableRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoTableRowLabel == null) {
        break missingId;
      }

      id = R.id.infoTableRowValue;
      AppCompatTextView infoTableRowValue = ViewBindings.findChildViewById(rootView, id);
      if (infoTableRowValue == null) {
        break missingId;
      }

      // The TableRow cast is deferred to construction, so a root of another type is only detected
      // after both lookups succeed.
      return new HidInfoTableRowBinding((TableRow) rootView, infoTableRowLabel, infoTableRowValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
