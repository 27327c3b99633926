/*
 * Wraps the activity_stock_out_detail layout in a holder for its root and twenty-one named views.
 * These are two buttons, two edit fields, three icons, a MiniKeyboard, four AutoRelativeLayout
 * containers, a detail list and eight text labels. inflate builds the view tree and hands it to
 * bind. bind resolves each id in a fixed order, then either builds the holder or throws naming the
 * first id it could not resolve. Callers update the screen through the public fields and attach
 * getRoot as the content view.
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

/**
 * Every field is final and assigned once by the private constructor, which only bind calls, so no
 * field is null on a returned instance.
 */
public final class ActivityStockOutDetailBinding implements ViewBinding {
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

  /**
   * Because this field is declared as a MiniKeyboard, the layout element with id kbv must be that
   * view class. A view of a different class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final MiniKeyboard kbv;

  /**
   * The four AutoRelativeLayout fields likewise require containers of that type in the layout,
   * checked the same way during bind.
   */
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
  public final TextView tvCustomer;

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

  /**
   * Parameters come in the same order in which bind resolves the ids, and each is stored as is
   * into the matching field.
   */
  private ActivityStockOutDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnSave, @NonNull EditText etInputNum, @NonNull EditText etOrdNo,
      @NonNull ImageView ivCleanIcon, @NonNull ImageView ivMenuIcon, @NonNull ImageView ivScanIcon,
      @NonNull MiniKeyboard kbv, @NonNull AutoRelativeLayout llBottom,
      @NonNull AutoRelativeLayout llKbv, @NonNull AutoRelativeLayout llSave,
      @NonNull AutoRelativeLayout llScan, @NonNull ListView lvDetails, @NonNull TextView tvContact,
      @NonNull TextView tvCustomer, @NonNull TextView tvDate, @NonNull TextView tvEmployee,
      @NonNull TextView tvPhone, @NonNull TextView tvStatus, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalQuantity) {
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
    this.tvCustomer = tvCustomer;
    this.tvDate = tvDate;
    this.tvEmployee = tvEmployee;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalQuantity = tvTotalQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's root, typed as LinearLayout, which is the view to set as the screen's
    // content.
    return rootView;
  }

  @NonNull
  public static ActivityStockOutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockOutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the root is added to the parent by hand
    // below, so the returned binding always wraps the inflated layout root. If the flag is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_stock_out_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockOutDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom and stop at the first null, and id always holds the id of the
    // lookup that just failed.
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

      id = R.id.kbv;
      // If this lookup succeeds but returns a view that is not a MiniKeyboard, the cast in the
      // assignment throws ClassCastException instead of reaching the missing-id message.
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

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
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

      // The root itself must be a LinearLayout; any other root type fails with ClassCastException
      // here, even though every child was found.
      return new ActivityStockOutDetailBinding((LinearLayout) rootView, btnAdd, btnSave, etInputNum,
          etOrdNo, ivCleanIcon, ivMenuIcon, ivScanIcon, kbv, llBottom, llKbv, llSave, llScan,
          lvDetails, tvContact, tvCustomer, tvDate, tvEmployee, tvPhone, tvStatus, tvTotalAmount,
          tvTotalQuantity);
    }
    // Example: if both et_ord_no and tv_status are absent, et_ord_no is checked fourth and
    // tv_status nineteenth, so only et_ord_no is reported. Restoring it makes the next inflate
    // report tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
