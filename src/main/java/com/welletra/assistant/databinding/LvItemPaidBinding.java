/*
 * Wraps the lv_item_paid row layout so callers get typed references to its root and its name text
 * view without repeated lookups. Both inflate overloads end in bind, which checks the one required
 * child and builds the holder. bind can also be called on its own for a view inflated elsewhere.
 * The root must be an AutoLinearLayout, and it is stored both as the private root and as
 * llItemView.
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

/**
 * ViewBinding for com.welletra.assistant.R.layout.lv_item_paid
 */
public final class LvItemPaidBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout llItemView;

  @NonNull
  public final TextView tvItemName;

  private LvItemPaidBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout llItemView, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.llItemView = llItemView;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemPaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false still lets a non-null parent supply layout params. Attaching is then
    // done by hand below, so calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.lv_item_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemPaidBinding bind(@NonNull View rootView) {
    // llItemView is the root itself, not a child, so it and getRoot() return the same object. A
    // root of any other type fails this cast with ClassCastException.
    AutoLinearLayout llItemView = (AutoLinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new LvItemPaidBinding((AutoLinearLayout) rootView, llItemView, tvItemName);
    }
    // id still holds the lookup that failed, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
