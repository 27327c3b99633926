/*
 * Gives typed access to the views of the activity_shop_manager layout, whose root is an
 * AutoLinearLayout. Both inflate overloads end in bind, which looks up the logout button and four
 * AutoLinearLayout children by ID and only builds an instance once all five are found, so every
 * field of a returned binding is non-null.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityShopManagerBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final AutoLinearLayout llBasic;

  @NonNull
  public final AutoLinearLayout llModeSetting;

  @NonNull
  public final AutoLinearLayout llReservations;

  @NonNull
  public final AutoLinearLayout llTips;

  private ActivityShopManagerBinding(@NonNull AutoLinearLayout rootView,
      @NonNull Button btnLogout, @NonNull AutoLinearLayout llBasic,
      @NonNull AutoLinearLayout llModeSetting, @NonNull AutoLinearLayout llReservations,
      @NonNull AutoLinearLayout llTips) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.llBasic = llBasic;
    this.llModeSetting = llModeSetting;
    this.llReservations = llReservations;
    this.llTips = llTips;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is left detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent only lets it derive layout params, and the
    // attach happens next, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shop_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id holding the failed ID; lookups run in this
    // order, so with both ll_basic and ll_tips absent only ll_basic is named.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ll_basic;
      AutoLinearLayout llBasic = ViewBindings.findChildViewById(rootView, id);
      if (llBasic == null) {
        break missingId;
      }

      id = R.id.ll_mode_setting;
      AutoLinearLayout llModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llModeSetting == null) {
        break missingId;
      }

      id = R.id.ll_reservations;
      AutoLinearLayout llReservations = ViewBindings.findChildViewById(rootView, id);
      if (llReservations == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      AutoLinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an AutoLinearLayout.
      return new ActivityShopManagerBinding((AutoLinearLayout) rootView, btnLogout, llBasic,
          llModeSetting, llReservations, llTips);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
