/*
 * Wraps one inflated lv_item_checkout row and exposes its quantity field, its add and reduce
 * images, and four text views as typed, non-null fields. The inflate overloads create the row and
 * then delegate to bind. bind resolves the seven child ids one after another and stops at the
 * first that is absent. Because the constructor is private, a caller either receives a fully
 * populated binding or gets a NullPointerException carrying the missing id's resource name.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The binding only holds references; reading or changing the quantity and amount text is left to
 * the caller.
 */
public final class LvItemCheckoutBinding implements ViewBinding {
    @NonNull
    private final AutoLinearLayout rootView;

    @NonNull
    public final EditText etNum;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivReduce;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvItemCode;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final TextView tvItemPrice;

    /**
     * Takes every view already resolved and checked by bind; the constructor itself does no
     * lookups.
     */
    private LvItemCheckoutBinding(@NonNull AutoLinearLayout rootView, @NonNull EditText etNum,
            @NonNull ImageView ivAdd, @NonNull ImageView ivReduce, @NonNull TextView tvAmount,
            @NonNull TextView tvItemCode, @NonNull TextView tvItemName,
            @NonNull TextView tvItemPrice) {
        this.rootView = rootView;
        this.etNum = etNum;
        this.ivAdd = ivAdd;
        this.ivReduce = ivReduce;
        this.tvAmount = tvAmount;
        this.tvItemCode = tvItemCode;
        this.tvItemName = tvItemName;
        this.tvItemPrice = tvItemPrice;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        // Hands back the row root as an AutoLinearLayout, the same object that was inflated or
        // passed to bind.
        return rootView;
    }

    @NonNull
    public static LvItemCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers with no container; the result is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvItemCheckoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attach set to false gives the root layout params that suit the
        // parent without adding it yet. Adding is done by hand just below, and only when
        // attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.lv_item_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child view throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static LvItemCheckoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.et_num;
            // The first of seven lookups; each one sets id before searching, so a break always
            // leaves id pointing at the lookup that failed.
            EditText etNum = ViewBindings.findChildViewById(rootView, id);
            if (etNum == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_reduce;
            ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
            if (ivReduce == null) {
                break missingId;
            }

            id = R.id.tv_amount;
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

            // Every lookup found its view. The root cast throws ClassCastException if bind was
            // given a view that is not an AutoLinearLayout.
            return new LvItemCheckoutBinding((AutoLinearLayout) rootView, etNum, ivAdd, ivReduce,
                    tvAmount, tvItemCode, tvItemName, tvItemPrice);
        }
        // Example: when only iv_reduce is missing, et_num and iv_add are found, id is set to
        // iv_reduce, the lookup returns null, and the message names iv_reduce. getResourceName
        // supplies the full name, with package, type and entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
