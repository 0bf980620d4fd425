/*
 * Binds the views of the base_activity_cant_connect layout to typed fields: an image, a message
 * text view, a button and eight Guideline views. inflate creates the tree and passes it to bind.
 * bind looks up each descendant by id, takes the root ConstraintLayout by cast as
 * layoutCantConnect, and builds the instance through the private constructor. If any lookup fails,
 * bind throws a NullPointerException naming the first missing id, so a partly bound object never
 * exists.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class BaseActivityCantConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * Every Guideline is a required lookup, so removing one from the layout makes bind throw; the
   * layout and these fields must change together.
   */
  @NonNull
  public final Guideline guidelineBottom1;

  @NonNull
  public final Guideline guidelineHorzCenter;

  @NonNull
  public final Guideline guidelineLeftEdge;

  @NonNull
  public final Guideline guidelineMessageRight;

  @NonNull
  public final Guideline guidelineRightEdge;

  @NonNull
  public final Guideline guidelineSUEmblem;

  @NonNull
  public final Guideline guidelineTopEdge;

  @NonNull
  public final Guideline guidelineVertCenter;

  @NonNull
  public final ImageView imgCantConnect;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout layoutCantConnect;

  @NonNull
  public final TextView txtCantConnectMessage;

  /**
   * Private; bind is the only creator and null-checks every argument first.
   */
  private BaseActivityCantConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull Guideline guidelineBottom1,
      @NonNull Guideline guidelineHorzCenter, @NonNull Guideline guidelineLeftEdge,
      @NonNull Guideline guidelineMessageRight, @NonNull Guideline guidelineRightEdge,
      @NonNull Guideline guidelineSUEmblem, @NonNull Guideline guidelineTopEdge,
      @NonNull Guideline guidelineVertCenter, @NonNull ImageView imgCantConnect,
      @NonNull ConstraintLayout layoutCantConnect, @NonNull TextView txtCantConnectMessage) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.guidelineBottom1 = guidelineBottom1;
    this.guidelineHorzCenter = guidelineHorzCenter;
    this.guidelineLeftEdge = guidelineLeftEdge;
    this.guidelineMessageRight = guidelineMessageRight;
    this.guidelineRightEdge = guidelineRightEdge;
    this.guidelineSUEmblem = guidelineSUEmblem;
    this.guidelineTopEdge = guidelineTopEdge;
    this.guidelineVertCenter = guidelineVertCenter;
    this.imgCantConnect = imgCantConnect;
    this.layoutCantConnect = layoutCantConnect;
    this.txtCantConnectMessage = txtCantConnectMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityCantConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityCantConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false. When attachToParent is true, addView below attaches the
    // root, and parent then must not be null.
    View root = inflater.inflate(R.layout.base_activity_cant_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityCantConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a null lookup breaks out to the throw below with id naming the failed view;
    // the return is reached only after every lookup succeeds.
    missingId: {
      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.guidelineBottom1;
      Guideline guidelineBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom1 == null) {
        break missingId;
      }

      id = R.id.guidelineHorzCenter;
      Guideline guidelineHorzCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorzCenter == null) {
        break missingId;
      }

      id = R.id.guidelineLeftEdge;
      Guideline guidelineLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftEdge == null) {
        break missingId;
      }

      id = R.id.guidelineMessageRight;
      Guideline guidelineMessageRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessageRight == null) {
        break missingId;
      }

      id = R.id.guidelineRightEdge;
      Guideline guidelineRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightEdge == null) {
        break missingId;
      }

      id = R.id.guidelineSUEmblem;
      Guideline guidelineSUEmblem = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSUEmblem == null) {
        break missingId;
      }

      id = R.id.guidelineTopEdge;
      Guideline guidelineTopEdge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopEdge == null) {
        break missingId;
      }

      id = R.id.guidelineVertCenter;
      Guideline guidelineVertCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertCenter == null) {
        break missingId;
      }

      id = R.id.imgCantConnect;
      ImageView imgCantConnect = ViewBindings.findChildViewById(rootView, id);
      if (imgCantConnect == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById checks only the root's
      // descendants. Because this comes after ten lookups, a root of the wrong type throws
      // ClassCastException only once those lookups have passed.
      ConstraintLayout layoutCantConnect = (ConstraintLayout) rootView;

      id = R.id.txtCantConnectMessage;
      TextView txtCantConnectMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCantConnectMessage == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and layoutCantConnect are two
      // fields on one object.
      return new BaseActivityCantConnectBinding((ConstraintLayout) rootView, btnLogin,
          guidelineBottom1, guidelineHorzCenter, guidelineLeftEdge, guidelineMessageRight,
          guidelineRightEdge, guidelineSUEmblem, guidelineTopEdge, guidelineVertCenter,
          imgCantConnect, layoutCantConnect, txtCantConnectMessage);
    }
    // Example: with btnLogin present and guidelineBottom1 missing, the block exits at the second
    // check, id is R.id.guidelineBottom1, and the message ends with its full resource name,
    // package:id/guidelineBottom1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
