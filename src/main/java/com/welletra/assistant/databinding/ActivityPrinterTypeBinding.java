/*
 * Wraps the activity_printer_type layout, whose LinearLayout root must contain a ListView with id
 * lv_printer_type. inflate builds the views and passes the root to bind, which either returns a
 * binding holding both views or throws a NullPointerException naming the missing id.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;

public final class ActivityPrinterTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPrinterType;

  private ActivityPrinterTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvPrinterType) {
    this.rootView = rootView;
    this.lvPrinterType = lvPrinterType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; when
    // attaching is requested, the addView call next does it.
    View root = inflater.inflate(R.layout.activity_printer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.lv_printer_type;
      ListView lvPrinterType = ViewBindings.findChildViewById(rootView, id);
      if (lvPrinterType == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityPrinterTypeBinding((LinearLayout) rootView, lvPrinterType);
    }
    // With only one lookup, id here is always lv_printer_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
