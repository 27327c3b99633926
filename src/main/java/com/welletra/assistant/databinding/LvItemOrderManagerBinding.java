/*
 * Binds the lv_item_order_manager layout, whose root is an AutoFrameLayout, exposing two
 * AutoLinearLayout groups and eleven text views, thirteen fields in all. inflate builds the tree
 * and passes its root to bind, which checks the thirteen ids in order before the private
 * constructor stores them in final fields. A missing id aborts with a NullPointerException naming
 * it, and a root of another type aborts with a ClassCastException. Either way, callers never
 * receive a partly filled binding.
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
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public final class LvItemOrderManagerBinding implements ViewBinding {
  /**
   * Private and typed as AutoFrameLayout; getRoot hands out this same instance.
   */
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoLinearLayout llInvoice;

  @NonNull
  public final AutoLinearLayout llOrderManager;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvInvNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTableNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so instances come only from bind, after all thirteen lookups have returned non-null
   * views.
   */
  private LvItemOrderManagerBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoLinearLayout llInvoice, @NonNull AutoLinearLayout llOrderManager,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountTitle, @NonNull TextView tvFrom,
      @NonNull TextView tvInvNum, @NonNull TextView tvName, @NonNull TextView tvNo,
      @NonNull TextView tvOrderNum, @NonNull TextView tvPayType, @NonNull TextView tvStatus,
      @NonNull TextView tvTableNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llInvoice = llInvoice;
    this.llOrderManager = llOrderManager;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvFrom = tvFrom;
    this.tvInvNum = tvInvNum;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvOrderNum = tvOrderNum;
    this.tvPayType = tvPayType;
    this.tvStatus = tvStatus;
    this.tvTableNum = tvTableNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the item root, which bind needs; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.lv_item_order_manager, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemOrderManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported. If both tv_status and tv_time were
    // missing, the break happens at tv_status, because it is checked first.
    missingId: {
      id = R.id.ll_invoice;
      // Lookups cover every level below rootView, so a view nested inside another bound group is
      // still found directly from the root.
      AutoLinearLayout llInvoice = ViewBindings.findChildViewById(rootView, id);
      if (llInvoice == null) {
        break missingId;
      }

      id = R.id.ll_order_manager;
      AutoLinearLayout llOrderManager = ViewBindings.findChildViewById(rootView, id);
      if (llOrderManager == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_table_num;
      TextView tvTableNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast then requires the root to be an
      // AutoFrameLayout.
      return new LvItemOrderManagerBinding((AutoFrameLayout) rootView, llInvoice, llOrderManager,
          tvAmount, tvAmountTitle, tvFrom, tvInvNum, tvName, tvNo, tvOrderNum, tvPayType, tvStatus,
          tvTableNum, tvTime);
    }
    // getResourceName converts the failing numeric id into its full resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
