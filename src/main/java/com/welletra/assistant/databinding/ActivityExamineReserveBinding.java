/*
 * Exposes the views of activity_examine_reserve: a booth number input, a pull-to-refresh list, a
 * radio group with three buttons, a search container, and start and end time labels. Either
 * inflate overload creates the tree and passes it to bind. bind resolves the nine views one by one
 * in field order and returns an instance only when every lookup succeeds. On the first miss it
 * stops and throws, so every field of an instance holds a non-null view, and the root must be a
 * LinearLayout to pass the cast in bind.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welletra.assistant.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityExamineReserveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBoothNum;

  @NonNull
  public final PullToRefreshListView lvFoodTrade;

  /**
   * Looked up separately from mainRadiogroup, like the other two buttons. The binding only checks
   * that each ID exists under the root, not that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton mainAll;

  @NonNull
  public final RadioButton mainArived;

  @NonNull
  public final RadioButton mainNotArived;

  @NonNull
  public final RadioGroup mainRadiogroup;

  @NonNull
  public final AutoRelativeLayout rlSearch;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private ActivityExamineReserveBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBoothNum, @NonNull PullToRefreshListView lvFoodTrade,
      @NonNull RadioButton mainAll, @NonNull RadioButton mainArived,
      @NonNull RadioButton mainNotArived, @NonNull RadioGroup mainRadiogroup,
      @NonNull AutoRelativeLayout rlSearch, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.etBoothNum = etBoothNum;
    this.lvFoodTrade = lvFoodTrade;
    this.mainAll = mainAll;
    this.mainArived = mainArived;
    this.mainNotArived = mainNotArived;
    this.mainRadiogroup = mainRadiogroup;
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
  public static ActivityExamineReserveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamineReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and the explicit addView below does the
    // attaching, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_examine_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamineReserveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_boothNum;
      EditText etBoothNum = ViewBindings.findChildViewById(rootView, id);
      if (etBoothNum == null) {
        break missingId;
      }

      id = R.id.lv_food_trade;
      // The posttpaid binding reads the same lv_food_trade ID as a plain ListView. Here the
      // declared type is PullToRefreshListView, so this layout must supply that class under the
      // ID.
      PullToRefreshListView lvFoodTrade = ViewBindings.findChildViewById(rootView, id);
      if (lvFoodTrade == null) {
        break missingId;
      }

      id = R.id.main_all;
      RadioButton mainAll = ViewBindings.findChildViewById(rootView, id);
      if (mainAll == null) {
        break missingId;
      }

      id = R.id.main_arived;
      RadioButton mainArived = ViewBindings.findChildViewById(rootView, id);
      if (mainArived == null) {
        break missingId;
      }

      id = R.id.main_not_arived;
      RadioButton mainNotArived = ViewBindings.findChildViewById(rootView, id);
      if (mainNotArived == null) {
        break missingId;
      }

      id = R.id.main_radiogroup;
      RadioGroup mainRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (mainRadiogroup == null) {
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

      return new ActivityExamineReserveBinding((LinearLayout) rootView, etBoothNum, lvFoodTrade,
          mainAll, mainArived, mainNotArived, mainRadiogroup, rlSearch, tvEndTime, tvStartTime);
    }
    // The lookups run in order, so a tree missing both main_arived and tv_end_time reports only
    // main_arived, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
