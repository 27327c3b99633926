/*
 * Gives typed access to the lv_item_choose_item row and its five children: an AutoLinearLayout and
 * text views for discount price, name, price and tv_zk_rate. These are the same ids that
 * LvItemChooseGoodsBinding resolves, but here they come from a different layout resource. inflate
 * creates the row and passes it to bind. bind looks up each child in order and either constructs
 * the binding or reports the first missing id in a NullPointerException.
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
 * Every field is final and non-null once construction finishes; the class has no setters.
 */
public final class LvItemChooseItemBinding implements ViewBinding {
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
     * Called only by bind, after every child lookup has returned a view.
     */
    private LvItemChooseItemBinding(@NonNull LinearLayout rootView,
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
        // Exposes the root with its LinearLayout type, so callers can add it to a list or
        // container without a cast.
        return rootView;
    }

    @NonNull
    public static LvItemChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the row without a parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvItemChooseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes the root's layout params here, because attach is
        // false. The explicit addView then attaches the root only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.lv_item_choose_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a row with a missing child may already sit in
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static LvItemChooseItemBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.ll_choose_item;
            // findChildViewById looks beneath rootView; a null ends the labeled block through
            // break, skipping every later lookup.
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

            // Only reached with all five views found. The cast throws ClassCastException for a
            // root that is not a LinearLayout.
            return new LvItemChooseItemBinding((LinearLayout) rootView, llChooseItem,
                    tvDiscountPrice, tvName, tvPrice, tvZkRate);
        }
        // id is still the value set just before the failing lookup; getResourceName turns it into
        // a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
