/*
 * Binds the lv_item_food_detail_set_menu layout: an AutoLinearLayout with an image view and two
 * text views. The inflate methods produce the tree, and bind resolves iv_delete, tv_goods_name and
 * tv_num in that order. bind throws on the first id that finds no view. A binding is built only
 * once all three exist, so its fields are non-null.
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

public final class LvItemFoodDetailSetMenuBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvNum;

  private LvItemFoodDetailSetMenuBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvGoodsName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvGoodsName = tvGoodsName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemFoodDetailSetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied as layout params
    // until a container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemFoodDetailSetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; the parent, when present,
    // only determines the type of layout params the root gets.
    View root = inflater.inflate(R.layout.lv_item_food_detail_set_menu, parent, false);
    // Attaching requires a non-null parent, because addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemFoodDetailSetMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast demands an AutoLinearLayout root; otherwise ClassCastException is thrown here,
      // after all three lookups have succeeded.
      return new LvItemFoodDetailSetMenuBinding((AutoLinearLayout) rootView, ivDelete, tvGoodsName,
          tvNum);
    }
    // The name reported is the first failure in lookup order. For example, if iv_delete exists but
    // tv_goods_name and tv_num do not, tv_goods_name is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
