/*
 * Wraps the voucher tag row, whose AutoRelativeLayout root from R.layout.lv_item_voucher_tag holds
 * a single required text view. inflate produces the row and hands it to bind, which returns the
 * holder or throws when tv_tag_name is missing.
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
import com.zhy.autolayout.AutoRelativeLayout;

public final class LvItemVoucherTagBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final TextView tvTagName;

  private LvItemVoucherTagBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemVoucherTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemVoucherTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout parameters from parent; addView below
    // runs only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.lv_item_voucher_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemVoucherTagBinding bind(@NonNull View rootView) {
    // On a missing view, leaving the block keeps its id in "id" for the error message.
    int id;
    // With one child, the labelled block has a single exit, taken only when tv_tag_name is absent.
    missingId: {
      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be an AutoRelativeLayout.
      return new LvItemVoucherTagBinding((AutoRelativeLayout) rootView, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
