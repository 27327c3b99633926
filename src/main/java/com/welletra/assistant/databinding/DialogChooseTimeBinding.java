/*
 * Holds typed references to the views of the dialog_choose_time layout: two Buttons and a
 * WheelView under a LinearLayout root. Both inflate overloads build the view tree and end in bind,
 * and a caller holding an already inflated root can call bind directly. bind looks up each child
 * by id and constructs the object only when all three are found, so every public field of a
 * returned instance is non-null.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvfq.pickerview.lib.WheelView;
import com.welletra.assistant.R;

public final class DialogChooseTimeBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the supplied root to
   * LinearLayout, so a root of another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final WheelView wvStartTimeHour;

  private DialogChooseTimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull WheelView wvStartTimeHour) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.wvStartTimeHour = wvStartTimeHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a non-null parent only supplies layout parameters; when
    // attachToParent is true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTimeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.wv_start_time_hour;
      WheelView wvStartTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (wvStartTimeHour == null) {
        break missingId;
      }

      return new DialogChooseTimeBinding((LinearLayout) rootView, btnCancel, btnOk,
          wvStartTimeHour);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the message
    // names the first view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
