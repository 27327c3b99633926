/*
 * Binds the dialog_remark_detail layout. bind puts the button and two linear layouts below the
 * AutoRelativeLayout root into final fields, and both inflate overloads lead to bind. A binding
 * exists only when all three are found; otherwise bind throws, naming the first absent one.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class DialogRemarkDetailBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final AutoLinearLayout llGiftCardsTipsBg;

  @NonNull
  public final AutoLinearLayout llRemark;

  /**
   * Private, called only from bind with views it has already checked.
   */
  private DialogRemarkDetailBinding(@NonNull AutoRelativeLayout rootView, @NonNull Button btnOk,
      @NonNull AutoLinearLayout llGiftCardsTipsBg, @NonNull AutoLinearLayout llRemark) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.llGiftCardsTipsBg = llGiftCardsTipsBg;
    this.llRemark = llRemark;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemarkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemarkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. With attachToParent true
    // and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_remark_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemarkDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Reached only after btn_ok was found. If ll_gift_cards_tips_bg is missing, the lookups stop
      // and ll_remark is never checked.
      id = R.id.ll_gift_cards_tips_bg;
      AutoLinearLayout llGiftCardsTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (llGiftCardsTipsBg == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      AutoLinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      // A root that is not an AutoRelativeLayout throws ClassCastException here, after all
      // lookups.
      return new DialogRemarkDetailBinding((AutoRelativeLayout) rootView, btnOk, llGiftCardsTipsBg,
          llRemark);
    }
    // id holds the id that failed, e.g. R.id.ll_remark if only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
