/*
 * Binds the food detail edit layout to typed view references, so code can reach its fields without
 * doing its own lookups. inflate builds the view tree from the layout resource, adds it to a
 * parent if asked, and hands the root to bind. bind finds each required child by id and passes
 * them all to the private constructor, which only stores them. A caller either gets a binding with
 * every field filled or an exception, never a partly filled object. Every field is final and set
 * once, so a binding always refers to the one tree it was built from.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.ScrollViewGridView;
import com.welletra.assistant.common.view.ScrollviewListView;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Each public field holds the view found under the id with the matching snake_case name, for
 * example alertQty from R.id.alert_qty. The class stores views and adds no behavior of its own.
 */
public final class ActivityFoodDetailEditBinding implements ViewBinding {
  /**
   * This is private and reachable only through getRoot. It is typed FrameLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText alertQty;

  @NonNull
  public final CheckBox cbAddHot;

  @NonNull
  public final CheckBox cbDeliveryFlag;

  @NonNull
  public final CheckBox cbInputFlag;

  @NonNull
  public final CheckBox cbOpenMoreSpec;

  @NonNull
  public final CheckBox cbPrintLabel;

  @NonNull
  public final CheckBox cbRulingPrice;

  @NonNull
  public final CheckBox cbSetMenu;

  @NonNull
  public final CheckBox cbStockControl;

  @NonNull
  public final EditText dailyQty;

  @NonNull
  public final EditText etBagCost;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etCost;

  @NonNull
  public final EditText etDiscount;

  @NonNull
  public final EditText etInputNum;

  @NonNull
  public final EditText etMemberPrice;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etSort;

  @NonNull
  public final EditText etUnitName;

  @NonNull
  public final FrameLayout flImgUpload;

  @NonNull
  public final ScrollViewGridView gvRemark;

  @NonNull
  public final ScrollViewGridView gvSpec;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final MiniKeyboard kbv;

  @NonNull
  public final AutoLinearLayout llAddNew;

  @NonNull
  public final AutoLinearLayout llDetailsOne;

  @NonNull
  public final AutoLinearLayout llDetailsTwo;

  /**
   * The declared type is AutoRelativeLayout. The view that bind finds under ll_kbv must be of that
   * class, or the assignment in bind fails.
   */
  @NonNull
  public final AutoRelativeLayout llKbv;

  @NonNull
  public final AutoRelativeLayout llMemberDiscType;

  @NonNull
  public final AutoLinearLayout llSetMenu;

  @NonNull
  public final ListView lvMultiPrice;

  @NonNull
  public final ScrollviewListView lvSetMenu;

  @NonNull
  public final RadioButton rbMemberDiscount;

  @NonNull
  public final RadioButton rbMemberPrice;

  @NonNull
  public final RadioGroup rdgMemberDiscType;

  @NonNull
  public final AutoRelativeLayout rlBagCost;

  @NonNull
  public final AutoRelativeLayout rlCostPrice;

  @NonNull
  public final AutoRelativeLayout rlMemberPrice;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvExtPrinter;

  @NonNull
  public final TextView tvGoodsCode;

  @NonNull
  public final TextView tvGoodsImage;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsSort;

  @NonNull
  public final TextView tvPrinter;

