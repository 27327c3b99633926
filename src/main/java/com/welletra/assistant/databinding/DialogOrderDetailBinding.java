/*
 * Binds the dialog_order_detail layout. bind finds two buttons, a linear layout and a ScrollView
 * under the relative-layout root and keeps them in final fields. Both inflate overloads end in
 * bind, and getRoot returns the root. A missing child makes bind throw with that child's resource
 * name.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class DialogOrderDetailBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final AutoLinearLayout llManagerFood;

  @NonNull
  public final ScrollView slHasData;

  /**
   * Private; only bind builds instances, once every lookup has returned non-null.
   */
  private DialogOrderDetailBinding(@NonNull AutoRelativeLayout rootView, @NonNull Button btnOk,
      @NonNull Button btnReject, @NonNull AutoLinearLayout llManagerFood,
      @NonNull ScrollView slHasData) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnReject = btnReject;
    this.llManagerFood = llManagerFood;
    this.slHasData = slHasData;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_detail, parent, false);
    // Adds the root by hand so that bind gets the inflated layout root, not the parent that
    // inflate returns when it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // Order matters for errors: if both buttons are missing, only btn_ok is reported.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.ll_manager_food;
      AutoLinearLayout llManagerFood = ViewBindings.findChildViewById(rootView, id);
      if (llManagerFood == null) {
        break missingId;
      }

      id = R.id.sl_has_data;
      ScrollView slHasData = ViewBindings.findChildViewById(rootView, id);
      if (slHasData == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root that is not an AutoRelativeLayout throws
      // ClassCastException only once every child is found.
      return new DialogOrderDetailBinding((AutoRelativeLayout) rootView, btnOk, btnReject,
          llManagerFood, slHasData);
    }
    // If btn_reject is the first absent child, id holds R.id.btn_reject here. getResourceName
    // turns it into the package:type/entry name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
