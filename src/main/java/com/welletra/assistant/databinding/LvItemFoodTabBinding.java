/*
 * Binds the lv_item_food_tab layout, an AutoRelativeLayout holding an image, an inner
 * AutoLinearLayout, a text view and a plain View. inflate builds the tree and bind resolves four
 * children by id, throwing on the first missing one. rlBg is not looked up; bind takes it as the
 * root itself. So rlBg and getRoot refer to the same object, and only four of the five fields go
 * through a missing-view check.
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
import com.zhy.autolayout.AutoRelativeLayout;

public final class LvItemFoodTabBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivItemFoodTab;

  @NonNull
  public final AutoLinearLayout llTabContent;

  /**
   * Points to the same object as rootView, as set in bind, so changes made through either field
   * act on one view.
   */
  @NonNull
  public final AutoRelativeLayout rlBg;

  @NonNull
  public final TextView tvItemFoodTab;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vSelect;

  private LvItemFoodTabBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivItemFoodTab, @NonNull AutoLinearLayout llTabContent,
      @NonNull AutoRelativeLayout rlBg, @NonNull TextView tvItemFoodTab, @NonNull View vSelect) {
    this.rootView = rootView;
    this.ivItemFoodTab = ivItemFoodTab;
    this.llTabContent = llTabContent;
    this.rlBg = rlBg;
    this.tvItemFoodTab = tvItemFoodTab;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemFoodTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied as layout params until
    // a container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemFoodTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only decides the root's layout params; attachToRoot false keeps the
    // returned view as this tab's root.
    View root = inflater.inflate(R.layout.lv_item_food_tab, parent, false);
    // A true attachToParent with a null parent fails at addView, so attaching requires a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemFoodTabBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_item_food_tab;
      ImageView ivItemFoodTab = ViewBindings.findChildViewById(rootView, id);
      if (ivItemFoodTab == null) {
        break missingId;
      }

      id = R.id.ll_tab_content;
      AutoLinearLayout llTabContent = ViewBindings.findChildViewById(rootView, id);
      if (llTabContent == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so there is no null check here. If the root is
      // not an AutoRelativeLayout, ClassCastException is thrown before tv_item_food_tab is
      // checked.
      AutoRelativeLayout rlBg = (AutoRelativeLayout) rootView;

      id = R.id.tv_item_food_tab;
      TextView tvItemFoodTab = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFoodTab == null) {
        break missingId;
      }

      id = R.id.v_select;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // rootView and rlBg are passed as the same view; every looked-up child was found before this
      // point.
      return new LvItemFoodTabBinding((AutoRelativeLayout) rootView, ivItemFoodTab, llTabContent,
          rlBg, tvItemFoodTab, vSelect);
    }
    // id names the first failing lookup among iv_item_food_tab, ll_tab_content, tv_item_food_tab
    // and v_select; rl_bg can never appear here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
