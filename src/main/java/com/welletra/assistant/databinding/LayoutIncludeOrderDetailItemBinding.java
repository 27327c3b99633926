/*
 * Holds typed references to the root and seventeen child views of the
 * layout_include_order_detail_item layout. The root comes either from the inflate overloads or
 * from bind on an already inflated view. Both inflate overloads end in bind. bind looks up every
 * child id in a fixed order and stops at the first one it cannot find, throwing an exception that
 * names it. Once built, a binding only exposes the views it found and keeps no other state.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.ScrollviewListView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The constructor is private, so instances come only from bind; every field is final and set once,
 * so a binding points at the same views for its whole life.
 */
public final class LayoutIncludeOrderDetailItemBinding implements ViewBinding {
  /**
   * Held as AutoLinearLayout because bind casts the given root view to that type, which lets
   * getRoot return the narrower type instead of plain View.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout llInvoice;

  @NonNull
  public final AutoLinearLayout llTabAddress;

  @NonNull
  public final AutoLinearLayout llTabContent;

  @NonNull
  public final ScrollviewListView lvMyFoodList;

  @NonNull
  public final ScrollviewListView slvAttach;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvInvNum;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPrintNum;

  @NonNull
  public final TextView tvTabAddress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTransStatus;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  private LayoutIncludeOrderDetailItemBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout llInvoice, @NonNull AutoLinearLayout llTabAddress,
      @NonNull AutoLinearLayout llTabContent, @NonNull ScrollviewListView lvMyFoodList,
      @NonNull ScrollviewListView slvAttach, @NonNull TextView tvFrom, @NonNull TextView tvInvNum,
      @NonNull TextView tvOrderNum, @NonNull TextView tvPayType, @NonNull TextView tvPrintNum,
      @NonNull TextView tvTabAddress, @NonNull TextView tvTime, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalNum, @NonNull TextView tvTransStatus, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPhone) {
    // The constructor only stores references; every null check has already happened in bind before
    // it is called.
    this.rootView = rootView;
    this.llInvoice = llInvoice;
    this.llTabAddress = llTabAddress;
    this.llTabContent = llTabContent;
    this.lvMyFoodList = lvMyFoodList;
    this.slvAttach = slvAttach;
    this.tvFrom = tvFrom;
    this.tvInvNum = tvInvNum;
    this.tvOrderNum = tvOrderNum;
    this.tvPayType = tvPayType;
    this.tvPrintNum = tvPrintNum;
    this.tvTabAddress = tvTabAddress;
    this.tvTime = tvTime;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalNum = tvTotalNum;
    this.tvTransStatus = tvTransStatus;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LayoutIncludeOrderDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, so the
    // root's layout attributes from the XML are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  @NonNull
  public static LayoutIncludeOrderDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attachToParent is true, so the parent is used only to
    // build the root's layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_include_order_detail_item, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws, the parent still keeps the newly added
      // root as its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link LayoutIncludeOrderDetailItemBinding}.
   *
   * @throws NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static LayoutIncludeOrderDetailItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw below, with id
    // still holding the failing id; the return inside is reached only when all seventeen views
    // were found.
    missingId: {
      // The order of lookups decides which id the error names: if both tv_from and tv_time are
      // missing, the break happens at tv_from, so only tv_from is reported.
      id = R.id.ll_invoice;
      AutoLinearLayout llInvoice = ViewBindings.findChildViewById(rootView, id);
      if (llInvoice == null) {
        break missingId;
      }

      id = R.id.ll_tab_address;
      AutoLinearLayout llTabAddress = ViewBindings.findChildViewById(rootView, id);
      if (llTabAddress == null) {
        break missingId;
      }

      id = R.id.ll_tab_content;
      AutoLinearLayout llTabContent = ViewBindings.findChildViewById(rootView, id);
      if (llTabContent == null) {
        break missingId;
      }

      id = R.id.lv_my_food_list;
      // findChildViewById is generic, so the assignment to ScrollviewListView inserts a cast; a
      // view of another class under this id fails with ClassCastException here, before the null
      // check is reached.
      ScrollviewListView lvMyFoodList = ViewBindings.findChildViewById(rootView, id);
      if (lvMyFoodList == null) {
        break missingId;
      }

      id = R.id.slv_attach;
      ScrollviewListView slvAttach = ViewBindings.findChildViewById(rootView, id);
      if (slvAttach == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_inv_num;
      TextView tvInvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInvNum == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_print_num;
      TextView tvPrintNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintNum == null) {
        break missingId;
      }

      id = R.id.tv_tab_address;
      TextView tvTabAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAddress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_trans_status;
      TextView tvTransStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTransStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // The cast of rootView to AutoLinearLayout happens only after every lookup succeeded, so a
      // root of another type fails with ClassCastException even when all children are present.
      return new LayoutIncludeOrderDetailItemBinding((AutoLinearLayout) rootView, llInvoice,
          llTabAddress, llTabContent, lvMyFoodList, slvAttach, tvFrom, tvInvNum, tvOrderNum,
          tvPayType, tvPrintNum, tvTabAddress, tvTime, tvTotalAmount, tvTotalNum, tvTransStatus,
          tvUserName, tvUserPhone);
    }
    // getResourceName gives the qualified name, for example "com.welletra.assistant:id/tv_time",
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
