/*
 * Binds the food list management row: an icon, three AutoRelativeLayout action areas and six text
 * views under a plain LinearLayout root from R.layout.rv_item_food_list_manage. inflate loads the
 * row and defers to bind, which resolves each of the ten children by id. It returns the holder
 * when all are present and otherwise throws with the resource name of the first one missing. The
 * fields are final references set once, so a holder stays tied to the row it was bound from.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class RvItemFoodListManageBinding implements ViewBinding {
  /**
   * The root is a plain LinearLayout even though the action areas inside it are
   * AutoRelativeLayouts.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AutoRelativeLayout rlDelete;

  @NonNull
  public final AutoRelativeLayout rlEdit;

  @NonNull
  public final AutoRelativeLayout rlShow;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShowHide;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvStockNotify;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that holders exist only after bind has found every view.
   */
  private RvItemFoodListManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull AutoRelativeLayout rlDelete, @NonNull AutoRelativeLayout rlEdit,
      @NonNull AutoRelativeLayout rlShow, @NonNull TextView tvAmount, @NonNull TextView tvName,
      @NonNull TextView tvShowHide, @NonNull TextView tvStock, @NonNull TextView tvStockNotify,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlDelete = rlDelete;
    this.rlEdit = rlEdit;
    this.rlShow = rlShow;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvShowHide = tvShowHide;
    this.tvStock = tvStock;
    this.tvStockNotify = tvStockNotify;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and is left unattached.
   */
  @NonNull
  public static RvItemFoodListManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFoodListManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout parameters; the root is added below when attachToParent
    // is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.rv_item_food_list_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFoodListManageBinding bind(@NonNull View rootView) {
    // On a missing view, leaving the block keeps its id in "id" for the error message.
    int id;
    // Lookups stop at the first missing view; for example, a layout lacking both tv_show_hide and
    // tv_time reports only tv_show_hide, since it is checked first.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      // findChildViewById's generic result is typed by the assignment, so a view with this id that
      // is not an AutoRelativeLayout throws ClassCastException rather than counting as missing.
      AutoRelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      AutoRelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.rl_show;
      AutoRelativeLayout rlShow = ViewBindings.findChildViewById(rootView, id);
      if (rlShow == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_show_hide;
      TextView tvShowHide = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHide == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_stock_notify;
      TextView tvStockNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNotify == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast is the last type check; a non-LinearLayout root throws here even after all
      // children were found.
      return new RvItemFoodListManageBinding((LinearLayout) rootView, ivIcon, rlDelete, rlEdit,
          rlShow, tvAmount, tvName, tvShowHide, tvStock, tvStockNotify, tvTime);
    }
    // Turns the remembered id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
