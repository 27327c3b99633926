/*
 * Binds the table-type editing dialog layout to typed fields: a save button, five text fields and
 * a close icon, with the root exposed as dialogView. inflate builds the views and passes the root
 * to bind. bind finds each required child in order and returns a binding only when all are
 * present. Otherwise it throws, naming the first id it could not find.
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

/**
 * Instances come only from bind through the private constructor, so each field holds a view found
 * in the same inflated tree.
 */
@SuppressWarnings({"unused", "UnnecessaryLocalVariable"})
public final class DialogEditTableTypeInfoBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnSave;

  // The root itself under a public name; it is equal to what getRoot returns.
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

  private DialogEditTableTypeInfoBinding(@NonNull AutoLinearLayout rootView,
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
  public static DialogEditTableTypeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // Parent is passed only for layout params, with attach forced false, so root is the layout's own
  // top view; attachToParent true requires a non-null parent, or addView throws
  // NullPointerException.
  @NonNull
  public static DialogEditTableTypeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_table_type_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTableTypeInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Taken by cast rather than search, since it is the root; a root of another type throws
      // ClassCastException here, after btn_save is found.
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

      return new DialogEditTableTypeInfoBinding((AutoLinearLayout) rootView, btnSave, dialogView,
          etMaxNum, etMinNum, etMsg, etName, etSequence, ivClose);
    }
    // For a missing et_min_num the message reads "Missing required view with ID:
    // <package>:id/et_min_num"; the ids after it in the block are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
