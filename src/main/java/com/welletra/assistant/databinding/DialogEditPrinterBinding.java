/*
 * Binds the printer-settings dialog layout to typed fields, so callers reach its buttons, text
 * fields, radio groups, spinner and USB name label without their own lookups. Both inflate
 * overloads turn the layout into views and pass the root to bind. bind can also be called directly
 * on a view inflated elsewhere. It finds each required child in a fixed order and builds the
 * instance through the private constructor. Any missing child stops construction with an exception
 * naming that id, so a returned binding holds a non-null view in every field.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Every field is final and set once, and only bind calls the private constructor, so a binding's
 * references always point into the one view tree it was built from.
 */
@SuppressWarnings({"unused", "UnnecessaryLocalVariable"})
public final class DialogEditPrinterBinding implements ViewBinding {
  // Kept private and exposed through getRoot; it is the same object as dialogView.
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnChoose;

  @NonNull
  public final Button btnSave;

  // Same object as rootView, reached by cast rather than by search, so it names the root under a
  // public field.
  @NonNull
  public final AutoLinearLayout dialogView;

  @NonNull
  public final EditText etCopies;

  @NonNull
  public final EditText etDataport;

  @NonNull
  public final EditText etFeedLines;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoLinearLayout llEthernetPrinter;

  @NonNull
  public final AutoLinearLayout llUsbPrinter;

  @NonNull
  public final RadioButton rbEthernetPrinter;

  @NonNull
  public final RadioButton rbPrinter58;

  @NonNull
  public final RadioButton rbPrinter80;

  @NonNull
  public final RadioButton rbUsbPrinter;

  @NonNull
  public final RadioGroup rdgPrinterGroup;

  @NonNull
  public final RadioGroup rdgPrinterTypeGroup;

  @NonNull
  public final Spinner spType;

  @NonNull
  public final TextView tvUsbName;

  private DialogEditPrinterBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnChoose,
      @NonNull Button btnSave, @NonNull AutoLinearLayout dialogView, @NonNull EditText etCopies,
      @NonNull EditText etDataport, @NonNull EditText etFeedLines, @NonNull EditText etIp,
      @NonNull ImageView ivClose, @NonNull AutoLinearLayout llEthernetPrinter,
      @NonNull AutoLinearLayout llUsbPrinter, @NonNull RadioButton rbEthernetPrinter,
      @NonNull RadioButton rbPrinter58, @NonNull RadioButton rbPrinter80,
      @NonNull RadioButton rbUsbPrinter, @NonNull RadioGroup rdgPrinterGroup,
      @NonNull RadioGroup rdgPrinterTypeGroup, @NonNull Spinner spType, @NonNull TextView tvUsbName) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.btnSave = btnSave;
    this.dialogView = dialogView;
    this.etCopies = etCopies;
    this.etDataport = etDataport;
    this.etFeedLines = etFeedLines;
    this.etIp = etIp;
    this.ivClose = ivClose;
    this.llEthernetPrinter = llEthernetPrinter;
    this.llUsbPrinter = llUsbPrinter;
    this.rbEthernetPrinter = rbEthernetPrinter;
    this.rbPrinter58 = rbPrinter58;
    this.rbPrinter80 = rbPrinter80;
    this.rbUsbPrinter = rbUsbPrinter;
    this.rdgPrinterGroup = rdgPrinterGroup;
    this.rdgPrinterTypeGroup = rdgPrinterTypeGroup;
    this.spType = spType;
    this.tvUsbName = tvUsbName;
  }

  // Narrows ViewBinding's View return type to AutoLinearLayout, so callers can use layout methods
  // on the root without a cast.
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  // With no parent, the inflater builds no layout params for the root, so its layout attributes
  // only take effect once a container such as a dialog window supplies params.
  @NonNull
  public static DialogEditPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // The parent goes to the inflater only so the root gets layout params suited to it; attaching is
  // always left to the explicit addView below. attachToParent true with a null parent throws
  // NullPointerException at addView.
  @NonNull
  public static DialogEditPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.dialog_edit_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Lookups run in field order, so the first absent id wins: if both et_copies and et_ip were
  // missing, the error would name et_copies.
  @NonNull
  public static DialogEditPrinterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btn_choose;
      // The result type is inferred from the variable, so a view with this id of another class
      // throws ClassCastException here instead of reaching the null check.
      Button btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root itself, not a searched child, so it needs no null check; a root of another type
      // throws ClassCastException here, but only after btn_choose and btn_save were both found.
      AutoLinearLayout dialogView = (AutoLinearLayout) rootView;

      id = R.id.et_copies;
      EditText etCopies = ViewBindings.findChildViewById(rootView, id);
      if (etCopies == null) {
        break missingId;
      }

      id = R.id.et_dataport;
      EditText etDataport = ViewBindings.findChildViewById(rootView, id);
      if (etDataport == null) {
        break missingId;
      }

      id = R.id.et_feed_lines;
      EditText etFeedLines = ViewBindings.findChildViewById(rootView, id);
      if (etFeedLines == null) {
        break missingId;
      }

      id = R.id.et_ip;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_ethernet_printer;
      AutoLinearLayout llEthernetPrinter = ViewBindings.findChildViewById(rootView, id);
      if (llEthernetPrinter == null) {
        break missingId;
      }

      id = R.id.ll_usb_printer;
      AutoLinearLayout llUsbPrinter = ViewBindings.findChildViewById(rootView, id);
      if (llUsbPrinter == null) {
        break missingId;
      }

      id = R.id.rb_ethernet_printer;
      RadioButton rbEthernetPrinter = ViewBindings.findChildViewById(rootView, id);
      if (rbEthernetPrinter == null) {
        break missingId;
      }

      id = R.id.rb_printer58;
      RadioButton rbPrinter58 = ViewBindings.findChildViewById(rootView, id);
      if (rbPrinter58 == null) {
        break missingId;
      }

      id = R.id.rb_printer80;
      RadioButton rbPrinter80 = ViewBindings.findChildViewById(rootView, id);
      if (rbPrinter80 == null) {
        break missingId;
      }

      id = R.id.rb_usb_printer;
      RadioButton rbUsbPrinter = ViewBindings.findChildViewById(rootView, id);
      if (rbUsbPrinter == null) {
        break missingId;
      }

      id = R.id.rdg_printer_group;
      RadioGroup rdgPrinterGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdgPrinterGroup == null) {
        break missingId;
      }

      id = R.id.rdg_printer_type_group;
      RadioGroup rdgPrinterTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdgPrinterTypeGroup == null) {
        break missingId;
      }

      id = R.id.sp_type;
      Spinner spType = ViewBindings.findChildViewById(rootView, id);
      if (spType == null) {
        break missingId;
      }

      id = R.id.tv_usb_name;
      TextView tvUsbName = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbName == null) {
        break missingId;
      }

      return new DialogEditPrinterBinding((AutoLinearLayout) rootView, btnChoose, btnSave,
          dialogView, etCopies, etDataport, etFeedLines, etIp, ivClose, llEthernetPrinter,
          llUsbPrinter, rbEthernetPrinter, rbPrinter58, rbPrinter80, rbUsbPrinter, rdgPrinterGroup,
          rdgPrinterTypeGroup, spType, tvUsbName);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing et_ip gives the
    // message "Missing required view with ID: <package>:id/et_ip".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; when every view is found, the block returns first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
