/*
 * Lists vendors, one row per VendorListData showing name, contact, phone and address. Row buttons
 * forward to a delete listener, which receives id, vendorId and vendorName, or to an edit
 * listener, which receives the whole record. setData replaces the data and addData extends it,
 * each followed by a refresh. Each listener must be set before its button can be pressed.
 */
package com.welletra.assistant.module.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.module.stock.entity.VendorListEntity;

import java.util.List;

/**
 * 供应商适配器
 */
public class VendorManageAdapter extends BaseAdapter {

    /**
     * Holds the row's views so a recycled row skips findViewById; getView stores it as the row
     * view's tag.
     */
    public class ViewHolder {
        public TextView tv_name;
        public TextView tv_contact;
        public TextView tv_phone;
        public TextView tv_address;
        public Button btn_edit;
        public Button btn_delete;
    }

    private Context context;
    private OnClickDeleteListener mDeleteListener;
    private OnClickEditListener mEditListener;
    private List<VendorListEntity.VendorListData> mData;

    public VendorManageAdapter(Context context, List<VendorListEntity.VendorListData> list) {
        this.context = context;
        this.mData = list;
    }

    //获取当前集合数据
    public List<VendorListEntity.VendorListData> getData() {
        return mData;
    }

    //设置数据
    public void setData(List<VendorListEntity.VendorListData> list) {
        this.mData = list;
        this.notifyDataSetChanged();
    }

    //添加多条数据
    public void addData(List<VendorListEntity.VendorListData> list) {
        // A null list adopts the passed list itself; otherwise its rows are appended to the
        // current list.
        if (mData == null) {
            this.mData = list;
            this.notifyDataSetChanged();
        } else {
            mData.addAll(list);
            this.notifyDataSetChanged();
        }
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
        // Every row reports id 0, so rows are told apart by position alone.
        return 0;
    }

    //删除
    public void setOnClickDeleteListener(OnClickDeleteListener mListener) {
        this.mDeleteListener = mListener;
    }

    //编辑
    public void setOnClickEditListener(OnClickEditListener mListener) {
        this.mEditListener = mListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView != null) {
            // A recycled row reuses the holder stored as its tag.
            vh = (ViewHolder) convertView.getTag();
        } else {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_vendor, null);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tv_contact = (TextView) convertView.findViewById(R.id.tv_contact);
            vh.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            vh.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            vh.btn_edit = (Button) convertView.findViewById(R.id.btn_edit);
            vh.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(vh);
        }
        final VendorListEntity.VendorListData item = mData.get(position);

        vh.tv_name.setText(item.vendorName);
        vh.tv_contact.setText(item.contact);
        vh.tv_phone.setText(item.phone);
        vh.tv_address.setText(item.address);

        // Both handlers are reattached on each bind so that a recycled row acts on the vendor now
        // at this position.
        vh.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteListener.onDelete(item.id, item.vendorId, item.vendorName);
            }
        });

        vh.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑修改
                mEditListener.onEdit(item);
            }
        });

        return convertView;
    }

    public interface OnClickDeleteListener {
        /**
         * Arguments arrive in the order id, vendorId, vendorName, taken straight from the row's
         * record.
         */
        void onDelete(String id, String vendorId, String vendorName);
    }

    public interface OnClickEditListener {
        void onEdit(VendorListEntity.VendorListData vendorData);
    }

}
