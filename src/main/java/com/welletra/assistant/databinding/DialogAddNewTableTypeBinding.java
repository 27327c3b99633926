/*
 * Inflates the dialog_add_new_table_type layout and binds its AutoLinearLayout root to a save
 * button, five text fields and a close image. The inflate overloads delegate to bind. bind
 * resolves each required child by id under the root and builds the binding only if all are found.
 * Otherwise it throws NullPointerException naming the first missing id, so a caller holding an
 * instance can use every field without null checks.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class DialogAddNewTableTypeBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AutoLinearLayout dialogView;

  @NonNull
  public final EditText etMaxNum;

  @NonNull
  public final EditText etMinNum;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSequence;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked for
   * null.
   */
  private DialogAddNewTableTypeBinding(@NonNull AutoLinearLayout rootView,
      @NonNull Button btnSave, @NonNull AutoLinearLayout dialogView, @NonNull EditText etMaxNum,
      @NonNull EditText etMinNum, @NonNull EditText etMsg, @NonNull EditText etName,
      @NonNull EditText etSequence, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dialogView = dialogView;
    this.etMaxNum = etMaxNum;
    this.etMinNum = etMinNum;
    this.etMsg = etMsg;
    this.etName = etName;
    this.etSequence = etSequence;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewTableTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewTableTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. Handing over parent only shapes the root's layout
    // parameters, and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.dialog_add_new_table_type, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewTableTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for every failed lookup. id is set before each
    // search, so after a break it names the view that was absent. If et_min_num is missing, for
    // example, the message names et_min_num even though et_max_num was already found.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root is reused as dialogView without a lookup, so this step cannot break out of the
      // block.
      AutoLinearLayout dialogView = (AutoLinearLayout) rootView;

      id = R.id.et_max_num;
      EditText etMaxNum = ViewBindings.findChildViewById(rootView, id);
      if (etMaxNum == null) {
        break missingId;
      }

      id = R.id.et_min_num;
      EditText etMinNum = ViewBindings.findChildViewById(rootView, id);
      if (etMinNum == null) {
        break missingId;
      }

      id = R.id.et_msg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_sequence;
      EditText etSequence = ViewBindings.findChildViewById(rootView, id);
      if (etSequence == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Both casts require the inflated root to be an AutoLinearLayout; otherwise a
      // ClassCastException is thrown instead of returning.
      return new DialogAddNewTableTypeBinding((AutoLinearLayout) rootView, btnSave, dialogView,
          etMaxNum, etMinNum, etMsg, etName, etSequence, ivClose);
    }
    // getResourceName resolves the id left by the break into a readable resource name for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
