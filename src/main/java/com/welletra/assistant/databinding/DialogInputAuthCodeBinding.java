/*
 * Binds the dialog_input_auth_code layout. Both inflate overloads inflate it and pass the root to
 * bind, which finds each required child once and keeps it in a final field, so callers reach the
 * button, both text inputs and the inner layout directly. dialogView and getRoot both return the
 * root view.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class DialogInputAuthCodeBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Same view as rootView; bind stores the root in both.
   */
  @NonNull
  public final AutoLinearLayout dialogView;

  @NonNull
  public final EditText etInputPassword;

  @NonNull
  public final EditText etInputUsername;

  @NonNull
  public final AutoLinearLayout llOpenDirect;

  private DialogInputAuthCodeBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnOk,
      @NonNull AutoLinearLayout dialogView, @NonNull EditText etInputPassword,
      @NonNull EditText etInputUsername, @NonNull AutoLinearLayout llOpenDirect) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dialogView = dialogView;
    this.etInputPassword = etInputPassword;
    this.etInputUsername = etInputUsername;
    this.llOpenDirect = llOpenDirect;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params; the
    // next step attaches only if asked. A null parent with attachToParent true fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_input_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputAuthCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Casts the root itself. A root of another type throws ClassCastException here, after btn_ok
      // has already been found.
      AutoLinearLayout dialogView = (AutoLinearLayout) rootView;

      id = R.id.et_input_password;
      EditText etInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (etInputPassword == null) {
        break missingId;
      }

      id = R.id.et_input_username;
      EditText etInputUsername = ViewBindings.findChildViewById(rootView, id);
      if (etInputUsername == null) {
        break missingId;
      }

      id = R.id.ll_open_direct;
      AutoLinearLayout llOpenDirect = ViewBindings.findChildViewById(rootView, id);
      if (llOpenDirect == null) {
        break missingId;
      }

      return new DialogInputAuthCodeBinding((AutoLinearLayout) rootView, btnOk, dialogView,
          etInputPassword, etInputUsername, llOpenDirect);
    }
    // id still holds the id whose lookup failed. If btn_ok and et_input_password are found but
    // et_input_username is not, the message names et_input_username in the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
