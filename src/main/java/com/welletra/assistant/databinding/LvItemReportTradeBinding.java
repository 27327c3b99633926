/*
 * Wraps the lv_item_report_trade row, whose AutoFrameLayout root holds an AutoLinearLayout, ten
 * text views and four plain views, fifteen children in all. The inflate overloads inflate
 * detached, optionally attach to the parent, and always finish in bind. bind resolves every child
 * in a fixed order and either returns a holder with all fields set or throws NullPointerException
 * naming the first absent id. The public fields are final, so a binding refers to one inflated
 * view tree for its whole life.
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

/**
 * ViewBinding for com.welletra.assistant.R.layout.lv_item_report_trade
 */
public final class LvItemReportTradeBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoLinearLayout llItemBg;

  @NonNull
  public final TextView tvCreateFoodTime;

  @NonNull
  public final TextView tvGoodsname;

  @NonNull
  public final TextView tvPayprice;

  @NonNull
  public final TextView tvPrintnum;

  @NonNull
  public final TextView tvTakenum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalprice;

  @NonNull
  public final TextView tvTransnum;

  @NonNull
  public final TextView tvUnprintnum;

  @NonNull
  public final TextView tvUntakenum;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup. The same holds
   * for v2 to v4.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * Private. The only caller is bind, after all fifteen lookups have returned non-null.
   */
  private LvItemReportTradeBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoLinearLayout llItemBg, @NonNull TextView tvCreateFoodTime,
      @NonNull TextView tvGoodsname, @NonNull TextView tvPayprice, @NonNull TextView tvPrintnum,
      @NonNull TextView tvTakenum, @NonNull TextView tvTime, @NonNull TextView tvTotalprice,
      @NonNull TextView tvTransnum, @NonNull TextView tvUnprintnum, @NonNull TextView tvUntakenum,
      @NonNull View v1, @NonNull View v2, @NonNull View v3, @NonNull View v4) {
    this.rootView = rootView;
    this.llItemBg = llItemBg;
    this.tvCreateFoodTime = tvCreateFoodTime;
    this.tvGoodsname = tvGoodsname;
    this.tvPayprice = tvPayprice;
    this.tvPrintnum = tvPrintnum;
    this.tvTakenum = tvTakenum;
    this.tvTime = tvTime;
    this.tvTotalprice = tvTotalprice;
    this.tvTransnum = tvTransnum;
    this.tvUnprintnum = tvUnprintnum;
    this.tvUntakenum = tvUntakenum;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemReportTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemReportTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.lv_item_report_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemReportTradeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Each null lookup breaks out with id still set to
    // the view that failed, and later ids are not checked.
    missingId: {
      id = R.id.ll_item_bg;
      // The found view is cast to AutoLinearLayout through the generic return type. A view of
      // another class under ll_item_bg throws ClassCastException instead of the missing-view
      // error.
      AutoLinearLayout llItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llItemBg == null) {
        break missingId;
      }

      id = R.id.tv_create_food_time;
      TextView tvCreateFoodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFoodTime == null) {
        break missingId;
      }

      id = R.id.tv_goodsname;
      TextView tvGoodsname = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsname == null) {
        break missingId;
      }

      id = R.id.tv_payprice;
      TextView tvPayprice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayprice == null) {
        break missingId;
      }

      id = R.id.tv_printnum;
      TextView tvPrintnum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintnum == null) {
        break missingId;
      }

      id = R.id.tv_takenum;
      TextView tvTakenum = ViewBindings.findChildViewById(rootView, id);
      if (tvTakenum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_totalprice;
      TextView tvTotalprice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalprice == null) {
        break missingId;
      }

      id = R.id.tv_transnum;
      TextView tvTransnum = ViewBindings.findChildViewById(rootView, id);
      if (tvTransnum == null) {
        break missingId;
      }

      id = R.id.tv_unprintnum;
      TextView tvUnprintnum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnprintnum == null) {
        break missingId;
      }

      id = R.id.tv_untakenum;
      TextView tvUntakenum = ViewBindings.findChildViewById(rootView, id);
      if (tvUntakenum == null) {
        break missingId;
      }

      // The last four lookups accept any View subclass, so for these ids only absence, not type,
      // can stop the bind.
      id = R.id.v_1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v_3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v_4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      // The root is cast last. A root that is not an AutoFrameLayout fails here even with every
      // child present.
      return new LvItemReportTradeBinding((AutoFrameLayout) rootView, llItemBg, tvCreateFoodTime,
          tvGoodsname, tvPayprice, tvPrintnum, tvTakenum, tvTime, tvTotalprice, tvTransnum,
          tvUnprintnum, tvUntakenum, v1, v2, v3, v4);
    }
    // id names the first failed lookup. With tv_time and v_3 both missing, only tv_time is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
