/*
 * Wraps the views of the lv_item_multi_price layout: a checkbox, three edit fields, two nested
 * AutoLinearLayout groups and a title text view. inflate builds the tree and passes its root to
 * bind, which resolves seven ids in a fixed order, and the private constructor stores the results
 * in final fields. The binding only holds references and sets no listeners or values, so whatever
 * the checkbox and edit fields contain lives in the views themselves.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class LvItemMultiPriceBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final CheckBox cbStatus;

  @NonNull
  public final EditText etBalance;

  @NonNull
  public final EditText etCurrency;

  @NonNull
  public final EditText etPoints;

  @NonNull
  public final AutoLinearLayout llCurrencyBalance;

  @NonNull
  public final AutoLinearLayout llPoints;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so the only route to an instance is bind, after every lookup has succeeded.
   */
  private LvItemMultiPriceBinding(@NonNull AutoLinearLayout rootView, @NonNull CheckBox cbStatus,
      @NonNull EditText etBalance, @NonNull EditText etCurrency, @NonNull EditText etPoints,
      @NonNull AutoLinearLayout llCurrencyBalance, @NonNull AutoLinearLayout llPoints,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbStatus = cbStatus;
    this.etBalance = etBalance;
    this.etCurrency = etCurrency;
    this.etPoints = etPoints;
    this.llCurrencyBalance = llCurrencyBalance;
    this.llPoints = llPoints;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemMultiPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemMultiPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the item root for bind; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.lv_item_multi_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemMultiPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first failure. If both et_balance and et_points were missing, only
    // et_balance would be reported, because it is checked earlier.
    missingId: {
      id = R.id.cb_status;
      CheckBox cbStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbStatus == null) {
        break missingId;
      }

      id = R.id.et_balance;
      EditText etBalance = ViewBindings.findChildViewById(rootView, id);
      if (etBalance == null) {
        break missingId;
      }

      id = R.id.et_currency;
      EditText etCurrency = ViewBindings.findChildViewById(rootView, id);
      if (etCurrency == null) {
        break missingId;
      }

      id = R.id.et_points;
      EditText etPoints = ViewBindings.findChildViewById(rootView, id);
      if (etPoints == null) {
        break missingId;
      }

      id = R.id.ll_currency_balance;
      // Every lookup searches the whole subtree below rootView, so the edit fields are found
      // whether or not they sit inside llCurrencyBalance or llPoints.
      AutoLinearLayout llCurrencyBalance = ViewBindings.findChildViewById(rootView, id);
      if (llCurrencyBalance == null) {
        break missingId;
      }

      id = R.id.ll_points;
      AutoLinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout, or this cast throws a ClassCastException.
      return new LvItemMultiPriceBinding((AutoLinearLayout) rootView, cbStatus, etBalance,
          etCurrency, etPoints, llCurrencyBalance, llPoints, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
