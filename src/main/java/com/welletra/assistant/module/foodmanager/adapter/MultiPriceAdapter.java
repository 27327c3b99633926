/*
 * Shows one editable row per PriceItemEntity and writes every edit straight back into that same
 * list, so getData and getMultiPriceJson always reflect what the user typed. getView reuses rows
 * through a ViewHolder kept as the view's tag. It picks the visible input group from the item's
 * type. It rebinds each EditText and the checkbox by first detaching the old listener, then
 * loading the item's value, then attaching a new listener tied to the current position. That order
 * keeps a recycled row from copying one item's text into another item.
 */
package com.welletra.assistant.module.foodmanager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.foodmanager.entity.PriceItemEntity;

import java.util.List;

public class MultiPriceAdapter extends BaseAdapter {
    private Context context;
    private List<PriceItemEntity> mData;

    public MultiPriceAdapter(Context context, List<PriceItemEntity> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Returns the live list, not a copy, so it already holds the values typed into the rows.
     */
    public List<PriceItemEntity> getData( ) {
        return mData;
    }

    /**
     * Gives "" when the list is null or empty; otherwise gives the Gson JSON of the whole list
     * with its current edited values, and logs it.
     */
    public String getMultiPriceJson() {

        String priceJson = "";
        if (!CollectionUtil.isEmpty(mData)) {
            priceJson = GsonManager.getInstance().toJson(mData);
            Log.i("linken", "要传递的价格为:" + priceJson);
        }

        return priceJson;
    }


    @Override
    public int getCount() {
        // A null list shows zero rows instead of throwing.
        return mData == null ? 0 : mData.size();

    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id string is parsed as a long, so a null or non-numeric id throws
        // NumberFormatException here.
        return Long.parseLong(mData.get(position).id);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries the holder that was stored with setTag when the row was
        // inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_multi_price, null);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.et_currency = (EditText) convertView.findViewById(R.id.et_currency);
            viewHolder.et_balance = (EditText) convertView.findViewById(R.id.et_balance);
            viewHolder.et_points = (EditText) convertView.findViewById(R.id.et_points);
            viewHolder.ll_currency_balance = (LinearLayout) convertView.findViewById(R.id.ll_currency_balance);
            viewHolder.ll_points = (LinearLayout) convertView.findViewById(R.id.ll_points);
            viewHolder.cb_status = (CheckBox) convertView.findViewById(R.id.cb_status);
            convertView.setTag(viewHolder);
        }

        PriceItemEntity priceItemEntity = mData.get(position);
        // Type "2" shows the currency and balance group and hides points; type "3" does the
        // reverse.
        if ("2".equals(priceItemEntity.type)) {
            viewHolder.tv_title.setText(R.string.currency_and_balance);
            viewHolder.ll_currency_balance.setVisibility(View.VISIBLE);
            viewHolder.ll_points.setVisibility(View.GONE);
        } else if ("3".equals(priceItemEntity.type)) {
            viewHolder.tv_title.setText(R.string.consuming_points);
            viewHolder.ll_currency_balance.setVisibility(View.GONE);
            viewHolder.ll_points.setVisibility(View.VISIBLE);
        }

        // The old watcher must come off before setText, because it captured an earlier position
        // and would otherwise overwrite that item's price with this item's text.
        viewHolder.et_currency.removeTextChangedListener(viewHolder.currencyWatcher);
        viewHolder.et_currency.setText(priceItemEntity.price);
        // The new watcher is saved in the holder so that the next bind of this row can remove it.
        viewHolder.et_currency.addTextChangedListener(viewHolder.currencyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // position is fixed when the row is bound, and each change stores the full current
                // text, for example typing "12" leaves price "12".
                mData.get(position).price = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewHolder.et_balance.removeTextChangedListener(viewHolder.balanceWatcher);
        viewHolder.et_balance.setText(priceItemEntity.balance);
        viewHolder.et_balance.addTextChangedListener(viewHolder.balanceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mData.get(position).balance = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewHolder.et_points.removeTextChangedListener(viewHolder.pointsWatcher);
        viewHolder.et_points.setText(priceItemEntity.points);
        viewHolder.et_points.addTextChangedListener(viewHolder.pointsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mData.get(position).points = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the listener first stops setChecked from writing this item's status into the
        // item the row showed before.
        viewHolder.cb_status.setOnCheckedChangeListener(null);
        // The box is ticked only when status is exactly "1"; null or any other value leaves it
        // unticked.
        viewHolder.cb_status.setChecked("1".equals(priceItemEntity.status));
        viewHolder.cb_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Status is always stored as "1" or "0", whatever value it held before.
                mData.get(position).status = viewHolder.cb_status.isChecked() ? "1" : "0";
            }
        });

        return convertView;
    }

    /**
     * One holder per inflated row caches its views and its three current watchers.
     */
    public class ViewHolder {
        public TextView tv_title;
        public EditText et_currency, et_balance, et_points;
        public TextWatcher currencyWatcher, balanceWatcher, pointsWatcher;
        public CheckBox cb_status;
        public LinearLayout ll_currency_balance, ll_points;
    }

}
