/*
 * Gives typed access to the views of the activity_stock layout, whose root is a LinearLayout: a
 * search Button, two EditTexts, an ImageView and a PullToRefreshListView. Both inflate overloads
 * funnel into bind, which fetches all five children by ID and returns a binding only if every one
 * is found, so no field is ever null.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welletra.assistant.R;

public final class ActivityStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final PullToRefreshListView lvData;

  private ActivityStockBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull EditText etCode, @NonNull EditText etInput, @NonNull ImageView ivScan,
      @NonNull PullToRefreshListView lvData) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etCode = etCode;
    this.etInput = etInput;
    this.ivScan = ivScan;
    this.lvData = lvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params while the attach step below
    // stays under this method's control; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A missing child breaks straight to the throw with id set to the failed ID; with et_code and
    // lv_data both absent, only et_code is reported because it is looked up first.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.lv_data;
      PullToRefreshListView lvData = ViewBindings.findChildViewById(rootView, id);
      if (lvData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayout.
      return new ActivityStockBinding((LinearLayout) rootView, btnSearch, etCode, etInput,
          ivScan, lvData);
    }
    // getResourceName gives the full resource name of the failed ID for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
