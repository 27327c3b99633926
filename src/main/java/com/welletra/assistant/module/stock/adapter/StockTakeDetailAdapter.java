/*
 * Shows the lines of a stock take, one row per goods-and-spec pair, with name, cost, price,
 * pre-count quantity, counted quantity, code and amount. New entries go through addNewItem, which
 * either folds into the row with the same goods id and spec id or appends a row. update rewrites a
 * row's quantity and recomputes its amount as cost times quantity. Both paths report the affected
 * row index to the OnAddSubClickListener. getTotalNum and getTotalAmount sum over all rows, and
 * getView highlights rows whose editing flag is 1.
 */
package com.welletra.assistant.module.stock.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.ArithUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.stock.entity.GoodsItemEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 盘点详情适配器
 */
public class StockTakeDetailAdapter extends BaseAdapter {

    /**
     * Holds the row's text views so a recycled row skips findViewById; getView stores it as the
     * row view's tag.
     */
    public class ViewHolder {
        public TextView tv_item_name;
        public TextView tv_item_cost;
        public TextView tv_item_price;
        public TextView tv_pre_count;
        public TextView tv_num;
        public TextView tv_item_code;
        public TextView tv_amount;
    }

    private Context context;
    private OnAddSubClickListener mListener;
    private List<GoodsItemEntity> mData;
    /**
     * Looked up from the context each time getView inflates a new row.
     */
    InputMethodManager inputMethodManager = null;

    /**
     * Two decimals with at least one integer digit. For example, 12.5 gives "12.50" and 0.456
     * gives "0.46". Used both for the stored row amount and for the displayed amount.
     */
    DecimalFormat df = new DecimalFormat("#0.00");//保留2位小数点

    /**
     * Keeps the caller's list by reference, so rows appended by addNewItem land in that same list.
     */
    public StockTakeDetailAdapter(Context context, List<GoodsItemEntity> list) {
        this.context = context;
        this.mData = list;
    }

    public List<GoodsItemEntity> getData() {
        return this.mData;
    }

    /**
     * Matches rows on the key goodsUniqid + "-" + specUniqid. For example, goods "A" with spec "1"
     * gives "A-1". If row 2 has that key, update(2, entity.quantity, true) replaces row 2's
     * quantity with the new one rather than adding to it. If no row matches, the entity is marked
     * editing, appended, and the listener receives the new last index.
     */
    public void addNewItem(GoodsItemEntity entity) {

        // The append happens inside the loop, and only after the last row has been compared
        // without a match.
        if (!CollectionUtil.isEmpty(mData)) {
            String key = entity.goodsUniqid + "-" + entity.specUniqid;//商品id-规格id
            for (int i = 0; i < mData.size(); i++) {
                GoodsItemEntity item = mData.get(i);
                if (key.equals(item.goodsUniqid + "-" + item.specUniqid)) {
                    //符合条件
                    update(i, entity.quantity, true);
                    break;
                } else {
                    if (i == (mData.size() - 1)) {
                        //最后一个了还没有找到则新增一个
                        entity.editing = 1;//正在编辑中的
                        mData.add(entity);
                        this.notifyDataSetChanged();
                        this.mListener.update(getCount() - 1);
                        break;
                    }
                }
            }
        } else {
            // An empty list takes the entity as its first row without searching.
            entity.editing = 1;//正在编辑中的
            mData.add(entity);
            this.mListener.update(getCount() - 1);
        }

        // This refresh is the only one the empty-list branch gets.
        this.notifyDataSetChanged();
    }

    /**
     * 修改数量
     *
     * @param index   下标
     * @param count   数量
     * @param operate true 选中商品
     */
    public void update(int index, double count, boolean operate) {
        if (operate) {
            mData.get(index).quantity = count;
            double cost = Double.parseDouble(mData.get(index).cost);
            mData.get(index).amount = df.format(ArithUtils.mul(cost, mData.get(index).quantity));
            this.notifyDataSetChanged();

            this.mListener.update(index);

            mData.get(index).editing = 1;
        } else {
            mData.get(index).editing = 0;
        }
    }

    /**
     * 获得总件数
     */
    public String getTotalNum() {

        // An empty list yields "0"; otherwise the quantity sum is formatted by
        // FormatUtils.formatDouble.
        if (!CollectionUtil.isEmpty(mData)) {
            double totalNum = 0;
            for (int i = 0; i < mData.size(); i++) {
                // Fractional quantities are kept. For example, 1.5 then 2.5 give 1.5, then 4.
                totalNum += mData.get(i).quantity;
            }
            return FormatUtils.formatDouble(totalNum);
        } else {
            return "0";
        }
    }

    /**
     * 获得总金额
     */
    public String getTotalAmount() {
        // Parses every row's amount string, so each one must be numeric. The sum is returned
        // through String.valueOf rather than df, so 14.00 plus 2.50 gives "16.5".
        double totalAmount = 0;
        if (!CollectionUtil.isEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                totalAmount += Double.parseDouble(mData.get(i).amount);
            }
            return String.valueOf(totalAmount);
        } else {
            return "0";
        }
    }

    /**
     * Swaps the backing list without a refresh; the list view redraws only after
     * notifyDataSetChanged is called.
     */
    public void setTimeItemData(List<GoodsItemEntity> mData) {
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
        // Every row reports id 0, so rows are told apart by position alone.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_stock_take_detail, null);
            vh.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            vh.tv_item_cost = (TextView) convertView.findViewById(R.id.tv_item_cost);
            vh.tv_item_price = (TextView) convertView.findViewById(R.id.tv_item_price);
            vh.tv_pre_count = (TextView) convertView.findViewById(R.id.tv_pre_count);
            vh.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            vh.tv_item_code = (TextView) convertView.findViewById(R.id.tv_item_code);
            vh.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);

            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            convertView.setTag(vh);
        }

        GoodsItemEntity item = mData.get(position);
        // A spec title, when present, follows the name in parentheses with a trailing space, for
        // example "Tea(500g) ".
        if (TextUtils.isEmpty(item.specTitle)) {
            vh.tv_item_name.setText(item.goodsName);
        } else {
            vh.tv_item_name.setText(item.goodsName + "(" + item.specTitle + ") ");
        }
        vh.tv_item_cost.setText(StringUtil.getString(R.string.currency_char) + item.cost);
        vh.tv_item_price.setText(StringUtil.getString(R.string.currency_char) + item.price);
        vh.tv_pre_count.setText(FormatUtils.formatDouble(item.preCountQty));
        vh.tv_num.setText(FormatUtils.formatDouble(item.quantity));
        vh.tv_item_code.setText(item.goodsCode);
        // The stored amount is parsed and reformatted to two decimals, with the currency sign in
        // front.
        vh.tv_amount.setText(StringUtil.getString(R.string.currency_char) + df.format(Double.parseDouble(item.amount)));

        // Both branches set the background because a recycled row keeps whatever background it
        // last had.
        if (item.editing == 1) {//正在编辑的
            vh.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
        } else {
            vh.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white);
        }

        return convertView;
    }

    public void setOnAddSubClickListener(OnAddSubClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 加减数量监听
     */
    public interface OnAddSubClickListener {
        /**
         * Receives the row index from update and of the row added by addNewItem. Must be set
         * before either is called.
         */
        void update(int position);
    }
}
