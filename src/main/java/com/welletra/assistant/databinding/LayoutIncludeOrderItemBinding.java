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
import com.welletra.assistant.common.view.ScrollviewListView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binding for R.layout.layout_include_order_item. All seven child views are required, so every
 * public field is non-null.
 */
public final class LayoutIncludeOrderItemBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ScrollviewListView lvMyFoodList;

  @NonNull
  public final ScrollviewListView slvAttach;

  @NonNull
  public final TextView tvSaveAmount;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTransDes;

  @NonNull
  public final TextView tvTransOrderDes;

  private LayoutIncludeOrderItemBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ScrollviewListView lvMyFoodList, @NonNull ScrollviewListView slvAttach,
      @NonNull TextView tvSaveAmount, @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalNum,
      @NonNull TextView tvTransDes, @NonNull TextView tvTransOrderDes) {
    this.rootView = rootView;
    this.lvMyFoodList = lvMyFoodList;
    this.slvAttach = slvAttach;
    this.tvSaveAmount = tvSaveAmount;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalNum = tvTotalNum;
    this.tvTransDes = tvTransDes;
    this.tvTransOrderDes = tvTransOrderDes;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LayoutIncludeOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  @NonNull
  public static LayoutIncludeOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root, not parent. bind() depends on getting
    // that root, and the addView below handles attaching.
    View root = inflater.inflate(R.layout.layout_include_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link LayoutIncludeOrderItemBinding}.
   *
   * @throws NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static LayoutIncludeOrderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order and stop at the first missing view. id then names that view for
    // the exception.
    missingId: {
      id = R.id.lv_my_food_list;
      ScrollviewListView lvMyFoodList = ViewBindings.findChildViewById(rootView, id);
      if (lvMyFoodList == null) {
        break missingId;
      }

      id = R.id.slv_attach;
      ScrollviewListView slvAttach = ViewBindings.findChildViewById(rootView, id);
      if (slvAttach == null) {
        break missingId;
      }

      id = R.id.tv_save_amount;
      TextView tvSaveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_trans_des;
      TextView tvTransDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTransDes == null) {
        break missingId;
      }

      id = R.id.tv_trans_order_des;
      TextView tvTransOrderDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTransOrderDes == null) {
        break missingId;
      }

      // Five of the arguments are TextViews, so a swapped pair would compile silently. Keep the
      // order matching the constructor.
      return new LayoutIncludeOrderItemBinding((AutoLinearLayout) rootView, lvMyFoodList, slvAttach,
          tvSaveAmount, tvTotalAmount, tvTotalNum, tvTransDes, tvTransOrderDes);
    }
    // The message names only the first missing view, for example "Missing required view with ID:
    // com.welletra.assistant:id/tv_save_amount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
