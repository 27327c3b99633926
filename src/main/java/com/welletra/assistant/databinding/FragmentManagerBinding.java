/*
 * Binds the fragment_manager layout to an ActionBarView abv, a GridView gv_manager and a TextView
 * tv_version under a LinearLayout root. inflate produces the tree from the layout resource,
 * optionally adds it to a parent, and passes the root to bind. bind checks the three ids in that
 * order and constructs the binding only when all are found, keeping every public field non-null.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.module.view.ActionBarView;

public final class FragmentManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView abv;

  @NonNull
  public final GridView gvManager;

  @NonNull
  public final TextView tvVersion;

  private FragmentManagerBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView abv,
      @NonNull GridView gvManager, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.abv = abv;
    this.gvManager = gvManager;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root. Attaching
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.abv;
      ActionBarView abv = ViewBindings.findChildViewById(rootView, id);
      if (abv == null) {
        break missingId;
      }

      id = R.id.gv_manager;
      GridView gvManager = ViewBindings.findChildViewById(rootView, id);
      if (gvManager == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view of another type passed to bind throws
      // ClassCastException even after all three children were found.
      return new FragmentManagerBinding((LinearLayout) rootView, abv, gvManager, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
