/*
 * Binds the scale-settings dialog layout to typed fields: a save button, an enable check box, four
 * text fields, three spinners, a close icon and a USB name label. inflate turns the layout into
 * views and hands the root to bind. bind checks each required child in order. It either builds the
 * binding through the private constructor or throws, naming the first absent id. bind may also
 * wrap a root inflated by other code.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Only bind calls the private constructor, so a binding exists only after all twelve child views
 * were found under one root.
 */
@SuppressWarnings({"unused", "UnnecessaryLocalVariable"})
public final class DialogEditScaleSettingBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbEnable;

  // The same object as rootView; it is taken from the root by cast, not looked up, so it cannot be
  // missing.
  @NonNull
  public final AutoLinearLayout dialogView;

  @NonNull
  public final EditText etBaudRate;

  @NonNull
  public final EditText etDataPort;

  @NonNull
  public final EditText etIpAddress;

  @NonNull
  public final EditText etStatusPort;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Spinner spConnectionMethod;

  @NonNull
  public final Spinner spPortName;

  @NonNull
  public final Spinner spScaleVendor;

  @NonNull
  public final TextView tvUsbName;

  private DialogEditScaleSettingBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnSave,
      @NonNull CheckBox cbEnable, @NonNull AutoLinearLayout dialogView,
      @NonNull EditText etBaudRate, @NonNull EditText etDataPort, @NonNull EditText etIpAddress,
      @NonNull EditText etStatusPort, @NonNull ImageView ivClose,
      @NonNull Spinner spConnectionMethod, @NonNull Spinner spPortName,
      @NonNull Spinner spScaleVendor, @NonNull TextView tvUsbName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbEnable = cbEnable;
    this.dialogView = dialogView;
    this.etBaudRate = etBaudRate;
    this.etDataPort = etDataPort;
    this.etIpAddress = etIpAddress;
    this.etStatusPort = etStatusPort;
    this.ivClose = ivClose;
    this.spConnectionMethod = spConnectionMethod;
    this.spPortName = spPortName;
    this.spScaleVendor = spScaleVendor;
    this.tvUsbName = tvUsbName;
  }

  // Returns the root typed as AutoLinearLayout, sparing callers a cast from ViewBinding's plain
  // View.
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditScaleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // The inflater always gets false, so it returns the layout root itself; attaching, if asked,
  // happens through addView and needs a non-null parent, or it throws NullPointerException.
  @NonNull
  public static DialogEditScaleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_scale_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Children are checked from btn_save through tv_usb_name in field order, and the first one
  // absent ends the search; later ids are never checked.
  @NonNull
  public static DialogEditScaleSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_enable;
      CheckBox cbEnable = ViewBindings.findChildViewById(rootView, id);
      if (cbEnable == null) {
        break missingId;
      }

      // A root that is not an AutoLinearLayout throws ClassCastException here, once btn_save and
      // cb_enable have been found.
      AutoLinearLayout dialogView = (AutoLinearLayout) rootView;

      id = R.id.et_baud_rate;
      EditText etBaudRate = ViewBindings.findChildViewById(rootView, id);
      if (etBaudRate == null) {
        break missingId;
      }

      id = R.id.et_data_port;
      EditText etDataPort = ViewBindings.findChildViewById(rootView, id);
      if (etDataPort == null) {
        break missingId;
      }

      id = R.id.et_ip_address;
      EditText etIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (etIpAddress == null) {
        break missingId;
      }

      id = R.id.et_status_port;
      EditText etStatusPort = ViewBindings.findChildViewById(rootView, id);
      if (etStatusPort == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sp_connection_method;
      Spinner spConnectionMethod = ViewBindings.findChildViewById(rootView, id);
      if (spConnectionMethod == null) {
        break missingId;
      }

      id = R.id.sp_port_name;
      Spinner spPortName = ViewBindings.findChildViewById(rootView, id);
      if (spPortName == null) {
        break missingId;
      }

      id = R.id.sp_scale_vendor;
      Spinner spScaleVendor = ViewBindings.findChildViewById(rootView, id);
      if (spScaleVendor == null) {
        break missingId;
      }

      id = R.id.tv_usb_name;
      TextView tvUsbName = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbName == null) {
        break missingId;
      }

      return new DialogEditScaleSettingBinding((AutoLinearLayout) rootView, btnSave, cbEnable,
          dialogView, etBaudRate, etDataPort, etIpAddress, etStatusPort, ivClose, spConnectionMethod,
          spPortName, spScaleVendor, tvUsbName);
    }
    // Resolves the last id tried to its resource name, e.g. a missing sp_port_name gives "Missing
    // required view with ID: <package>:id/sp_port_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
