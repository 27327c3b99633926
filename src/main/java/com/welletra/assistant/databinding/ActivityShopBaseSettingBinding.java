/*
 * Binds the activity_shop_base_setting layout, whose RelativeLayout root must contain thirteen
 * views: a CheckBox, three EditTexts, a FrameLayout, a ScrollViewGridView, two ImageViews, an
 * AutoLinearLayout, an AutoRelativeLayout and three TextViews. inflate creates the view tree and
 * hands its root to bind, which looks up each id in alphabetical order of its name. bind builds
 * the binding only when every lookup succeeds. The first missing id ends the search with a
 * NullPointerException carrying that id's resource name.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.ScrollViewGridView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The root type is RelativeLayout; getRoot returns that type and bind casts to it.
 */
public final class ActivityShopBaseSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbOpenChooseTable;

  @NonNull
  public final EditText etDayCodeFormat;

  @NonNull
  public final EditText etIntroduce;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final FrameLayout flImgUpload;

  @NonNull
  public final ScrollViewGridView gvImgList;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivShopIcon;

  @NonNull
  public final AutoLinearLayout llShopName;

  @NonNull
  public final AutoRelativeLayout rlUploadBg;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvShopName;

  /**
   * Called only from bind once all thirteen lookups are non-null, so every field of an instance
   * refers to a view found under the same root.
   */
  private ActivityShopBaseSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbOpenChooseTable, @NonNull EditText etDayCodeFormat,
      @NonNull EditText etIntroduce, @NonNull EditText etPhone, @NonNull FrameLayout flImgUpload,
      @NonNull ScrollViewGridView gvImgList, @NonNull ImageView ivBg, @NonNull ImageView ivShopIcon,
      @NonNull AutoLinearLayout llShopName, @NonNull AutoRelativeLayout rlUploadBg,
      @NonNull TextView tvAddress, @NonNull TextView tvInputNum, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.cbOpenChooseTable = cbOpenChooseTable;
    this.etDayCodeFormat = etDayCodeFormat;
    this.etIntroduce = etIntroduce;
    this.etPhone = etPhone;
    this.flImgUpload = flImgUpload;
    this.gvImgList = gvImgList;
    this.ivBg = ivBg;
    this.ivShopIcon = ivShopIcon;
    this.llShopName = llShopName;
    this.rlUploadBg = rlUploadBg;
    this.tvAddress = tvAddress;
    this.tvInputNum = tvInputNum;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBaseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent still supplies layout params, and the
    // root is added to it below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shop_base_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBaseSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Every step sets id before its lookup, so a break always leaves id at the view that was not
    // found.
    missingId: {
      id = R.id.cb_open_choose_table;
      CheckBox cbOpenChooseTable = ViewBindings.findChildViewById(rootView, id);
      if (cbOpenChooseTable == null) {
        break missingId;
      }

      id = R.id.et_day_code_format;
      EditText etDayCodeFormat = ViewBindings.findChildViewById(rootView, id);
      if (etDayCodeFormat == null) {
        break missingId;
      }

      id = R.id.et_introduce;
      EditText etIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduce == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fl_img_upload;
      FrameLayout flImgUpload = ViewBindings.findChildViewById(rootView, id);
      if (flImgUpload == null) {
        break missingId;
      }

      id = R.id.gv_img_list;
      // A view with this id of any class other than ScrollViewGridView throws ClassCastException
      // at this assignment rather than failing the null check.
      ScrollViewGridView gvImgList = ViewBindings.findChildViewById(rootView, id);
      if (gvImgList == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_shop_icon;
      ImageView ivShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShopIcon == null) {
        break missingId;
      }

      id = R.id.ll_shop_name;
      AutoLinearLayout llShopName = ViewBindings.findChildViewById(rootView, id);
      if (llShopName == null) {
        break missingId;
      }

      id = R.id.rl_upload_bg;
      AutoRelativeLayout rlUploadBg = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadBg == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_input_num;
      TextView tvInputNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here. Three EditTexts and
      // three TextViews sit next to each other in the argument list, so swapping two would compile
      // yet fill the wrong fields.
      return new ActivityShopBaseSettingBinding((RelativeLayout) rootView, cbOpenChooseTable,
          etDayCodeFormat, etIntroduce, etPhone, flImgUpload, gvImgList, ivBg, ivShopIcon,
          llShopName, rlUploadBg, tvAddress, tvInputNum, tvShopName);
    }
    // For example, if iv_shop_icon is the only missing view, the search passes the first seven
    // ids, breaks at iv_shop_icon, and the message names it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
