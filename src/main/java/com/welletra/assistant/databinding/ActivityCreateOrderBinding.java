/*
 * Inflates or wraps the activity_create_order layout and exposes thirty required child views as
 * final fields, with an AutoLinearLayout root. The two inflate overloads lead into bind, which
 * alone calls the private constructor. bind looks each id up in a fixed order and either returns a
 * filled instance or throws a NullPointerException naming the first id not found. Sixteen of its
 * ids also appear in ActivityConfirmOrderBinding, but each class searches only the tree it is
 * given, so the two never share views.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.ScrollviewListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * All fields are final and assigned once in the constructor, so a binding always refers to the
 * views it was built with.
 */
public final class ActivityCreateOrderBinding implements ViewBinding {
  /**
   * Outermost view of the layout; it is kept as AutoLinearLayout because bind casts rootView to
   * that type, which the layout's top element must match.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Every public field below is non-null on a built instance, since the constructor is reached
   * only after each of the thirty lookups has found a view.
   */
  @NonNull
  public final Button bntRemark;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final GridView gvPaid;

  @NonNull
  public final GridView gvRemark;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final AutoLinearLayout llBagCost;

  @NonNull
  public final AutoLinearLayout llBottom;

  @NonNull
  public final AutoLinearLayout llGoPay;

  @NonNull
  public final AutoLinearLayout llMember;

  @NonNull
  public final AutoLinearLayout llPayFace;

  @NonNull
  public final AutoLinearLayout llPayType;

  @NonNull
  public final AutoLinearLayout llSaveAmount;

  @NonNull
  public final AutoLinearLayout llSelectTable;

  @NonNull
  public final AutoLinearLayout llServiceCharge;

  @NonNull
  public final ScrollviewListView lvMyFoodList;

  @NonNull
  public final AutoRelativeLayout rlAnimation;

  @NonNull
  public final ImageView scanLine;

  @NonNull
  public final TextView tvBagCost;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPayFace;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvSaveAmount;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvTable;

  @NonNull
  public final TextView tvTestTotal;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountBottom;

  @NonNull
  public final TextView tvTotalNum;

