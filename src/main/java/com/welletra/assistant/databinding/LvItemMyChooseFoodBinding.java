/*
 * Binds the lv_item_my_choose_food layout: two image views, a nested ListView and three text views
 * under an AutoLinearLayout root. The inflate overloads produce the view tree and delegate to
 * bind, which resolves six ids in order and builds the binding only when all are present. The
 * nested ListView is only referenced here; this class sets no adapter on it.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class LvItemMyChooseFoodBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ListView lvSetMenu;

  @NonNull
  public final TextView tvItemMyChooseFoodName;

  @NonNull
  public final TextView tvItemMyChooseFoodPrice;

  @NonNull
  public final TextView tvNum;

  /**
   * Private so every instance comes from bind with all six views already found.
   */
  private LvItemMyChooseFoodBinding(@NonNull AutoLinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivReduce, @NonNull ListView lvSetMenu,
      @NonNull TextView tvItemMyChooseFoodName, @NonNull TextView tvItemMyChooseFoodPrice,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.lvSetMenu = lvSetMenu;
    this.tvItemMyChooseFoodName = tvItemMyChooseFoodName;
    this.tvItemMyChooseFoodPrice = tvItemMyChooseFoodPrice;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemMyChooseFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemMyChooseFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the item root; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.lv_item_my_choose_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemMyChooseFoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If iv_add and iv_reduce are present but lv_set_menu is absent, id still equals
    // R.id.lv_set_menu at the break and the message names that resource.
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

      id = R.id.lv_set_menu;
      // The generic result is cast on assignment. A view with this id that is not a ListView
      // throws a ClassCastException here rather than returning null.
      ListView lvSetMenu = ViewBindings.findChildViewById(rootView, id);
      if (lvSetMenu == null) {
        break missingId;
      }

      id = R.id.tv_item_my_choose_food_name;
      TextView tvItemMyChooseFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyChooseFoodName == null) {
        break missingId;
      }

      id = R.id.tv_item_my_choose_food_price;
      TextView tvItemMyChooseFoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyChooseFoodPrice == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast needs an AutoLinearLayout root; any other root type fails with a
      // ClassCastException.
      return new LvItemMyChooseFoodBinding((AutoLinearLayout) rootView, ivAdd, ivReduce, lvSetMenu,
          tvItemMyChooseFoodName, tvItemMyChooseFoodPrice, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
