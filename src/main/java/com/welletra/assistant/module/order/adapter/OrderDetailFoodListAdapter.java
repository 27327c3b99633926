/*
 * Backs a list view of one order's dishes that switches between a read-only display and a mode for
 * choosing dishes to return and how many of each. The constructor seeds each item's editable count
 * from its quantity string. setShowType picks the mode, setSelect and setAllCancel flip the
 * per-item cancel flag, and the plus and minus buttons bound in getView change the editable count.
 * getCancelFood and getCancelFoodNum then read the flagged items back as a JSON list and a summed
 * count, so they are meant to be called after the user has made these choices.
 */
package com.welletra.assistant.module.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.module.order.entity.CancelFoodEntity;
import com.welletra.assistant.module.order.entity.OrderDetailMenuItem;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFoodListAdapter extends BaseAdapter {

    static public final int TYPE_NORMAL = 0;            //普通模式
    static public final int TYPE_CANCEL_FOOD = 1;       //退菜模式


    private Context context;
    private List<OrderDetailMenuItem> mData;
    private int showType = TYPE_NORMAL;

    /**
     * The list must not be null because its size is read at once. Each quantity string is parsed
     * into editNum, so "2" gives 2.0. A quantity that fails to parse leaves that item's editNum as
     * it was and only prints the stack trace.
     */
    public OrderDetailFoodListAdapter(Context context, List<OrderDetailMenuItem> mData) {
        this.context = context;
        for (int i = 0; i < mData.size(); i++){
            try {
                double num = Double.parseDouble(mData.get(i).quantity);
                mData.get(i).editNum = num;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        this.mData = mData;
    }

    public List<OrderDetailMenuItem> getData() {
        return mData;
    }

    /**
     * Swaps the list without seeding editNum and without calling notifyDataSetChanged, so the
     * caller has to refresh the view.
     */
    public void setTimeItemData(List<OrderDetailMenuItem> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Only items with isCancel set are included. Each is sent as its orderDetId plus editNum
     * turned into text by concatenation, so 2.0 is sent as "2.0". If nothing is flagged, an empty
     * list is serialized.
     */
    public String getCancelFood(){
        List<CancelFoodEntity> cancelFoodEntities = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            OrderDetailMenuItem menuItem = mData.get(i);
            if (menuItem.isCancel){
                cancelFoodEntities.add(new CancelFoodEntity(menuItem.orderDetId,menuItem.editNum+""));
            }
        }
        return GsonManager.getInstance().toJson(cancelFoodEntities);
    }

    public String getCancelFoodNum(){
        int cancelNum = 0;
        for (int i = 0; i < mData.size(); i++) {
            OrderDetailMenuItem menuItem = mData.get(i);
            if (menuItem.isCancel){
                // The compound assignment truncates the double sum back to int at each step. For
                // example, editNums 1.5 and 2.0 give 1 and then 3.
                cancelNum += menuItem.editNum;
            }
        }
        return cancelNum + "";
    }

    public class ViewHolder {
        public ImageView iv_select, iv_food_icon, iv_reduce, iv_add;
        public TextView tv_item_food_name, tv_num, tv_item_price, tv_other_msg, tv_item_remark;
    }

    public void setShowType(int showType) {
        this.showType = showType;
        notifyDataSetChanged();
    }

    /**
     * Taps are ignored unless the adapter is in cancel mode.
     */
    public void setSelect(int position) {
        if (showType == TYPE_CANCEL_FOOD){
            mData.get(position).isCancel = !mData.get(position).isCancel;
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setSelect, this flips every item whatever the current mode is.
     */
    public void setAllCancel(boolean isCancel){
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isCancel = isCancel;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_order_detail, null);
            holder.iv_select = convertView.findViewById(R.id.iv_select);
            holder.iv_food_icon = convertView.findViewById(R.id.iv_food_icon);
            holder.tv_item_food_name = convertView.findViewById(R.id.tv_item_food_name);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.tv_item_price = convertView.findViewById(R.id.tv_item_price);
            holder.iv_reduce = convertView.findViewById(R.id.iv_reduce);
            holder.iv_add = convertView.findViewById(R.id.iv_add);
            holder.tv_item_remark = convertView.findViewById(R.id.tv_item_remark);
            holder.tv_other_msg = convertView.findViewById(R.id.tv_other_msg);
            convertView.setTag(holder);
        }

        final OrderDetailMenuItem item = mData.get(position);

        Glide.with(context)
                .load(item.goodsPic)
                .placeholder(R.drawable.pic_default)
                .into(holder.iv_food_icon);
        holder.tv_item_food_name.setText(item.goodsName);
        holder.tv_item_price.setText(context.getString(R.string.currency_char) + item.discountedPrice);
        if (TextUtils.isEmpty(item.remarkList)){
            holder.tv_item_remark.setVisibility(View.GONE);
        }else {
            holder.tv_item_remark.setText(item.remarkList.replace("\n"," "));
            holder.tv_item_remark.setVisibility(View.VISIBLE);
        }
        holder.tv_other_msg.setText(item.specTitle.replace("\n"," "));

        // Any other showType leaves the buttons and the count as the recycled row last had them.
        switch (showType){
            case TYPE_NORMAL:
                holder.iv_select.setVisibility(View.GONE);
                holder.iv_reduce.setVisibility(View.GONE);
                holder.iv_add.setVisibility(View.GONE);
                holder.tv_num.setText(item.quantity);
                break;
            case TYPE_CANCEL_FOOD:
                holder.iv_select.setVisibility(View.VISIBLE);
                holder.iv_reduce.setVisibility(View.VISIBLE);
                holder.iv_add.setVisibility(View.VISIBLE);
                holder.tv_num.setText(item.editNum+"");
                break;
        }

        // The listeners are reattached on every bind, so the captured position matches the row now
        // shown. The item is looked up again when the click happens.
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailMenuItem item = mData.get(position);
                item.editNum += 1;
                notifyDataSetChanged();
            }
        });
        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailMenuItem item = mData.get(position);
                item.editNum -= 1;
                notifyDataSetChanged();
            }
        });

        double num = Double.parseDouble(item.quantity);
        // setOnClickListener makes a view clickable, so these setClickable calls must stay after
        // the listeners are attached. Together they keep editNum between 1 and the ordered
        // quantity. For quantity "3": at editNum 1 minus is disabled, and at 3 plus is disabled.
        if (item.editNum <= 1){
            holder.iv_reduce.setImageResource(R.drawable.icon_jian);
            holder.iv_reduce.setClickable(false);
        }else {
            holder.iv_reduce.setImageResource(R.drawable.icon_jian_n);
            holder.iv_reduce.setClickable(true);
        }

        if (item.editNum >= num){
            holder.iv_add.setImageResource(R.drawable.icon_jia);
            holder.iv_add.setClickable(false);
        }else {
            holder.iv_add.setImageResource(R.drawable.icon_jia_n);
            holder.iv_add.setClickable(true);
        }

        // The select icon is set on every bind so that a recycled row shows this item's flag.
        if (item.isCancel){
            holder.iv_select.setImageResource(R.drawable.icon_xz);
        }else {
            holder.iv_select.setImageResource(R.drawable.icon_wx);
        }

        return convertView;
    }
}
