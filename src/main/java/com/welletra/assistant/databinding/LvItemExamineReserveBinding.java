/*
 * Binds the lv_item_examine_reserve layout, an AutoFrameLayout with one button and eight text
 * views. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing tree to bind. Either way, bind finds each child by id in declaration order and throws
 * on the first one it cannot find. An instance is built only when all nine are present, so the
 * public fields are never null. getRoot supplies the frame to the list or container that shows it.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoFrameLayout;

public final class LvItemExamineReserveBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final Button btnArrive;

  @NonNull
  public final TextView tvAlreadyArrive;

  @NonNull
  public final TextView tvBookNum;

  @NonNull
  public final TextView tvPeople;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTableName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private and called only from bind with views it has already resolved, so no argument here can
   * be null.
   */
  private LvItemExamineReserveBinding(@NonNull AutoFrameLayout rootView, @NonNull Button btnArrive,
      @NonNull TextView tvAlreadyArrive, @NonNull TextView tvBookNum, @NonNull TextView tvPeople,
      @NonNull TextView tvPhone, @NonNull TextView tvRemark, @NonNull TextView tvTableName,
      @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnArrive = btnArrive;
    this.tvAlreadyArrive = tvAlreadyArrive;
    this.tvBookNum = tvBookNum;
    this.tvPeople = tvPeople;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvTableName = tvTableName;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemExamineReserveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach. The root's layout_* attributes
    // are therefore not turned into layout params until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemExamineReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns this row's own root; the parent, if
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.lv_item_examine_reserve, parent, false);
    // The row is attached by hand after inflation, which is why parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemExamineReserveBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The lookup order fixes which id an error names: btn_arrive first, then tv_already_arrive,
    // tv_bookNum, tv_people, tv_phone, tv_remark, tv_table_name, tv_time, tv_user_name. If
    // tv_people and tv_time are both missing, the error names tv_people.
    missingId: {
      id = R.id.btn_arrive;
      Button btnArrive = ViewBindings.findChildViewById(rootView, id);
      if (btnArrive == null) {
        break missingId;
      }

      id = R.id.tv_already_arrive;
      TextView tvAlreadyArrive = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyArrive == null) {
        break missingId;
      }

      id = R.id.tv_bookNum;
      TextView tvBookNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNum == null) {
        break missingId;
      }

      id = R.id.tv_people;
      TextView tvPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvPeople == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_table_name;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // All nine children were found, so every constructor argument is non-null. The cast still
      // throws ClassCastException if the layout's root is not an AutoFrameLayout.
      return new LvItemExamineReserveBinding((AutoFrameLayout) rootView, btnArrive, tvAlreadyArrive,
          tvBookNum, tvPeople, tvPhone, tvRemark, tvTableName, tvTime, tvUserName);
    }
    // Reached only through a break, at which point id is the resource id whose lookup returned
    // null; its full name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
