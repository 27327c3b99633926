/*
 * Binds the food-detail dialog layout to typed fields: two buttons, two text fields, a spec grid,
 * two images, a MiniKeyboard, three linear layouts and four labels. Unlike the dialog bindings
 * with a dialogView field, its root is an AutoRelativeLayout and is held only privately. inflate
 * builds the views and hands the root to bind. bind finds every child by id in order and then
 * builds the instance. A missing child ends with an exception naming that id.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Only bind constructs instances, and it does so only after all fifteen child lookups succeed, so
 * no field is ever null.
 */
@SuppressWarnings({"unused", "UnnecessaryLocalVariable"})
public final class DialogFoodDetailBinding implements ViewBinding {
  // The private root; no public field aliases it, so callers reach it only through getRoot.
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnScale;

  @NonNull
  public final EditText etInputNum;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final GridView gvSpec;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final MiniKeyboard kbv;

  @NonNull
  public final AutoLinearLayout llGiftCardsTipsBg;

  @NonNull
  public final AutoLinearLayout llInputNum;

  @NonNull
  public final AutoLinearLayout llRemark;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpecTitle;

  private DialogFoodDetailBinding(@NonNull AutoRelativeLayout rootView, @NonNull Button btnOk,
      @NonNull Button btnScale, @NonNull EditText etInputNum, @NonNull EditText etPrice,
      @NonNull GridView gvSpec, @NonNull ImageView ivEdit, @NonNull ImageView ivPic,
      @NonNull MiniKeyboard kbv, @NonNull AutoLinearLayout llGiftCardsTipsBg,
      @NonNull AutoLinearLayout llInputNum, @NonNull AutoLinearLayout llRemark,
      @NonNull TextView tvAmount, @NonNull TextView tvMenuName, @NonNull TextView tvPrice,
      @NonNull TextView tvSpecTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnScale = btnScale;
    this.etInputNum = etInputNum;
    this.etPrice = etPrice;
    this.gvSpec = gvSpec;
    this.ivEdit = ivEdit;
    this.ivPic = ivPic;
    this.kbv = kbv;
    this.llGiftCardsTipsBg = llGiftCardsTipsBg;
    this.llInputNum = llInputNum;
    this.llRemark = llRemark;
    this.tvAmount = tvAmount;
    this.tvMenuName = tvMenuName;
    this.tvPrice = tvPrice;
    this.tvSpecTitle = tvSpecTitle;
  }

  // Returns the root as AutoRelativeLayout so relative-layout methods need no cast.
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // attachToParent true with a null parent throws NullPointerException at addView; with false the
  // caller adds the root itself, as the inflater is never told to attach.
  @NonNull
  public static DialogFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_food_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // With no field taken from the root, the root's type is checked only at the final cast, after
  // all fifteen lookups pass.
  @NonNull
  public static DialogFoodDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_scale;
      Button btnScale = ViewBindings.findChildViewById(rootView, id);
      if (btnScale == null) {
        break missingId;
      }

      id = R.id.et_input_num;
      EditText etInputNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.gv_spec;
      GridView gvSpec = ViewBindings.findChildViewById(rootView, id);
      if (gvSpec == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.kbv;
      // The custom keyboard view is found like the platform widgets; if the view with this id is
      // of another class, the inferred cast throws ClassCastException here.
      MiniKeyboard kbv = ViewBindings.findChildViewById(rootView, id);
      if (kbv == null) {
        break missingId;
      }

      id = R.id.ll_gift_cards_tips_bg;
      AutoLinearLayout llGiftCardsTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (llGiftCardsTipsBg == null) {
        break missingId;
      }

      id = R.id.ll_input_num;
      AutoLinearLayout llInputNum = ViewBindings.findChildViewById(rootView, id);
      if (llInputNum == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      AutoLinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_spec_title;
      TextView tvSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecTitle == null) {
        break missingId;
      }

      // A root that is not an AutoRelativeLayout throws ClassCastException at this cast, and only
      // when every child was found.
      return new DialogFoodDetailBinding((AutoRelativeLayout) rootView, btnOk, btnScale, etInputNum,
          etPrice, gvSpec, ivEdit, ivPic, kbv, llGiftCardsTipsBg, llInputNum, llRemark, tvAmount,
          tvMenuName, tvPrice, tvSpecTitle);
    }
    // The id left from the failed step names the view, e.g. a missing gv_spec gives "Missing
    // required view with ID: <package>:id/gv_spec".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
