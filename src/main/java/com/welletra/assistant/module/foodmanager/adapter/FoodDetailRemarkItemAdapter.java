/*
 * Lists the remark options of a goods detail as checkboxes, where status "1" means checked.
 * Ticking or clearing a box writes "1" or "2" back into that item's status. getReamrkList then
 * collects the uniqid of every item whose status is "1" into a comma-separated string. The list is
 * held by reference, so those status changes land in the caller's objects.
 */
package com.welletra.assistant.module.foodmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.foodmanager.entity.GoodsDetailEntity;

import java.util.List;

public class FoodDetailRemarkItemAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private final Context mContext;
    /**
     * 数据
     */
    private final List<GoodsDetailEntity.RemarkListItem> mDatas;

    // 构造方法
    public FoodDetailRemarkItemAdapter(Context context, List<GoodsDetailEntity.RemarkListItem> mDatas) {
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

    public String getReamrkList() {
        String remarks = "";
        if (!CollectionUtil.isEmpty(mDatas)) {
            for (int i = 0; i < mDatas.size(); i++) {
                // Items with ids a, b and c and statuses "1", "2" and "1" build "a,c,", which is
                // trimmed to "a,c"; with nothing checked the result is an empty string.
                if ("1".equals(mDatas.get(i).status)) {
                    remarks = remarks + mDatas.get(i).uniqid + ",";
                }
            }

            //去掉最后的逗号
            if (remarks.endsWith(",")) {
                remarks = remarks.substring(0, remarks.length() - 1);
            }
        }
        return remarks;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.lv_item_food_detail_remark, null);
            holder.cb_reamrk = (CheckBox) convertView.findViewById(R.id.cb_reamrk);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        }

        GoodsDetailEntity.RemarkListItem item = mDatas.get(position);
        holder.tv_remark.setText(item.title);

        // The old listener is cleared before setChecked. Otherwise a recycled checkbox's previous
        // listener would fire and write this row's state into the item at the earlier position.
        holder.cb_reamrk.setOnCheckedChangeListener(null);
        // A status of null or any value other than "1" shows unchecked; the item keeps that value
        // until the box is toggled.
        if ("1".equals(item.status)) {
            holder.cb_reamrk.setChecked(true);
        } else {
            holder.cb_reamrk.setChecked(false);
        }

        holder.cb_reamrk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // "2" stands for unchecked. The captured position is final, and the listener is
                // replaced on each bind, so the write goes to the row currently shown.
                mDatas.get(position).status = isChecked ? "1" : "2";
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public TextView tv_remark;
        public CheckBox cb_reamrk;
    }
}
