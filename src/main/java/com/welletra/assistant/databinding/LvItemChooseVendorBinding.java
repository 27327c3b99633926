/*
 * Binds a lv_item_choose_vendor row, exposing a nested AutoLinearLayout and text views for address
 * and name. Callers inflate through one of the overloads or call bind on an existing row. bind
 * looks up three ids in order and builds the binding only if every one is present. On the first id
 * that is missing, it throws a NullPointerException that names it.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Apart from the layout resource and the name of the nested layout field, this has the same shape
 * as LvItemChooseCustomerBinding.
 */
public final class LvItemChooseVendorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoLinearLayout llChooseVendor;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so instances exist only after bind has checked all three views.
     */
    private LvItemChooseVendorBinding(@NonNull LinearLayout rootView,
            @NonNull AutoLinearLayout llChooseVendor, @NonNull TextView tvAddress,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.llChooseVendor = llChooseVendor;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root that bind cast from the view it was given.
        return rootView;
    }

    @NonNull
    public static LvItemChooseVendorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the row on its own, with no parent and no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvItemChooseVendorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the parent only supplies layout params; when attachToParent is
        // true, the root is added right after, and parent must not be null.
        View root = inflater.inflate(R.layout.lv_item_choose_vendor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LvItemChooseVendorBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.ll_choose_vendor;
            // The search covers descendants of rootView; a null result means ll_choose_vendor is
            // absent and the block is left at once.
            AutoLinearLayout llChooseVendor = ViewBindings.findChildViewById(rootView, id);
            if (llChooseVendor == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Runs only after three successful lookups. The cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new LvItemChooseVendorBinding((LinearLayout) rootView, llChooseVendor, tvAddress,
                    tvName);
        }
        // Reached only after a break, with id set to the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
