/*
 * Holds typed references to the tab strip and view pager of the activity_examine layout, so
 * callers reach them without their own lookups. Either inflate overload builds the view tree and
 * hands it to bind, and bind can also be called on a tree that already exists. bind resolves both
 * children and only then builds the instance, which keeps the root and children it was given, so
 * its fields stay tied to that one tree.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityExamineBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutExamine;

  @NonNull
  public final ViewPager viewPagerExamine;

  private ActivityExamineBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TabLayout tabLayoutExamine, @NonNull ViewPager viewPagerExamine) {
    this.rootView = rootView;
    this.tabLayoutExamine = tabLayoutExamine;
    this.viewPagerExamine = viewPagerExamine;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving the add to the next step. parent must be non-null whenever attachToParent is
    // true, or addView fails.
    View root = inflater.inflate(R.layout.activity_examine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tab_layout_examine;
      TabLayout tabLayoutExamine = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutExamine == null) {
        break missingId;
      }

      id = R.id.view_pager_examine;
      ViewPager viewPagerExamine = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerExamine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an AutoLinearLayout, and any other root type throws
      // ClassCastException here.
      return new ActivityExamineBinding((AutoLinearLayout) rootView, tabLayoutExamine,
          viewPagerExamine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
