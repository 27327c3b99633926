/*
 * Binds lv_item_report_trade_include, an AutoFrameLayout holding six text views. The inflate
 * overloads build the view tree detached, add it to the parent when asked, and pass the root to
 * bind. bind resolves the six children in field order. Each lookup must succeed before the next
 * runs, and the first failure ends in a NullPointerException naming that id. Several of these ids
 * share names with ids looked up by LvItemReportTradeBinding, but each class binds against its own
 * root.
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

/**
 * ViewBinding for com.welletra.assistant.R.layout.lv_item_report_trade_include
 */
public final class LvItemReportTradeIncludeBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final TextView tvCreateFoodTime;

  @NonNull
  public final TextView tvPrintnum;

  @NonNull
  public final TextView tvTakeFoodTime;

  @NonNull
  public final TextView tvTakenum;

  @NonNull
  public final TextView tvUnprintnum;

  @NonNull
  public final TextView tvUntakenum;

  /**
   * Private, so the only instances are those bind creates after confirming all six children exist.
   * Every public field is therefore non-null.
   */
  private LvItemReportTradeIncludeBinding(@NonNull AutoFrameLayout rootView,
      @NonNull TextView tvCreateFoodTime, @NonNull TextView tvPrintnum,
      @NonNull TextView tvTakeFoodTime, @NonNull TextView tvTakenum, @NonNull TextView tvUnprintnum,
      @NonNull TextView tvUntakenum) {
    this.rootView = rootView;
    this.tvCreateFoodTime = tvCreateFoodTime;
    this.tvPrintnum = tvPrintnum;
    this.tvTakeFoodTime = tvTakeFoodTime;
    this.tvTakenum = tvTakenum;
    this.tvUnprintnum = tvUnprintnum;
    this.tvUntakenum = tvUntakenum;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemReportTradeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemReportTradeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the parent's layout params.
    // It also means attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.lv_item_report_trade_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemReportTradeIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If tv_printnum is missing, tv_take_food_time and the later
    // ids are never searched for, and only tv_printnum is reported.
    missingId: {
      id = R.id.tv_create_food_time;
      TextView tvCreateFoodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFoodTime == null) {
        break missingId;
      }

      id = R.id.tv_printnum;
      TextView tvPrintnum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintnum == null) {
        break missingId;
      }

      id = R.id.tv_take_food_time;
      TextView tvTakeFoodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeFoodTime == null) {
        break missingId;
      }

      id = R.id.tv_takenum;
      TextView tvTakenum = ViewBindings.findChildViewById(rootView, id);
      if (tvTakenum == null) {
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

      // The cast of the root comes after the child lookups. A root of a different class gives
      // ClassCastException rather than the missing-view message.
      return new LvItemReportTradeIncludeBinding((AutoFrameLayout) rootView, tvCreateFoodTime,
          tvPrintnum, tvTakeFoodTime, tvTakenum, tvUnprintnum, tvUntakenum);
    }
    // getResourceName maps the failed id to its name so the exception points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
