/*
 * Binds the dialog_coupon layout, exposing sixteen views as public typed fields: a save Button, an
 * EditText, two ImageViews, a LinearLayout, ten TextViews, and the AutoLinearLayout root again as
 * dialogView. Either inflate overload creates the tree and delegates to bind. bind checks fifteen
 * child ids in a fixed order and takes the root itself for dialogView. The private constructor
 * runs only when every lookup succeeds, so no public field is null on a returned instance.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class DialogCouponBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed in as dialogView, so both references point at one
   * AutoLinearLayout.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AutoLinearLayout dialogView;

  @NonNull
  public final EditText etCouponNo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivScan;

  /**
   * Declared as a plain android.widget.LinearLayout, not an AutoLinearLayout, so the view carrying
   * ll_search must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvDeductAmountTitle;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvPayableAmount;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvValidDate;

  @NonNull
  public final TextView tvValueTitle;

  /**
   * Private, so an instance comes only from bind after every argument has been checked for null;
   * the parameters follow the same alphabetical order as the fields.
   */
  private DialogCouponBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnSave,
      @NonNull AutoLinearLayout dialogView, @NonNull EditText etCouponNo,
      @NonNull ImageView ivClose, @NonNull ImageView ivScan, @NonNull LinearLayout llSearch,
      @NonNull TextView tvCouponName, @NonNull TextView tvCouponType, @NonNull TextView tvCouponValue,
      @NonNull TextView tvDeductAmountTitle, @NonNull TextView tvInputNum,
      @NonNull TextView tvMenuName, @NonNull TextView tvPayableAmount, @NonNull TextView tvRemark,
      @NonNull TextView tvValidDate, @NonNull TextView tvValueTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dialogView = dialogView;
    this.etCouponNo = etCouponNo;
    this.ivClose = ivClose;
    this.ivScan = ivScan;
    this.llSearch = llSearch;
    this.tvCouponName = tvCouponName;
    this.tvCouponType = tvCouponType;
    this.tvCouponValue = tvCouponValue;
    this.tvDeductAmountTitle = tvDeductAmountTitle;
    this.tvInputNum = tvInputNum;
    this.tvMenuName = tvMenuName;
    this.tvPayableAmount = tvPayableAmount;
    this.tvRemark = tvRemark;
    this.tvValidDate = tvValidDate;
    this.tvValueTitle = tvValueTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards gives one path for both flag values; with
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btn_save;
      // The view found under the id is cast to the declared local type; a view of a different type
      // under a listed id throws ClassCastException here, not the missing-view exception.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Not looked up by id: the root doubles as dialogView, and a non-AutoLinearLayout root fails
      // this cast after btn_save has already been found.
      AutoLinearLayout dialogView = (AutoLinearLayout) rootView;

      id = R.id.et_coupon_no;
      EditText etCouponNo = ViewBindings.findChildViewById(rootView, id);
      if (etCouponNo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tv_coupon_value;
      TextView tvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tv_deduct_amount_title;
      TextView tvDeductAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_num;
      TextView tvInputNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum == null) {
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

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_valid_date;
      TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDate == null) {
        break missingId;
      }

      id = R.id.tv_value_title;
      TextView tvValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in dialogView, so
      // the private root field and dialogView end up identical.
      return new DialogCouponBinding((AutoLinearLayout) rootView, btnSave, dialogView, etCouponNo,
          ivClose, ivScan, llSearch, tvCouponName, tvCouponType, tvCouponValue, tvDeductAmountTitle,
          tvInputNum, tvMenuName, tvPayableAmount, tvRemark, tvValidDate, tvValueTitle);
    }
    // With fifteen lookups in sequence, only the earliest missing id is reported; for example, a
    // layout without tv_remark and tv_valid_date names only tv_remark, and the later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
