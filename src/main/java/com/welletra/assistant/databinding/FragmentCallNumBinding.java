/*
 * Binds the fragment_call_num layout to typed fields: an ActionBarView abv, a ListView lvCallNum
 * and a TextView tvCleanTableNum, all under a LinearLayout root. inflate builds the tree from the
 * layout resource and passes the root to bind. bind resolves all three children before
 * constructing the binding, so no field can be null once an instance exists.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.module.view.ActionBarView;

public final class FragmentCallNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView abv;

  @NonNull
  public final ListView lvCallNum;

  @NonNull
  public final TextView tvCleanTableNum;

  private FragmentCallNumBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView abv,
      @NonNull ListView lvCallNum, @NonNull TextView tvCleanTableNum) {
    this.rootView = rootView;
    this.abv = abv;
    this.lvCallNum = lvCallNum;
    this.tvCleanTableNum = tvCleanTableNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still attaching manually lets the inflater use the parent for the
    // root's layout parameters. It also keeps the returned view the layout's own root, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_call_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallNumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run abv, then lv_call_num, then tv_clean_table_num. If the last two were both
    // absent, the message would name only lv_call_num, the first one hit.
    missingId: {
      id = R.id.abv;
      ActionBarView abv = ViewBindings.findChildViewById(rootView, id);
      if (abv == null) {
        break missingId;
      }

      id = R.id.lv_call_num;
      ListView lvCallNum = ViewBindings.findChildViewById(rootView, id);
      if (lvCallNum == null) {
        break missingId;
      }

      id = R.id.tv_clean_table_num;
      TextView tvCleanTableNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanTableNum == null) {
        break missingId;
      }

      return new FragmentCallNumBinding((LinearLayout) rootView, abv, lvCallNum, tvCleanTableNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
