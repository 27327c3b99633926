/*
 * Connects the activity_food_classification_edit layout to fields for a save button, two text
 * inputs, an image and a ScrollViewGridView of icons. Inflation delegates to bind, which finds the
 * five views in declared order and only then calls the private constructor, so no instance exists
 * with a missing view. A missing view ends bind with a NullPointerException whose message carries
 * the resource name of the first absent ID.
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

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.ScrollViewGridView;

public final class ActivityFoodClassificationEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSort;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ScrollViewGridView sgvIcon;

  private ActivityFoodClassificationEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull EditText etName, @NonNull EditText etSort,
      @NonNull ImageView ivImg, @NonNull ScrollViewGridView sgvIcon) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etName = etName;
    this.etSort = etSort;
    this.ivImg = ivImg;
    this.sgvIcon = sgvIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodClassificationEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; use the three-argument form when the root should
    // take layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodClassificationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_food_classification_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodClassificationEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_sort;
      EditText etSort = ViewBindings.findChildViewById(rootView, id);
      if (etSort == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.sgv_icon;
      // The view under sgv_icon must be the app's ScrollViewGridView, and a view of another class
      // with that ID fails the assignment with ClassCastException.
      ScrollViewGridView sgvIcon = ViewBindings.findChildViewById(rootView, id);
      if (sgvIcon == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root itself, so even when all five lookups
      // succeed, a root of another type fails here with ClassCastException.
      return new ActivityFoodClassificationEditBinding((LinearLayout) rootView, btnSave, etName,
          etSort, ivImg, sgvIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
