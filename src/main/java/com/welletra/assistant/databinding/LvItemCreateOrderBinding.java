/*
 * Wraps a lv_item_create_order row, exposing an image and five text views, for food name, price,
 * remark, number and other message, as typed fields. Either inflate overload builds the view and
 * then relies on bind to resolve the six children. bind checks them in a fixed order, so an
 * incomplete layout fails at the first absent id with a NullPointerException carrying its resource
 * name. The private constructor ensures a caller never gets a binding with a null field.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * References are fixed at construction; updating the image and text is the caller's job.
 */
public final class LvItemCreateOrderBinding implements ViewBinding {
    @NonNull
    private final AutoLinearLayout rootView;

    @NonNull
    public final ImageView ivFoodIcon;

    @NonNull
    public final TextView tvItemFoodName;

    @NonNull
    public final TextView tvItemPrice;

    @NonNull
    public final TextView tvItemRemark;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvOtherMsg;

    /**
     * Receives the six children from bind, after each has been confirmed non-null.
     */
    private LvItemCreateOrderBinding(@NonNull AutoLinearLayout rootView,
            @NonNull ImageView ivFoodIcon, @NonNull TextView tvItemFoodName,
            @NonNull TextView tvItemPrice, @NonNull TextView tvItemRemark, @NonNull TextView tvNum,
            @NonNull TextView tvOtherMsg) {
        this.rootView = rootView;
        this.ivFoodIcon = ivFoodIcon;
        this.tvItemFoodName = tvItemFoodName;
        this.tvItemPrice = tvItemPrice;
        this.tvItemRemark = tvItemRemark;
        this.tvNum = tvNum;
        this.tvOtherMsg = tvOtherMsg;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        // Returns the AutoLinearLayout root, narrowing ViewBinding's View return type.
        return rootView;
    }

    @NonNull
    public static LvItemCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate: the root is left detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvItemCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent; attachment follows below only for a true attachToParent, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.lv_item_create_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind, so both inflate paths and direct bind calls apply the same
        // missing-view checks.
        return bind(root);
    }

    @NonNull
    public static LvItemCreateOrderBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.iv_food_icon;
            // findChildViewById searches beneath rootView; a null result here skips all five later
            // lookups and goes straight to the throw.
            ImageView ivFoodIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFoodIcon == null) {
                break missingId;
            }

            id = R.id.tv_item_food_name;
            TextView tvItemFoodName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemFoodName == null) {
                break missingId;
            }

            id = R.id.tv_item_price;
            TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPrice == null) {
                break missingId;
            }

            id = R.id.tv_item_remark;
            TextView tvItemRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRemark == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_other_msg;
            TextView tvOtherMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherMsg == null) {
                break missingId;
            }

            // Reached only after six successful lookups. The cast throws ClassCastException if
            // rootView is not an AutoLinearLayout.
            return new LvItemCreateOrderBinding((AutoLinearLayout) rootView, ivFoodIcon,
                    tvItemFoodName, tvItemPrice, tvItemRemark, tvNum, tvOtherMsg);
        }
        // Example: with tv_item_remark and tv_other_msg both absent, the first three lookups pass,
        // tv_item_remark stops the search, and only it is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
