/*
 * Lists the items of a set menu; each row shows the goods name with its spec title in brackets
 * when one exists, its quantity, and a delete icon. Tapping the quantity marks that row alone as
 * editing, highlights it, and reports the position to OnEditNumListener. update then stores a new
 * quantity and clears the editing flag. Delete taps are reported to OnMyItemClickListener with
 * position and item, and the row is removed through delete. getSetMenuList turns the whole list
 * into JSON through GsonManager.
 */
package com.welletra.assistant.module.foodmanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.foodmanager.entity.SetMenuItemEntity;

import java.util.List;

public class FoodDetailSetMenuAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private final Context mContext;
    /**
     * 数据
     */
    private final List<SetMenuItemEntity> mDatas;

    // 构造方法
    public FoodDetailSetMenuAdapter(Context context, List<SetMenuItemEntity> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Appends at the end of the caller's list and redraws.
     */
    public void add(SetMenuItemEntity item) {
        mDatas.add(item);
        notifyDataSetChanged();
    }

    public void delete(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * With updateQuantity false, only the editing flag is cleared. Any exception from the list
     * access is ignored and the list is still redrawn.
     */
    public void update(int position, String quantity, boolean updateQuantity) {
        try {
            if (updateQuantity) {
                mDatas.get(position).quantity = quantity;
            }
            mDatas.get(position).editing = 0;
        } catch (Exception e) {
        }
        notifyDataSetChanged();
    }

    public String getSetMenuList() {

        String setMenuList = "";
        if (!CollectionUtil.isEmpty(mDatas)) {
            // An empty list yields an empty string, not "[]".
            setMenuList = GsonManager.getInstance().toJson(mDatas);
        }
        return setMenuList;
    }

    public interface OnEditNumListener {
        void onEditNum(int position);
    }

    /**
     * Called from the quantity tap handler, so it must be set before any row can be tapped.
     */
    private OnEditNumListener mOnEditNumListener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.lv_item_food_detail_set_menu, null);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        }

        final SetMenuItemEntity item = mDatas.get(position);

        // goodsName "Rice" with specTitle "Large" shows "Rice(Large) " with a trailing space; an
        // empty or null spec title shows only the name.
        if(TextUtils.isEmpty(item.specTitle)){
            holder.tv_goods_name.setText(item.goodsName);
        }else{
            holder.tv_goods_name.setText(item.goodsName+"("+item.specTitle+") ");
        }

        // quantity is a String, so it is set as text and not read as a resource id.
        holder.tv_num.setText(item.quantity);

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDelete(position, item);
            }
        });

        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag on every item first so that at most one row is editing at a
                // time.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).editing = 0;
                }
                mDatas.get(position).editing = 1;
                // Highlights the tapped view right away; the notifyDataSetChanged below then
                // redraws every row from the editing flags.
                holder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
                mOnEditNumListener.onEditNum(position);
                notifyDataSetChanged();
            }
        });

        // Sets the background from the flag on every bind, because a recycled view may still show
        // another row's highlight.
        if (item.editing == 1) {
            holder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
        } else {
            holder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white);
        }

        return convertView;
    }


    public class ViewHolder {
        public TextView tv_goods_name;
        public TextView tv_num;
        public ImageView iv_delete;
    }

    public interface OnMyItemClickListener {
        void onDelete(int position, SetMenuItemEntity item);
    }

    /**
     * Used by the delete icon handler, so it must be set before a delete icon is tapped.
     */
    private OnMyItemClickListener mListener;

    public void setOnMyItemClickListener(OnMyItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setOnEditNumListener(OnEditNumListener mOnEditNumListener) {
        this.mOnEditNumListener = mOnEditNumListener;
    }
}
