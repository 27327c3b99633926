/*
 * Binds the remark row, an AutoLinearLayout from R.layout.remark_item with one required text view.
 * bind gets llItemView without any lookup by casting the root itself, so llItemView and getRoot()
 * refer to the same view; only tv_remark is searched for.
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

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class RemarkItemBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout llItemView;

  @NonNull
  public final TextView tvRemark;

  private RemarkItemBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout llItemView, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.llItemView = llItemView;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemarkItemBinding bind(@NonNull View rootView) {
    // On a missing view, leaving the block keeps its id in "id" for the error message.
    int id;
    missingId: {
      // No id check is needed because the root is the view itself; a root of another type throws
      // ClassCastException here, before any lookup.
      AutoLinearLayout llItemView = (AutoLinearLayout) rootView;

      id = R.id.tv_remark;
      // This is the only lookup in this bind that can fail; on failure id holds R.id.tv_remark.
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new RemarkItemBinding((AutoLinearLayout) rootView, llItemView, tvRemark);
    }
    // The local String may share the label's name because Java keeps statement labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
