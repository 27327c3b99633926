/*
 * Backs a ListView of order lines built from TransListItem rows and keeps each row's money and
 * quantity strings in step. Callers add goods with addNewItem, apply a store or member discount
 * with setDiscountRate, and read totals and the upload JSON from getTotalNum, getTotalAmount,
 * getTotalSave and getMyFoodJson. A quantity change adds or removes discountedPrice from the row's
 * amount, then refreshes the list and calls OnAddSubClickListener. Every price field is a decimal
 * string that is parsed on each use, and the shared df formats stored amounts to two decimals.
 */
package com.welletra.assistant.module.order.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.ArithUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.food.entity.GoodsListService;
import com.welletra.assistant.module.food.entity.TransListItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter extends BaseAdapter {
	/**
	 * Shared with the caller: the constructor and setTimeItemData store the list reference, so
	 * edits made here change the caller's list and the reverse.
	 */
	private List<TransListItem> mData;
	private Context context;
    private OnAddSubClickListener mListener;//点击订单条目中的加减按钮的回调
    InputMethodManager inputMethodManager = null;

    public List<TransListItem> getData() {
        return mData;
    }

    /**
     * 清空商品项
     */
    public void clear() {
        // A list that was never set is left alone; a set list is emptied in place, which also
        // empties the caller's list object.
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取订单中商品的列表 json字符串
     * @return
     */
    public String getMyFoodJson() {
        // Stays empty when there are no rows, so callers get an empty string rather than an empty
        // JSON array.
        String jsonStr = "";
        if (!CollectionUtil.isEmpty(mData)) {
            List<GoodsListService> lists = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                TransListItem bean = mData.get(i);
                // One GoodsListService per row, in list order; quantity is sent in its string form
                // and isWaitCall is always sent as "0".
                GoodsListService bbb = new GoodsListService.Builder()
                        .goodsId(bean.goodsId)
                        .goodsUniqid(bean.goodsUniqid)
                        .originalPrice(bean.originalPrice)
                        .discountedPrice(bean.discountedPrice)
                        .payPrice(bean.payPrice)
                        .specUniqid(bean.specUniqid)
                        .specTitle(bean.specTitle)
                        .remarkList(bean.remarkList)
                        .quantity("" + bean.quantity)
                        .isWaitCall("0")
                        .isSetMenu(bean.isSetMenu)
                        .isRulingPrice(bean.isRulingPrice)
                        .discountRate(bean.discountRate)
                        .isDiscountable(bean.isDiscountable)
                        .setMenu(bean.setMenu)
                        .build();
                lists.add(bbb);
            }
            jsonStr = GsonManager.getInstance().toJson(lists);
            Log.i("goodsjson","要传递的商品为:"+jsonStr);
        }
        return jsonStr;
    }

    /**
     * 获取订单总优惠金额
     * @return
     */
    public String getTotalSave() {
        double totalSave = 0.00;
        if (!CollectionUtil.isEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                // Ruling-price rows add nothing to the saving.
                if ("1".equals(mData.get(i).isRulingPrice)) {//时价菜
                    continue;
                }
                try {
                    double ori = Double.parseDouble(mData.get(i).originalPrice);
                    double dis = Double.parseDouble(mData.get(i).discountedPrice);

                    // The saving per row is (originalPrice - discountedPrice) * quantity; for 20,
                    // 16 and 2 that is 4 * 2 = 8.
                    double save = ArithUtils.sub(ori, dis);
                    double itemSave = ArithUtils.mul(save, Double.parseDouble(mData.get(i).quantity));
                    totalSave = ArithUtils.add(totalSave, itemSave);
                } catch (NumberFormatException e) {
                    // Stops at the first row whose prices or quantity fail to parse and returns
                    // what was summed before it.
                    break;
                }
            }
        } else {
            return "0.00";
        }
        // This returns the Double.toString form, so a saving of 8 comes back as "8.0", unlike the
        // "0.00" returned for an empty order.
        return totalSave + "";
    }

    /**
     * 设置每一项的折扣价格
     *
     * @param discountRatio 折扣率
     * @param priceByMember 是否使用会员价
     */
    public void setDiscountRate(double discountRatio, boolean priceByMember) {
        // Expects mData to be set; an empty list changes nothing and does not notify.
        if (mData.size() > 0) {
            for (TransListItem item : mData) {
                // Member pricing applies only when it is requested, the row allows it
                // (memberDiscType "1") and the row is not ruling-price; every other row falls
                // through to the store discount.
                if (priceByMember && "1".equals(item.memberDiscType) && !"1".equals(item.isRulingPrice)) {//使用会员折扣
                    double origPrice = Double.parseDouble(item.originalPrice);
                    // With a zero original price the ratio is not computed and discountRate keeps
                    // its old value, while the member price is still applied below.
                    if (origPrice != 0) {
                        // For originalPrice 20 and memberPrice 15 this gives 1 - 15/20 = 0.25,
                        // stored as "0.25".
                        double ratio = ArithUtils.sub(1, ArithUtils.div(Double.parseDouble(item.memberPrice), origPrice, 6));
                        item.discountRate = String.valueOf(ratio);
                    }
                    item.discountedPrice = item.memberPrice;
                    // payPrice includes bagCost, while discountedPrice and amount do not;
                    // memberPrice 15 with bagCost 1 stores "16.00".
                    double payAmount = ArithUtils.add(Double.parseDouble(item.memberPrice),
                            Double.parseDouble(item.bagCost));
                    item.payPrice = df.format(payAmount);
                } else {
                    if ("1".equals(item.isDiscountable) && !"1".equals(item.isRulingPrice)) {//当该项可折时
                        //设置折扣率
                        item.discountRate = String.valueOf(discountRatio);
                        //折扣后的单价
                        double temp = ArithUtils.mul(Double.parseDouble(item.originalPrice), 1 - discountRatio);
                        // discountRatio is the share taken off, so originalPrice 20 with ratio 0.2
                        // gives 16.0; this string keeps the Double.toString form, not df.
                        item.discountedPrice = String.valueOf(temp);

                        //折扣后的实付单价
                        double payAmount = ArithUtils.add(Double.parseDouble(item.discountedPrice),
                                Double.parseDouble(item.bagCost));
                        // With discountedPrice 16.0 and bagCost 1 this stores "17.00".
                        item.payPrice = df.format(payAmount);
                    }
                }
                //计算条目折后单价*数量
                double amount = ArithUtils.mul(Double.parseDouble(item.discountedPrice),
                        Double.parseDouble(item.quantity));
                // This is recomputed for every row, including rows neither branch changed, as
                // discountedPrice times quantity: 16.0 * 2 gives "32.00".
                item.amount = df.format(amount);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 添加商品
     * @param bean
     */
    public void addNewItem(TransListItem bean) {
        // Items are merged by goods, spec and remarks together. A match adds one to the existing
        // row and bean is dropped.
        if (!CollectionUtil.isEmpty(mData)) {//如果订单不为空 进行比对
            String goodsId = bean.goodsId + "-" + bean.specUniqid + bean.remarkList;//需要加入订单的项的id
            for (int i = 0; i < mData.size(); i++) {
                if (goodsId.equals(mData.get(i).goodsId + "-" + mData.get(i).specUniqid + mData.get(i).remarkList)) {//订单中对应的商品已存在，对数量+1
                    // Bumps the quantity and amount of the matching row; bean itself is not
                    // stored.
                    addOne(i);
                    notifyDataSetChanged();
                    return;
                }
            }
            // When nothing matches, bean is appended as its own row with the quantity and amount
            // it already carries.
            mData.add(bean);
        } else {
            mData.add(bean);
        }
        notifyDataSetChanged();
    }

    //加减数量计算对应单品的总金额
    private void add(int position) {
        // addOne is shared with addNewItem, but only this path calls the listener, which must
        // already be set.
        addOne(position);
        notifyDataSetChanged();
        mListener.add();

    }

    private void addOne(int position) {
        try {
            // amount grows by one discountedPrice and quantity by one, so amount "32.00" with
            // price 16 becomes "48.00"; any parse failure is swallowed.
            double nowAmount = ArithUtils.add(Double.parseDouble(mData.get(position).amount),
                    Double.parseDouble(mData.get(position).discountedPrice));
            mData.get(position).amount = df.format(nowAmount);
            mData.get(position).quantity = FormatUtils.formatDouble(ArithUtils.add(Double.parseDouble(mData.get(position).quantity), 1.0));
        } catch (Exception e) {
            //number加一解析出错
        }
    }

    private void sub(int position) {
        if (Double.parseDouble(mData.get(position).quantity) <= 1) {//数量为1时，再点减号，删除item
            // The row is removed rather than set to zero, so every later row's position shifts
            // down by one.
            mData.remove(position);
        } else {
            try {
                // Mirrors addOne: amount loses one discountedPrice and quantity loses one unit.
                double nowAmount = ArithUtils.sub(Double.parseDouble(mData.get(position).amount),
                        Double.parseDouble(mData.get(position).discountedPrice));
                mData.get(position).amount = df.format(nowAmount);
                mData.get(position).quantity = FormatUtils.formatDouble(ArithUtils.sub(Double.parseDouble(mData.get(position).quantity), 1.0));
            } catch (Exception e) {
                //number减一解析出错
            }
        }
        notifyDataSetChanged();
        // Runs on both the remove path and the decrement path; the listener must be set.
        mListener.sub();
    }

    /**
     * ratio is added to the current quantity and is not a new quantity; with isOK false only the
     * editing flag is cleared.
     */
    public void update(int position, String ratio, boolean isOK) {
        try {
            if (isOK) {
                // For discountedPrice 10, quantity 2 and ratio "0.5", amount grows by 5 and
                // quantity becomes 2.5.
                double addAmount = ArithUtils.mul(Double.parseDouble(mData.get(position).discountedPrice), Double.parseDouble(ratio));
                double nowAmount = ArithUtils.add(Double.parseDouble(mData.get(position).amount), addAmount);
                mData.get(position).amount = df.format(nowAmount);
                mData.get(position).quantity = FormatUtils.formatDouble(ArithUtils.add(Double.parseDouble(mData.get(position).quantity), Double.parseDouble(ratio)));
            }
            // If a parse above throws, the exception skips this line and the editing flag stays as
            // it was.
            mData.get(position).editing = 0;
        } catch (Exception e) {
            //exception
        }
        // The refresh and the update callback run even when parsing failed.
        notifyDataSetChanged();
        mListener.update();
    }

    public String getTotalNum() {
        double totalNum = 0;
        if (!CollectionUtil.isEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                // An unparsable quantity throws here; nothing in this method catches it.
                double num = Double.parseDouble(mData.get(i).quantity);
                // Fractional quantities are kept, so 1.5 + 1.5 sums to 3.
                totalNum = ArithUtils.add(totalNum, num);
            }
        } else {
            totalNum = 0;
        }
        return FormatUtils.formatDouble(totalNum);
    }

    /**
     * 获取订单总消费金额
     * @return
     */
    public String getTotalAmount() {
        double totalAmount = 0.00;
        if (!CollectionUtil.isEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                // Exact addition of the stored amount strings, returned through df.
                totalAmount = ArithUtils.add(totalAmount, Double.parseDouble(mData.get(i).amount));
            }
        } else {
            // An empty order returns a literal, so the result always has two decimals.
            return "0.00";
        }
        // Rows with amounts "32.00" and "5.50" give "37.50".
        return df.format(totalAmount);
    }

    public void setTimeItemData(List<TransListItem> mData) {
        // Only the list reference is replaced, with no notify; call notifyDataSetChanged
        // afterwards to redraw.
        this.mData = mData;
    }

    public ConfirmOrderAdapter(Context context, List<TransListItem> mData) {
        super();
        this.context = context;
        this.mData = mData;
    }

    /**
     * Prints two fixed decimals with at least one integer digit, so 0.456 prints as "0.46" and
     * 12.5 as "12.50"; field initialisers run before the constructor body.
     */
    DecimalFormat df = new DecimalFormat("#0.00");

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
        // Every row reports id 0, so row ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row carries its ViewHolder in its tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_confirm_order, null);
            holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tv_item_price = (TextView) convertView.findViewById(R.id.tv_item_price);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_num.setShowSoftInputOnFocus(false);//设置输入框不自动弹出软件盘
            holder.tv_item_code = (TextView) convertView.findViewById(R.id.tv_item_code);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            convertView.setTag(holder);
        }
        final TransListItem bean = mData.get(position);
        MyLog.iModule(GsonManager.getInstance().toJson(bean));
        holder.tv_item_name.setText(bean.goodsName);
        // The unit price is shown as the stored discountedPrice string, unformatted, after the
        // currency character.
        holder.tv_item_price.setText(StringUtil.getString(R.string.currency_char) + bean.discountedPrice);

        holder.tv_num.setText("x" + FormatUtils.formatDouble(bean.quantity));
        holder.tv_item_code.setText(bean.goodsCode);

        // amount must parse as a number; it is reformatted through df for display.
        holder.tv_amount.setText(StringUtil.getString(R.string.currency_char) + df.format(Double.parseDouble(mData.get(position).amount)));
        return convertView;
    }

    /**
     * Caches one row's views and is stored as that row view's tag.
     */
    public class ViewHolder {
        public TextView tv_item_name;
        public TextView tv_item_price;
        public TextView tv_item_code;
        public TextView tv_amount;
        public TextView tv_num;

    }

    public void setOnAddSubClickListener(OnAddSubClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 点击订单条目中的加减按钮的回调接口
     */
    public interface OnAddSubClickListener {
        void add();

        void sub();

        void update();
    }

    private OnEditNumListener mOnEditNumListener;

    public void setOnEditNumListener(OnEditNumListener mOnEditNumListener) {
        this.mOnEditNumListener = mOnEditNumListener;
    }

    /**
     * 编辑数量的回调接口
     */
    public interface OnEditNumListener {
        void onEditNum(int position);
    }
}
