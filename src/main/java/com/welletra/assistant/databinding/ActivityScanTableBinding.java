/*
 * Binds the activity_scan_table layout, whose AutoLinearLayout root must hold a
 * FixedIndicatorView, a ViewPager and a Button under fixed ids. inflate creates the view tree and
 * forwards its root to bind. bind checks the three ids in order and either returns a binding whose
 * fields are all non-null or throws a NullPointerException naming the first id it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityScanTableBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final FixedIndicatorView bannerIndicator;

  @NonNull
  public final ViewPager bannerViewPager;

  @NonNull
  public final Button btnCancelOrder;

  private ActivityScanTableBinding(@NonNull AutoLinearLayout rootView,
      @NonNull FixedIndicatorView bannerIndicator, @NonNull ViewPager bannerViewPager,
      @NonNull Button btnCancelOrder) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerViewPager = bannerViewPager;
    this.btnCancelOrder = btnCancelOrder;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself; parent only supplies layout params, and
    // attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanTableBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.banner_indicator;
      // The declared type fixes the expected class. A view with this id of another class throws
      // ClassCastException at this assignment instead of reaching the null check.
      FixedIndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_viewPager;
      ViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.btn_cancel_order;
      Button btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      // The cast needs an AutoLinearLayout root, not a plain LinearLayout, which matches the
      // return type of getRoot.
      return new ActivityScanTableBinding((AutoLinearLayout) rootView, bannerIndicator,
          bannerViewPager, btnCancelOrder);
    }
    // If banner_indicator exists but banner_viewPager does not, id was last set to
    // banner_viewPager, so the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
