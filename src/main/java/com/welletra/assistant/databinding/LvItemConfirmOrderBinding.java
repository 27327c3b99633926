/*
 * Exposes five text views of the lv_item_confirm_order row, for amount, item code, item name, item
 * price and number, as typed, non-null fields. A binding comes from inflate, which inflates the
 * layout and calls bind, or from bind on a row view that already exists. bind looks up each id in
 * a fixed sequence and gives up at the first one it cannot find. It then throws with that id's
 * resource name, so a partial binding is never returned.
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

/**
 * Unlike LvItemCheckoutBinding, this row has no EditText or images, only text views.
 */
public final class LvItemConfirmOrderBinding implements ViewBinding {
    @NonNull
    private final AutoLinearLayout rootView;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvItemCode;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final TextView tvItemPrice;

    @NonNull
    public final TextView tvNum;

    /**
     * Only bind calls this, passing views it has already checked for null.
     */
    private LvItemConfirmOrderBinding(@NonNull AutoLinearLayout rootView, @NonNull TextView tvAmount,
            @NonNull TextView tvItemCode, @NonNull TextView tvItemName,
            @NonNull TextView tvItemPrice, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvItemCode = tvItemCode;
        this.tvItemName = tvItemName;
        this.tvItemPrice = tvItemPrice;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        // Returns the AutoLinearLayout root, the same view that was inflated or passed to bind.
        return rootView;
    }

    @NonNull
    public static LvItemConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached row with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvItemConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the parent only shapes the layout params; the addView below
        // performs the attach, and a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.lv_item_confirm_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs even after an attach, so a failure here leaves the root already inside parent.
        return bind(root);
    }

    @NonNull
    public static LvItemConfirmOrderBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.tv_amount;
            // The first of five lookups beneath rootView. Setting id before each one means a break
            // always leaves id on the failing lookup.
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_item_code;
            TextView tvItemCode = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCode == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.tv_item_price;
            TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPrice == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // Every lookup succeeded. The cast throws ClassCastException if the root is not an
            // AutoLinearLayout.
            return new LvItemConfirmOrderBinding((AutoLinearLayout) rootView, tvAmount, tvItemCode,
                    tvItemName, tvItemPrice, tvNum);
        }
        // Example: if tv_item_name is absent, tv_amount and tv_item_code are found first, then the
        // search stops and tv_item_name is named even when tv_num is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
