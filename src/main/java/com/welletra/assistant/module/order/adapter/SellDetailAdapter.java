/*
 * Holds the line items of a sale being built. It merges a repeated item into one line, changes
 * counts with plus and minus buttons, lets a quantity be edited by tapping it, and exports totals
 * and a JSON list of goods. Quantities and amounts are stored as strings, and each change parses
 * them, does the arithmetic through ArithUtils and formats the result back. add, sub and update
 * call OnAddSubClickListener after changing the data. A tap on a quantity marks that row as
 * editing and calls OnEditNumListener, and update() then either writes a new quantity or just
 * clears the mark. Both listeners are called without null checks, so they must be set before any
 * row is tapped.
 */
package com.welletra.assistant.module.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.ArithUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.food.entity.GoodsListService;
import com.welletra.assistant.module.food.entity.TransListItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SellDetailAdapter extends BaseAdapter {

    /**
     * Fetched when a row is first inflated, and used by the click handlers to hide the soft
     * keyboard.
     */
    InputMethodManager inputMethodManager = null;

    private Context context;
    private List<TransListItem> mData;
    /**
     * Always gives two decimals and at least one digit before the point, so 3.5 becomes "3.50" and
     * 0.5 becomes "0.50".
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    public SellDetailAdapter(Context context, List<TransListItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    public List<TransListItem> getData() {
        return mData;
    }

    /**
     * Returns "" rather than a JSON array when there are no items. Quantity is turned into text by
     * concatenation, and isWaitCall is always "0".
     */
    public String getMyFoodJson(){
        String result = "";
        if (!CollectionUtil.isEmpty(mData)) {
            List<GoodsListService> goodsListServices = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                TransListItem item = mData.get(i);
                GoodsListService goodsListService = new GoodsListService.Builder()
                        .goodsId(item.goodsId)
                        .goodsUniqid(item.goodsUniqid)
                        .originalPrice(item.originalPrice)
                        .discountedPrice(item.discountedPrice)
                        .payPrice(item.payPrice)
                        .specUniqid(item.specUniqid)
                        .specTitle(item.specTitle)
                        .remarkList(item.remarkList)
                        .quantity(item.quantity+"")
                        .isWaitCall("0")
                        .isSetMenu(item.isSetMenu)
                        .isRulingPrice(item.isRulingPrice)
                        .discountRate(item.discountRate)
                        .isDiscountable(item.isDiscountable)
                        .setMenu(item.setMenu)
                        .build();
                goodsListServices.add(goodsListService);
            }
            result = GsonManager.getInstance().toJson(goodsListServices);
            Log.i("linken","要传递的商品为:"+result);
        }
        return result;
    }

    /**
     * Empties the held list in place, so any caller holding the same list sees it emptied too.
     */
    public void clear(){
        if (mData != null){
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * When a matching line is found, addOne raises that line by one and the passed item is
     * dropped, so its own quantity is ignored. The key joins the fields, so goodsId "12",
     * specUniqid "a" and remarks "hot" give "12-ahot". This path does not call mListener.
     */
    public void addNewItem(TransListItem item){

        if (!CollectionUtil.isEmpty(mData)) {
            boolean isHave = false;
            // same goods, spec and remarks are merged into one line
            String itemId = item.goodsId + "-" + item.specUniqid + item.remarkList;
            for (int i = 0; i < mData.size(); i++) {
                TransListItem listItem = mData.get(i);
                String listId = listItem.goodsId + "-" + listItem.specUniqid + listItem.remarkList;
                if (itemId.equals(listId)) {
                    isHave = true;
                    addOne(i);
                    break;
                }
            }
            if (!isHave) {
                mData.add(item);
                notifyDataSetChanged();
            }
        } else {
            mData.add(item);
        }
        notifyDataSetChanged();
    }

    private OnAddSubClickListener mListener;

    /**
     * The view is refreshed before the listener runs, so the listener reads the new totals.
     */
    private void add(int pos){
        addOne(pos);
        notifyDataSetChanged();
        mListener.add();
    }

    /**
     * Raises quantity by 1 and amount by one unit price. For example, amount "10.00", price "5"
     * and quantity "2" give amount "15.00" and quantity 3. Parse errors are swallowed.
     */
    private void addOne(int pos){
        try{
            mData.get(pos).amount = df.format(ArithUtils.add(Double.parseDouble(mData.get(pos).amount),Double.parseDouble(mData.get(pos).discountedPrice)));
            mData.get(pos).quantity = FormatUtils.formatDouble(ArithUtils.add(Double.parseDouble(mData.get(pos).quantity),1));
        }catch (Exception e){

        }
    }

    private void sub(int pos){
        // A line at quantity 1 or below is removed instead of lowered, so 0.5 removes the line and
        // 2.5 drops to 1.5. This parse is outside the try, so a quantity that cannot be parsed
        // throws here.
        if (Double.parseDouble(mData.get(pos).quantity) <= 1) {
            mData.remove(pos);
        } else {
            try {
                mData.get(pos).amount = df.format(ArithUtils.sub(Double.parseDouble(mData.get(pos).amount),Double.parseDouble(mData.get(pos).discountedPrice)));
                mData.get(pos).quantity = FormatUtils.formatDouble(ArithUtils.sub(Double.parseDouble(mData.get(pos).quantity),1));
            } catch (Exception e) {
            }

        }
        notifyDataSetChanged();
        mListener.sub();
    }

    /**
     * With isUpdate true, quantity becomes num and amount is recomputed as price times num, so
     * price "4.5" and num "2" give "9.00". With isUpdate false, only the editing mark is cleared.
     * In both cases the view refreshes and mListener.update runs.
     */
    public void update(int pos,String num,boolean isUpdate){
        try{
            if (isUpdate) {
                mData.get(pos).quantity = num;
                mData.get(pos).amount = df.format(ArithUtils.mul(Double.parseDouble(mData.get(pos).discountedPrice), Double.parseDouble(num)));
            }
            mData.get(pos).editing = 0;
        }catch (Exception e){

        }

        notifyDataSetChanged();
        mListener.update();
    }

    /**
     * Fractional quantities are kept, e.g. "1.5" and "2" give "3.5".
     */
    public String getTotalNum(){
        // An empty or missing list returns "0" without going through FormatUtils.
        if (!CollectionUtil.isEmpty(mData)) {
            double total = 0;
            for (int i = 0; i < mData.size(); i++) {
                total = ArithUtils.add(total, Double.parseDouble(mData.get(i).quantity));
            }
            return FormatUtils.formatDouble(total);
        }
        return "0";
    }

    /**
     * Unlike getTotalNum, this sums with plain double addition and returns Double's own text, so a
     * total of 10 comes back as "10.0".
     */
    public String getTotalAmount(){
        double total = 0;
        if (!CollectionUtil.isEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                total += Double.parseDouble(mData.get(i).amount);
            }
            return total + "";
        }
        return "0";
    }


    /**
     * Replaces the list without calling notifyDataSetChanged.
     */
    public void setTimeItemData(List<TransListItem> mData) {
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
        return 0;
    }

    public class ViewHolder {
        public ImageView iv_reduce, iv_add;
        public TextView tv_item_name, tv_item_price, tv_num, tv_item_code, tv_amount;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_sell_detail, null);
            holder.tv_item_name = convertView.findViewById(R.id.tv_item_name);
            holder.tv_item_price = convertView.findViewById(R.id.tv_item_price);
            holder.iv_reduce = convertView.findViewById(R.id.iv_reduce);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.iv_add = convertView.findViewById(R.id.iv_add);
            holder.tv_item_code = convertView.findViewById(R.id.tv_item_code);
            holder.tv_amount = convertView.findViewById(R.id.tv_amount);

            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            convertView.setTag(holder);
        }

        TransListItem item = mData.get(position);

        // A spec title, when there is one, is added after the name in parentheses.
        if (TextUtils.isEmpty(item.specTitle)){
            holder.tv_item_name.setText(item.goodsName);
        }else {
            holder.tv_item_name.setText(item.goodsName + "("+item.specTitle+") ");
        }
        holder.tv_item_price.setText(StringUtil.getString(R.string.currency_char) + df.format(Double.parseDouble(item.discountedPrice)));
        holder.tv_num.setText(FormatUtils.formatDouble(item.quantity));
        holder.tv_item_code.setText(item.goodsCode);
        holder.tv_amount.setText(StringUtil.getString(R.string.currency_char) + df.format(Double.parseDouble(item.amount)));

        ViewHolder finalHolder = holder;
        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub(position);
                // The keyboard is hidden after each plus or minus, since a quantity edit may have
                // it open.
                inputMethodManager.hideSoftInputFromWindow(finalHolder.iv_reduce.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add(position);
                inputMethodManager.hideSoftInputFromWindow(finalHolder.iv_add.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        final ViewHolder holder0 = holder;
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editing mark is cleared on every row first, so at most one row is marked at
                // a time.
                for (int i = 0; i < mData.size(); i++){
                    mData.get(i).editing = 0;
                }
                mData.get(position).editing = 1;
                holder0.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
                mOnEditNumListener.onEditNum(position);
                notifyDataSetChanged();
            }
        });

        // The background comes from the editing flag on each bind, so a recycled row does not keep
        // another row's highlight.
        if (item.editing == 1){
            holder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
        }else {
            holder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white);
        }

        return convertView;
    }

    public void setOnAddSubClickListener(OnAddSubClickListener listener){
        this.mListener = listener;
    }

    /**
     * The callbacks carry no arguments, so listeners read the new state back from the adapter, for
     * example through getTotalNum or getTotalAmount.
     */
    public interface OnAddSubClickListener{
        void add();
        void sub();
        void update();
    }


    //----------修改当前订单商品数量----------
    private OnEditNumListener mOnEditNumListener;

    public void setOnEditNumListener(OnEditNumListener onEditNumListener) {
        this.mOnEditNumListener = onEditNumListener;
    }

    public interface OnEditNumListener{
        void onEditNum(int position);
    }

}
