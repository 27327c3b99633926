/*
 * Binds the activity_food_remark layout, whose LinearLayout root must contain a RecyclerView with
 * id rv_food_remark; the inflate overloads inflate the resource and pass the root to bind, which
 * returns a binding only when that single lookup succeeds.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;

public final class ActivityFoodRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFoodRemark;

  private ActivityFoodRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFoodRemark) {
    this.rootView = rootView;
    this.rvFoodRemark = rvFoodRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding to parent afterwards keeps the two steps
    // separate; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_food_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodRemarkBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_food_remark;
      RecyclerView rvFoodRemark = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodRemark == null) {
        break missingId;
      }

      // The cast happens only after the lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view NullPointerException.
      return new ActivityFoodRemarkBinding((LinearLayout) rootView, rvFoodRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
