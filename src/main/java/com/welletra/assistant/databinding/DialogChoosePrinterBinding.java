/*
 * Inflates the dialog_choose_printer layout and binds its AutoLinearLayout root to an OK text view
 * and a WheelView. Both inflate overloads reach bind. bind looks up the two children in order and
 * either returns the binding or throws NullPointerException naming the first missing id.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvfq.pickerview.lib.WheelView;
import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class DialogChoosePrinterBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final WheelView wvPrinter;

  private DialogChoosePrinterBinding(@NonNull AutoLinearLayout rootView, @NonNull TextView tvOk,
      @NonNull WheelView wvPrinter) {
    this.rootView = rootView;
    this.tvOk = tvOk;
    this.wvPrinter = wvPrinter;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the branch below does so and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_choose_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePrinterBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error. If tv_ok is missing, the message names tv_ok even when
    // wv_printer is also absent, because the block is left before the second lookup.
    missingId: {
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.wv_printer;
      WheelView wvPrinter = ViewBindings.findChildViewById(rootView, id);
      if (wvPrinter == null) {
        break missingId;
      }

      // The cast requires the root to be an AutoLinearLayout.
      return new DialogChoosePrinterBinding((AutoLinearLayout) rootView, tvOk, wvPrinter);
    }
    // Runs only after a break and turns the stored id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
