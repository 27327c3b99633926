/*
 * Holds final references to the five child views of the activity_choose_type layout: two
 * ImageViews, two AutoRelativeLayouts and a View. bind checks them in the order iv_tangshi,
 * iv_waidai, rl_eat, rl_go_to, v_manager. It stops at the first missing one and throws a
 * NullPointerException naming it; otherwise it builds the binding.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityChooseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTangshi;

  @NonNull
  public final ImageView ivWaidai;

  @NonNull
  public final AutoRelativeLayout rlEat;

  @NonNull
  public final AutoRelativeLayout rlGoTo;

  /**
   * Declared as a plain View, so any view type with the id v_manager satisfies the lookup.
   */
  @NonNull
  public final View vManager;

  private ActivityChooseTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTangshi,
      @NonNull ImageView ivWaidai, @NonNull AutoRelativeLayout rlEat,
      @NonNull AutoRelativeLayout rlGoTo, @NonNull View vManager) {
    this.rootView = rootView;
    this.ivTangshi = ivTangshi;
    this.ivWaidai = ivWaidai;
    this.rlEat = rlEat;
    this.rlGoTo = rlGoTo;
    this.vManager = vManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is not added twice; the addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, checked only by the cast after all five lookups succeed.
   * Example: if rl_eat is absent, id equals R.id.rl_eat at the break and the message reports
   * rl_eat's resource name.
   */
  @NonNull
  public static ActivityChooseTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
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

      id = R.id.rl_eat;
      AutoRelativeLayout rlEat = ViewBindings.findChildViewById(rootView, id);
      if (rlEat == null) {
        break missingId;
      }

      id = R.id.rl_go_to;
      AutoRelativeLayout rlGoTo = ViewBindings.findChildViewById(rootView, id);
      if (rlGoTo == null) {
        break missingId;
      }

      id = R.id.v_manager;
      View vManager = ViewBindings.findChildViewById(rootView, id);
      if (vManager == null) {
        break missingId;
      }

      return new ActivityChooseTypeBinding((LinearLayout) rootView, ivTangshi, ivWaidai, rlEat,
          rlGoTo, vManager);
    }
    // getResourceName maps the id to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
