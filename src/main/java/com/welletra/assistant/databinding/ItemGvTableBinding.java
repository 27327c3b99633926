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
 * Binding for R.layout.item_gv_table. All four child views are required, so none of the public
 * fields is ever null.
 */
public final class ItemGvTableBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivItemPic;

  @NonNull
  public final AutoRelativeLayout rlTableBg;

  @NonNull
  public final TextView tvItemMsg;

  @NonNull
  public final TextView tvItemName;

  private ItemGvTableBinding(@NonNull AutoLinearLayout rootView, @NonNull ImageView ivItemPic,
      @NonNull AutoRelativeLayout rlTableBg, @NonNull TextView tvItemMsg,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivItemPic = ivItemPic;
    this.rlTableBg = rlTableBg;
    this.tvItemMsg = tvItemMsg;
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
  public static ItemGvTableBinding inflate(@NonNull LayoutInflater inflater) {
    // This form never attaches. The caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  @NonNull
  public static ItemGvTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind() gets the inflated root and not the parent. Attaching, when
    // asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.item_gv_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link ItemGvTableBinding}.
   *
   * @throws NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static ItemGvTableBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first missing view, and id keeps that view's ID for the error message.
    missingId: {
      id = R.id.iv_item_pic;
      ImageView ivItemPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPic == null) {
        break missingId;
      }

      id = R.id.rl_table_bg;
      AutoRelativeLayout rlTableBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTableBg == null) {
        break missingId;
      }

      id = R.id.tv_item_msg;
      TextView tvItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMsg == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of item_gv_table is not an
      // AutoLinearLayout.
      return new ItemGvTableBinding((AutoLinearLayout) rootView, ivItemPic, rlTableBg, tvItemMsg,
          tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