  /**
   * This is typed as plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View vwMemberPrice;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view. Many
   * parameters share a type, so the argument order in bind must match this list exactly. Swapping
   * two EditText arguments would still compile but would wire the fields to the wrong views.
   */
  private ActivityFoodDetailEditBinding(@NonNull FrameLayout rootView,
      @NonNull EditText alertQty, @NonNull CheckBox cbAddHot, @NonNull CheckBox cbDeliveryFlag,
      @NonNull CheckBox cbInputFlag, @NonNull CheckBox cbOpenMoreSpec,
      @NonNull CheckBox cbPrintLabel, @NonNull CheckBox cbRulingPrice, @NonNull CheckBox cbSetMenu,
      @NonNull CheckBox cbStockControl, @NonNull EditText dailyQty, @NonNull EditText etBagCost,
      @NonNull EditText etCode, @NonNull EditText etCost, @NonNull EditText etDiscount,
      @NonNull EditText etInputNum, @NonNull EditText etMemberPrice, @NonNull EditText etName,
      @NonNull EditText etPrice, @NonNull EditText etSort, @NonNull EditText etUnitName,
      @NonNull FrameLayout flImgUpload, @NonNull ScrollViewGridView gvRemark,
      @NonNull ScrollViewGridView gvSpec, @NonNull ImageView ivImg, @NonNull ImageView ivScan,
      @NonNull MiniKeyboard kbv, @NonNull AutoLinearLayout llAddNew,
      @NonNull AutoLinearLayout llDetailsOne, @NonNull AutoLinearLayout llDetailsTwo,
      @NonNull AutoRelativeLayout llKbv, @NonNull AutoRelativeLayout llMemberDiscType,
      @NonNull AutoLinearLayout llSetMenu, @NonNull ListView lvMultiPrice,
      @NonNull ScrollviewListView lvSetMenu, @NonNull RadioButton rbMemberDiscount,
      @NonNull RadioButton rbMemberPrice, @NonNull RadioGroup rdgMemberDiscType,
      @NonNull AutoRelativeLayout rlBagCost, @NonNull AutoRelativeLayout rlCostPrice,
      @NonNull AutoRelativeLayout rlMemberPrice, @NonNull TextView tvCostPrice,
      @NonNull TextView tvExtPrinter, @NonNull TextView tvGoodsCode, @NonNull TextView tvGoodsImage,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsSort,
      @NonNull TextView tvPrinter, @NonNull View vwMemberPrice) {
    // The values are assigned with no checks here. Being non-null depends entirely on the null
    // checks in bind.
    this.rootView = rootView;
    this.alertQty = alertQty;
    this.cbAddHot = cbAddHot;
    this.cbDeliveryFlag = cbDeliveryFlag;
    this.cbInputFlag = cbInputFlag;
    this.cbOpenMoreSpec = cbOpenMoreSpec;
    this.cbPrintLabel = cbPrintLabel;
    this.cbRulingPrice = cbRulingPrice;
    this.cbSetMenu = cbSetMenu;
    this.cbStockControl = cbStockControl;
    this.dailyQty = dailyQty;
    this.etBagCost = etBagCost;
    this.etCode = etCode;
    this.etCost = etCost;
    this.etDiscount = etDiscount;
    this.etInputNum = etInputNum;
    this.etMemberPrice = etMemberPrice;
    this.etName = etName;
    this.etPrice = etPrice;
    this.etSort = etSort;
    this.etUnitName = etUnitName;
    this.flImgUpload = flImgUpload;
    this.gvRemark = gvRemark;
    this.gvSpec = gvSpec;
    this.ivImg = ivImg;
    this.ivScan = ivScan;
    this.kbv = kbv;
    this.llAddNew = llAddNew;
    this.llDetailsOne = llDetailsOne;
    this.llDetailsTwo = llDetailsTwo;
    this.llKbv = llKbv;
    this.llMemberDiscType = llMemberDiscType;
    this.llSetMenu = llSetMenu;
    this.lvMultiPrice = lvMultiPrice;
    this.lvSetMenu = lvSetMenu;
    this.rbMemberDiscount = rbMemberDiscount;
    this.rbMemberPrice = rbMemberPrice;
    this.rdgMemberDiscType = rdgMemberDiscType;
    this.rlBagCost = rlBagCost;
    this.rlCostPrice = rlCostPrice;
    this.rlMemberPrice = rlMemberPrice;
    this.tvCostPrice = tvCostPrice;
    this.tvExtPrinter = tvExtPrinter;
    this.tvGoodsCode = tvGoodsCode;
    this.tvGoodsImage = tvGoodsImage;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsSort = tvGoodsSort;
    this.tvPrinter = tvPrinter;
    this.vwMemberPrice = vwMemberPrice;
  }

  /**
   * This returns the same root that bind received and cast. Each public field was found by
   * searching under this view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This delegates with no parent and no attach. Without a parent, the inflater has nothing to
   * resolve the root's layout_* attributes against, so they do not become LayoutParams.
   */
  @NonNull
  public static ActivityFoodDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_* attributes become LayoutParams suited to the
    // parent's type. attachToRoot is false, so the inflater does not add the view, and the
    // explicit add below does it instead.
    View root = inflater.inflate(R.layout.activity_food_detail_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a view is missing, the exception is thrown while the root is
    // already attached to the parent.
    return bind(root);
  }

