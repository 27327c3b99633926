/*
 * Wraps the activity_stock_take_detail layout in a holder for its root and twenty-one named views.
 * These are a save button, two edit fields, two icons, a MiniKeyboard, four AutoRelativeLayout
 * containers, a detail list, two spinners and eight text labels. inflate builds the tree and
 * passes it to bind. bind resolves the ids in a fixed order, then either builds the holder or
 * throws naming the first unresolved id.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Instances come only from bind through the private constructor, so every final field holds a view
 * found in the layout.
 */
public final class ActivityStockTakeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etInputNum;

  @NonNull
  public final EditText etOrdNo;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final ImageView ivScanIcon;

  /**
   * The MiniKeyboard type means the kbv element must be that class; a view of another class with
   * the same id throws ClassCastException during bind.
   */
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

  /**
   * Both spinner fields need Spinner elements in the layout, and the type is checked when bind
   * assigns each lookup result.
   */
  @NonNull
  public final Spinner spCategory;

  @NonNull
  public final Spinner spType;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalQuantity;

  /**
   * Arguments arrive in bind's lookup order and are stored into the fields unchanged.
   */
  private ActivityStockTakeDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etInputNum, @NonNull EditText etOrdNo, @NonNull ImageView ivMenuIcon,
      @NonNull ImageView ivScanIcon, @NonNull MiniKeyboard kbv, @NonNull AutoRelativeLayout llBottom,
      @NonNull AutoRelativeLayout llKbv, @NonNull AutoRelativeLayout llSave,
      @NonNull AutoRelativeLayout llScan, @NonNull ListView lvDetails, @NonNull Spinner spCategory,
      @NonNull Spinner spType, @NonNull TextView tvContact, @NonNull TextView tvDate,
      @NonNull TextView tvEmployee, @NonNull TextView tvItemPrice, @NonNull TextView tvPhone,
      @NonNull TextView tvStatus, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalQuantity) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etInputNum = etInputNum;
    this.etOrdNo = etOrdNo;
    this.ivMenuIcon = ivMenuIcon;
    this.ivScanIcon = ivScanIcon;
    this.kbv = kbv;
    this.llBottom = llBottom;
    this.llKbv = llKbv;
    this.llSave = llSave;
    this.llScan = llScan;
    this.lvDetails = lvDetails;
    this.spCategory = spCategory;
    this.spType = spType;
    this.tvContact = tvContact;
    this.tvDate = tvDate;
    this.tvEmployee = tvEmployee;
    this.tvItemPrice = tvItemPrice;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalQuantity = tvTotalQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockTakeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout params and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockTakeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added by hand afterwards, so bind always sees the
    // layout root itself. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_stock_take_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockTakeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out here with id left on that lookup. When all
    // twenty-one succeed, the method returns from inside the block, so the code after it runs only
    // on failure.
    missingId: {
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

      id = R.id.sp_category;
      // The two spinner lookups sit between lv_details and tv_contact, so a missing sp_category is
      // reported ahead of any missing text label.
      Spinner spCategory = ViewBindings.findChildViewById(rootView, id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.sp_type;
      Spinner spType = ViewBindings.findChildViewById(rootView, id);
      if (spType == null) {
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

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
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

      // The root must be a LinearLayout; any other root element type throws ClassCastException
      // here, after every child lookup has passed.
      return new ActivityStockTakeDetailBinding((LinearLayout) rootView, btnSave, etInputNum,
          etOrdNo, ivMenuIcon, ivScanIcon, kbv, llBottom, llKbv, llSave, llScan, lvDetails,
          spCategory, spType, tvContact, tvDate, tvEmployee, tvItemPrice, tvPhone, tvStatus,
          tvTotalAmount, tvTotalQuantity);
    }
    // Example: if tv_item_price is the only absent view, sixteen lookups pass, id is
    // R.id.tv_item_price, and the message ends with a resource name like package:id/tv_item_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
