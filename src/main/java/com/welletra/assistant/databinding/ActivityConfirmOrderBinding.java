/*
 * Inflates or wraps the activity_confirm_order layout and exposes its seventeen required child
 * views as final, typed fields, with the root kept as an AutoLinearLayout. Both inflate overloads
 * lead into bind, which is the only place an instance is built. bind looks each id up in a fixed
 * order and either returns a fully populated object or throws a NullPointerException naming the
 * first id it could not find. Nothing is shared between instances, and the only order needed is to
 * create the binding before reading its fields.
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

public final class ActivityConfirmOrderBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the passed root to AutoLinearLayout, so the layout's
   * top element must be of that type.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Every public field is non-null on a built instance, because bind calls the constructor only
   * after every lookup has returned a view.
   */
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final GridView gvPaid;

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
  public final ScrollviewListView lvMyGoodsList;

  @NonNull
  public final AutoRelativeLayout rlAnimation;

  @NonNull
  public final ImageView scanLine;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvPayFace;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvTestTotal;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountBottom;

  @NonNull
  public final TextView tvTotalNum;

  /**
   * Private so that bind is the only caller and its non-null checks cannot be skipped; the
   * parameters are positional, so their order must match the call in bind.
   */
  private ActivityConfirmOrderBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnBuy,
      @NonNull GridView gvPaid, @NonNull AutoLinearLayout llBottom,
      @NonNull AutoLinearLayout llGoPay, @NonNull AutoLinearLayout llMember,
      @NonNull AutoLinearLayout llPayFace, @NonNull AutoLinearLayout llPayType,
      @NonNull ScrollviewListView lvMyGoodsList, @NonNull AutoRelativeLayout rlAnimation,
      @NonNull ImageView scanLine, @NonNull TextView tvMember, @NonNull TextView tvPayFace,
      @NonNull TextView tvPayType, @NonNull TextView tvTestTotal, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalAmountBottom, @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.gvPaid = gvPaid;
    this.llBottom = llBottom;
    this.llGoPay = llGoPay;
    this.llMember = llMember;
    this.llPayFace = llPayFace;
    this.llPayType = llPayType;
    this.lvMyGoodsList = lvMyGoodsList;
    this.rlAnimation = rlAnimation;
    this.scanLine = scanLine;
    this.tvMember = tvMember;
    this.tvPayFace = tvPayFace;
    this.tvPayType = tvPayType;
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
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is inflated without a parent's layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here because with true LayoutInflater returns the parent, and bind
    // would then search and cast the parent instead of the inflated layout; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all seventeen ids, including a root inflated elsewhere;
   * rootView itself must be an AutoLinearLayout for the final cast.
   */
  @NonNull
  public static ActivityConfirmOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest one in this
      // list is reported.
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

      id = R.id.lv_my_goods_list;
      ScrollviewListView lvMyGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (lvMyGoodsList == null) {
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

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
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

      // Reached only when all lookups succeeded; a rootView of another type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ActivityConfirmOrderBinding((AutoLinearLayout) rootView, btnBuy, gvPaid, llBottom,
          llGoPay, llMember, llPayFace, llPayType, lvMyGoodsList, rlAnimation, scanLine, tvMember,
          tvPayFace, tvPayType, tvTestTotal, tvTotalAmount, tvTotalAmountBottom, tvTotalNum);
    }
    // Example: if only tv_total_num is absent, the sixteen earlier lookups pass, id holds
    // R.id.tv_total_num, and the message ends with its full resource name, of the form
    // package:id/tv_total_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
