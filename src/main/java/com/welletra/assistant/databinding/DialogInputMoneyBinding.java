/*
 * Binds the dialog_input_money layout, whose root is an AutoRelativeLayout. The inflate overloads
 * inflate it and hand the root to bind, which puts seven required children into final fields,
 * among them the amount input, the MoneyKeyboard and three text views. getRoot returns the root.
 * If any child is absent bind throws, so every binding object has all fields non-null.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.module.view.MoneyKeyboard;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class DialogInputMoneyBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final EditText etInputNum;

  @NonNull
  public final MoneyKeyboard kbv;

  @NonNull
  public final AutoLinearLayout llChange;

  @NonNull
  public final AutoLinearLayout llGiftCardsTipsBg;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvPayableAmount;

  /**
   * Private, so instances come only from bind, after all lookups succeed.
   */
  private DialogInputMoneyBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull EditText etInputNum, @NonNull MoneyKeyboard kbv, @NonNull AutoLinearLayout llChange,
      @NonNull AutoLinearLayout llGiftCardsTipsBg, @NonNull TextView tvChange,
      @NonNull TextView tvMenuName, @NonNull TextView tvPayableAmount) {
    this.rootView = rootView;
    this.etInputNum = etInputNum;
    this.kbv = kbv;
    this.llChange = llChange;
    this.llGiftCardsTipsBg = llGiftCardsTipsBg;
    this.tvChange = tvChange;
    this.tvMenuName = tvMenuName;
    this.tvPayableAmount = tvPayableAmount;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_money, parent, false);
    // Attaching is done by hand after inflating with attachToParent false. This way bind always
    // receives the layout root, not the parent that inflate returns when it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputMoneyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are absent only the first,
      // et_input_num here, appears in the error.
      id = R.id.et_input_num;
      EditText etInputNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.kbv;
      MoneyKeyboard kbv = ViewBindings.findChildViewById(rootView, id);
      if (kbv == null) {
        break missingId;
      }

      id = R.id.ll_change;
      AutoLinearLayout llChange = ViewBindings.findChildViewById(rootView, id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.ll_gift_cards_tips_bg;
      AutoLinearLayout llGiftCardsTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (llGiftCardsTipsBg == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tv_payable_amount;
      TextView tvPayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayableAmount == null) {
        break missingId;
      }

      // The cast happens only after all seven lookups succeed. A root of another type throws
      // ClassCastException, not the missing-view error.
      return new DialogInputMoneyBinding((AutoRelativeLayout) rootView, etInputNum, kbv, llChange,
          llGiftCardsTipsBg, tvChange, tvMenuName, tvPayableAmount);
    }
    // For example, if ll_change is absent, id holds R.id.ll_change when the block exits. The
    // message then ends with its resource name in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
