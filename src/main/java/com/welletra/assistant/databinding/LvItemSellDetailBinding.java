/*
 * Gives typed access to the lv_item_sell_detail row: an AutoLinearLayout root with two image views
 * and five text views. Both inflate overloads create the view tree, attach it to the parent only
 * on request, and call bind. bind is also usable on an existing view. bind checks all seven
 * children in field order and builds the holder only when every one is found. Otherwise it throws
 * NullPointerException naming the first missing id.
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
import com.zhy.autolayout.AutoLinearLayout;

/**
 * ViewBinding for com.welletra.assistant.R.layout.lv_item_sell_detail
 */
public final class LvItemSellDetailBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvItemCode;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so every instance comes from bind with all seven views already confirmed non-null.
   */
  private LvItemSellDetailBinding(@NonNull AutoLinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivReduce, @NonNull TextView tvAmount, @NonNull TextView tvItemCode,
      @NonNull TextView tvItemName, @NonNull TextView tvItemPrice, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.tvAmount = tvAmount;
    this.tvItemCode = tvItemCode;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemSellDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemSellDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lv_item_sell_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemSellDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the shared failure exit. id is reassigned before each lookup, so after
    // a break it holds exactly the id that came back null. With iv_reduce and tv_num both missing,
    // only iv_reduce is reported.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_item_code;
      TextView tvItemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCode == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast to AutoLinearLayout only after all lookups succeed. Another root type
      // throws ClassCastException here.
      return new LvItemSellDetailBinding((AutoLinearLayout) rootView, ivAdd, ivReduce, tvAmount,
          tvItemCode, tvItemName, tvItemPrice, tvNum);
    }
    // Reached only through a break, which turns the stored id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
