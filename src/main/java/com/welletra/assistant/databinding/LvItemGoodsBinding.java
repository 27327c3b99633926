/*
 * Holds direct references to the views of the lv_item_goods layout so callers need no repeated
 * lookups. Either inflate overload builds the layout and passes its root to bind, which finds
 * eleven child views by id and only then calls the private constructor. bind also works alone on a
 * view inflated elsewhere. All public fields are final and set once, so a binding stays tied to
 * the tree it was built from.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class LvItemGoodsBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivItemPic;

  @NonNull
  public final ImageView ivItemSoldOut;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final AutoLinearLayout llChooseItem;

  @NonNull
  public final TextView tvItemAmount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemOriAmount;

  @NonNull
  public final TextView tvItemSoldNum;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvUnitName;

  /**
   * Private so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private LvItemGoodsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivItemPic, @NonNull ImageView ivItemSoldOut,
      @NonNull ImageView ivReduce, @NonNull AutoLinearLayout llChooseItem,
      @NonNull TextView tvItemAmount, @NonNull TextView tvItemName,
      @NonNull TextView tvItemOriAmount, @NonNull TextView tvItemSoldNum, @NonNull TextView tvNum,
      @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivItemPic = ivItemPic;
    this.ivItemSoldOut = ivItemSoldOut;
    this.ivReduce = ivReduce;
    this.llChooseItem = llChooseItem;
    this.tvItemAmount = tvItemAmount;
    this.tvItemName = tvItemName;
    this.tvItemOriAmount = tvItemOriAmount;
    this.tvItemSoldNum = tvItemSoldNum;
    this.tvNum = tvNum;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately because inflating
    // with attach set to true would return the parent, not the item root that bind needs.
    View root = inflater.inflate(R.layout.lv_item_goods, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so after a break id names exactly the view that
    // failed. For example, if iv_add is found but iv_item_pic is not, the exception reports the
    // iv_item_pic resource name.
    missingId: {
      id = R.id.iv_add;
      // findChildViewById searches only the descendants of rootView, at any depth, so a match on
      // rootView itself does not count.
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_item_pic;
      ImageView ivItemPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPic == null) {
        break missingId;
      }

      id = R.id.iv_item_sold_out;
      ImageView ivItemSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSoldOut == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.ll_choose_item;
      AutoLinearLayout llChooseItem = ViewBindings.findChildViewById(rootView, id);
      if (llChooseItem == null) {
        break missingId;
      }

      id = R.id.tv_item_amount;
      TextView tvItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAmount == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_ori_amount;
      TextView tvItemOriAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOriAmount == null) {
        break missingId;
      }

      id = R.id.tv_item_sold_num;
      TextView tvItemSoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSoldNum == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with a
      // ClassCastException even after every id was found.
      return new LvItemGoodsBinding((LinearLayout) rootView, ivAdd, ivItemPic, ivItemSoldOut,
          ivReduce, llChooseItem, tvItemAmount, tvItemName, tvItemOriAmount, tvItemSoldNum, tvNum,
          tvUnitName);
    }
    // Reached only through a break; getResourceName gives the id's full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
