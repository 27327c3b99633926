/*
 * Binds a list of AttachDataEntity items into rows of the lv_item_attach layout. Each row shows
 * the left value in one TextView and the right value as a quantity such as "x2" in the other. Rows
 * are recycled through a ViewHolder kept in each row's tag.
 */
package com.welletra.assistant.module.food.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.module.food.entity.AttachDataEntity;

import java.util.List;

public class ManageOrderAttachListAdapter extends BaseAdapter {

    private Context context;//上下文
    private List<AttachDataEntity> mData;

    public ManageOrderAttachListAdapter(Context context, List<AttachDataEntity> mData) {
        this.context = context;
        this.mData = mData;
    }

    public List<AttachDataEntity> getData() {
        return mData;
    }

    /**
     * Replaces the list without refreshing, so the caller must call notifyDataSetChanged before
     * the rows change.
     */
    public void setTimeItemData(List<AttachDataEntity> data) {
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
        // Every row reports id 0, so ids cannot tell rows apart.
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
            convertView = View.inflate(context, R.layout.lv_item_attach, null);
            viewHolder.tv_left = convertView.findViewById(R.id.tv_left);
            viewHolder.tv_right = convertView.findViewById(R.id.tv_right);
            convertView.setTag(viewHolder);
        }
        // 数据的绑定
        AttachDataEntity entity = mData.get(position);
        viewHolder.tv_left.setText(entity.left);
        // The right value is prefixed with "x", so 3 shows as "x3".
        viewHolder.tv_right.setText("x" + entity.right);
        return convertView;
    }

    // 缓存类，用来缓存getView默认的item布局组件
    public class ViewHolder {
        public TextView tv_left;
        public TextView tv_right;
    }
}
