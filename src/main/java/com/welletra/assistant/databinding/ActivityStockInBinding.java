/*
 * Gives typed access to the views of the activity_stock_in layout, whose root is a LinearLayout: a
 * search Button, a CheckBox, an EditText, a PullToRefreshListView and two TextViews. inflate
 * builds the layout and hands its root to bind, which fetches all six children by ID and builds a
 * binding only when every lookup succeeds, so no public field of a returned instance is null.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welletra.assistant.R;

public final class ActivityStockInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final PullToRefreshListView lvData;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * tvEndTime and tvStartTime share a type and sit next to each other here, so swapping them in
   * the call from bind would compile but bind the wrong views.
   */
  private ActivityStockInBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull CheckBox cbCheck, @NonNull EditText etInput, @NonNull PullToRefreshListView lvData,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.cbCheck = cbCheck;
    this.etInput = etInput;
    this.lvData = lvData;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent is only used for layout params; when
    // attachToParent is true parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_stock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockInBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw with id holding that ID; lookups go in this order,
    // so if tv_end_time and tv_start_time are both missing only tv_end_time is named.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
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

      // The cast throws ClassCastException if the root element is not a LinearLayout.
      return new ActivityStockInBinding((LinearLayout) rootView, btnSearch, cbCheck, etInput,
          lvData, tvEndTime, tvStartTime);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
