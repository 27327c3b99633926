/*
 * Lists stock-take orders, with each row showing order number, description, category, date,
 * quantity and amount totals, and difference figures. Each row also carries edit, delete, lock and
 * clear-off buttons. The row's status string decides which buttons show: "3" shows only a details
 * button, "0" shows stock-take, lock and delete, and any other status shows stock-take, lock and,
 * when clearOffStatus is "0", clear-off. Each button press goes to its own separately registered
 * listener along with the row's ids, so each listener must be set before its button can be
 * pressed. Data is replaced, appended or emptied through setData, addData and clear, each followed
 * by a refresh.
 */
package com.welletra.assistant.module.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.TimeUtils;
import com.welletra.assistant.module.stock.entity.StockTakeListEntity;

import java.util.List;

/**
 * 盘点管理适配器
 */
public class StockTakeManageAdapter extends BaseAdapter {

    /**
     * Holds the row's views so a recycled row skips findViewById; getView stores it as the row
     * view's tag.
     */
    public class ViewHolder {

        public TextView tv_ord_no;
        public TextView tv_desc;
        public TextView tv_category;

        public TextView tv_date;
        public TextView tv_total_quantity;
        public TextView tv_employee;
        public TextView tv_total_amount;

        public TextView tv_total_diff_qty;
        public TextView tv_total_diff_amt;
        public TextView tv_total_orig_amt;
        public TextView tv_total_diff_orig_amt;
        public Button btn_edit;
        public Button btn_delete;
        public Button btn_lock;
        public Button btn_clear_off;

    }

    private Context context;
    private OnClickDeleteListener mDeleteListener;
    private OnClickEditListener mEditListener;
    private OnClickLockListener mLockListener;
    private OnClickClearOffListener mClearOffListener;
    /**
     * May be null; getCount reports 0 in that case and addData adopts the first list it receives.
     */
    private List<StockTakeListEntity.StockTakeListData> mData;

    public StockTakeManageAdapter(Context context, List<StockTakeListEntity.StockTakeListData> list) {
        this.context = context;
        this.mData = list;
    }

    //获取当前集合数据
    public List<StockTakeListEntity.StockTakeListData> getData() {
        return mData;
    }

    //设置数据
    public void setData(List<StockTakeListEntity.StockTakeListData> list) {
        this.mData = list;
        this.notifyDataSetChanged();
    }

