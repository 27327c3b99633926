package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binding for R.layout.item_gv_table_manager. bind() requires all five child views, so each public
 * field is non-null for the binding's whole life.
 */
public final class ItemGvTableManagerBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivItemPic;

  @NonNull
  public final ImageView ivTableDelete;

  @NonNull
  public final AutoRelativeLayout rlTableBg;

  @NonNull
  public final AutoRelativeLayout rlTableBgReal;

  @NonNull
  public final TextView tvItemName;

  private ItemGvTableManagerBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView ivItemPic, @NonNull ImageView ivTableDelete,
      @NonNull AutoRelativeLayout rlTableBg, @NonNull AutoRelativeLayout rlTableBgReal,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivItemPic = ivItemPic;
    this.ivTableDelete = ivTableDelete;
    this.rlTableBg = rlTableBg;
    this.rlTableBgReal = rlTableBgReal;
    this.tvItemName = tvItemName;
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
  public static ItemGvTableManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given parent layout params. The caller adds getRoot() where
    // it belongs.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  @NonNull
  public static ItemGvTableManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the new root instead of parent. bind()
    // casts that root, so returning parent would break the cast.
    View root = inflater.inflate(R.layout.item_gv_table_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link ItemGvTableManagerBinding}.
   *
   * @throws NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static ItemGvTableManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // On the first null lookup, control leaves this block with id naming that view. Later views
    // are not looked up.
    missingId: {
      id = R.id.iv_item_pic;
      ImageView ivItemPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPic == null) {
        break missingId;
      }

      id = R.id.iv_table_delete;
      ImageView ivTableDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivTableDelete == null) {
        break missingId;
      }

      id = R.id.rl_table_bg;
      AutoRelativeLayout rlTableBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTableBg == null) {
        break missingId;
      }

      // rlTableBgReal has its own ID, separate from rlTableBg, and both must be in the layout.
      id = R.id.rl_table_bg_real;
      AutoRelativeLayout rlTableBgReal = ViewBindings.findChildViewById(rootView, id);
      if (rlTableBgReal == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // ivItemPic and ivTableDelete share a type, as do rlTableBg and rlTableBgReal. Swapping
      // either pair here would still compile, so the order must match the constructor.
      return new ItemGvTableManagerBinding((AutoLinearLayout) rootView, ivItemPic, ivTableDelete,
          rlTableBg, rlTableBgReal, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
