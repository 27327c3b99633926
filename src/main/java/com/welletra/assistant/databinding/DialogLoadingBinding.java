/*
 * Binds the dialog_loading layout, a frame root that holds one GifImageView. bind finds that view
 * and keeps the root both as rootView and as dialogView.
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
import com.zhy.autolayout.AutoFrameLayout;

import pl.droidsonroids.gif.GifImageView;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoFrameLayout dialogView;

  @NonNull
  public final GifImageView ivLoadingNew;

  /**
   * Private; bind passes the root twice, once for each of the two root fields.
   */
  private DialogLoadingBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoFrameLayout dialogView, @NonNull GifImageView ivLoadingNew) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.ivLoadingNew = ivLoadingNew;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    AutoFrameLayout dialogView = (AutoFrameLayout) rootView;

    // The cast just above runs before any lookup, so a root of the wrong type throws
    // ClassCastException even when iv_loading_new exists.
    int id;
    missingId: {
      id = R.id.iv_loading_new;
      GifImageView ivLoadingNew = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingNew == null) {
        break missingId;
      }

      return new DialogLoadingBinding((AutoFrameLayout) rootView, dialogView, ivLoadingNew);
    }
    // Reached only when iv_loading_new, the single lookup, is absent, so the message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
