/*
 * Gives typed access to the twelve child views of the lv_item_printer row: two buttons, two radio
 * buttons, a radio group and seven text views, under an AutoRelativeLayout root. The inflate
 * overloads inflate the layout detached, attach it to the parent only when asked, and pass the
 * root to bind. bind is the single place where every child is checked. It returns a fully
 * populated instance or throws NullPointerException naming the first missing id, so callers never
 * need null checks on the public fields.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * ViewBinding for com.welletra.assistant.R.layout.lv_item_printer
 */
public final class LvItemPrinterBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final RadioButton rbPrinter58;

  @NonNull
  public final RadioButton rbPrinter80;

  @NonNull
  public final RadioGroup rdgPrinterGroup;

  @NonNull
  public final TextView tvConnectMethod;

  @NonNull
  public final TextView tvDataport;

  @NonNull
  public final TextView tvFeedLines;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUsbName;

  /**
   * Private, so instances come only from bind, after each argument has been found non-null.
   * Callers cannot build a binding with missing views.
   */
  private LvItemPrinterBinding(@NonNull AutoRelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnEdit, @NonNull RadioButton rbPrinter58, @NonNull RadioButton rbPrinter80,
      @NonNull RadioGroup rdgPrinterGroup, @NonNull TextView tvConnectMethod,
      @NonNull TextView tvDataport, @NonNull TextView tvFeedLines, @NonNull TextView tvIp,
      @NonNull TextView tvNum, @NonNull TextView tvType, @NonNull TextView tvUsbName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.rbPrinter58 = rbPrinter58;
    this.rbPrinter80 = rbPrinter80;
    this.rdgPrinterGroup = rdgPrinterGroup;
    this.tvConnectMethod = tvConnectMethod;
    this.tvDataport = tvDataport;
    this.tvFeedLines = tvFeedLines;
    this.tvIp = tvIp;
    this.tvNum = tvNum;
    this.tvType = tvType;
    this.tvUsbName = tvUsbName;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false on purpose. The parent only provides layout params, and the manual addView
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lv_item_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemPrinterBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the views under the root and returns null when an id is absent.
    // The radio group is looked up on its own, like any other child.
    missingId: {
      // Checks run in this order, and the first null breaks out with id set to it. For example, if
      // btn_edit and tv_ip are both absent, only btn_edit appears in the error.
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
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

      id = R.id.rdg_printer_group;
      RadioGroup rdgPrinterGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdgPrinterGroup == null) {
        break missingId;
      }

      id = R.id.tv_connect_method;
      TextView tvConnectMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectMethod == null) {
        break missingId;
      }

      id = R.id.tv_dataport;
      TextView tvDataport = ViewBindings.findChildViewById(rootView, id);
      if (tvDataport == null) {
        break missingId;
      }

      id = R.id.tv_feed_lines;
      TextView tvFeedLines = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedLines == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_usb_name;
      TextView tvUsbName = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbName == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout only at this point. A different root type throws
      // ClassCastException even when all twelve children are present.
      return new LvItemPrinterBinding((AutoRelativeLayout) rootView, btnDelete, btnEdit, rbPrinter58,
          rbPrinter80, rdgPrinterGroup, tvConnectMethod, tvDataport, tvFeedLines, tvIp, tvNum,
          tvType, tvUsbName);
    }
    // getResourceName turns the failed id back into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
