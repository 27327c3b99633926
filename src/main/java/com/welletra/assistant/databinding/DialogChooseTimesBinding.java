/*
 * Binds the dialog_choose_times layout, whose root is an AutoLinearLayout, to typed fields for
 * three TextViews and a WheelView. Both inflate overloads create the view tree and hand it to
 * bind. bind resolves the children by id in the order tv_ok, tv_other_msg, tv_title, wv_printer,
 * and it constructs the object only if all four exist. Callers that already hold the inflated root
 * may call bind themselves.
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

public final class DialogChooseTimesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the cast in bind requires the root to be an
   * AutoLinearLayout and throws ClassCastException otherwise.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOtherMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvPrinter;

  private DialogChooseTimesBinding(@NonNull AutoLinearLayout rootView, @NonNull TextView tvOk,
      @NonNull TextView tvOtherMsg, @NonNull TextView tvTitle, @NonNull WheelView wvPrinter) {
    this.rootView = rootView;
    this.tvOk = tvOk;
    this.tvOtherMsg = tvOtherMsg;
    this.tvTitle = tvTitle;
    this.wvPrinter = wvPrinter;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload reaches this with a null parent and attachToParent false, so the
    // root is created without layout parameters from any container and is left unattached.
    View root = inflater.inflate(R.layout.dialog_choose_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTimesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_other_msg;
      TextView tvOtherMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_printer;
      WheelView wvPrinter = ViewBindings.findChildViewById(rootView, id);
      if (wvPrinter == null) {
        break missingId;
      }

      return new DialogChooseTimesBinding((AutoLinearLayout) rootView, tvOk, tvOtherMsg, tvTitle,
          wvPrinter);
    }
    // Reached only after a break; because the lookups run in a fixed order, a layout missing
    // several views reports just the first, for example tv_title when tv_ok and tv_other_msg are
    // present but tv_title and wv_printer are not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
