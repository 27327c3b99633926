/*
 * Binds the lv_item_food_detail_spec layout: an AutoLinearLayout root containing an image view, an
 * AutoRelativeLayout and three text views. inflate builds the tree, and bind fetches each child by
 * id in a fixed order, stopping with an exception at the first one absent. rlBg is found by a
 * child lookup like the text views, so here it is a view distinct from the root. Only a fully
 * resolved set reaches the private constructor, so no field of a returned binding is null.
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

public final class LvItemFoodDetailSpecBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  /**
   * A child container found under rl_bg, separate from rootView, typed as AutoRelativeLayout by
   * the lookup that fills it.
   */
  @NonNull
  public final AutoRelativeLayout rlBg;

  @NonNull
  public final TextView tvSpecMsg;

  @NonNull
  public final TextView tvSpecName;

  @NonNull
  public final TextView tvSpecTitle;

  private LvItemFoodDetailSpecBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull AutoRelativeLayout rlBg, @NonNull TextView tvSpecMsg,
      @NonNull TextView tvSpecName, @NonNull TextView tvSpecTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rlBg = rlBg;
    this.tvSpecMsg = tvSpecMsg;
    this.tvSpecName = tvSpecName;
    this.tvSpecTitle = tvSpecTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemFoodDetailSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes do not become layout params until a container
    // takes the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemFoodDetailSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, with attachToRoot false, so the value returned
    // is this item's root, not the parent.
    View root = inflater.inflate(R.layout.lv_item_food_detail_spec, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemFoodDetailSpecBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      // The assignment casts whatever view carries rl_bg to AutoRelativeLayout; a view of another
      // class with that id throws ClassCastException instead of the missing-view error.
      AutoRelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_spec_msg;
      TextView tvSpecMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecMsg == null) {
        break missingId;
      }

      id = R.id.tv_spec_name;
      TextView tvSpecName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecName == null) {
        break missingId;
      }

      id = R.id.tv_spec_title;
      TextView tvSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecTitle == null) {
        break missingId;
      }

      // All five children were found. The root must be an AutoLinearLayout or the cast fails
      // before a binding exists.
      return new LvItemFoodDetailSpecBinding((AutoLinearLayout) rootView, ivDelete, rlBg, tvSpecMsg,
          tvSpecName, tvSpecTitle);
    }
    // id is the first failing lookup in the order iv_delete, rl_bg, tv_spec_msg, tv_spec_name,
    // tv_spec_title; with rl_bg and tv_spec_name both missing, rl_bg is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
