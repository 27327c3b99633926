/*
 * Gives typed access to the views of the lv_item_call_list row layout, so callers can reach its
 * button, image and three text views without looking them up. An instance comes from either
 * inflate overload, which inflates the layout and hands the root to bind, or from bind applied
 * directly to a row that is already inflated. bind looks up each child by resource id in a fixed
 * order. It either builds the binding from all of them or throws an exception naming the first id
 * it could not find.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Each field is final and set once by the constructor, so a binding keeps pointing at the same row
 * views for its whole life.
 */
public final class LvItemCallListBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final TextView tvCategoryName;

    @NonNull
    public final TextView tvNum;

    /**
     * Typed as an ImageView whatever its prefix suggests, so callers must use image methods on it,
     * not text ones.
     */
    @NonNull
    public final ImageView tvPrint;

    @NonNull
    public final TextView tvWaitNum;

    /**
     * Private, so every instance passes through bind, and bind hands over only views it has
     * checked for null.
     */
    private LvItemCallListBinding(@NonNull AutoRelativeLayout rootView, @NonNull Button btnNext,
            @NonNull TextView tvCategoryName, @NonNull TextView tvNum, @NonNull ImageView tvPrint,
            @NonNull TextView tvWaitNum) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.tvCategoryName = tvCategoryName;
        this.tvNum = tvNum;
        this.tvPrint = tvPrint;
        this.tvWaitNum = tvWaitNum;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        // Returns the concrete AutoRelativeLayout type, which narrows the plain View that
        // ViewBinding declares, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static LvItemCallListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvItemCallListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent while leaving the root detached. Attaching happens in the next step, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.lv_item_call_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LvItemCallListBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.btn_next;
            // findChildViewById searches beneath rootView, and a null result means this id does
            // not occur in the inflated tree.
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.tv_category_name;
            TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_print;
            ImageView tvPrint = ViewBindings.findChildViewById(rootView, id);
            if (tvPrint == null) {
                break missingId;
            }

            id = R.id.tv_wait_num;
            TextView tvWaitNum = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitNum == null) {
                break missingId;
            }

            // Runs only after all five lookups succeed; the cast throws ClassCastException if the
            // root is some other view type.
            return new LvItemCallListBinding((AutoRelativeLayout) rootView, btnNext,
                    tvCategoryName, tvNum, tvPrint, tvWaitNum);
        }
        // Reached only through a break, so id names the first failed lookup. If both tv_num and
        // tv_print are absent, tv_num is reported because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
