/*
 * Binds the dialog_edit_print_label_setting layout: eight EditTexts, a save Button and a close
 * ImageView, with the AutoLinearLayout root also exposed as dialogView. inflate creates the tree
 * from the layout resource and hands it to bind. bind resolves ten ids in turn and throws on the
 * first one absent, naming it in the message. Because the constructor is private and reached only
 * after all lookups pass, every public field refers to a view in the bound tree.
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

public final class DialogEditPrintLabelSettingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind requires this root to be an AutoLinearLayout and
   * casts it twice.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Not a separate child: bind stores the root view here, so changes made through dialogView apply
   * to the same view getRoot returns.
   */
  @NonNull
  public final AutoLinearLayout dialogView;

  @NonNull
  public final EditText etCharsPerLine;

  @NonNull
  public final EditText etGap;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etLineHeight;

  @NonNull
  public final EditText etMarginLeft;

  @NonNull
  public final EditText etReferenceX;

  @NonNull
  public final EditText etReferenceY;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final ImageView ivClose;

  /**
   * Reached only from bind, so callers cannot create an instance with missing views; the EditText
   * parameters are in alphabetical order, matching the lookup order in bind.
   */
  private DialogEditPrintLabelSettingBinding(@NonNull AutoLinearLayout rootView,
      @NonNull Button btnSave, @NonNull AutoLinearLayout dialogView,
      @NonNull EditText etCharsPerLine, @NonNull EditText etGap, @NonNull EditText etHeight,
      @NonNull EditText etLineHeight, @NonNull EditText etMarginLeft, @NonNull EditText etReferenceX,
      @NonNull EditText etReferenceY, @NonNull EditText etWidth, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dialogView = dialogView;
    this.etCharsPerLine = etCharsPerLine;
    this.etGap = etGap;
    this.etHeight = etHeight;
    this.etLineHeight = etLineHeight;
    this.etMarginLeft = etMarginLeft;
    this.etReferenceX = etReferenceX;
    this.etReferenceY = etReferenceY;
    this.etWidth = etWidth;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPrintLabelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the only combination in which a null parent
    // is accepted without a NullPointerException.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPrintLabelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView means that bind always receives the layout's
    // own root, never the parent, whichever flag is given.
    View root = inflater.inflate(R.layout.dialog_edit_print_label_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPrintLabelSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a wrong root type surfaces as ClassCastException
      // after btn_save is found and before any EditText lookup.
      AutoLinearLayout dialogView = (AutoLinearLayout) rootView;

      id = R.id.et_chars_per_line;
      EditText etCharsPerLine = ViewBindings.findChildViewById(rootView, id);
      if (etCharsPerLine == null) {
        break missingId;
      }

      id = R.id.et_gap;
      EditText etGap = ViewBindings.findChildViewById(rootView, id);
      if (etGap == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_line_height;
      EditText etLineHeight = ViewBindings.findChildViewById(rootView, id);
      if (etLineHeight == null) {
        break missingId;
      }

      id = R.id.et_margin_left;
      EditText etMarginLeft = ViewBindings.findChildViewById(rootView, id);
      if (etMarginLeft == null) {
        break missingId;
      }

      id = R.id.et_reference_x;
      EditText etReferenceX = ViewBindings.findChildViewById(rootView, id);
      if (etReferenceX == null) {
        break missingId;
      }

      id = R.id.et_reference_y;
      EditText etReferenceY = ViewBindings.findChildViewById(rootView, id);
      if (etReferenceY == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Runs only when all ten lookups returned non-null views; the root is passed both as the
      // private rootView and as dialogView.
      return new DialogEditPrintLabelSettingBinding((AutoLinearLayout) rootView, btnSave, dialogView,
          etCharsPerLine, etGap, etHeight, etLineHeight, etMarginLeft, etReferenceX, etReferenceY,
          etWidth, ivClose);
    }
    // Only the first missing id in lookup order is reported; for a layout lacking et_gap and
    // et_width, the message names et_gap and et_width is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
