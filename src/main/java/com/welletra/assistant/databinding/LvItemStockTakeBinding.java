/*
 * Binds the stock-take list row layout to typed references for its four buttons and eleven text
 * views, so callers can fill the row without repeated id lookups. Either inflate overload creates
 * the row from R.layout.lv_item_stock_take and hands it to bind. bind resolves every child by id
 * in a fixed order, then either builds the immutable holder or throws naming the first id it could
 * not find. Instances come only from these static factories because the constructor is private,
 * and getRoot returns the row itself so it can be placed in a container.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;

public final class LvItemStockTakeBinding implements ViewBinding {
  /**
   * The row's top-level view is kept private and exposed only through getRoot; the child
   * references below are public final fields set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearOff;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnLock;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvOrdNo;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalDiffAmt;

  @NonNull
  public final TextView tvTotalDiffOrigAmt;

  @NonNull
  public final TextView tvTotalDiffQty;

  @NonNull
  public final TextView tvTotalOrigAmt;

  @NonNull
  public final TextView tvTotalQuantity;

  /**
   * Private so that every instance comes from bind, which has already checked that none of the
   * arguments is null; the arguments arrive in the same order bind looks them up.
   */
  private LvItemStockTakeBinding(@NonNull LinearLayout rootView, @NonNull Button btnClearOff,
      @NonNull Button btnDelete, @NonNull Button btnEdit, @NonNull Button btnLock,
      @NonNull TextView tvCategory, @NonNull TextView tvDate, @NonNull TextView tvDesc,
      @NonNull TextView tvEmployee, @NonNull TextView tvOrdNo, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalDiffAmt, @NonNull TextView tvTotalDiffOrigAmt,
      @NonNull TextView tvTotalDiffQty, @NonNull TextView tvTotalOrigAmt,
      @NonNull TextView tvTotalQuantity) {
    this.rootView = rootView;
    this.btnClearOff = btnClearOff;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnLock = btnLock;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvEmployee = tvEmployee;
    this.tvOrdNo = tvOrdNo;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalDiffAmt = tvTotalDiffAmt;
    this.tvTotalDiffOrigAmt = tvTotalDiffOrigAmt;
    this.tvTotalDiffQty = tvTotalDiffQty;
    this.tvTotalOrigAmt = tvTotalOrigAmt;
    this.tvTotalQuantity = tvTotalQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the row gets no parent layout parameters and is not attached anywhere, so the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LvItemStockTakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemStockTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root from it;
    // attachment is deferred by always passing false and is done by hand below.
    View root = inflater.inflate(R.layout.lv_item_stock_take, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child still throws even though the row may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Works on a row from any source, such as a recycled view; rootView must be a LinearLayout or
   * the final cast throws ClassCastException.
   */
  @NonNull
  public static LvItemStockTakeBinding bind(@NonNull View rootView) {
    // On a missing view, leaving the block keeps its id in "id" for the error message.
    int id;
    // Lookups run in declaration order and stop at the first null, so only the first missing id is
    // reported; ViewBindings.findChildViewById searches the descendants of rootView.
    missingId: {
      id = R.id.btn_clear_off;
      Button btnClearOff = ViewBindings.findChildViewById(rootView, id);
      if (btnClearOff == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      Button btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_employee;
      TextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tv_ord_no;
      TextView tvOrdNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdNo == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_diff_amt;
      TextView tvTotalDiffAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiffAmt == null) {
        break missingId;
      }

      id = R.id.tv_total_diff_orig_amt;
      TextView tvTotalDiffOrigAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiffOrigAmt == null) {
        break missingId;
      }

      id = R.id.tv_total_diff_qty;
      TextView tvTotalDiffQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiffQty == null) {
        break missingId;
      }

      id = R.id.tv_total_orig_amt;
      TextView tvTotalOrigAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrigAmt == null) {
        break missingId;
      }

      id = R.id.tv_total_quantity;
      TextView tvTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuantity == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new LvItemStockTakeBinding((LinearLayout) rootView, btnClearOff, btnDelete, btnEdit,
          btnLock, tvCategory, tvDate, tvDesc, tvEmployee, tvOrdNo, tvTotalAmount, tvTotalDiffAmt,
          tvTotalDiffOrigAmt, tvTotalDiffQty, tvTotalOrigAmt, tvTotalQuantity);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing btn_lock
    // is reported by that name rather than as a number; it throws Resources.NotFoundException if
    // the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout lacking a required view, and nothing is returned in
    // that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
