/*
 * Binds the lv_item_examine layout, whose root is an AutoFrameLayout holding seven text views.
 * inflate creates the tree from that layout resource, and bind resolves the children by id in a
 * fixed order. bind stops at the first child it cannot find and throws with that child's resource
 * name. The private constructor is reached only when all seven lookups succeed, so callers can use
 * every public field without null checks. getRoot hands back the frame for use as the row view.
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
import com.zhy.autolayout.AutoFrameLayout;

public final class LvItemExamineBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDayCode;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvLastSix;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTableName;

  /**
   * Only bind calls this, and only after every text view has been found, which keeps all fields
   * non-null.
   */
  private LvItemExamineBinding(@NonNull AutoFrameLayout rootView, @NonNull TextView tvCreateTime,
      @NonNull TextView tvDayCode, @NonNull TextView tvFrom, @NonNull TextView tvLastSix,
      @NonNull TextView tvOperation, @NonNull TextView tvStatus, @NonNull TextView tvTableName) {
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvDayCode = tvDayCode;
    this.tvFrom = tvFrom;
    this.tvLastSix = tvLastSix;
    this.tvOperation = tvOperation;
    this.tvStatus = tvStatus;
    this.tvTableName = tvTableName;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemExamineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_* attributes unapplied until the view is
    // placed in a container that supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params that match that
    // parent, while the return value stays the inflated frame rather than the parent.
    View root = inflater.inflate(R.layout.lv_item_examine, parent, false);
    // A true flag with a null parent fails at this addView call, so callers that attach must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemExamineBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_day_code;
      TextView tvDayCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCode == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_last_six;
      TextView tvLastSix = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSix == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_table_name;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoFrameLayout; a different root class
      // surfaces as ClassCastException at this point, not as a missing-view error.
      return new LvItemExamineBinding((AutoFrameLayout) rootView, tvCreateTime, tvDayCode, tvFrom,
          tvLastSix, tvOperation, tvStatus, tvTableName);
    }
    // getResourceName turns the failing int id back into its full resource name for the message.
    // The lookups run from tv_create_time to tv_table_name, so with two views absent only the
    // earlier one in that order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
