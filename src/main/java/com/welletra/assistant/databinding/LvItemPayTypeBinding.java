/*
 * Holds typed references to the lv_item_pay_type row: its AutoLinearLayout root, a selection image
 * and a name text. Both inflate overloads inflate without attaching, optionally add the root to
 * the parent, then hand it to bind. bind looks up both children before building the instance, so a
 * returned binding never has a null field. A missing child throws NullPointerException naming its
 * id.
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
import com.zhy.autolayout.AutoLinearLayout;

/**
 * ViewBinding for com.welletra.assistant.R.layout.lv_item_pay_type
 */
public final class LvItemPayTypeBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivPaytypeSelect;

  @NonNull
  public final TextView tvPaytypeName;

  private LvItemPayTypeBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView ivPaytypeSelect, @NonNull TextView tvPaytypeName) {
    this.rootView = rootView;
    this.ivPaytypeSelect = ivPaytypeSelect;
    this.tvPaytypeName = tvPaytypeName;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens by hand next.
    // attachToParent true with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.lv_item_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemPayTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the labeled block is left at the first null. If both views
    // are missing, only iv_paytype_select is reported.
    missingId: {
      id = R.id.iv_paytype_select;
      ImageView ivPaytypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPaytypeSelect == null) {
        break missingId;
      }

      id = R.id.tv_paytype_name;
      TextView tvPaytypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaytypeName == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not an
      // AutoLinearLayout throws ClassCastException here rather than the missing-view error.
      return new LvItemPayTypeBinding((AutoLinearLayout) rootView, ivPaytypeSelect,
          tvPaytypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
