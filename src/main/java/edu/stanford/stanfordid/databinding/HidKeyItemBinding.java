/*
 * Wraps the hid_key_item layout, whose CardView root holds a label and a number text view. bind
 * casts the root, then requires both text views by id, throwing with the first missing id's
 * resource name; both inflate overloads hand their view to bind. The root appears both as rootView
 * and as the public cardView field, so the two are the same object.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class HidKeyItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView keyItemLabel;

  @NonNull
  public final TextView keyItemNumber;

  private HidKeyItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView keyItemLabel, @NonNull TextView keyItemNumber) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.keyItemLabel = keyItemLabel;
    this.keyItemNumber = keyItemNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HidKeyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HidKeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hid_key_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HidKeyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a non-CardView root throws ClassCastException even if
      // both text views are missing; id needs no value yet since every break below follows an
      // assignment.
      CardView cardView = (CardView) rootView;

      id = R.id.keyItemLabel;
      TextView keyItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (keyItemLabel == null) {
        break missingId;
      }

      id = R.id.keyItemNumber;
      TextView keyItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (keyItemNumber == null) {
        break missingId;
      }

      return new HidKeyItemBinding((CardView) rootView, cardView, keyItemLabel, keyItemNumber);
    }
    // With keyItemNumber missing, for example, id still holds R.id.keyItemNumber and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