  /**
   * This works on any view tree that is already inflated, not only one that came from inflate. The
   * root must be a FrameLayout, and that cast happens only after all lookups have passed.
   */
  @NonNull
  public static ActivityFoodDetailEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out and the id is reported.
    int id;
    // A break jumps past the return straight to the error code, so only a full pass with every
    // view found reaches the constructor. The lookup order decides which id is reported when
    // several are missing. For example, if both et_code and tv_printer are absent, et_code is
    // reported because it is checked first and the method stops there.
    missingId: {
      // id is assigned before the lookup so that a break leaves it holding the id that failed.
      id = R.id.alert_qty;
      // findChildViewById is generic, and the assignment casts its result to EditText. A view
      // under this id that is not an EditText throws ClassCastException here instead of taking the
      // null path.
      EditText alertQty = ViewBindings.findChildViewById(rootView, id);
      if (alertQty == null) {
        break missingId;
      }

      id = R.id.cb_add_hot;
      CheckBox cbAddHot = ViewBindings.findChildViewById(rootView, id);
      if (cbAddHot == null) {
        break missingId;
      }

      id = R.id.cb_delivery_flag;
      CheckBox cbDeliveryFlag = ViewBindings.findChildViewById(rootView, id);
      if (cbDeliveryFlag == null) {
        break missingId;
      }

      id = R.id.cb_input_flag;
      CheckBox cbInputFlag = ViewBindings.findChildViewById(rootView, id);
      if (cbInputFlag == null) {
        break missingId;
      }

      id = R.id.cb_open_more_spec;
      CheckBox cbOpenMoreSpec = ViewBindings.findChildViewById(rootView, id);
      if (cbOpenMoreSpec == null) {
        break missingId;
      }

      id = R.id.cb_print_label;
      CheckBox cbPrintLabel = ViewBindings.findChildViewById(rootView, id);
      if (cbPrintLabel == null) {
        break missingId;
      }

      id = R.id.cb_ruling_price;
      CheckBox cbRulingPrice = ViewBindings.findChildViewById(rootView, id);
      if (cbRulingPrice == null) {
        break missingId;
      }

      id = R.id.cb_set_menu;
      CheckBox cbSetMenu = ViewBindings.findChildViewById(rootView, id);
      if (cbSetMenu == null) {
        break missingId;
      }

      id = R.id.cb_stock_control;
      CheckBox cbStockControl = ViewBindings.findChildViewById(rootView, id);
      if (cbStockControl == null) {
        break missingId;
      }

      id = R.id.daily_qty;
      EditText dailyQty = ViewBindings.findChildViewById(rootView, id);
      if (dailyQty == null) {
        break missingId;
      }

      id = R.id.et_bag_cost;
      EditText etBagCost = ViewBindings.findChildViewById(rootView, id);
      if (etBagCost == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_cost;
      EditText etCost = ViewBindings.findChildViewById(rootView, id);
      if (etCost == null) {
        break missingId;
      }

      id = R.id.et_discount;
      EditText etDiscount = ViewBindings.findChildViewById(rootView, id);
      if (etDiscount == null) {
        break missingId;
      }

      id = R.id.et_input_num;
      EditText etInputNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.et_member_price;
      EditText etMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMemberPrice == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_sort;
      EditText etSort = ViewBindings.findChildViewById(rootView, id);
      if (etSort == null) {
        break missingId;
      }

      id = R.id.et_unit_name;
      EditText etUnitName = ViewBindings.findChildViewById(rootView, id);
      if (etUnitName == null) {
        break missingId;
      }

      // flImgUpload is found as a FrameLayout child, separate from the root. It is a FrameLayout
      // too, but it is not the root.
      id = R.id.fl_img_upload;
      FrameLayout flImgUpload = ViewBindings.findChildViewById(rootView, id);
      if (flImgUpload == null) {
        break missingId;
      }

      id = R.id.gv_remark;
      ScrollViewGridView gvRemark = ViewBindings.findChildViewById(rootView, id);
      if (gvRemark == null) {
        break missingId;
      }

      id = R.id.gv_spec;
      ScrollViewGridView gvSpec = ViewBindings.findChildViewById(rootView, id);
      if (gvSpec == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.kbv;
      MiniKeyboard kbv = ViewBindings.findChildViewById(rootView, id);
      if (kbv == null) {
        break missingId;
      }

      id = R.id.ll_add_new;
      AutoLinearLayout llAddNew = ViewBindings.findChildViewById(rootView, id);
      if (llAddNew == null) {
        break missingId;
      }

      id = R.id.ll_details_one;
      AutoLinearLayout llDetailsOne = ViewBindings.findChildViewById(rootView, id);
      if (llDetailsOne == null) {
        break missingId;
      }

      id = R.id.ll_details_two;
      AutoLinearLayout llDetailsTwo = ViewBindings.findChildViewById(rootView, id);
      if (llDetailsTwo == null) {
        break missingId;
      }

      id = R.id.ll_kbv;
      AutoRelativeLayout llKbv = ViewBindings.findChildViewById(rootView, id);
      if (llKbv == null) {
        break missingId;
      }

      id = R.id.ll_member_disc_type;
      AutoRelativeLayout llMemberDiscType = ViewBindings.findChildViewById(rootView, id);
      if (llMemberDiscType == null) {
        break missingId;
      }

      id = R.id.ll_set_menu;
      AutoLinearLayout llSetMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSetMenu == null) {
        break missingId;
      }

      id = R.id.lv_multi_price;
      ListView lvMultiPrice = ViewBindings.findChildViewById(rootView, id);
      if (lvMultiPrice == null) {
        break missingId;
      }

      // lvSetMenu is typed ScrollviewListView, while lvMultiPrice above is a plain ListView. Each
      // view in the layout must match its own declared class.
      id = R.id.lv_set_menu;
      ScrollviewListView lvSetMenu = ViewBindings.findChildViewById(rootView, id);
      if (lvSetMenu == null) {
        break missingId;
      }

      id = R.id.rb_member_discount;
      RadioButton rbMemberDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rbMemberDiscount == null) {
        break missingId;
      }

      id = R.id.rb_member_price;
      RadioButton rbMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbMemberPrice == null) {
        break missingId;
      }

