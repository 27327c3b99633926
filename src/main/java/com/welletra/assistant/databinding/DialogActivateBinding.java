/*
 * Inflates the dialog_activate layout and keeps typed references to its AutoRelativeLayout root
 * and seven child views: two buttons, one text field and four text views. Both inflate overloads
 * end in bind. bind looks each child up by id under the root and either builds the binding or
 * throws NullPointerException naming the first id it did not find. The constructor is private, so
 * the static factories are the only way to get an instance, and every public field is non-null
 * once one of them returns.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class DialogActivateBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etProductKey;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductIntro;

  @NonNull
  public final TextView tvProductKey;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field refers
   * to a view found under rootView.
   */
  private DialogActivateBinding(@NonNull AutoRelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull EditText etProductKey, @NonNull TextView tvMenuName,
      @NonNull TextView tvProductDesc, @NonNull TextView tvProductIntro,
      @NonNull TextView tvProductKey) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etProductKey = etProductKey;
    this.tvMenuName = tvMenuName;
    this.tvProductDesc = tvProductDesc;
    this.tvProductIntro = tvProductIntro;
    this.tvProductKey = tvProductKey;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root stays detached and gets no
   * layout parameters from any container.
   */
  @NonNull
  public static DialogActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent only lets the inflater build layout
    // parameters suited to that container; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_activate, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first id not
    // found. The checks run in the listed order: if btn_cancel exists but btn_save does not, the
    // message names btn_save even when later views are also missing.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_product_key;
      EditText etProductKey = ViewBindings.findChildViewById(rootView, id);
      if (etProductKey == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_intro;
      TextView tvProductIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvProductIntro == null) {
        break missingId;
      }

      id = R.id.tv_product_key;
      TextView tvProductKey = ViewBindings.findChildViewById(rootView, id);
      if (tvProductKey == null) {
        break missingId;
      }

      // The cast assumes the inflated root is an AutoRelativeLayout; any other root type fails
      // here with ClassCastException.
      return new DialogActivateBinding((AutoRelativeLayout) rootView, btnCancel, btnSave,
          etProductKey, tvMenuName, tvProductDesc, tvProductIntro, tvProductKey);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
