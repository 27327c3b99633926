/*
 * Turns the activity_printer_main layout into an object holding its LinearLayout root and four
 * required AutoLinearLayout rows. Both inflate overloads end in bind. bind looks each row up under
 * the root and builds the instance only when all four are present; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once, so a
 * binding keeps referring to the same views.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityPrinterMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoLinearLayout llLabelSetting;

  @NonNull
  public final AutoLinearLayout llPrinter;

  @NonNull
  public final AutoLinearLayout llPrinterType;

  @NonNull
  public final AutoLinearLayout llScaleSetting;

  private ActivityPrinterMainBinding(@NonNull LinearLayout rootView,
      @NonNull AutoLinearLayout llLabelSetting, @NonNull AutoLinearLayout llPrinter,
      @NonNull AutoLinearLayout llPrinterType, @NonNull AutoLinearLayout llScaleSetting) {
    this.rootView = rootView;
    this.llLabelSetting = llLabelSetting;
    this.llPrinter = llPrinter;
    this.llPrinterType = llPrinterType;
    this.llScaleSetting = llScaleSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only lends layout params, and the
    // addView below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_printer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_label_setting;
      AutoLinearLayout llLabelSetting = ViewBindings.findChildViewById(rootView, id);
      if (llLabelSetting == null) {
        break missingId;
      }

      id = R.id.ll_printer;
      AutoLinearLayout llPrinter = ViewBindings.findChildViewById(rootView, id);
      if (llPrinter == null) {
        break missingId;
      }

      id = R.id.ll_printer_type;
      AutoLinearLayout llPrinterType = ViewBindings.findChildViewById(rootView, id);
      if (llPrinterType == null) {
        break missingId;
      }

      id = R.id.ll_scale_setting;
      AutoLinearLayout llScaleSetting = ViewBindings.findChildViewById(rootView, id);
      if (llScaleSetting == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivityPrinterMainBinding((LinearLayout) rootView, llLabelSetting, llPrinter,
          llPrinterType, llScaleSetting);
    }
    // id still holds the lookup that failed. If ll_printer and ll_scale_setting are both absent,
    // the break at the second check leaves id at ll_printer, so only that name is reported, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