      id = R.id.rdg_member_disc_type;
      RadioGroup rdgMemberDiscType = ViewBindings.findChildViewById(rootView, id);
      if (rdgMemberDiscType == null) {
        break missingId;
      }

      id = R.id.rl_bag_cost;
      AutoRelativeLayout rlBagCost = ViewBindings.findChildViewById(rootView, id);
      if (rlBagCost == null) {
        break missingId;
      }

      id = R.id.rl_cost_price;
      AutoRelativeLayout rlCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlCostPrice == null) {
        break missingId;
      }

      id = R.id.rl_member_price;
      AutoRelativeLayout rlMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberPrice == null) {
        break missingId;
      }

      id = R.id.tv_cost_price;
      TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_ext_printer;
      TextView tvExtPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvExtPrinter == null) {
        break missingId;
      }

      id = R.id.tv_goods_code;
      TextView tvGoodsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCode == null) {
        break missingId;
      }

      id = R.id.tv_goods_image;
      TextView tvGoodsImage = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsImage == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_sort;
      TextView tvGoodsSort = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSort == null) {
        break missingId;
      }

      id = R.id.tv_printer;
      TextView tvPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinter == null) {
        break missingId;
      }

      // This is the last lookup. Its target type is plain View, so any class under this id passes,
      // and only its absence can fail.
      id = R.id.vw_member_price;
      View vwMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (vwMemberPrice == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all the children are found. A root of
      // another class throws ClassCastException, not the missing-view exception. The arguments
      // follow the constructor's parameter order.
      return new ActivityFoodDetailEditBinding((FrameLayout) rootView, alertQty, cbAddHot,
          cbDeliveryFlag, cbInputFlag, cbOpenMoreSpec, cbPrintLabel, cbRulingPrice, cbSetMenu,
          cbStockControl, dailyQty, etBagCost, etCode, etCost, etDiscount, etInputNum,
          etMemberPrice, etName, etPrice, etSort, etUnitName, flImgUpload, gvRemark, gvSpec, ivImg,
          ivScan, kbv, llAddNew, llDetailsOne, llDetailsTwo, llKbv, llMemberDiscType, llSetMenu,
          lvMultiPrice, lvSetMenu, rbMemberDiscount, rbMemberPrice, rdgMemberDiscType, rlBagCost,
          rlCostPrice, rlMemberPrice, tvCostPrice, tvExtPrinter, tvGoodsCode, tvGoodsImage,
          tvGoodsName, tvGoodsPrice, tvGoodsSort, tvPrinter, vwMemberPrice);
    }
    // getResourceName gives the full form "package:type/entry". For example, a missing alert_qty
    // is reported as "com.welletra.assistant:id/alert_qty".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up for callers as a NullPointerException whose message carries the full
    // resource name, not as a resource lookup error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
