/*
 * Gives typed access to the activity_welcome layout: an exit button, a RelativeLayout and a text
 * view under an AutoLinearLayout root. Inflation passes the new root to bind. bind requires the
 * three children by id and builds the binding, or throws for the first one that is missing.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Stored privately and typed as AutoLinearLayout, since bind casts the root to that class before
   * calling the constructor.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final RelativeLayout rlNoLogin;

  @NonNull
  public final TextView tvDescription;

  private ActivityWelcomeBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnExit,
      @NonNull RelativeLayout rlNoLogin, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.rlNoLogin = rlNoLogin;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root equal to the
    // layout root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.rl_no_login;
      RelativeLayout rlNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlNoLogin == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root of another class makes this cast
      // throw ClassCastException.
      return new ActivityWelcomeBinding((AutoLinearLayout) rootView, btnExit, rlNoLogin,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
