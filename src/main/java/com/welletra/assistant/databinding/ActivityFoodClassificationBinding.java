/*
 * Wraps the activity_food_classification layout, giving typed access to two buttons and a
 * RecyclerView under an AutoLinearLayout root. The inflate overloads create the tree and delegate
 * to bind, and bind can also be called on a tree that already exists. bind resolves the three
 * children in order and constructs the binding only when all of them are found.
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

public final class ActivityFoodClassificationBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnAddNew;

  @NonNull
  public final Button btnRemark;

  @NonNull
  public final RecyclerView rvFoodClassification;

  private ActivityFoodClassificationBinding(@NonNull AutoLinearLayout rootView,
      @NonNull Button btnAddNew, @NonNull Button btnRemark,
      @NonNull RecyclerView rvFoodClassification) {
    this.rootView = rootView;
    this.btnAddNew = btnAddNew;
    this.btnRemark = btnRemark;
    this.rvFoodClassification = rvFoodClassification;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    // Returns the exact view passed to bind, typed as its layout class; the child fields are views
    // found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityFoodClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_food_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodClassificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_add_new;
      Button btnAddNew = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNew == null) {
        break missingId;
      }

      id = R.id.btn_remark;
      Button btnRemark = ViewBindings.findChildViewById(rootView, id);
      if (btnRemark == null) {
        break missingId;
      }

      id = R.id.rv_food_classification;
      RecyclerView rvFoodClassification = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodClassification == null) {
        break missingId;
      }

      return new ActivityFoodClassificationBinding((AutoLinearLayout) rootView, btnAddNew,
          btnRemark, rvFoodClassification);
    }
    // If btn_remark is absent but btn_add_new is present, id was moved to R.id.btn_remark before
    // its lookup, so that name goes into the message and the btnAddNew reference is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
