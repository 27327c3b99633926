/*
 * Binds the activity_main layout: seven required views, three ImageView, three AutoRelativeLayout
 * and a NoScrollViewPager, are looked up by id in bind and stored in public final fields, with an
 * AutoLinearLayout as root. inflate builds the tree from the resource and passes its root to bind,
 * which either returns a complete binding or throws naming the first missing id.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.NoScrollViewPager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivCallNum;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final AutoRelativeLayout rlCallNum;

  @NonNull
  public final AutoRelativeLayout rlReport;

  @NonNull
  public final AutoRelativeLayout rlSetting;

  /**
   * NoScrollViewPager is a view class of this app; the layout must declare that class, or a
   * subclass, under the id viewpager for the typed assignment in bind to succeed.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityMainBinding(@NonNull AutoLinearLayout rootView, @NonNull ImageView ivCallNum,
      @NonNull ImageView ivReport, @NonNull ImageView ivSetting,
      @NonNull AutoRelativeLayout rlCallNum, @NonNull AutoRelativeLayout rlReport,
      @NonNull AutoRelativeLayout rlSetting, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.ivCallNum = ivCallNum;
    this.ivReport = ivReport;
    this.ivSetting = ivSetting;
    this.rlCallNum = rlCallNum;
    this.rlReport = rlReport;
    this.rlSetting = rlSetting;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams during inflation since attachToRoot is false;
    // the separate addView step then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ImageView ids are checked before the AutoRelativeLayout ids, so with both iv_report
      // and rl_report absent the message names iv_report and rl_report is never looked up.
      id = R.id.iv_call_num;
      ImageView ivCallNum = ViewBindings.findChildViewById(rootView, id);
      if (ivCallNum == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.rl_call_num;
      AutoRelativeLayout rlCallNum = ViewBindings.findChildViewById(rootView, id);
      if (rlCallNum == null) {
        break missingId;
      }

      id = R.id.rl_report;
      AutoRelativeLayout rlReport = ViewBindings.findChildViewById(rootView, id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      AutoRelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast to AutoLinearLayout comes only after all seven lookups succeed, so a wrong root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new ActivityMainBinding((AutoLinearLayout) rootView, ivCallNum, ivReport, ivSetting,
          rlCallNum, rlReport, rlSetting, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
