/*
 * Binds the activity_examine_posttpaid layout to fields for a booth number input, a list view, a
 * search container and two time labels. The inflate overloads hand the new tree to bind. bind
 * looks up the five views in field order and builds the instance only once all of them are found.
 * The first view missing from the tree stops the lookups and is named in a NullPointerException,
 * so the views after it are never checked.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityExaminePosttpaidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBoothNum;

  @NonNull
  public final ListView lvFoodTrade;

  @NonNull
  public final AutoRelativeLayout rlSearch;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private ActivityExaminePosttpaidBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBoothNum, @NonNull ListView lvFoodTrade,
      @NonNull AutoRelativeLayout rlSearch, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.etBoothNum = etBoothNum;
    this.lvFoodTrade = lvFoodTrade;
    this.rlSearch = rlSearch;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExaminePosttpaidBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExaminePosttpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_examine_posttpaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExaminePosttpaidBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_boothNum;
      // The result is assigned to the declared type, so a view with this ID but of another class
      // fails with ClassCastException rather than being treated as missing.
      EditText etBoothNum = ViewBindings.findChildViewById(rootView, id);
      if (etBoothNum == null) {
        break missingId;
      }

      id = R.id.lv_food_trade;
      ListView lvFoodTrade = ViewBindings.findChildViewById(rootView, id);
      if (lvFoodTrade == null) {
        break missingId;
      }

      id = R.id.rl_search;
      AutoRelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new ActivityExaminePosttpaidBinding((LinearLayout) rootView, etBoothNum, lvFoodTrade,
          rlSearch, tvEndTime, tvStartTime);
    }
    // Reached only when a lookup failed, because every successful path returns inside the labeled
    // block. For example, if rl_search is absent, id still holds R.id.rl_search, and
    // getResourceName turns it into the package-qualified name that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
