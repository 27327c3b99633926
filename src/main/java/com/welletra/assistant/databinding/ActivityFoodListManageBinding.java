/*
 * Binds the food list manage layout to its add button and RecyclerView. inflate builds the tree
 * from the layout resource and passes the root to bind. bind looks up both children by id, throws
 * if either is absent, and requires the root to be an AutoLinearLayout.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityFoodListManageBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView rvFoodList;

  private ActivityFoodListManageBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnAdd,
      @NonNull RecyclerView rvFoodList) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rvFoodList = rvFoodList;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodListManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodListManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_food_list_manage, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodListManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out and the id is reported.
    int id;
    missingId: {
      // btn_add is checked before rv_food_list. If both are missing, only btn_add is reported.
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.rv_food_list;
      RecyclerView rvFoodList = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodList == null) {
        break missingId;
      }

      // The root is cast to AutoLinearLayout only after both children are found. A root of another
      // class throws ClassCastException.
      return new ActivityFoodListManageBinding((AutoLinearLayout) rootView, btnAdd, rvFoodList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
