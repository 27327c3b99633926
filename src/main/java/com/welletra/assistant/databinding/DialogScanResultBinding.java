/*
 * Binds the dialog_scan_result layout. bind casts the frame root, keeps it as both rootView and
 * dialogView, then puts an image, a linear layout and three text views into final fields. Both
 * inflate overloads inflate the layout and call bind. If any child is absent, bind throws with
 * that child's resource name.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public final class DialogScanResultBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * Same object as rootView and the one getRoot returns.
   */
  @NonNull
  public final AutoFrameLayout dialogView;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final AutoLinearLayout llMsg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Private; bind passes the root twice, as rootView and as dialogView.
   */
  private DialogScanResultBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoFrameLayout dialogView, @NonNull ImageView ivMsg,
      @NonNull AutoLinearLayout llMsg, @NonNull TextView tvMsg, @NonNull TextView tvOk,
      @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.ivMsg = ivMsg;
    this.llMsg = llMsg;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind always gets the layout root. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    AutoFrameLayout dialogView = (AutoFrameLayout) rootView;

    // The root cast just above runs before any lookup, so a root of another type throws
    // ClassCastException even when every child exists.
    int id;
    missingId: {
      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      AutoLinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Lookups stop at the first null: if tv_msg is missing, tv_ok and tv_tips_title are not
      // checked.
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      return new DialogScanResultBinding((AutoFrameLayout) rootView, dialogView, ivMsg, llMsg,
          tvMsg, tvOk, tvTipsTitle);
    }
    // If iv_msg, ll_msg and tv_msg are found but tv_ok is absent, id holds R.id.tv_ok and the
    // message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
