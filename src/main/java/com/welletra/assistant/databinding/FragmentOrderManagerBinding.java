/*
 * Binds the fragment_order_manager layout to an EditText et_boothNum, a PullToRefreshListView
 * lv_food_trade, an AutoRelativeLayout rl_search and two TextViews, tv_end_time and tv_start_time,
 * all under a LinearLayout root. inflate builds the tree and hands its root to bind. bind resolves
 * the five children in that order and returns a binding only if every one is present; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welletra.assistant.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class FragmentOrderManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBoothNum;

  /**
   * Typed as the library's PullToRefreshListView, not a plain ListView. A view of another class
   * under that id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView lvFoodTrade;

  @NonNull
  public final AutoRelativeLayout rlSearch;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private FragmentOrderManagerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBoothNum, @NonNull PullToRefreshListView lvFoodTrade,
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
  public static FragmentOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout root. With attachToParent true, the
    // root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_order_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_boothNum;
      EditText etBoothNum = ViewBindings.findChildViewById(rootView, id);
      if (etBoothNum == null) {
        break missingId;
      }

      // findChildViewById searches only under rootView, so ids that fragment_report also uses,
      // such as et_boothNum and lv_food_trade, cannot pick up views from outside this tree.
      id = R.id.lv_food_trade;
      PullToRefreshListView lvFoodTrade = ViewBindings.findChildViewById(rootView, id);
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

      return new FragmentOrderManagerBinding((LinearLayout) rootView, etBoothNum, lvFoodTrade,
          rlSearch, tvEndTime, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
