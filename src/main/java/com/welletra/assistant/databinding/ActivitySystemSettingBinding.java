/*
 * Holds typed references to the views of the activity_system_setting layout, so callers reach its
 * buttons, check boxes, radio buttons and radio groups without their own id lookups. Either
 * inflate overload builds the layout and hands the new root to bind. bind finds every required
 * child by id in a fixed order and passes them all to the private constructor. A caller may also
 * obtain the view tree some other way and call bind directly. The binding only stores the views;
 * reading or changing their state happens in the caller.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Every public field is final and set once in the constructor, so a binding keeps pointing at the
 * same view objects for its whole life; binding the same tree twice gives two objects sharing
 * those views.
 */
public final class ActivitySystemSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as RelativeLayout because bind casts the supplied root
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox cbAutomaticClear;

  @NonNull
  public final CheckBox cbZeroStockSale;

  @NonNull
  public final AutoLinearLayout llBg;

  @NonNull
  public final AutoLinearLayout llMode;

  @NonNull
  public final AutoRelativeLayout llOk;

  @NonNull
  public final RadioButton rbChooseTableNo;

  @NonNull
  public final RadioButton rbFastMode;

  @NonNull
  public final RadioButton rbGeneralMode;

  @NonNull
  public final RadioButton rbGenerateCode;

  @NonNull
  public final RadioButton rbInputCode;

  @NonNull
  public final RadioButton rbNormalMode;

  @NonNull
  public final RadioButton rbRetailMode;

  @NonNull
  public final RadioGroup rdgCodeGroup;

  @NonNull
  public final RadioGroup rdgModeGroup;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivitySystemSettingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull CheckBox cbAutomaticClear, @NonNull CheckBox cbZeroStockSale,
      @NonNull AutoLinearLayout llBg, @NonNull AutoLinearLayout llMode,
      @NonNull AutoRelativeLayout llOk, @NonNull RadioButton rbChooseTableNo,
      @NonNull RadioButton rbFastMode, @NonNull RadioButton rbGeneralMode,
      @NonNull RadioButton rbGenerateCode, @NonNull RadioButton rbInputCode,
      @NonNull RadioButton rbNormalMode, @NonNull RadioButton rbRetailMode,
      @NonNull RadioGroup rdgCodeGroup, @NonNull RadioGroup rdgModeGroup) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbAutomaticClear = cbAutomaticClear;
    this.cbZeroStockSale = cbZeroStockSale;
    this.llBg = llBg;
    this.llMode = llMode;
    this.llOk = llOk;
    this.rbChooseTableNo = rbChooseTableNo;
    this.rbFastMode = rbFastMode;
    this.rbGeneralMode = rbGeneralMode;
    this.rbGenerateCode = rbGenerateCode;
    this.rbInputCode = rbInputCode;
    this.rbNormalMode = rbNormalMode;
    this.rbRetailMode = rbRetailMode;
    this.rdgCodeGroup = rdgCodeGroup;
    this.rdgModeGroup = rdgModeGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the returned view is the layout's
    // own root and not the parent, which is what bind casts; the parent is still passed so the
    // inflater can build layout parameters that fit it.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break carries the id of the absent view; with
    // btn_ok and ll_mode both absent, the error names btn_ok because it is checked first.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_automatic_clear;
      CheckBox cbAutomaticClear = ViewBindings.findChildViewById(rootView, id);
      if (cbAutomaticClear == null) {
        break missingId;
      }

      id = R.id.cb_zero_stock_sale;
      CheckBox cbZeroStockSale = ViewBindings.findChildViewById(rootView, id);
      if (cbZeroStockSale == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      AutoLinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      AutoLinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_ok;
      AutoRelativeLayout llOk = ViewBindings.findChildViewById(rootView, id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.rb_choose_table_no;
      RadioButton rbChooseTableNo = ViewBindings.findChildViewById(rootView, id);
      if (rbChooseTableNo == null) {
        break missingId;
      }

      id = R.id.rb_fast_mode;
      RadioButton rbFastMode = ViewBindings.findChildViewById(rootView, id);
      if (rbFastMode == null) {
        break missingId;
      }

      id = R.id.rb_general_mode;
      RadioButton rbGeneralMode = ViewBindings.findChildViewById(rootView, id);
      if (rbGeneralMode == null) {
        break missingId;
      }

      id = R.id.rb_generate_code;
      RadioButton rbGenerateCode = ViewBindings.findChildViewById(rootView, id);
      if (rbGenerateCode == null) {
        break missingId;
      }

      id = R.id.rb_input_code;
      RadioButton rbInputCode = ViewBindings.findChildViewById(rootView, id);
      if (rbInputCode == null) {
        break missingId;
      }

      id = R.id.rb_normal_mode;
      RadioButton rbNormalMode = ViewBindings.findChildViewById(rootView, id);
      if (rbNormalMode == null) {
        break missingId;
      }

      id = R.id.rb_retail_mode;
      RadioButton rbRetailMode = ViewBindings.findChildViewById(rootView, id);
      if (rbRetailMode == null) {
        break missingId;
      }

      id = R.id.rdg_code_group;
      RadioGroup rdgCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdgCodeGroup == null) {
        break missingId;
      }

      id = R.id.rdg_mode_group;
      RadioGroup rdgModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdgModeGroup == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // view given to bind is not a RelativeLayout.
      return new ActivitySystemSettingBinding((RelativeLayout) rootView, btnOk,
          cbAutomaticClear, cbZeroStockSale, llBg, llMode, llOk, rbChooseTableNo, rbFastMode,
          rbGeneralMode, rbGenerateCode, rbInputCode, rbNormalMode, rbRetailMode, rdgCodeGroup,
          rdgModeGroup);
    }
    // Turns the numeric id into its resource name, for example com.welletra.assistant:id/btn_ok, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of these ids therefore fails when it is bound, not later
    // at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
