/*
 * Binds the dialog_single layout. bind puts two buttons, a linear layout, a TextView and a plain
 * View under the frame root into final fields, and also stores the root itself as dialogView. The
 * inflate overloads inflate the layout and call bind, and getRoot returns the root. bind throws on
 * the first child it cannot find.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public final class DialogSingleBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final AutoFrameLayout dialogView;

  @NonNull
  public final AutoLinearLayout llBtn;

  @NonNull
  public final TextView tvDialogMsg;

  /**
   * Typed as a plain View, so any view class with the vw_line id satisfies the lookup.
   */
  @NonNull
  public final View vwLine;

  /**
   * Private; only bind constructs it, with every view already found.
   */
  private DialogSingleBinding(@NonNull AutoFrameLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull AutoFrameLayout dialogView, @NonNull AutoLinearLayout llBtn,
      @NonNull TextView tvDialogMsg, @NonNull View vwLine) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.dialogView = dialogView;
    this.llBtn = llBtn;
    this.tvDialogMsg = tvDialogMsg;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind expects.
    // Attaching follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of another type throws ClassCastException
      // only if both buttons were found first.
      AutoFrameLayout dialogView = (AutoFrameLayout) rootView;

      id = R.id.ll_btn;
      AutoLinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      // Last lookup; bind builds the binding only when vw_line is found too.
      id = R.id.vw_line;
      View vwLine = ViewBindings.findChildViewById(rootView, id);
      if (vwLine == null) {
        break missingId;
      }

      return new DialogSingleBinding((AutoFrameLayout) rootView, btnLeft, btnRight, dialogView,
          llBtn, tvDialogMsg, vwLine);
    }
    // For example, if btn_left is found but btn_right is absent, id is R.id.btn_right and the
    // message names it in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
