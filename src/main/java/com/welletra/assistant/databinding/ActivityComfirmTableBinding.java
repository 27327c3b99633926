/*
 * Gives typed access to the three Button views of the activity_comfirm_table layout under an
 * AutoLinearLayout root. bind looks up btn_change_table, btn_choose_food and btn_payment in that
 * order and throws a NullPointerException naming the first absent id. Both inflate overloads
 * delegate to it.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityComfirmTableBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnChangeTable;

  @NonNull
  public final Button btnChooseFood;

  @NonNull
  public final Button btnPayment;

  /**
   * All three buttons share the Button type, so the argument order in bind decides which field
   * gets which button; a swap there would still compile.
   */
  private ActivityComfirmTableBinding(@NonNull AutoLinearLayout rootView,
      @NonNull Button btnChangeTable, @NonNull Button btnChooseFood, @NonNull Button btnPayment) {
    this.rootView = rootView;
    this.btnChangeTable = btnChangeTable;
    this.btnChooseFood = btnChooseFood;
    this.btnPayment = btnPayment;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComfirmTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComfirmTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is true the root is added once by addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_comfirm_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The supplied root must be an AutoLinearLayout, or the cast throws ClassCastException after the
   * lookups. If btn_choose_food is missing, id holds its value at the break and it is the name
   * reported.
   */
  @NonNull
  public static ActivityComfirmTableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_change_table;
      Button btnChangeTable = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTable == null) {
        break missingId;
      }

      id = R.id.btn_choose_food;
      Button btnChooseFood = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFood == null) {
        break missingId;
      }

      id = R.id.btn_payment;
      Button btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      return new ActivityComfirmTableBinding((AutoLinearLayout) rootView, btnChangeTable,
          btnChooseFood, btnPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
