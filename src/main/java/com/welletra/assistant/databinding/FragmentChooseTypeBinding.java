/*
 * Binds the fragment_choose_type layout, whose root is an AutoLinearLayout, to thirteen typed
 * child fields: six ImageViews, five AutoRelativeLayouts and two TextViews. inflate creates the
 * tree from the layout resource and forwards its root to bind. bind resolves every child by id
 * under that root and constructs the binding only when all thirteen are present, so every public
 * field is non-null for the life of the instance. The fields are final and set once by the private
 * constructor, which only bind calls.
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
import com.zhy.autolayout.AutoRelativeLayout;

public final class FragmentChooseTypeBinding implements ViewBinding {
  /**
   * Kept private and typed as AutoLinearLayout; getRoot exposes it with that type, so callers need
   * no cast.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivCheckout;

  @NonNull
  public final ImageView ivOpening;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTangshi;

  @NonNull
  public final ImageView ivWaidai;

  @NonNull
  public final AutoRelativeLayout rlCheck;

  @NonNull
  public final AutoRelativeLayout rlCheckout;

  @NonNull
  public final AutoRelativeLayout rlEatIn;

  @NonNull
  public final AutoRelativeLayout rlOpening;

  @NonNull
  public final AutoRelativeLayout rlTakeaway;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvHi;

  private FragmentChooseTypeBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView ivCheckout, @NonNull ImageView ivOpening, @NonNull ImageView ivPayment,
      @NonNull ImageView ivScan, @NonNull ImageView ivTangshi, @NonNull ImageView ivWaidai,
      @NonNull AutoRelativeLayout rlCheck, @NonNull AutoRelativeLayout rlCheckout,
      @NonNull AutoRelativeLayout rlEatIn, @NonNull AutoRelativeLayout rlOpening,
      @NonNull AutoRelativeLayout rlTakeaway, @NonNull TextView tvHello, @NonNull TextView tvHi) {
    this.rootView = rootView;
    this.ivCheckout = ivCheckout;
    this.ivOpening = ivOpening;
    this.ivPayment = ivPayment;
    this.ivScan = ivScan;
    this.ivTangshi = ivTangshi;
    this.ivWaidai = ivWaidai;
    this.rlCheck = rlCheck;
    this.rlCheckout = rlCheckout;
    this.rlEatIn = rlEatIn;
    this.rlOpening = rlOpening;
    this.rlTakeaway = rlTakeaway;
    this.tvHello = tvHello;
    this.tvHi = tvHi;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root is left unattached for the caller to
   * place.
   */
  @NonNull
  public static FragmentChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, even when attachToParent is true, because an attached
    // inflate returns the parent instead of the new root. The root is added to parent below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Children are looked up in the order iv_checkout through tv_hi, and only the first gap is
    // reported. If both iv_scan and tv_hi were absent, the block stops at iv_scan and the message
    // names that id alone, so repairing a layout may take several runs.
    missingId: {
      id = R.id.iv_checkout;
      ImageView ivCheckout = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckout == null) {
        break missingId;
      }

      id = R.id.iv_opening;
      ImageView ivOpening = ViewBindings.findChildViewById(rootView, id);
      if (ivOpening == null) {
        break missingId;
      }

      id = R.id.iv_payment;
      ImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_tangshi;
      ImageView ivTangshi = ViewBindings.findChildViewById(rootView, id);
      if (ivTangshi == null) {
        break missingId;
      }

      id = R.id.iv_waidai;
      ImageView ivWaidai = ViewBindings.findChildViewById(rootView, id);
      if (ivWaidai == null) {
        break missingId;
      }

      id = R.id.rl_check;
      AutoRelativeLayout rlCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck == null) {
        break missingId;
      }

      id = R.id.rl_checkout;
      AutoRelativeLayout rlCheckout = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckout == null) {
        break missingId;
      }

      id = R.id.rl_eat_in;
      AutoRelativeLayout rlEatIn = ViewBindings.findChildViewById(rootView, id);
      if (rlEatIn == null) {
        break missingId;
      }

      id = R.id.rl_opening;
      AutoRelativeLayout rlOpening = ViewBindings.findChildViewById(rootView, id);
      if (rlOpening == null) {
        break missingId;
      }

      id = R.id.rl_takeaway;
      AutoRelativeLayout rlTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (rlTakeaway == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_hi;
      TextView tvHi = ViewBindings.findChildViewById(rootView, id);
      if (tvHi == null) {
        break missingId;
      }

      // The cast assumes rootView is an AutoLinearLayout. Binding any other view that happens to
      // contain these ids fails here with a ClassCastException rather than the missing-view
      // message.
      return new FragmentChooseTypeBinding((AutoLinearLayout) rootView, ivCheckout, ivOpening,
          ivPayment, ivScan, ivTangshi, ivWaidai, rlCheck, rlCheckout, rlEatIn, rlOpening,
          rlTakeaway, tvHello, tvHi);
    }
    // getResourceName turns the int id into its full resource name in package:type/entry form, so
    // the exception text is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
