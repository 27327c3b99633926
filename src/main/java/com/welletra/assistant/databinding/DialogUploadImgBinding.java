/*
 * Binds the dialog_upload_img layout. bind finds the gallery and photo buttons and the close image
 * under the AutoLinearLayout root, and keeps the root both as rootView and as dialogView. Each
 * inflate overload inflates the layout and hands it to bind, which throws if any child is absent.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class DialogUploadImgBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnGallery;

  @NonNull
  public final Button btnPhoto;

  /**
   * Same view as rootView; bind passes the root for both.
   */
  @NonNull
  public final AutoLinearLayout dialogView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private; bind is its only caller.
   */
  private DialogUploadImgBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnGallery,
      @NonNull Button btnPhoto, @NonNull AutoLinearLayout dialogView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnGallery = btnGallery;
    this.btnPhoto = btnPhoto;
    this.dialogView = dialogView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind gets the layout root. With attachToParent true,
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_upload_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadImgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.btn_gallery;
      Button btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      // Casts the root, reached only once both buttons are found; a root of another type throws
      // ClassCastException here.
      AutoLinearLayout dialogView = (AutoLinearLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogUploadImgBinding((AutoLinearLayout) rootView, btnGallery, btnPhoto,
          dialogView, ivClose);
    }
    // If only iv_close is absent, id holds R.id.iv_close and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
