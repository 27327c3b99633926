/*
 * Binds the activity_manager_table_order layout, rooted at an AutoRelativeLayout, to eighteen
 * typed view fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each child id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Fields are final and set once by the private constructor, so callers read them
 * after binding and never reassign them.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityManagerTableOrderBinding implements ViewBinding {
  /**
   * Typed AutoRelativeLayout, so bind's final cast requires the layout root to be that class or a
   * subclass of it.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Each public field is non-null once the binding exists, since bind never reaches the
   * constructor with a missing view.
   */
  @NonNull
  public final Button btnChangeTable;

  @NonNull
  public final Button btnChooseFood;

  @NonNull
  public final Button btnMember;

  @NonNull
  public final Button btnPayment;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnReleaseTable;

  @NonNull
  public final EditText etInputNum;

  /**
   * MiniKeyboard comes from the app's own view package. The view under R.id.kbv must be that
   * class, or the lookup's implicit cast throws ClassCastException.
   */
  @NonNull
  public final MiniKeyboard kbv;

  @NonNull
  public final AutoLinearLayout llBtnGroup;

  /**
   * llKbv, llMask and rlNoData are declared as AutoRelativeLayout, while the other ll fields are
   * AutoLinearLayout. A layout edit that changes either class must be mirrored in these
   * declarations.
   */
  @NonNull
  public final AutoRelativeLayout llKbv;

  @NonNull
  public final AutoLinearLayout llManagerFood;

  @NonNull
  public final AutoRelativeLayout llMask;

  @NonNull
  public final AutoLinearLayout llMember;

  @NonNull
  public final AutoLinearLayout llOpenDirect;

  @NonNull
  public final AutoRelativeLayout rlNoData;

  /**
   * sl_has_data and ll_manager_food are also id names in the order detail binding. Each lookup
   * searches only under its own root, so the shared names do not mix the two screens' views.
   */
  @NonNull
  public final ScrollView slHasData;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvTipMsg;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument as given and
   * performs no checks of its own.
   */
  private ActivityManagerTableOrderBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull Button btnChangeTable, @NonNull Button btnChooseFood, @NonNull Button btnMember,
      @NonNull Button btnPayment, @NonNull Button btnPrint, @NonNull Button btnReleaseTable,
      @NonNull EditText etInputNum, @NonNull MiniKeyboard kbv,
      @NonNull AutoLinearLayout llBtnGroup, @NonNull AutoRelativeLayout llKbv,
      @NonNull AutoLinearLayout llManagerFood, @NonNull AutoRelativeLayout llMask,
      @NonNull AutoLinearLayout llMember, @NonNull AutoLinearLayout llOpenDirect,
      @NonNull AutoRelativeLayout rlNoData, @NonNull ScrollView slHasData,
      @NonNull TextView tvMember, @NonNull TextView tvTipMsg) {
    this.rootView = rootView;
    this.btnChangeTable = btnChangeTable;
    this.btnChooseFood = btnChooseFood;
    this.btnMember = btnMember;
    this.btnPayment = btnPayment;
    this.btnPrint = btnPrint;
    this.btnReleaseTable = btnReleaseTable;
    this.etInputNum = etInputNum;
    this.kbv = kbv;
    this.llBtnGroup = llBtnGroup;
    this.llKbv = llKbv;
    this.llManagerFood = llManagerFood;
    this.llMask = llMask;
    this.llMember = llMember;
    this.llOpenDirect = llOpenDirect;
    this.rlNoData = rlNoData;
    this.slHasData = slHasData;
    this.tvMember = tvMember;
    this.tvTipMsg = tvTipMsg;
  }

  /**
   * Returns the exact root view that bind received, typed as AutoRelativeLayout.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and false, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ActivityManagerTableOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is then added through
   * parent.addView.
   */
  @NonNull
  public static ActivityManagerTableOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false only so the root gets fitting layout params.
    // The explicit addView below does the attaching and keeps the root as the value that gets
    // bound.
    View root = inflater.inflate(R.layout.activity_manager_table_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing view throws with the root already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityManagerTableOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Only the first missing id is reported. For example, if both btn_print and tv_tip_msg are
    // absent, the block exits at btn_print and the later lookups never run.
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

      id = R.id.btn_member;
      Button btnMember = ViewBindings.findChildViewById(rootView, id);
      if (btnMember == null) {
        break missingId;
      }

      id = R.id.btn_payment;
      Button btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_release_table;
      Button btnReleaseTable = ViewBindings.findChildViewById(rootView, id);
      if (btnReleaseTable == null) {
        break missingId;
      }

      id = R.id.et_input_num;
      EditText etInputNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.kbv;
      // findChildViewById's generic result is cast to MiniKeyboard at this assignment, so a view
      // of another class with this id fails with ClassCastException instead of the missing-view
      // error.
      MiniKeyboard kbv = ViewBindings.findChildViewById(rootView, id);
      if (kbv == null) {
        break missingId;
      }

      id = R.id.ll_btn_group;
      AutoLinearLayout llBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (llBtnGroup == null) {
        break missingId;
      }

      id = R.id.ll_kbv;
      AutoRelativeLayout llKbv = ViewBindings.findChildViewById(rootView, id);
      if (llKbv == null) {
        break missingId;
      }

      id = R.id.ll_manager_food;
      AutoLinearLayout llManagerFood = ViewBindings.findChildViewById(rootView, id);
      if (llManagerFood == null) {
        break missingId;
      }

      id = R.id.ll_mask;
      AutoRelativeLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.ll_member;
      AutoLinearLayout llMember = ViewBindings.findChildViewById(rootView, id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.ll_open_direct;
      AutoLinearLayout llOpenDirect = ViewBindings.findChildViewById(rootView, id);
      if (llOpenDirect == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      AutoRelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.sl_has_data;
      ScrollView slHasData = ViewBindings.findChildViewById(rootView, id);
      if (slHasData == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_tip_msg;
      TextView tvTipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMsg == null) {
        break missingId;
      }

      // The root cast happens only after all eighteen lookups succeed, so missing children are
      // reported before a wrong root type.
      return new ActivityManagerTableOrderBinding((AutoRelativeLayout) rootView, btnChangeTable,
          btnChooseFood, btnMember, btnPayment, btnPrint, btnReleaseTable, etInputNum, kbv,
          llBtnGroup, llKbv, llManagerFood, llMask, llMember, llOpenDirect, rlNoData, slHasData,
          tvMember, tvTipMsg);
    }
    // getResourceName gives the id as package:type/entry, so a missing kbv yields a message ending
    // in :id/kbv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
