/*
 * Wraps the activity_food_remark_add layout: the inflate overloads build the view tree and hand
 * its root to bind, which resolves nine required child views by id, in a fixed order, into public
 * final fields, while getRoot returns the LinearLayout the tree hangs from. Only bind constructs
 * instances, so every binding holds a full set of non-null views; a missing or wrongly typed view
 * throws instead of yielding a partial binding.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityFoodRemarkAddBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout only after all lookups succeed, so a root of a
   * different class ends in ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bntRemarkNum;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbBillRemark;

  @NonNull
  public final CheckBox cbChooseMore;

  @NonNull
  public final CheckBox cbChooseMust;

  @NonNull
  public final CheckBox cbIsLimited;

  @NonNull
  public final EditText etMaxNumber;

  @NonNull
  public final EditText etName;

  /**
   * TagFlowLayout comes from a flow-layout library; the layout must declare that class or a
   * subclass under tfl_tag, because the typed assignment in bind checks the class at run time.
   */
  @NonNull
  public final TagFlowLayout tflTag;

  private ActivityFoodRemarkAddBinding(@NonNull LinearLayout rootView, @NonNull Button bntRemarkNum,
      @NonNull Button btnSave, @NonNull CheckBox cbBillRemark, @NonNull CheckBox cbChooseMore,
      @NonNull CheckBox cbChooseMust, @NonNull CheckBox cbIsLimited, @NonNull EditText etMaxNumber,
      @NonNull EditText etName, @NonNull TagFlowLayout tflTag) {
    this.rootView = rootView;
    this.bntRemarkNum = bntRemarkNum;
    this.btnSave = btnSave;
    this.cbBillRemark = cbBillRemark;
    this.cbChooseMore = cbChooseMore;
    this.cbChooseMust = cbChooseMust;
    this.cbIsLimited = cbIsLimited;
    this.etMaxNumber = etMaxNumber;
    this.etName = etName;
    this.tflTag = tflTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodRemarkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodRemarkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies LayoutParams; attaching happens below
    // and needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_food_remark_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodRemarkAddBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, never the root itself, and returns
      // null when rootView is not a ViewGroup, so such a root fails on this first id.
      id = R.id.bnt_remark_num;
      Button bntRemarkNum = ViewBindings.findChildViewById(rootView, id);
      if (bntRemarkNum == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_bill_remark;
      CheckBox cbBillRemark = ViewBindings.findChildViewById(rootView, id);
      if (cbBillRemark == null) {
        break missingId;
      }

      id = R.id.cb_choose_more;
      CheckBox cbChooseMore = ViewBindings.findChildViewById(rootView, id);
      if (cbChooseMore == null) {
        break missingId;
      }

      id = R.id.cb_choose_must;
      CheckBox cbChooseMust = ViewBindings.findChildViewById(rootView, id);
      if (cbChooseMust == null) {
        break missingId;
      }

      id = R.id.cb_is_limited;
      CheckBox cbIsLimited = ViewBindings.findChildViewById(rootView, id);
      if (cbIsLimited == null) {
        break missingId;
      }

      id = R.id.et_max_number;
      EditText etMaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMaxNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tfl_tag;
      TagFlowLayout tflTag = ViewBindings.findChildViewById(rootView, id);
      if (tflTag == null) {
        break missingId;
      }

      return new ActivityFoodRemarkAddBinding((LinearLayout) rootView, bntRemarkNum, btnSave,
          cbBillRemark, cbChooseMore, cbChooseMust, cbIsLimited, etMaxNumber, etName, tflTag);
    }
    // id still holds the constant set just before the failed lookup; getResourceName renders it as
    // package:type/entry, so a missing et_name yields a message ending in id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
