/*
 * Gives typed access to the two child views of the lv_item_label_tag layout, whose root is an
 * AutoRelativeLayout. The inflate overloads build the layout and pass its root to bind. bind looks
 * up ivDelete and then tvTagName and creates the binding only if both exist; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class LvItemLabelTagBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvTagName;

  private LvItemLabelTagBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvTagName) {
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
  public static LvItemLabelTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemLabelTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so the returned root is the item view rather than the
    // parent. With attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.lv_item_label_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemLabelTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      // The root must be an AutoRelativeLayout, or this cast throws a ClassCastException.
      return new LvItemLabelTagBinding((AutoRelativeLayout) rootView, ivDelete, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
