/*
 * Binds the activity_sell_detail layout, whose LinearLayout root must contain twenty-two views:
 * two Buttons, two EditTexts, four ImageViews, a MiniKeyboard, four layout containers, a ListView
 * and eight TextViews. inflate creates the tree and passes its root to bind, which looks up each
 * id in alphabetical order of its name and returns a binding only when every lookup succeeds. The
 * first id that cannot be found stops the search and is reported in a NullPointerException, so a
 * layout missing several views names only one of them per run. The private constructor assigns
 * each final field once.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Callers read the public fields directly; with no setters, a binding always refers to the views
 * found when it was built.
 */
public final class ActivitySellDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etInputNum;

  @NonNull
  public final EditText etOrdNo;

  @NonNull
  public final ImageView ivCleanIcon;

  @NonNull
  public final ImageView ivDocIcon;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final ImageView ivScanIcon;

  /**
   * Typed as MiniKeyboard, so the view with id kbv must be that class or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final MiniKeyboard kbv;

  @NonNull
  public final AutoRelativeLayout llBottom;

  @NonNull
  public final AutoRelativeLayout llKbv;

  @NonNull
  public final AutoLinearLayout llMyOrderBottom;

  @NonNull
  public final AutoRelativeLayout llScan;

  @NonNull
  public final ListView lvDetails;

  @NonNull
  public final TextView tvBuyerName;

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

  /**
   * Only bind calls this constructor, after all twenty-two lookups returned non-null, so the
   * NonNull annotations on the fields hold for every instance.
   */
  private ActivitySellDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnOk, @NonNull EditText etInputNum, @NonNull EditText etOrdNo,
      @NonNull ImageView ivCleanIcon, @NonNull ImageView ivDocIcon, @NonNull ImageView ivMenuIcon,
      @NonNull ImageView ivScanIcon, @NonNull MiniKeyboard kbv, @NonNull AutoRelativeLayout llBottom,
      @NonNull AutoRelativeLayout llKbv, @NonNull AutoLinearLayout llMyOrderBottom,
      @NonNull AutoRelativeLayout llScan, @NonNull ListView lvDetails, @NonNull TextView tvBuyerName,
      @NonNull TextView tvContact, @NonNull TextView tvDate, @NonNull TextView tvEmployee,
      @NonNull TextView tvPhone, @NonNull TextView tvStatus, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalQuantity) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnOk = btnOk;
    this.etInputNum = etInputNum;
    this.etOrdNo = etOrdNo;
    this.ivCleanIcon = ivCleanIcon;
    this.ivDocIcon = ivDocIcon;
    this.ivMenuIcon = ivMenuIcon;
    this.ivScanIcon = ivScanIcon;
    this.kbv = kbv;
    this.llBottom = llBottom;
    this.llKbv = llKbv;
    this.llMyOrderBottom = llMyOrderBottom;
    this.llScan = llScan;
    this.lvDetails = lvDetails;
    this.tvBuyerName = tvBuyerName;
    this.tvContact = tvContact;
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
    return rootView;
  }

  @NonNull
  public static ActivitySellDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A given parent only lends layout params, and the
    // addView below attaches the root when attachToParent is true, before bind runs.
    View root = inflater.inflate(R.layout.activity_sell_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step stores the id first and then looks it up, so when a break occurs id always names
      // the view whose lookup was being tried.
      id = R.id.btn_add;
      // The lookup's type argument comes from the declared variable. A view with this id of a
      // different class therefore throws ClassCastException at the assignment instead of reaching
      // the null check.
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      id = R.id.iv_doc_icon;
      ImageView ivDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDocIcon == null) {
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

      // ll_kbv and kbv are separate ids with separate types; both must be present even though
      // their names overlap.
      id = R.id.ll_kbv;
      AutoRelativeLayout llKbv = ViewBindings.findChildViewById(rootView, id);
      if (llKbv == null) {
        break missingId;
      }

      id = R.id.ll_my_order_bottom;
      AutoLinearLayout llMyOrderBottom = ViewBindings.findChildViewById(rootView, id);
      if (llMyOrderBottom == null) {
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

      // Eight TextViews follow back to back; their order here only decides which missing id is
      // reported first.
      id = R.id.tv_buyer_name;
      TextView tvBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyerName == null) {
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

      // The root must be a LinearLayout or the cast throws ClassCastException. Neighbouring
      // arguments often share a type (two Buttons, two EditTexts, four ImageViews, eight
      // TextViews). Swapping two of them would still compile but put views in the wrong fields, so
      // the order must match the constructor's parameter list.
      return new ActivitySellDetailBinding((LinearLayout) rootView, btnAdd, btnOk, etInputNum,
          etOrdNo, ivCleanIcon, ivDocIcon, ivMenuIcon, ivScanIcon, kbv, llBottom, llKbv,
          llMyOrderBottom, llScan, lvDetails, tvBuyerName, tvContact, tvDate, tvEmployee, tvPhone,
          tvStatus, tvTotalAmount, tvTotalQuantity);
    }
    // For example, with tv_phone and tv_status both absent, the search breaks at tv_phone first,
    // so id holds tv_phone and the message ends in id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
