/*
 * Inflates the dialog_add_spec layout and binds its AutoLinearLayout root to a save button, five
 * text fields and a close image. Callers reach bind through either inflate overload, or directly
 * with a view that is already inflated. bind looks up each child in a fixed order and returns a
 * binding only when all are present; at the first missing id it throws NullPointerException with
 * that id's resource name. dialogView and the root are the same object.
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

public final class DialogAddSpecBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AutoLinearLayout dialogView;

  @NonNull
  public final EditText etBagCost;

  @NonNull
  public final EditText etCost;

  @NonNull
  public final EditText etMemberPrice;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ImageView ivClose;

  /**
   * Called only from bind with views already known to be non-null, which keeps the fields' NonNull
   * promise.
   */
  private DialogAddSpecBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnSave,
      @NonNull AutoLinearLayout dialogView, @NonNull EditText etBagCost, @NonNull EditText etCost,
      @NonNull EditText etMemberPrice, @NonNull EditText etName, @NonNull EditText etPrice,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dialogView = dialogView;
    this.etBagCost = etBagCost;
    this.etCost = etCost;
    this.etMemberPrice = etMemberPrice;
    this.etName = etName;
    this.etPrice = etPrice;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever the caller asks; parent, if given, only supplies layout
    // parameters for the new root.
    View root = inflater.inflate(R.layout.dialog_add_spec, parent, false);
    if (attachToParent) {
      // Attaching by hand requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddSpecBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup just attempted, so a break reports exactly the first
    // view not found. With btn_save and et_bag_cost present but et_cost absent, the message names
    // et_cost.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Taken straight from the root by cast, so dialogView is never missing and always equals
      // getRoot().
      AutoLinearLayout dialogView = (AutoLinearLayout) rootView;

      id = R.id.et_bag_cost;
      EditText etBagCost = ViewBindings.findChildViewById(rootView, id);
      if (etBagCost == null) {
        break missingId;
      }

      id = R.id.et_cost;
      EditText etCost = ViewBindings.findChildViewById(rootView, id);
      if (etCost == null) {
        break missingId;
      }

      id = R.id.et_member_price;
      EditText etMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMemberPrice == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Requires the root to be an AutoLinearLayout; a different root type ends in
      // ClassCastException.
      return new DialogAddSpecBinding((AutoLinearLayout) rootView, btnSave, dialogView, etBagCost,
          etCost, etMemberPrice, etName, etPrice, ivClose);
    }
    // Runs only after a failed lookup and converts the stored id into its name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
