/*
 * Binds the fragment_report layout to ten typed child views under a LinearLayout root: two
 * RadioButtons with their RadioGroup, an EditText, a ListView, an AutoRelativeLayout and four
 * TextViews. inflate creates the tree from the layout resource and forwards the root to bind. bind
 * resolves the ids in the order Radio1 through tv_total_payprice and constructs the binding only
 * when all ten are present. Fields are public and final and are assigned once by the private
 * constructor, so each is non-null for as long as the binding exists.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names copy the capitalised ids Radio1, Radio2 and RadioGroup1 as they stand, unlike the
   * camel-cased names derived from the underscored ids below.
   */
  @NonNull
  public final RadioButton Radio1;

  @NonNull
  public final RadioButton Radio2;

  @NonNull
  public final RadioGroup RadioGroup1;

  @NonNull
  public final EditText etBoothNum;

  /**
   * Here lv_food_trade is a plain ListView, while the same id name in fragment_order_manager is
   * bound as a PullToRefreshListView. Each binding accepts only the class its own layout uses.
   */
  @NonNull
  public final ListView lvFoodTrade;

  @NonNull
  public final AutoRelativeLayout rlSearch;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTotalPayprice;

  private FragmentReportBinding(@NonNull LinearLayout rootView, @NonNull RadioButton Radio1,
      @NonNull RadioButton Radio2, @NonNull RadioGroup RadioGroup1, @NonNull EditText etBoothNum,
      @NonNull ListView lvFoodTrade, @NonNull AutoRelativeLayout rlSearch,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime, @NonNull TextView tvTotalNum,
      @NonNull TextView tvTotalPayprice) {
    this.rootView = rootView;
    this.Radio1 = Radio1;
    this.Radio2 = Radio2;
    this.RadioGroup1 = RadioGroup1;
    this.etBoothNum = etBoothNum;
    this.lvFoodTrade = lvFoodTrade;
    this.rlSearch = rlSearch;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalPayprice = tvTotalPayprice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the layout root. When attachToParent is true
    // the root is added to parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If, say, RadioGroup1 and tv_total_num were both absent, the block breaks at RadioGroup1 and
    // the message names only that id. Later ids are not looked up at all.
    missingId: {
      id = R.id.Radio1;
      RadioButton Radio1 = ViewBindings.findChildViewById(rootView, id);
      if (Radio1 == null) {
        break missingId;
      }

      id = R.id.Radio2;
      RadioButton Radio2 = ViewBindings.findChildViewById(rootView, id);
      if (Radio2 == null) {
        break missingId;
      }

      id = R.id.RadioGroup1;
      RadioGroup RadioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (RadioGroup1 == null) {
        break missingId;
      }

      id = R.id.et_boothNum;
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

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_total_payprice;
      TextView tvTotalPayprice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayprice == null) {
        break missingId;
      }

      return new FragmentReportBinding((LinearLayout) rootView, Radio1, Radio2, RadioGroup1,
          etBoothNum, lvFoodTrade, rlSearch, tvEndTime, tvStartTime, tvTotalNum, tvTotalPayprice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
