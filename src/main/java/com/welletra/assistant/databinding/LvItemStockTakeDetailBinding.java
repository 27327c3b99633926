/*
 * Holds typed references to the seven text views of the stock-take detail row, whose root is an
 * AutoLinearLayout from the zhy autolayout library. inflate builds the row from
 * R.layout.lv_item_stock_take_detail and passes it to bind, which finds each child by id and
 * either returns the holder or throws naming the first missing id; getRoot returns the row itself.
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
import com.zhy.autolayout.AutoLinearLayout;

public final class LvItemStockTakeDetailBinding implements ViewBinding {
  /**
   * Typed as AutoLinearLayout, so callers get that type from getRoot without a cast.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvItemCode;

  @NonNull
  public final TextView tvItemCost;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPreCount;

  /**
   * Only bind calls this, after confirming that every view passed in is non-null.
   */
  private LvItemStockTakeDetailBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvItemCode, @NonNull TextView tvItemCost,
      @NonNull TextView tvItemName, @NonNull TextView tvItemPrice, @NonNull TextView tvNum,
      @NonNull TextView tvPreCount) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvItemCode = tvItemCode;
    this.tvItemCost = tvItemCost;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvNum = tvNum;
    this.tvPreCount = tvPreCount;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemStockTakeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemStockTakeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the row's layout parameters come from parent, while
    // attachment stays under the attachToParent flag below; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.lv_item_stock_take_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemStockTakeDetailBinding bind(@NonNull View rootView) {
    // On a missing view, leaving the block keeps its id in "id" for the error message.
    int id;
    // Children are looked up in order from tv_amount through tv_pre_count; the first null ends the
    // block with that id still held.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_item_code;
      TextView tvItemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCode == null) {
        break missingId;
      }

      id = R.id.tv_item_cost;
      TextView tvItemCost = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCost == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_pre_count;
      TextView tvPreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPreCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoLinearLayout; any other root type throws
      // ClassCastException here.
      return new LvItemStockTakeDetailBinding((AutoLinearLayout) rootView, tvAmount, tvItemCode,
          tvItemCost, tvItemName, tvItemPrice, tvNum, tvPreCount);
    }
    // Converts the id to its resource name so the message identifies the view; for example, a
    // layout without tv_num reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
