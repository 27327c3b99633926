/*
 * Gives typed access to the activity_upload_img layout: two buttons and an image view under an
 * AutoLinearLayout root. Either inflate overload builds the tree and hands the root to bind. bind
 * finds each child by id and either returns the binding or throws for the first view it cannot
 * find.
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

public final class ActivityUploadImgBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final Button btnImage;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final ImageView ivImg;

  private ActivityUploadImgBinding(@NonNull AutoLinearLayout rootView, @NonNull Button btnImage,
      @NonNull Button btnPhoto, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.btnImage = btnImage;
    this.btnPhoto = btnPhoto;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the layout's own root, which bind casts; the
    // parent only supplies layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upload_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btn_image is tried first, then btn_photo, then iv_img, so when several are absent the
    // message names the earliest of them.
    missingId: {
      id = R.id.btn_image;
      Button btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not an
      // AutoLinearLayout.
      return new ActivityUploadImgBinding((AutoLinearLayout) rootView, btnImage, btnPhoto, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