    //添加多条数据
    public void addData(List<StockTakeListEntity.StockTakeListData> list) {
        // A null list adopts the passed list itself. Otherwise the new rows are appended, so
        // successive batches build up in one list.
        if (mData == null) {
            this.mData = list;
            this.notifyDataSetChanged();
        } else {
            mData.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    //清除全部数据
    public void clear() {
        // Empties the list in place, so mData must not be null here. Any caller still holding this
        // list sees it emptied too.
        mData.clear();
        this.notifyDataSetChanged();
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
        return 0;
    }

    /**
     * 删除
     */
    public void setOnClickDeleteListener(OnClickDeleteListener mListener) {
        this.mDeleteListener = mListener;
    }

    /**
     * 编辑
     */
    public void setOnClickEditListener(OnClickEditListener mListener) {
        this.mEditListener = mListener;
    }

    /**
     * 锁定
     */
    public void setOnClickLockListener(OnClickLockListener mListener) {
        this.mLockListener = mListener;
    }

    /**
     * 清零
     */
    public void setOnClickClearOffListener(OnClickClearOffListener mListener) {
        this.mClearOffListener = mListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_stock_take, null);

            vh.tv_ord_no = (TextView) convertView.findViewById(R.id.tv_ord_no);
            vh.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            vh.tv_category = (TextView) convertView.findViewById(R.id.tv_category);

            vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            vh.tv_total_quantity = (TextView) convertView.findViewById(R.id.tv_total_quantity);
            vh.tv_employee = (TextView) convertView.findViewById(R.id.tv_employee);
            vh.tv_total_amount = (TextView) convertView.findViewById(R.id.tv_total_amount);

            vh.tv_total_diff_qty = (TextView) convertView.findViewById(R.id.tv_total_diff_qty);
            vh.tv_total_diff_amt = (TextView) convertView.findViewById(R.id.tv_total_diff_amt);
            vh.tv_total_orig_amt = (TextView) convertView.findViewById(R.id.tv_total_orig_amt);
            vh.tv_total_diff_orig_amt = (TextView) convertView.findViewById(R.id.tv_total_diff_orig_amt);

            vh.btn_edit = (Button) convertView.findViewById(R.id.btn_edit);
            vh.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
            vh.btn_lock = (Button) convertView.findViewById(R.id.btn_lock);
            vh.btn_clear_off = (Button) convertView.findViewById(R.id.btn_clear_off);
            convertView.setTag(vh);
        }
        final StockTakeListEntity.StockTakeListData item = mData.get(position);

        vh.tv_ord_no.setText(item.ordNo);
        vh.tv_desc.setText(item.stockTakeDesc);
        // A category id of "0" shows the whole-stock-take label instead of a category name.
        if ("0".equals(item.categoryUniqid)) {
            //全部盘点
            vh.tv_category.setText(R.string.whole_stock_take);
        } else {
            vh.tv_category.setText(item.categoryName);
        }
        String date = "";
        // The date is read as seconds and multiplied by 1000 for milliseconds; for example,
        // "86400" becomes 86400000. An empty string leaves the date blank.
        if (!"".equals(item.date)) {
            date = TimeUtils.stampToDate(Long.parseLong(item.date) * 1000, "yyyy-MM-dd");
        }
        vh.tv_date.setText(date);
        // Quantity totals arrive as strings and go through parseDouble and formatDouble, so they
        // must be numeric. Amount totals are shown exactly as received.
        vh.tv_total_quantity.setText(FormatUtils.formatDouble(Double.parseDouble(item.totalQuantity)));
        vh.tv_employee.setText(item.employee);
        vh.tv_total_amount.setText(item.totalAmount);

        vh.tv_total_diff_qty.setText(FormatUtils.formatDouble(Double.parseDouble(item.totalDiffQuantity)));
        vh.tv_total_diff_amt.setText(item.totalDiffAmount);
        vh.tv_total_orig_amt.setText(item.totalOriginalAmount);
        vh.tv_total_diff_orig_amt.setText(item.totalDiffOriginalAmount);

        // Handlers are attached on every bind so that a recycled row acts on the item now at this
        // position.
        vh.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteListener.onDelete(item.stockTakeId, item.ordNo, item.uniqid);
            }
        });

        vh.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "3" hands the edit listener "0", and every other status hands it "2".
                if ("3".equals(item.status)) {
                    mEditListener.onEdit(item, "0");
                } else {
                    mEditListener.onEdit(item, "2");
                }
            }
        });

        // Every button's visibility is set on each branch, because recycled rows keep the
        // visibility they had before.
        if ("3".equals(item.status)) {
            vh.btn_edit.setText(R.string.details);
            vh.btn_lock.setVisibility(View.GONE);
            vh.btn_delete.setVisibility(View.GONE);
            vh.btn_clear_off.setVisibility(View.GONE);
        } else {
            vh.btn_edit.setText(R.string.stock_take);
            vh.btn_lock.setVisibility(View.VISIBLE);
            if ("0".equals(item.status)) {
                //状态为0时可以删除
                vh.btn_delete.setVisibility(View.VISIBLE);
                vh.btn_clear_off.setVisibility(View.GONE);
            } else {
                vh.btn_delete.setVisibility(View.GONE);
                // Clear-off appears only for rows that are neither "3" nor "0" and whose
                // clearOffStatus is "0".
                if ("0".equals(item.clearOffStatus)) {
                    vh.btn_clear_off.setVisibility(View.VISIBLE);
                } else {
                    vh.btn_clear_off.setVisibility(View.GONE);
                }
            }

            //锁定
            vh.btn_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLockListener.onLock(item.stockTakeId, item.ordNo, item.uniqid);
                }
            });

            //清零
            vh.btn_clear_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClearOffListener.onClearOff(item.stockTakeId, item.ordNo, item.uniqid);
                }
            });
        }
        return convertView;
    }

    /**
     * 删除
     */
    public interface OnClickDeleteListener {
        /**
         * Receives the row's stockTakeId, ordNo and uniqid, in that order; the lock and clear-off
         * callbacks take the same three values.
         */
        void onDelete(String stockTakeId, String ordNo, String uniqid);
    }

    /**
     * 编辑
     */
    public interface OnClickEditListener {
        /**
         * The status argument is "0" for rows in status "3" and "2" for all others.
         */
        void onEdit(StockTakeListEntity.StockTakeListData data, String status);
    }

    /**
     * 锁定
     */
    public interface OnClickLockListener {
        void onLock(String stockTakeId, String ordNo, String uniqid);
    }

    /**
     * 清零
     */
    public interface OnClickClearOffListener {
        void onClearOff(String stockTakeId, String ordNo, String uniqid);
    }
}
