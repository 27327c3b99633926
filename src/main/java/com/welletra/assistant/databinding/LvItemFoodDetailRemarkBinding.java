/*
 * Binds the lv_item_food_detail_remark layout: an AutoLinearLayout root holding a check box and a
 * text view. inflate builds the tree and passes it to bind. bind looks up the check box, then the
 * text, and throws on the first one that is missing. The resulting binding therefore always
 * carries both views.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class LvItemFoodDetailRemarkBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final CheckBox cbReamrk;

  @NonNull
  public final TextView tvRemark;

  private LvItemFoodDetailRemarkBinding(@NonNull AutoLinearLayout rootView,
      @NonNull CheckBox cbReamrk, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.cbReamrk = cbReamrk;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemFoodDetailRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its layout_* attributes until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemFoodDetailRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching, if requested, happens in the
    // next step, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.lv_item_food_detail_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemFoodDetailRemarkBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cb_reamrk;
      CheckBox cbReamrk = ViewBindings.findChildViewById(rootView, id);
      if (cbReamrk == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Both children are present at this point. The cast throws ClassCastException if the
      // layout's root is not an AutoLinearLayout.
      return new LvItemFoodDetailRemarkBinding((AutoLinearLayout) rootView, cbReamrk, tvRemark);
    }
    // id is cb_reamrk when the check box is missing, or tv_remark when the check box was found and
    // the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
