/*
 * Binds the activity_login layout, resolving twenty-seven required child views by id into public
 * final fields under an AutoLinearLayout root. The inflate overloads inflate the resource and
 * delegate to bind; bind looks up each id in alphabetical order of its resource name, stops at the
 * first one it cannot find and reports it through a NullPointerException, and otherwise passes
 * every view to the private constructor. Since only bind creates instances, every field of a
 * returned binding is non-null and refers to a view inside the tree returned by getRoot.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root is typed as the library's AutoLinearLayout, so bind's cast requires the layout's top
   * element to be that class or a subclass; any other root class throws ClassCastException.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * btnBack and btnBack2 are separate views bound from the distinct ids btn_back and btn_back2;
   * both must exist for bind to succeed.
   */
  @NonNull
  public final Button btnBack2;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnVerifyCode;

  @NonNull
  public final CheckBox cbSavePassword;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etDeviceNo2;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivDeviceNo;

  /**
   * Container fields use two types: llConfirmPassword, llPassword, llPhone and llVerifyCode are
   * LinearLayout while llLogin, llRegister and llResetPwd are AutoLinearLayout. Each lookup result
   * is cast to its field's type, so a layout view whose class does not match throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llConfirmPassword;

  @NonNull
  public final AutoLinearLayout llLogin;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final AutoLinearLayout llRegister;

  @NonNull
  public final AutoLinearLayout llResetPwd;

  @NonNull
  public final LinearLayout llVerifyCode;

  @NonNull
  public final TextView tvDeviceNo;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvLlTitle;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvResetPwd;

  /**
   * The constructor only stores references and performs no checks, which is why it is private and
   * reached solely through bind after every lookup has passed.
   */
  private ActivityLoginBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnBack2, @NonNull Button btnLogin, @NonNull Button btnNext,
      @NonNull Button btnRefresh, @NonNull Button btnVerifyCode, @NonNull CheckBox cbSavePassword,
      @NonNull EditText etConfirmPassword, @NonNull EditText etDeviceNo2,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull EditText etPwd,
      @NonNull EditText etUsername, @NonNull EditText etVerifyCode, @NonNull ImageView ivDeviceNo,
      @NonNull LinearLayout llConfirmPassword, @NonNull AutoLinearLayout llLogin,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llPhone,
      @NonNull AutoLinearLayout llRegister, @NonNull AutoLinearLayout llResetPwd,
      @NonNull LinearLayout llVerifyCode, @NonNull TextView tvDeviceNo, @NonNull TextView tvExit,
      @NonNull TextView tvLlTitle, @NonNull TextView tvRegister, @NonNull TextView tvResetPwd) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBack2 = btnBack2;
    this.btnLogin = btnLogin;
    this.btnNext = btnNext;
    this.btnRefresh = btnRefresh;
    this.btnVerifyCode = btnVerifyCode;
    this.cbSavePassword = cbSavePassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etDeviceNo2 = etDeviceNo2;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.etVerifyCode = etVerifyCode;
    this.ivDeviceNo = ivDeviceNo;
    this.llConfirmPassword = llConfirmPassword;
    this.llLogin = llLogin;
    this.llPassword = llPassword;
    this.llPhone = llPhone;
    this.llRegister = llRegister;
    this.llResetPwd = llResetPwd;
    this.llVerifyCode = llVerifyCode;
    this.tvDeviceNo = tvDeviceNo;
    this.tvExit = tvExit;
    this.tvLlTitle = tvLlTitle;
    this.tvRegister = tvRegister;
    this.tvResetPwd = tvResetPwd;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    // Returns the same root instance on every call; the binding keeps references to all
    // twenty-seven child views for as long as it lives.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent and must be
    // attached by the caller, for instance through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Because addView runs before bind, a bind failure leaves the inflated view already attached
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are missing the
      // earliest in that order is reported; with both et_pwd and tv_exit absent, id is left at
      // R.id.et_pwd and tv_exit is never checked.
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back2;
      Button btnBack2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBack2 == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_verify_code;
      Button btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.cb_save_password;
      CheckBox cbSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (cbSavePassword == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_device_no2;
      EditText etDeviceNo2 = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceNo2 == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // etPassword and etPwd come from different ids, et_password and et_pwd, and the layout must
      // contain both.
      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_device_no;
      ImageView ivDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNo == null) {
        break missingId;
      }

      id = R.id.ll_confirm_password;
      LinearLayout llConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmPassword == null) {
        break missingId;
      }

      // If an id occurs more than once in the tree, the first match found while searching the
      // root's children depth-first is the one bound.
      id = R.id.ll_login;
      AutoLinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_register;
      AutoLinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.ll_reset_pwd;
      AutoLinearLayout llResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (llResetPwd == null) {
        break missingId;
      }

      id = R.id.ll_verify_code;
      LinearLayout llVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_device_no;
      TextView tvDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNo == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_ll_title;
      TextView tvLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLlTitle == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_reset_pwd;
      TextView tvResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwd == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; several arguments
      // share a type, such as the seven EditText views, so a swapped pair would still compile yet
      // fill the wrong fields.
      return new ActivityLoginBinding((AutoLinearLayout) rootView, btnBack, btnBack2, btnLogin,
          btnNext, btnRefresh, btnVerifyCode, cbSavePassword, etConfirmPassword, etDeviceNo2,
          etPassword, etPhone, etPwd, etUsername, etVerifyCode, ivDeviceNo, llConfirmPassword,
          llLogin, llPassword, llPhone, llRegister, llResetPwd, llVerifyCode, tvDeviceNo, tvExit,
          tvLlTitle, tvRegister, tvResetPwd);
    }
    // getResourceName yields package:type/entry, so the message for a missing tv_reset_pwd ends in
    // id/tv_reset_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
