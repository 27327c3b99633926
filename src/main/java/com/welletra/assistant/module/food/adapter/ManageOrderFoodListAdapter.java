/*
 * Binds order line items (TransDetailEntity) into rows of lv_item_create_order. Glide loads the
 * goods picture with a default placeholder, and the row shows the name, quantity, price with a
 * currency sign, remarks and spec title. Rows are recycled through a ViewHolder stored in the view
 * tag. Every field is set on each bind, so a reused row keeps nothing from its earlier item.
 */
package com.welletra.assistant.module.food.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.food.entity.TransDetailEntity;

import java.util.List;

public class ManageOrderFoodListAdapter extends BaseAdapter {

    private Context context;//上下文
    private List<TransDetailEntity> mData;

    public ManageOrderFoodListAdapter(Context context, List<TransDetailEntity> mData) {
        this.context = context;
        this.mData = mData;
    }

    public List<TransDetailEntity> getData() {
        return mData;
    }

    public void setTimeItemData(List<TransDetailEntity> data) {
        // Replaces the list without refreshing, so callers must call notifyDataSetChanged
        // afterwards.
        mData = data;
    }

    // 获取Item的总数
    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    // 根据position获取Item的对象
    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    // 获取Item的索引
    @Override
    public long getItemId(int position) {
        return 0;
    }

    // 绘制Item的布局
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            // 实例化布局文件
            convertView = View.inflate(context, R.layout.lv_item_create_order, null);
            viewHolder.iv_food_icon = convertView.findViewById(R.id.iv_food_icon);
            viewHolder.tv_item_food_name = convertView.findViewById(R.id.tv_item_food_name);
            viewHolder.tv_num = convertView.findViewById(R.id.tv_num);
            viewHolder.tv_item_price = convertView.findViewById(R.id.tv_item_price);
            viewHolder.tv_item_remark = convertView.findViewById(R.id.tv_item_remark);
            viewHolder.tv_other_msg = convertView.findViewById(R.id.tv_other_msg);
            convertView.setTag(viewHolder);
        }
        // 数据的绑定
        TransDetailEntity entity = mData.get(position);
        // The placeholder shows until the picture loads, and it stays if goodsPic is missing.
        Glide.with(context).load(entity.goodsPic).placeholder(R.drawable.pic_default).into(viewHolder.iv_food_icon);
        viewHolder.tv_item_food_name.setText(entity.goodsName);
        // The quantity goes through FormatUtils.formatWeight and is prefixed with "x ".
        viewHolder.tv_num.setText("x " + FormatUtils.formatWeight(entity.quantity));
        // The price shown is discountedPrice, placed after the currency_char string resource.
        viewHolder.tv_item_price.setText(StringUtil.getString(R.string.currency_char) + entity.discountedPrice);

        // Null or empty remarks hide the remark line entirely. Otherwise newlines become spaces,
        // so line breaks in the stored text do not appear.
        if (TextUtils.isEmpty(entity.remarkList)) {
            viewHolder.tv_item_remark.setVisibility(View.GONE);
        } else {
            viewHolder.tv_item_remark.setText(entity.remarkList.replace('\n', ' '));
            viewHolder.tv_item_remark.setVisibility(View.VISIBLE);
        }
        // specTitle must be non-null here, because unlike remarkList it is used without a check.
        viewHolder.tv_other_msg.setText(entity.specTitle.replace('\n', ' '));
        return convertView;
    }

    // 缓存类，用来缓存getView默认的item布局组件
    public class ViewHolder {
        public ImageView iv_food_icon;
        public TextView tv_item_food_name;
        public TextView tv_num;
        public TextView tv_item_price;
        public TextView tv_item_remark;
        public TextView tv_other_msg;
    }
}
