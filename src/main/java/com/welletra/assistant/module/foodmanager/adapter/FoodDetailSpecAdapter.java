/*
 * Lists the specs of a goods item; the last entry in the list is not a real spec but the "add
 * spec" row. getView shows that final position with blue prompt texts, no delete icon, and a tap
 * that reports onAdd. Each earlier position shows its title, price and a "spec N" heading; it
 * reports onEdit on a row tap and onDelete on the icon. add inserts before that trailing entry so
 * it stays last. getSpecList turns the entire list into JSON with Gson, trailing entry included.
 * The caller owns the list and must supply at least the trailing entry.
 */
package com.welletra.assistant.module.foodmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.foodmanager.entity.GoodsDetailEntity;

import java.util.List;

public class FoodDetailSpecAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private final Context mContext;
    /**
     * 数据
     */
    private final List<GoodsDetailEntity.SpecListItem> mDatas;

    // 构造方法
    public FoodDetailSpecAdapter(Context context, List<GoodsDetailEntity.SpecListItem> mDatas) {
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
        // Every row reports id 0; nothing here relies on stable ids.
        return 0;
    }

    public void add(GoodsDetailEntity.SpecListItem item) {
        // With [s1, trailing] the size is 2, so the new item goes in at index 1, giving [s1, new,
        // trailing]. An empty list makes the index -1 and throws.
        mDatas.add(mDatas.size() - 1, item);
        notifyDataSetChanged();
    }

    public void delete(int position) {
        // The delete icon appears only on rows before the trailing entry, so positions from that
        // icon do not reach the "add spec" row.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Copies title, price, cost, member price and bag cost into the existing entry; every other
     * field of that entry is kept.
     */
    public void edit(int position, GoodsDetailEntity.SpecListItem item) {
        mDatas.get(position).title = item.title;
        mDatas.get(position).price = item.price;
        mDatas.get(position).cost = item.cost;
        mDatas.get(position).memberPrice = item.memberPrice;
        mDatas.get(position).bagCost = item.bagCost;
        notifyDataSetChanged();
    }

    public String getSpecList() {

        String specList = "";
        if (!CollectionUtil.isEmpty(mDatas)) {
            // An empty list yields an empty string, not "[]".
            specList = GsonManager.getInstance().toJson(mDatas);
        }
        return specList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.lv_item_food_detail_spec, null);
            holder.rl_bg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
            holder.tv_spec_name = (TextView) convertView.findViewById(R.id.tv_spec_name);
            holder.tv_spec_msg = (TextView) convertView.findViewById(R.id.tv_spec_msg);
            holder.tv_spec_title = (TextView) convertView.findViewById(R.id.tv_spec_title);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        }
        final GoodsDetailEntity.SpecListItem tasteData = mDatas.get(position);
        // The last index, size - 1, picks the trailing "add spec" row; every other position is a
        // real spec.
        if (position == mDatas.size() - 1) {
            holder.tv_spec_name.setText(R.string.input_name);
            holder.tv_spec_name.setTextColor(mContext.getResources().getColor(R.color.main_3c84ea));
            holder.tv_spec_msg.setText(R.string.input_price_input_delivery_order_price);
            holder.tv_spec_msg.setTextColor(mContext.getResources().getColor(R.color.main_3c84ea));

            holder.tv_spec_title.setText(R.string.add_spec);
            holder.iv_delete.setVisibility(View.GONE);
            holder.rl_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tasteData here is the trailing entry itself, passed to onAdd with the last
                    // position.
                    mListener.onAdd(position, tasteData);
                }
            });
        } else {
            holder.tv_spec_name.setText(tasteData.title);
            // A price of "12" shows the price label followed by "12".
            holder.tv_spec_msg.setText(mContext.getString(R.string.price_colon) + tasteData.price);

            // Headings count from 1, so position 0 shows the spec string followed by 1.
            holder.tv_spec_title.setText(mContext.getString(R.string.spec) + (position + 1));
            // The colours are reset here because a recycled view may have been the trailing row,
            // with its blue prompt texts.
            holder.tv_spec_name.setTextColor(mContext.getResources().getColor(R.color.main_1d1d1d));
            holder.tv_spec_msg.setTextColor(mContext.getResources().getColor(R.color.main_969696));
            // Made visible again for the same reason, since the trailing row hides the icon.
            holder.iv_delete.setVisibility(View.VISIBLE);

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onDelete(position, tasteData);
                }
            });

            holder.rl_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onEdit(position, tasteData);
                }
            });
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView tv_spec_name;
        public TextView tv_spec_msg;
        public TextView tv_spec_title;
        public RelativeLayout rl_bg;
        public ImageView iv_delete;
    }

    /**
     * Each callback gets the row position and the list entry at that position. For onAdd that
     * entry is the trailing entry.
     */
    public interface OnMyItemClickListener {
        void onAdd(int position, GoodsDetailEntity.SpecListItem item);

        void onEdit(int position, GoodsDetailEntity.SpecListItem item);

        void onDelete(int position, GoodsDetailEntity.SpecListItem item);
    }

    /**
     * Called from all three click handlers, so it must be set before the list can be tapped.
     */
    private OnMyItemClickListener mListener;

    public void setOnMyItemClickListener(OnMyItemClickListener mListener) {
        this.mListener = mListener;
    }
}
