/*
 * Inflates the dialog_authorize layout and exposes its AutoLinearLayout root, an OK button, and
 * account and password text fields. Both inflate overloads funnel into bind. bind checks each
 * required child by id and either returns a binding with every field set or throws
 * NullPointerException naming the first absent id.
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

public final class DialogAuthorizeBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final AutoLinearLayout dialogView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  /**
   * Private and reached only from bind after all lookups succeed, so no field is ever null.
   */
  private DialogAuthorizeBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnOk,
      @NonNull AutoLinearLayout dialogView, @NonNull EditText etAccount,
      @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dialogView = dialogView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters during inflation; attaching happens in the branch below
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthorizeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the first missing view. If
    // btn_ok is found but et_account is not, the message names et_account.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // dialogView is the root itself via cast, so it cannot be missing and shares identity with
      // getRoot().
      AutoLinearLayout dialogView = (AutoLinearLayout) rootView;

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // A root that is not an AutoLinearLayout causes a ClassCastException at this cast or the
      // earlier one.
      return new DialogAuthorizeBinding((AutoLinearLayout) rootView, btnOk, dialogView, etAccount,
          etPassword);
    }
    // Runs only after a break, turning the failed id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
