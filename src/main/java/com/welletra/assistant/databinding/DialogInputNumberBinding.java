/*
 * Binds the dialog_input_number layout. inflate builds it and bind puts the number input, the scan
 * image and the MiniKeyboard into final fields, while getRoot returns the AutoLinearLayout root.
 * bind either returns a binding with all three set or throws, naming the first child it could not
 * find.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.zhy.autolayout.AutoLinearLayout;

public final class DialogInputNumberBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final EditText etInputNum;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final MiniKeyboard kbv;

  /**
   * Private; the only caller is bind, which passes the views it found.
   */
  private DialogInputNumberBinding(@NonNull AutoLinearLayout rootView,
      @NonNull EditText etInputNum, @NonNull ImageView ivScan, @NonNull MiniKeyboard kbv) {
    this.rootView = rootView;
    this.etInputNum = etInputNum;
    this.ivScan = ivScan;
    this.kbv = kbv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_number, parent, false);
    // With a null parent, passing true fails at addView with a NullPointerException. Attaching
    // here, not inside inflate, keeps the returned view the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputNumberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.et_input_num;
      EditText etInputNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.kbv;
      MiniKeyboard kbv = ViewBindings.findChildViewById(rootView, id);
      if (kbv == null) {
        break missingId;
      }

      // The root is cast only after the three lookups, so a root of the wrong type raises
      // ClassCastException, not the missing-view error.
      return new DialogInputNumberBinding((AutoLinearLayout) rootView, etInputNum, ivScan, kbv);
    }
    // If, say, iv_scan is absent, id is still R.id.iv_scan here and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
