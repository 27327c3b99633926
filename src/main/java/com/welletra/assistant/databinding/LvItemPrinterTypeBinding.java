/*
 * Binds the lv_item_printer_type row, exposing its AutoRelativeLayout root, a choice image and two
 * text views. inflate creates the view tree detached, adds it to the parent only on request, and
 * delegates to bind. bind finds all three children in a fixed order before building the immutable
 * holder, and throws NullPointerException for the first one that is missing.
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

/**
 * ViewBinding for com.welletra.assistant.R.layout.lv_item_printer_type
 */
public final class LvItemPrinterTypeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private LvItemPrinterTypeBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivChoose,
      @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemPrinterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemPrinterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lv_item_printer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemPrinterTypeBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump to the shared error path while id keeps the failing
    // value. If iv_choose is found but tv_msg is not, the message names tv_msg, and tv_title is
    // never checked.
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting only after the three lookups means a root of the wrong type fails with
      // ClassCastException, not with the missing-view message.
      return new LvItemPrinterTypeBinding((AutoRelativeLayout) rootView, ivChoose, tvMsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