  /**
   * Private, so instances come only from bind; the thirty-one parameters are positional and many
   * share a type, so a swapped pair of TextView or AutoLinearLayout arguments would still compile
   * but bind the wrong views.
   */
  private ActivityCreateOrderBinding(@NonNull AutoLinearLayout rootView, @NonNull Button bntRemark,
      @NonNull Button btnBuy, @NonNull GridView gvPaid, @NonNull GridView gvRemark,
      @NonNull ImageView ivAdd, @NonNull ImageView ivReduce, @NonNull AutoLinearLayout llBagCost,
      @NonNull AutoLinearLayout llBottom, @NonNull AutoLinearLayout llGoPay,
      @NonNull AutoLinearLayout llMember, @NonNull AutoLinearLayout llPayFace,
      @NonNull AutoLinearLayout llPayType, @NonNull AutoLinearLayout llSaveAmount,
      @NonNull AutoLinearLayout llSelectTable, @NonNull AutoLinearLayout llServiceCharge,
      @NonNull ScrollviewListView lvMyFoodList, @NonNull AutoRelativeLayout rlAnimation,
      @NonNull ImageView scanLine, @NonNull TextView tvBagCost, @NonNull TextView tvMember,
      @NonNull TextView tvNum, @NonNull TextView tvPayFace, @NonNull TextView tvPayType,
      @NonNull TextView tvSaveAmount, @NonNull TextView tvServiceCharge, @NonNull TextView tvTable,
      @NonNull TextView tvTestTotal, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalAmountBottom, @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.bntRemark = bntRemark;
    this.btnBuy = btnBuy;
    this.gvPaid = gvPaid;
    this.gvRemark = gvRemark;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.llBagCost = llBagCost;
    this.llBottom = llBottom;
    this.llGoPay = llGoPay;
    this.llMember = llMember;
    this.llPayFace = llPayFace;
    this.llPayType = llPayType;
    this.llSaveAmount = llSaveAmount;
    this.llSelectTable = llSelectTable;
    this.llServiceCharge = llServiceCharge;
    this.lvMyFoodList = lvMyFoodList;
    this.rlAnimation = rlAnimation;
    this.scanLine = scanLine;
    this.tvBagCost = tvBagCost;
    this.tvMember = tvMember;
    this.tvNum = tvNum;
    this.tvPayFace = tvPayFace;
    this.tvPayType = tvPayType;
    this.tvSaveAmount = tvSaveAmount;
    this.tvServiceCharge = tvServiceCharge;
    this.tvTable = tvTable;
    this.tvTestTotal = tvTestTotal;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountBottom = tvTotalAmountBottom;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attach because with true LayoutInflater would return the parent, and
    // bind would then cast and search the parent instead of this layout; a given parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_create_order, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException; the
    // view is added before bind runs, so it stays in parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, starting with bnt_remark, so when several views are absent only
      // the earliest in this sequence appears in the error.
      id = R.id.bnt_remark;
      Button bntRemark = ViewBindings.findChildViewById(rootView, id);
      if (bntRemark == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.gv_paid;
      GridView gvPaid = ViewBindings.findChildViewById(rootView, id);
      if (gvPaid == null) {
        break missingId;
      }

      id = R.id.gv_remark;
      GridView gvRemark = ViewBindings.findChildViewById(rootView, id);
      if (gvRemark == null) {
        break missingId;
      }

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

      id = R.id.ll_bag_cost;
      AutoLinearLayout llBagCost = ViewBindings.findChildViewById(rootView, id);
      if (llBagCost == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      AutoLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_go_pay;
      AutoLinearLayout llGoPay = ViewBindings.findChildViewById(rootView, id);
      if (llGoPay == null) {
        break missingId;
      }

      id = R.id.ll_member;
      AutoLinearLayout llMember = ViewBindings.findChildViewById(rootView, id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.ll_pay_face;
      AutoLinearLayout llPayFace = ViewBindings.findChildViewById(rootView, id);
      if (llPayFace == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      AutoLinearLayout llPayType = ViewBindings.findChildViewById(rootView, id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.ll_save_amount;
      AutoLinearLayout llSaveAmount = ViewBindings.findChildViewById(rootView, id);
      if (llSaveAmount == null) {
        break missingId;
      }

      id = R.id.ll_select_table;
      AutoLinearLayout llSelectTable = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTable == null) {
        break missingId;
      }

      id = R.id.ll_service_charge;
      AutoLinearLayout llServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (llServiceCharge == null) {
        break missingId;
      }

      // This id differs from lv_my_goods_list in ActivityConfirmOrderBinding, so a tree that
      // passes this bind, given to that class's bind, clears its first seven lookups (btn_buy
      // through ll_pay_type) and then fails at lv_my_goods_list.
      id = R.id.lv_my_food_list;
      ScrollviewListView lvMyFoodList = ViewBindings.findChildViewById(rootView, id);
      if (lvMyFoodList == null) {
        break missingId;
      }

      id = R.id.rl_animation;
      AutoRelativeLayout rlAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rlAnimation == null) {
        break missingId;
      }

      id = R.id.scan_line;
      ImageView scanLine = ViewBindings.findChildViewById(rootView, id);
      if (scanLine == null) {
        break missingId;
      }

      id = R.id.tv_bag_cost;
      TextView tvBagCost = ViewBindings.findChildViewById(rootView, id);
      if (tvBagCost == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_pay_face;
      TextView tvPayFace = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFace == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_save_amount;
      TextView tvSaveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAmount == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      TextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      id = R.id.tv_table;
      TextView tvTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
        break missingId;
      }

      id = R.id.tv_test_total;
      TextView tvTestTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_bottom;
      TextView tvTotalAmountBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountBottom == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // Reached only when all thirty views were found; a rootView of another class fails here with
      // a ClassCastException instead of the missing-view message.
      return new ActivityCreateOrderBinding((AutoLinearLayout) rootView, bntRemark, btnBuy, gvPaid,
          gvRemark, ivAdd, ivReduce, llBagCost, llBottom, llGoPay, llMember, llPayFace, llPayType,
          llSaveAmount, llSelectTable, llServiceCharge, lvMyFoodList, rlAnimation, scanLine,
          tvBagCost, tvMember, tvNum, tvPayFace, tvPayType, tvSaveAmount, tvServiceCharge, tvTable,
          tvTestTotal, tvTotalAmount, tvTotalAmountBottom, tvTotalNum);
    }
    // Example: with only tv_table missing, the twenty-five earlier lookups pass, id is
    // R.id.tv_table, the later four are never tried, and the message carries the full resource
    // name, of the form package:id/tv_table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
