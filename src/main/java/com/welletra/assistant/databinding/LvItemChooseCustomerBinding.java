/*
 * Binds a lv_item_choose_customer row, exposing a nested AutoLinearLayout and two text views as
 * fields that are never null. Both inflate overloads produce the row view and rely on bind to
 * resolve three ids in turn. A missing id ends the search and turns into a NullPointerException
 * that carries the id's resource name.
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
 * The root is typed as a plain LinearLayout, while llChooseCustomer is a separate AutoLinearLayout
 * found inside it.
 */
public final class LvItemChooseCustomerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoLinearLayout llChooseCustomer;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    /**
     * Reachable only from bind, so the three child references have all been checked for null
     * first.
     */
    private LvItemChooseCustomerBinding(@NonNull LinearLayout rootView,
            @NonNull AutoLinearLayout llChooseCustomer, @NonNull TextView tvAddress,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.llChooseCustomer = llChooseCustomer;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received and cast.
        return rootView;
    }

    @NonNull
    public static LvItemChooseCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row with no container to derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvItemChooseCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater size the root for that
        // parent; the explicit addView below then attaches it when asked. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.lv_item_choose_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LvItemChooseCustomerBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.ll_choose_customer;
            // The lookup runs beneath rootView, so a null result means the layout lacks
            // ll_choose_customer and the search stops here.
            AutoLinearLayout llChooseCustomer = ViewBindings.findChildViewById(rootView, id);
            if (llChooseCustomer == null) {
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

            // Runs only after all three lookups succeed. The cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new LvItemChooseCustomerBinding((LinearLayout) rootView, llChooseCustomer,
                    tvAddress, tvName);
        }
        // Reached only by a break, so id identifies the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
