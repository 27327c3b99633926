/*
 * Shows food categories in a RecyclerView; each row has the category picture loaded with Glide,
 * its name and a label followed by its sequence number. The isShow flag picks which action area
 * appears: "1" shows the delete area and hides the show area, and any other value, null included,
 * does the reverse. Taps on the row, the show area, the delete area and the edit area each pass
 * the bound item to one of four listener interfaces, which are registered through the setters.
 * Each click handler calls its listener directly, so all four listeners must be set before the
 * user can tap. The adapter keeps the caller's list by reference and never changes it.
 */
package com.welletra.assistant.module.foodmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welletra.assistant.R;
import com.welletra.assistant.module.foodmanager.entity.FoodClassificationEntity;

import java.util.List;

public class FoodClassificationAdapter extends RecyclerView.Adapter<FoodClassificationAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Caller-owned list; changes to it appear only after the caller notifies the adapter.
     */
    private List<FoodClassificationEntity.FoodClassificationItem> mData;
    private final LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnClickShowHideListener showHideListener;
    private OnClickDeleteListener deleteListener;
    private OnClickEditListener editListener;

    public FoodClassificationAdapter(Context context, List<FoodClassificationEntity.FoodClassificationItem> data) {
        this.mContext = context;
        this.mData = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_food_classification, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Sets the row height back to wrap content on every bind. The params are non-null because
        // onCreateViewHolder inflates with the parent, so each row sizes to its own content even
        // when it is a recycled view.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Final so the click listeners below capture the item of this binding, not one read later
        // by position.
        final FoodClassificationEntity.FoodClassificationItem item = mData.get(position);

        // dontAnimate skips Glide's transition, so a recycled row swaps its picture without a fade
        // from the previous image.
        Glide.with(mContext)
                .load(item.categoryPic)
                .dontAnimate()
                .into(holder.iv_icon);

        holder.tv_name.setText(item.categoryName);
        // With sequence 3 the label becomes the current-number string followed by "3".
        holder.tv_num.setText(mContext.getString(R.string.current_no_colon) + item.sequence);

        // The constant goes first in the equals call, so a null isShow falls to the else branch
        // and no exception is thrown.
        if ("1".equals(item.isShow)) {
            holder.rl_delete.setVisibility(View.VISIBLE);
            holder.rl_show.setVisibility(View.GONE);
        } else {
            holder.rl_delete.setVisibility(View.GONE);
            holder.rl_show.setVisibility(View.VISIBLE);
        }

        // The listeners are set again on every bind and replace the ones from the holder's
        // previous item, so a recycled row reports its current item.
        holder.ll_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item);
            }
        });

        holder.rl_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideListener.onShowHide(item);
            }
        });

        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDelete(item);
            }
        });

        holder.rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editListener.onEdit(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the views found once per inflated row, so binding does not repeat the findViewById
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_icon;
        private final TextView tv_name;
        private final TextView tv_num;
        private final LinearLayout ll_item_view;
        private final TextView tv_amount;
        private final RelativeLayout rl_show;
        private final RelativeLayout rl_delete;
        private final RelativeLayout rl_edit;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_item_view = (LinearLayout) itemView.findViewById(R.id.ll_item_view);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            rl_show = (RelativeLayout) itemView.findViewById(R.id.rl_show);
            rl_delete = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            rl_edit = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
        }
    }

    /**
     * Each setter replaces any earlier listener; only one listener of each kind is kept.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnClickShowHideListener(OnClickShowHideListener listener) {
        this.showHideListener = listener;
    }

    public void setOnClickDeleteListener(OnClickDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setOnClickEditListener(OnClickEditListener listener) {
        this.editListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(FoodClassificationEntity.FoodClassificationItem item);
    }

    public interface OnClickShowHideListener {
        void onShowHide(FoodClassificationEntity.FoodClassificationItem item);
    }

    public interface OnClickDeleteListener {
        void onDelete(FoodClassificationEntity.FoodClassificationItem item);

    }

    public interface OnClickEditListener {
        void onEdit(FoodClassificationEntity.FoodClassificationItem item);
    }

}
