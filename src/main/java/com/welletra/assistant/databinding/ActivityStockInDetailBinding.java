/*
 * Gives typed access to the views of the activity_stock_in_detail layout, whose root is a
 * LinearLayout. Its twenty-one children are two Buttons, two EditTexts, three ImageViews, a
 * MiniKeyboard, four AutoRelativeLayouts, a ListView and eight TextViews. Both inflate overloads
 * end in bind, which may also be given a view tree inflated elsewhere; it fetches every child by
 * ID in a fixed order and calls the private constructor only when all lookups succeed. A returned
 * binding therefore never holds a null field, and a layout lacking any one of these IDs makes bind
 * throw rather than return a partial binding.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityStockInDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etInputNum;

  @NonNull
  public final EditText etOrdNo;

  @NonNull
  public final ImageView ivCleanIcon;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final ImageView ivScanIcon;

  @NonNull
  public final MiniKeyboard kbv;

  @NonNull
  public final AutoRelativeLayout llBottom;

  @NonNull
  public final AutoRelativeLayout llKbv;

  @NonNull
  public final AutoRelativeLayout llSave;

  @NonNull
  public final AutoRelativeLayout llScan;

  @NonNull
  public final ListView lvDetails;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalQuantity;

  @NonNull
  public final TextView tvVendor;

  /**
   * Private, so bind is the only way to build an instance; eight TextView parameters sit in a row,
   * so a swap among them in bind's call would compile yet bind the wrong views.
   */
  private ActivityStockInDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnSave, @NonNull EditText etInputNum, @NonNull EditText etOrdNo,
      @NonNull ImageView ivCleanIcon, @NonNull ImageView ivMenuIcon, @NonNull ImageView ivScanIcon,
      @NonNull MiniKeyboard kbv, @NonNull AutoRelativeLayout llBottom,
      @NonNull AutoRelativeLayout llKbv, @NonNull AutoRelativeLayout llSave,
      @NonNull AutoRelativeLayout llScan, @NonNull ListView lvDetails, @NonNull TextView tvContact,
      @NonNull TextView tvDate, @NonNull TextView tvEmployee, @NonNull TextView tvPhone,
      @NonNull TextView tvStatus, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalQuantity, @NonNull TextView tvVendor) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSave = btnSave;
    this.etInputNum = etInputNum;
    this.etOrdNo = etOrdNo;
    this.ivCleanIcon = ivCleanIcon;
    this.ivMenuIcon = ivMenuIcon;
    this.ivScanIcon = ivScanIcon;
    this.kbv = kbv;
    this.llBottom = llBottom;
    this.llKbv = llKbv;
    this.llSave = llSave;
    this.llScan = llScan;
    this.lvDetails = lvDetails;
    this.tvContact = tvContact;
    this.tvDate = tvDate;
    this.tvEmployee = tvEmployee;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalQuantity = tvTotalQuantity;
    this.tvVendor = tvVendor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockInDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false the root is returned detached, with no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent, when given, only shapes the root's layout
    // params, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_stock_in_detail, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockInDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the throw after this block, skipping the constructor call,
    // with id still holding the ID that failed; nothing found before the failure is kept.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_input_num;
      EditText etInputNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.et_ord_no;
      EditText etOrdNo = ViewBindings.findChildViewById(rootView, id);
      if (etOrdNo == null) {
        break missingId;
      }

      id = R.id.iv_clean_icon;
      ImageView ivCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.iv_scan_icon;
      ImageView ivScanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScanIcon == null) {
        break missingId;
      }

      // The lookup result is cast to MiniKeyboard on assignment, so a view of another type under
      // this ID fails with ClassCastException before the null check is reached.
      id = R.id.kbv;
      MiniKeyboard kbv = ViewBindings.findChildViewById(rootView, id);
      if (kbv == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      AutoRelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_kbv;
      AutoRelativeLayout llKbv = ViewBindings.findChildViewById(rootView, id);
      if (llKbv == null) {
        break missingId;
      }

      id = R.id.ll_save;
      AutoRelativeLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      AutoRelativeLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.lv_details;
      ListView lvDetails = ViewBindings.findChildViewById(rootView, id);
      if (lvDetails == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_employee;
      TextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_quantity;
      TextView tvTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuantity == null) {
        break missingId;
      }

      // Only the first missing view in this order is reported: with both tv_contact and tv_vendor
      // absent, the lookups stop at tv_contact and the message names it.
      id = R.id.tv_vendor;
      TextView tvVendor = ViewBindings.findChildViewById(rootView, id);
      if (tvVendor == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups; the cast throws ClassCastException if the root
      // element is not a LinearLayout.
      return new ActivityStockInDetailBinding((LinearLayout) rootView, btnAdd, btnSave,
          etInputNum, etOrdNo, ivCleanIcon, ivMenuIcon, ivScanIcon, kbv, llBottom, llKbv, llSave,
          llScan, lvDetails, tvContact, tvDate, tvEmployee, tvPhone, tvStatus, tvTotalAmount,
          tvTotalQuantity, tvVendor);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // ID as written in the layout.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
