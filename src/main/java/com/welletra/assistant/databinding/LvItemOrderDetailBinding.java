/*
 * Binds the lv_item_order_detail layout, exposing four image views and five text views under an
 * AutoLinearLayout root. Callers either inflate through the overloads, which delegate to bind, or
 * call bind directly on an already inflated row. bind resolves nine ids, storing each id before
 * its lookup so a failure can be reported by name. Only a complete set reaches the private
 * constructor.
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

public final class LvItemOrderDetailBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivFoodIcon;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvItemFoodName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemRemark;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOtherMsg;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LvItemOrderDetailBinding(@NonNull AutoLinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivFoodIcon, @NonNull ImageView ivReduce, @NonNull ImageView ivSelect,
      @NonNull TextView tvItemFoodName, @NonNull TextView tvItemPrice,
      @NonNull TextView tvItemRemark, @NonNull TextView tvNum, @NonNull TextView tvOtherMsg) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivFoodIcon = ivFoodIcon;
    this.ivReduce = ivReduce;
    this.ivSelect = ivSelect;
    this.tvItemFoodName = tvItemFoodName;
    this.tvItemPrice = tvItemPrice;
    this.tvItemRemark = tvItemRemark;
    this.tvNum = tvNum;
    this.tvOtherMsg = tvOtherMsg;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    // Returns the same root instance every time: the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LvItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so bind receives the item root rather than the parent the inflater
    // would otherwise return.
    View root = inflater.inflate(R.layout.lv_item_order_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Suppose iv_add through tv_item_price are present and tv_item_remark is missing. The block
    // breaks with id set to R.id.tv_item_remark, and the remaining lookups never run.
    missingId: {
      id = R.id.iv_add;
      // findChildViewById searches the descendants of rootView at any depth and never matches
      // rootView itself.
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_food_icon;
      ImageView ivFoodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodIcon == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_item_food_name;
      TextView tvItemFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFoodName == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_remark;
      TextView tvItemRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRemark == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_other_msg;
      TextView tvOtherMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherMsg == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout. Any other type throws a ClassCastException, even
      // after all nine lookups succeed.
      return new LvItemOrderDetailBinding((AutoLinearLayout) rootView, ivAdd, ivFoodIcon, ivReduce,
          ivSelect, tvItemFoodName, tvItemPrice, tvItemRemark, tvNum, tvOtherMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
