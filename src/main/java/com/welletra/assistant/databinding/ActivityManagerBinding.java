/*
 * Binds the activity_manager layout: bind resolves five required views, a FixedIndicatorView, a
 * ViewPager and three Buttons, from the given root and returns them in public final fields
 * alongside the AutoLinearLayout root from getRoot. The inflate overloads inflate the resource
 * first and then call bind, so a layout without one of these ids fails with a NullPointerException
 * naming the first missing one.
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

public final class ActivityManagerBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * FixedIndicatorView comes from an indicator library; it and bannerViewPager are separate views
   * here, and nothing in this class connects them.
   */
  @NonNull
  public final FixedIndicatorView bannerIndicator;

  @NonNull
  public final ViewPager bannerViewPager;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnRefresh;

  private ActivityManagerBinding(@NonNull AutoLinearLayout rootView,
      @NonNull FixedIndicatorView bannerIndicator, @NonNull ViewPager bannerViewPager,
      @NonNull Button btnLogout, @NonNull Button btnPrint, @NonNull Button btnRefresh) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerViewPager = bannerViewPager;
    this.btnLogout = btnLogout;
    this.btnPrint = btnPrint;
    this.btnRefresh = btnRefresh;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent, for a caller that attaches it itself, typically through
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner_indicator;
      FixedIndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      // The id keeps the capital P of banner_viewPager; resource names are case-sensitive, so the
      // layout must use that exact spelling.
      id = R.id.banner_viewPager;
      ViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      // btn_refresh is looked up last, so it is reported only when the other four views are all
      // present.
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      return new ActivityManagerBinding((AutoLinearLayout) rootView, bannerIndicator,
          bannerViewPager, btnLogout, btnPrint, btnRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
