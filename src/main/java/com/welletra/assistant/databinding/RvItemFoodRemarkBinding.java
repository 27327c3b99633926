/*
 * Binds the views of the rv_item_food_remark layout to typed public fields: a LinearLayout root
 * holding five buttons, two text fields and a tag flow layout. Both inflate overloads pass the
 * inflated root to bind. bind looks up each child by id and builds the binding only when all eight
 * are found; if one is missing, it throws a NullPointerException naming that id. getRoot returns
 * the inflated LinearLayout so a caller, such as a list item holder, can attach it.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class RvItemFoodRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBillRemark;

  @NonNull
  public final Button btnCheckbox;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnIsLimited;

  @NonNull
  public final Button btnMustChoose;

  @NonNull
  public final EditText etMaxNumber;

  @NonNull
  public final EditText etTypeName;

  @NonNull
  public final TagFlowLayout tflRemark;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private RvItemFoodRemarkBinding(@NonNull LinearLayout rootView, @NonNull Button btnBillRemark,
      @NonNull Button btnCheckbox, @NonNull Button btnDelete, @NonNull Button btnIsLimited,
      @NonNull Button btnMustChoose, @NonNull EditText etMaxNumber, @NonNull EditText etTypeName,
      @NonNull TagFlowLayout tflRemark) {
    this.rootView = rootView;
    this.btnBillRemark = btnBillRemark;
    this.btnCheckbox = btnCheckbox;
    this.btnDelete = btnDelete;
    this.btnIsLimited = btnIsLimited;
    this.btnMustChoose = btnMustChoose;
    this.etMaxNumber = etMaxNumber;
    this.etTypeName = etTypeName;
    this.tflRemark = tflRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFoodRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root, so they come from
    // whatever container the caller later adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFoodRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root itself rather than the parent,
    // which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.rv_item_food_remark, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFoodRemarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes the id before its lookup, so breaking out on the first null leaves id
    // naming that missing view; if btn_checkbox is absent, for example, id still holds
    // R.id.btn_checkbox.
    missingId: {
      id = R.id.btn_bill_remark;
      Button btnBillRemark = ViewBindings.findChildViewById(rootView, id);
      if (btnBillRemark == null) {
        break missingId;
      }

      id = R.id.btn_checkbox;
      Button btnCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckbox == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_is_limited;
      Button btnIsLimited = ViewBindings.findChildViewById(rootView, id);
      if (btnIsLimited == null) {
        break missingId;
      }

      id = R.id.btn_must_choose;
      Button btnMustChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnMustChoose == null) {
        break missingId;
      }

      id = R.id.et_max_number;
      EditText etMaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMaxNumber == null) {
        break missingId;
      }

      id = R.id.et_type_name;
      EditText etTypeName = ViewBindings.findChildViewById(rootView, id);
      if (etTypeName == null) {
        break missingId;
      }

      id = R.id.tfl_remark;
      TagFlowLayout tflRemark = ViewBindings.findChildViewById(rootView, id);
      if (tflRemark == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new RvItemFoodRemarkBinding((LinearLayout) rootView, btnBillRemark, btnCheckbox,
          btnDelete, btnIsLimited, btnMustChoose, etMaxNumber, etTypeName, tflRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
