/*
 * Binds the activity_pay_result layout, rooted at a plain LinearLayout, to a button, an image and
 * two text views. inflate creates the layout and hands its root to bind. bind looks up the four
 * ids in a fixed order and throws a NullPointerException naming the first one missing; otherwise
 * the private constructor stores the views in final fields.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;

public final class ActivityPayResultBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so bind's cast requires the layout root to be a LinearLayout or a subclass
   * of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReleaseTable;

  @NonNull
  public final ImageView ivPayResultIcon;

  @NonNull
  public final TextView tvPayResultMsg;

  @NonNull
  public final TextView tvPayResultTitle;

  private ActivityPayResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnReleaseTable,
      @NonNull ImageView ivPayResultIcon, @NonNull TextView tvPayResultMsg,
      @NonNull TextView tvPayResultTitle) {
    this.rootView = rootView;
    this.btnReleaseTable = btnReleaseTable;
    this.ivPayResultIcon = ivPayResultIcon;
    this.tvPayResultMsg = tvPayResultMsg;
    this.tvPayResultTitle = tvPayResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added through
   * parent.addView.
   */
  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order btn_release_table, iv_pay_result_icon, tv_pay_result_msg,
    // tv_pay_result_title. A layout lacking both text views therefore reports tv_pay_result_msg.
    missingId: {
      id = R.id.btn_release_table;
      Button btnReleaseTable = ViewBindings.findChildViewById(rootView, id);
      if (btnReleaseTable == null) {
        break missingId;
      }

      id = R.id.iv_pay_result_icon;
      ImageView ivPayResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayResultIcon == null) {
        break missingId;
      }

      id = R.id.tv_pay_result_msg;
      TextView tvPayResultMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResultMsg == null) {
        break missingId;
      }

      id = R.id.tv_pay_result_title;
      TextView tvPayResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResultTitle == null) {
        break missingId;
      }

      // This cast runs only after all four child views have been found.
      return new ActivityPayResultBinding((LinearLayout) rootView, btnReleaseTable, ivPayResultIcon,
          tvPayResultMsg, tvPayResultTitle);
    }
    // getResourceName gives the id in package:type/entry form, so the message ends with :id/
    // followed by the missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
