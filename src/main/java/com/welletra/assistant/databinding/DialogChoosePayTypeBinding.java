/*
 * Inflates the dialog_choose_pay_type layout and binds its AutoLinearLayout root to a single
 * ScrollviewListView child. bind either returns the binding or throws NullPointerException when
 * that list's id is not found under the root.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.ScrollviewListView;
import com.zhy.autolayout.AutoLinearLayout;

public final class DialogChoosePayTypeBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ScrollviewListView lvPayType;

  private DialogChoosePayTypeBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ScrollviewListView lvPayType) {
    this.rootView = rootView;
    this.lvPayType = lvPayType;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePayTypeBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, any break reports lv_pay_type.
    missingId: {
      id = R.id.lv_pay_type;
      ScrollviewListView lvPayType = ViewBindings.findChildViewById(rootView, id);
      if (lvPayType == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout, or this cast throws ClassCastException.
      return new DialogChoosePayTypeBinding((AutoLinearLayout) rootView, lvPayType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
