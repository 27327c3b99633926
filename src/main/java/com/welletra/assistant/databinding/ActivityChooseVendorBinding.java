/*
 * Binds the activity_choose_vendor layout's search button, input field and PullToRefreshListView
 * to final fields. Every creation path runs through bind, which searches each id in turn and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welletra.assistant.R;

/**
 * Fields are final and set only by the private constructor, which bind alone calls.
 */
public final class ActivityChooseVendorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final PullToRefreshListView lvData;

  private ActivityChooseVendorBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull EditText etInput, @NonNull PullToRefreshListView lvData) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etInput = etInput;
    this.lvData = lvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseVendorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToRoot false, so parent contributes layout params but
    // attachment waits for the check below, which calls addView on parent and so needs it
    // non-null.
    View root = inflater.inflate(R.layout.activity_choose_vendor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root has to be a LinearLayout for the cast in the return. Example: a layout lacking
   * btn_search fails on the first check, and the message names btn_search without et_input or
   * lv_data being searched.
   */
  @NonNull
  public static ActivityChooseVendorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.lv_data;
      PullToRefreshListView lvData = ViewBindings.findChildViewById(rootView, id);
      if (lvData == null) {
        break missingId;
      }

      return new ActivityChooseVendorBinding((LinearLayout) rootView, btnSearch, etInput, lvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
