/*
 * Shows goods rows in a RecyclerView, each with a picture, name, price, daily quantity, creation
 * time and a sale-state label. Taps on the show/hide, delete and edit areas go to three listeners
 * set from outside. The caller passes in the list; binding reads it by position and getItemCount
 * reads its size, so changes to that list appear only after the caller notifies the adapter. Each
 * listener must be set before the user can tap its area, because the click lambdas call it with no
 * null check.
 */
package com.welletra.assistant.module.foodmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.module.foodmanager.entity.GoodsListEntity;

import java.util.List;

public class FoodListManageAdapter extends RecyclerView.Adapter<FoodListManageAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept by reference as passed in; the adapter only reads it.
     */
    private List<GoodsListEntity.GoodsListItem> mData;
    private final LayoutInflater inflater;

    // 显示/隐藏、删除、编辑按钮监听
    private OnClickShowHideListener showHideListener;
    private OnClickDeleteListener deleteListener;
    private OnClickEditListener editListener;

    public FoodListManageAdapter(Context context, List<GoodsListEntity.GoodsListItem> mData) {
        mContext = context;
        this.mData = mData;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.rv_item_food_list_manage, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GoodsListEntity.GoodsListItem item = mData.get(position);

        // 加载图片
        Glide.with(mContext).load(item.goodsPic).dontAnimate().into(holder.iv_icon);

        holder.tv_name.setText(item.goodsName);
        holder.tv_amount.setText(mContext.getString(R.string.price_colon) + item.price);
        holder.tv_stock.setText(mContext.getString(R.string.stock_colon) + item.dailyQty);

        // Stays empty when createTime is "", so the label is shown with no time after it.
        String createTime = "";
        // A null createTime passes this check, but Long.parseLong(null) throws
        // NumberFormatException, which the catch below turns into a blank time.
        if (!"".equals(item.createTime)) {
            try {
                // createTime holds seconds and stampToDate takes milliseconds, so "60" becomes
                // 60000 before formatting.
                createTime = TimeUtils.stampToDate(Long.parseLong(item.createTime) * 1000);
            } catch (NumberFormatException e) {
                // A missing or non-numeric value leaves the time text blank as well.
                createTime = "";
            }
        }
        holder.tv_time.setText(mContext.getString(R.string.create_time_colon) + createTime);
        // The label offers the opposite of the current state: isSale "1" shows the hide text, and
        // any other value, null included, shows the show text.
        holder.tv_show_hide.setText(mContext.getString("1".equals(item.isSale) ? R.string.hide : R.string.show));

        // Each lambda captures this position's item, so the listener gets the entity bound at that
        // moment; rebinding a recycled holder replaces the listener.
        holder.rl_show.setOnClickListener(view -> showHideListener.onShowHide(item));
        holder.rl_delete.setOnClickListener(view -> deleteListener.onDelete(item));
        holder.rl_edit.setOnClickListener(view -> editListener.onEdit(item));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rl_show;
        private final RelativeLayout rl_delete;
        private final RelativeLayout rl_edit;
        private final TextView tv_show_hide;
        private final ImageView iv_icon;
        private final TextView tv_name;
        private final TextView tv_amount;
        private final TextView tv_stock;
        private final TextView tv_time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_stock = itemView.findViewById(R.id.tv_stock);
            tv_time = itemView.findViewById(R.id.tv_time);
            rl_show = itemView.findViewById(R.id.rl_show);
            rl_delete = itemView.findViewById(R.id.rl_delete);
            rl_edit = itemView.findViewById(R.id.rl_edit);
            tv_show_hide = itemView.findViewById(R.id.tv_show_hide);
        }
    }

    public interface OnClickShowHideListener {
        void onShowHide(GoodsListEntity.GoodsListItem rule);
    }
    public void setOnClickShowHideListener(OnClickShowHideListener showHideListener) {
        this.showHideListener = showHideListener;
    }

    public interface OnClickDeleteListener {
        void onDelete(GoodsListEntity.GoodsListItem rule);
    }
    public void setOnClickDeleteListener(OnClickDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnClickEditListener {
        void onEdit(GoodsListEntity.GoodsListItem rule);
    }
    public void setOnClickEditListener(OnClickEditListener editListener) {
        this.editListener = editListener;
    }
}
