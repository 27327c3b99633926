/*
 * Gives typed access to the activity_table_manager layout: a container and a text view under an
 * AutoLinearLayout root. Inflation builds the tree and hands it to bind, which requires both
 * children by id and casts the root before building the binding.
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

public final class ActivityTableManagerBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout llTable;

  @NonNull
  public final TextView tvAddNewTableType;

  private ActivityTableManagerBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout llTable, @NonNull TextView tvAddNewTableType) {
    this.rootView = rootView;
    this.llTable = llTable;
    this.tvAddNewTableType = tvAddNewTableType;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters and the view is attached by hand, so bind always
    // gets the inflated root rather than the parent; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_table_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one id is reported even if both views are absent, and ll_table wins because it is
    // checked first.
    missingId: {
      id = R.id.ll_table;
      AutoLinearLayout llTable = ViewBindings.findChildViewById(rootView, id);
      if (llTable == null) {
        break missingId;
      }

      id = R.id.tv_add_new_table_type;
      TextView tvAddNewTableType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewTableType == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not an AutoLinearLayout makes this
      // cast throw ClassCastException.
      return new ActivityTableManagerBinding((AutoLinearLayout) rootView, llTable,
          tvAddNewTableType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
