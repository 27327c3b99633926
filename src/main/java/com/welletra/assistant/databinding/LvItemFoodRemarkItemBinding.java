/*
 * Binds the lv_item_food_remark_item layout: an AutoRelativeLayout root with an image view and a
 * text view. inflate creates the tree and passes it to bind. bind finds iv_delete, then
 * tv_tag_name, and throws on whichever is missing first. A returned binding therefore holds both
 * views, never null.
 */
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
import com.zhy.autolayout.AutoRelativeLayout;

public final class LvItemFoodRemarkItemBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvTagName;

  private LvItemFoodRemarkItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemFoodRemarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not applied as layout
    // params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemFoodRemarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; the parent only shapes its
    // layout params, and the attach below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.lv_item_food_remark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemFoodRemarkItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // Both children exist here. The cast expects an AutoRelativeLayout root and throws
      // ClassCastException for any other root type.
      return new LvItemFoodRemarkItemBinding((AutoRelativeLayout) rootView, ivDelete, tvTagName);
    }
    // If iv_delete is missing, tv_tag_name is never looked up, so the message always names the
    // earlier failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
