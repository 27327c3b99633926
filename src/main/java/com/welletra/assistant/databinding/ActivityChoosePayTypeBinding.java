/*
 * Wraps the activity_choose_pay_type layout in an object whose final fields reference its fourteen
 * child views, including a GridView, a ScrollviewListView and a plain View. Callers obtain it
 * through either inflate overload or through bind on an existing root; each route runs the same
 * ordered id checks in bind. The first absent id stops the checks and is reported by resource name
 * in a NullPointerException, so a binding is only ever returned with every field set.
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
 * The root is an AutoLinearLayout, so getRoot returns that type and bind casts the supplied root
 * to it.
 */
public final class ActivityChoosePayTypeBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final GridView gvPaid;

  @NonNull
  public final AutoLinearLayout llBg;

  @NonNull
  public final AutoLinearLayout llPayFace;

  @NonNull
  public final AutoLinearLayout llServiceCharge;

  @NonNull
  public final ScrollviewListView lvPayType;

  @NonNull
  public final AutoRelativeLayout rlAnimation;

  @NonNull
  public final ImageView scanLine;

  @NonNull
  public final TextView tvPayFace;

  @NonNull
  public final TextView tvPayableAmount;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTradeNo;

  /**
   * Typed only as View, so bind accepts any view class under vw_pay_face; callers needing a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View vwPayFace;

  /**
   * Assigns fields in parameter order; several TextView parameters sit next to each other, so a
   * swapped argument in bind would compile and bind the wrong text view.
   */
  private ActivityChoosePayTypeBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnOk,
      @NonNull GridView gvPaid, @NonNull AutoLinearLayout llBg, @NonNull AutoLinearLayout llPayFace,
      @NonNull AutoLinearLayout llServiceCharge, @NonNull ScrollviewListView lvPayType,
      @NonNull AutoRelativeLayout rlAnimation, @NonNull ImageView scanLine,
      @NonNull TextView tvPayFace, @NonNull TextView tvPayableAmount,
      @NonNull TextView tvServiceCharge, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTradeNo, @NonNull View vwPayFace) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.gvPaid = gvPaid;
    this.llBg = llBg;
    this.llPayFace = llPayFace;
    this.llServiceCharge = llServiceCharge;
    this.lvPayType = lvPayType;
    this.rlAnimation = rlAnimation;
    this.scanLine = scanLine;
    this.tvPayFace = tvPayFace;
    this.tvPayableAmount = tvPayableAmount;
    this.tvServiceCharge = tvServiceCharge;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTradeNo = tvTradeNo;
    this.vwPayFace = vwPayFace;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to build layout params, because attachToRoot is false here;
    // addView below does the attaching, once.
    View root = inflater.inflate(R.layout.activity_choose_pay_type, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids from btn_ok to vw_pay_face, setting id before each search. Example: with every
   * view present except tv_trade_no, the checks pass through tv_total_amount and break at
   * tv_trade_no. The message then names tv_trade_no, and vw_pay_face is not searched.
   */
  @NonNull
  public static ActivityChoosePayTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.gv_paid;
      GridView gvPaid = ViewBindings.findChildViewById(rootView, id);
      if (gvPaid == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      AutoLinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_pay_face;
      AutoLinearLayout llPayFace = ViewBindings.findChildViewById(rootView, id);
      if (llPayFace == null) {
        break missingId;
      }

      id = R.id.ll_service_charge;
      AutoLinearLayout llServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (llServiceCharge == null) {
        break missingId;
      }

      id = R.id.lv_pay_type;
      ScrollviewListView lvPayType = ViewBindings.findChildViewById(rootView, id);
      if (lvPayType == null) {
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

      id = R.id.tv_pay_face;
      TextView tvPayFace = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFace == null) {
        break missingId;
      }

      id = R.id.tv_payable_amount;
      TextView tvPayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayableAmount == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      TextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_trade_no;
      TextView tvTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNo == null) {
        break missingId;
      }

      id = R.id.vw_pay_face;
      View vwPayFace = ViewBindings.findChildViewById(rootView, id);
      if (vwPayFace == null) {
        break missingId;
      }

      // Reached only after all fourteen searches succeed; a root that is not an AutoLinearLayout
      // throws ClassCastException here, after the searches.
      return new ActivityChoosePayTypeBinding((AutoLinearLayout) rootView, btnOk, gvPaid, llBg,
          llPayFace, llServiceCharge, lvPayType, rlAnimation, scanLine, tvPayFace, tvPayableAmount,
          tvServiceCharge, tvTotalAmount, tvTradeNo, vwPayFace);
    }
    // id still holds the value set just before the failed search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
