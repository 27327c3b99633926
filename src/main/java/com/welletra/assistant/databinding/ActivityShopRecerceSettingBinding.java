/*
 * Gives typed access to the views of the activity_shop_recerce_setting layout, whose root is a
 * ScrollView: five CheckBoxes, three ScrollViewGridViews, three AutoRelativeLayouts and four
 * TextViews. inflate builds the layout and passes its root to bind, which can also be called on a
 * view tree inflated elsewhere. bind fetches all fifteen children by ID in a fixed order and calls
 * the private constructor only when every lookup succeeds, so a returned binding never holds a
 * null field; a single missing ID makes bind throw instead of returning a partial binding.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.ScrollViewGridView;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityShopRecerceSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox cbAllMorning;

  @NonNull
  public final CheckBox cbAllNight;

  @NonNull
  public final CheckBox cbAllNoon;

  @NonNull
  public final CheckBox cbOpenAutoRecerce;

  @NonNull
  public final CheckBox cbOpenRecerce;

  @NonNull
  public final ScrollViewGridView gvMorning;

  @NonNull
  public final ScrollViewGridView gvNight;

  @NonNull
  public final ScrollViewGridView gvNoon;

  @NonNull
  public final AutoRelativeLayout rlAdvanceLockTime;

  @NonNull
  public final AutoRelativeLayout rlCanRecerveTimes;

  @NonNull
  public final AutoRelativeLayout rlOuttimeKeepTime;

  @NonNull
  public final TextView tvAdvanceLockTime;

  @NonNull
  public final TextView tvCanRecerveTime;

  @NonNull
  public final TextView tvOuttimeKeepTime;

  @NonNull
  public final TextView tvTitleTimes;

  /**
   * Private, so instances come only from bind; several parameters share a type, five CheckBoxes
   * and four TextViews, so two of them swapped in the call from bind would still compile but bind
   * the wrong views.
   */
  private ActivityShopRecerceSettingBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox cbAllMorning, @NonNull CheckBox cbAllNight, @NonNull CheckBox cbAllNoon,
      @NonNull CheckBox cbOpenAutoRecerce, @NonNull CheckBox cbOpenRecerce,
      @NonNull ScrollViewGridView gvMorning, @NonNull ScrollViewGridView gvNight,
      @NonNull ScrollViewGridView gvNoon, @NonNull AutoRelativeLayout rlAdvanceLockTime,
      @NonNull AutoRelativeLayout rlCanRecerveTimes,
      @NonNull AutoRelativeLayout rlOuttimeKeepTime, @NonNull TextView tvAdvanceLockTime,
      @NonNull TextView tvCanRecerveTime, @NonNull TextView tvOuttimeKeepTime,
      @NonNull TextView tvTitleTimes) {
    this.rootView = rootView;
    this.cbAllMorning = cbAllMorning;
    this.cbAllNight = cbAllNight;
    this.cbAllNoon = cbAllNoon;
    this.cbOpenAutoRecerce = cbOpenAutoRecerce;
    this.cbOpenRecerce = cbOpenRecerce;
    this.gvMorning = gvMorning;
    this.gvNight = gvNight;
    this.gvNoon = gvNoon;
    this.rlAdvanceLockTime = rlAdvanceLockTime;
    this.rlCanRecerveTimes = rlCanRecerveTimes;
    this.rlOuttimeKeepTime = rlOuttimeKeepTime;
    this.tvAdvanceLockTime = tvAdvanceLockTime;
    this.tvCanRecerveTime = tvCanRecerveTime;
    this.tvOuttimeKeepTime = tvOuttimeKeepTime;
    this.tvTitleTimes = tvTitleTimes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopRecerceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false leaves the root detached and without layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopRecerceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only serves to derive layout
    // params, and the attach is done by hand just below.
    View root = inflater.inflate(R.layout.activity_shop_recerce_setting, parent, false);
    // addView is called on parent directly, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopRecerceSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out to the throw after this block, skipping the constructor, with
    // id naming exactly the view that failed; only the first missing one in this order is
    // reported.
    missingId: {
      id = R.id.cb_all_morning;
      CheckBox cbAllMorning = ViewBindings.findChildViewById(rootView, id);
      if (cbAllMorning == null) {
        break missingId;
      }

      id = R.id.cb_all_night;
      CheckBox cbAllNight = ViewBindings.findChildViewById(rootView, id);
      if (cbAllNight == null) {
        break missingId;
      }

      id = R.id.cb_all_noon;
      CheckBox cbAllNoon = ViewBindings.findChildViewById(rootView, id);
      if (cbAllNoon == null) {
        break missingId;
      }

      id = R.id.cb_open_auto_recerce;
      CheckBox cbOpenAutoRecerce = ViewBindings.findChildViewById(rootView, id);
      if (cbOpenAutoRecerce == null) {
        break missingId;
      }

      id = R.id.cb_open_recerce;
      CheckBox cbOpenRecerce = ViewBindings.findChildViewById(rootView, id);
      if (cbOpenRecerce == null) {
        break missingId;
      }

      id = R.id.gv_morning;
      ScrollViewGridView gvMorning = ViewBindings.findChildViewById(rootView, id);
      if (gvMorning == null) {
        break missingId;
      }

      id = R.id.gv_night;
      ScrollViewGridView gvNight = ViewBindings.findChildViewById(rootView, id);
      if (gvNight == null) {
        break missingId;
      }

      id = R.id.gv_noon;
      ScrollViewGridView gvNoon = ViewBindings.findChildViewById(rootView, id);
      if (gvNoon == null) {
        break missingId;
      }

      id = R.id.rl_advance_lock_time;
      AutoRelativeLayout rlAdvanceLockTime = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvanceLockTime == null) {
        break missingId;
      }

      id = R.id.rl_can_recerve_times;
      AutoRelativeLayout rlCanRecerveTimes = ViewBindings.findChildViewById(rootView, id);
      if (rlCanRecerveTimes == null) {
        break missingId;
      }

      id = R.id.rl_outtime_keep_time;
      AutoRelativeLayout rlOuttimeKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (rlOuttimeKeepTime == null) {
        break missingId;
      }

      id = R.id.tv_advance_lock_time;
      TextView tvAdvanceLockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceLockTime == null) {
        break missingId;
      }

      id = R.id.tv_can_recerve_time;
      TextView tvCanRecerveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCanRecerveTime == null) {
        break missingId;
      }

      id = R.id.tv_outtime_keep_time;
      TextView tvOuttimeKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOuttimeKeepTime == null) {
        break missingId;
      }

      // Last of the fifteen lookups: if only tv_title_times is missing, fourteen lookups succeed
      // first and the message still names tv_title_times.
      id = R.id.tv_title_times;
      TextView tvTitleTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimes == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups; the cast throws ClassCastException if the layout's
      // top element is not a ScrollView.
      return new ActivityShopRecerceSettingBinding((ScrollView) rootView, cbAllMorning,
          cbAllNight, cbAllNoon, cbOpenAutoRecerce, cbOpenRecerce, gvMorning, gvNight, gvNoon,
          rlAdvanceLockTime, rlCanRecerveTimes, rlOuttimeKeepTime, tvAdvanceLockTime,
          tvCanRecerveTime, tvOuttimeKeepTime, tvTitleTimes);
    }
    // getResourceName resolves the numeric ID to its full resource name, so the message shows the
    // ID as written in the layout rather than a number.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
