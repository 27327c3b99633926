/*
 * Gives typed access to the activity_tips_setting layout: four TagFlowLayout containers and two
 * text views under an AutoLinearLayout root. Inflation builds the tree and passes its root to
 * bind. bind looks up the six children in a fixed order, stops at the first one absent, and
 * otherwise builds the binding through the private constructor. The binding only stores
 * references; any setup of these views happens in the caller.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityTipsSettingBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TagFlowLayout tflClassifyTag;

  @NonNull
  public final TagFlowLayout tflLabelTag;

  @NonNull
  public final TagFlowLayout tflTasteTag;

  @NonNull
  public final TagFlowLayout tflTypeTag;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so every instance passes through bind's null checks and all six fields are non-null.
   */
  private ActivityTipsSettingBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TagFlowLayout tflClassifyTag, @NonNull TagFlowLayout tflLabelTag,
      @NonNull TagFlowLayout tflTasteTag, @NonNull TagFlowLayout tflTypeTag,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tflClassifyTag = tflClassifyTag;
    this.tflLabelTag = tflLabelTag;
    this.tflTasteTag = tflTasteTag;
    this.tflTypeTag = tflTypeTag;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from a container and stays unattached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so root is the layout's own root and can be cast
    // in bind; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tips_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Check order decides the reported id: if tfl_label_tag and tv_ok are both absent, the error
    // names tfl_label_tag.
    missingId: {
      id = R.id.tfl_classify_tag;
      TagFlowLayout tflClassifyTag = ViewBindings.findChildViewById(rootView, id);
      if (tflClassifyTag == null) {
        break missingId;
      }

      id = R.id.tfl_label_tag;
      TagFlowLayout tflLabelTag = ViewBindings.findChildViewById(rootView, id);
      if (tflLabelTag == null) {
        break missingId;
      }

      id = R.id.tfl_taste_tag;
      TagFlowLayout tflTasteTag = ViewBindings.findChildViewById(rootView, id);
      if (tflTasteTag == null) {
        break missingId;
      }

      id = R.id.tfl_type_tag;
      TagFlowLayout tflTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tflTypeTag == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root of another class makes this cast throw
      // ClassCastException.
      return new ActivityTipsSettingBinding((AutoLinearLayout) rootView, tflClassifyTag,
          tflLabelTag, tflTasteTag, tflTypeTag, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
