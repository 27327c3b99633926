/*
 * Inflates the dialog_choose_open_table_type layout and exposes its AutoLinearLayout root, the
 * same root again as dialogView, a close image and two AutoLinearLayout children. The inflate
 * overloads hand the inflated view to bind. bind resolves the three children by id, returning a
 * complete binding or throwing NullPointerException that names the first id not found.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class DialogChooseOpenTableTypeBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout dialogView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoLinearLayout llOpenDirect;

  @NonNull
  public final AutoLinearLayout llOpenScan;

  /**
   * Only bind constructs instances, passing views it has already checked for null.
   */
  private DialogChooseOpenTableTypeBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout dialogView, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout llOpenDirect, @NonNull AutoLinearLayout llOpenScan) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.ivClose = ivClose;
    this.llOpenDirect = llOpenDirect;
    this.llOpenScan = llOpenScan;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseOpenTableTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseOpenTableTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only informs layout parameters, and the branch below
    // attaches it by hand.
    View root = inflater.inflate(R.layout.dialog_choose_open_table_type, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseOpenTableTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, before any id is set. It is never looked up, so it cannot take the
      // missing path, and every break below happens after id has been assigned.
      AutoLinearLayout dialogView = (AutoLinearLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // With iv_close found and ll_open_direct absent, the block exits here and the message names
      // ll_open_direct, whether or not ll_open_scan exists.
      id = R.id.ll_open_direct;
      AutoLinearLayout llOpenDirect = ViewBindings.findChildViewById(rootView, id);
      if (llOpenDirect == null) {
        break missingId;
      }

      id = R.id.ll_open_scan;
      AutoLinearLayout llOpenScan = ViewBindings.findChildViewById(rootView, id);
      if (llOpenScan == null) {
        break missingId;
      }

      // Both casts require the root to be an AutoLinearLayout; any other type throws
      // ClassCastException.
      return new DialogChooseOpenTableTypeBinding((AutoLinearLayout) rootView, dialogView, ivClose,
          llOpenDirect, llOpenScan);
    }
    // Reached only from a break, and it resolves the stored id into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
