/*
 * Shows printer type options in a list where one row at a time is meant to be chosen, drawing a
 * different icon for chosen and unchosen rows. setChoose keeps the choice single by clearing every
 * flag before setting one. getChoose reads the first flagged row's id back.
 */
package com.welletra.assistant.module.setting.devicemanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.setting.devicemanage.entity.PrinterTypeEntity;

import java.util.List;

public class PrinterTypeAdapter extends BaseAdapter {

    private List<PrinterTypeEntity> mData;
    private Context context;

    public PrinterTypeAdapter(Context context, List<PrinterTypeEntity> mData) {
        this.context = context;
        this.mData = mData;
    }

    public List<PrinterTypeEntity> getData() {
        return mData;
    }


    /**
     * Does nothing on a null or empty list; otherwise position must be in range. Example: with
     * three rows and position 2, rows 0 and 1 end unflagged and row 2 flagged.
     */
    public void setChoose(int position) {
        if(!CollectionUtil.isEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).choose = false;
            }
            mData.get(position).choose = true;
            notifyDataSetChanged();
        }
    }

    //返回选中项的编号，默认为1
    public String getChoose() {
        // Scans in order and returns the first chosen id, so if several flags were set directly on
        // the entities, the lowest index wins.
        for (int i = 0; i < mData.size(); i++) {
            if(mData.get(i).choose){
                return mData.get(i).id;
            }
        }
        return "1";
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the list without notifying, so a refresh has to follow.
     */
    public void setTimeItemData(List<PrinterTypeEntity> mData) {
        this.mData = mData;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_printer_type, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
            holder.iv_choose = (ImageView) convertView.findViewById(R.id.iv_choose);

            convertView.setTag(holder);
        }
        PrinterTypeEntity item = mData.get(position);

        holder.tv_title.setText(item.title);
        holder.tv_msg.setText(item.msg);
        // The icon depends only on the choose flag and is set again on every bind, so recycled
        // rows show the current selection.
        holder.iv_choose.setImageResource(item.choose?R.drawable.icon_xz:R.drawable.icon_wx);

        return convertView;
    }

    public class ViewHolder {
        public TextView tv_title;
        public TextView tv_msg;
        public ImageView iv_choose;

    }
}
