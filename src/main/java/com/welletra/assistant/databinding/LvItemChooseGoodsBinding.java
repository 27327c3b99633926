/*
 * Provides typed handles to the lv_item_choose_goods row: a nested AutoLinearLayout plus text
 * views for discount price, name, price and the tv_zk_rate field. An inflate overload creates the
 * row and passes it to bind, or a caller can use bind on a row view it already holds. bind checks
 * five ids in a fixed sequence. It returns a complete binding only when every one of them is
 * present, and otherwise throws naming the first id that is missing.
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
 * Holds references only; filling in the price and rate text is up to whoever holds the binding.
 */
public final class LvItemChooseGoodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoLinearLayout llChooseItem;

    @NonNull
    public final TextView tvDiscountPrice;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvZkRate;

    /**
     * Private so that bind, which rejects null lookups, is the only place a binding is assembled.
     */
    private LvItemChooseGoodsBinding(@NonNull LinearLayout rootView,
            @NonNull AutoLinearLayout llChooseItem, @NonNull TextView tvDiscountPrice,
            @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvZkRate) {
        this.rootView = rootView;
        this.llChooseItem = llChooseItem;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvZkRate = tvZkRate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root itself, not a copy or a child view.
        return rootView;
    }

    @NonNull
    public static LvItemChooseGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the returned row has no layout params from a container
        // and is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvItemChooseGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent with attach set to false makes the inflater generate layout params
        // that parent accepts, while the view stays unattached until the addView below. Setting
        // attachToParent with a null parent is therefore not allowed.
        View root = inflater.inflate(R.layout.lv_item_choose_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LvItemChooseGoodsBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.ll_choose_item;
            // Each step assigns id before its lookup, so after any break id still holds the id
            // that returned null.
            AutoLinearLayout llChooseItem = ViewBindings.findChildViewById(rootView, id);
            if (llChooseItem == null) {
                break missingId;
            }

            id = R.id.tv_discount_price;
            TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountPrice == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_zk_rate;
            TextView tvZkRate = ViewBindings.findChildViewById(rootView, id);
            if (tvZkRate == null) {
                break missingId;
            }

            // All five children were found. The cast fails with ClassCastException if the root is
            // not a LinearLayout.
            return new LvItemChooseGoodsBinding((LinearLayout) rootView, llChooseItem,
                    tvDiscountPrice, tvName, tvPrice, tvZkRate);
        }
        // Example: if the layout lacks tv_price and tv_zk_rate, the first three lookups pass and
        // tv_price stops the search, so only tv_price appears in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
