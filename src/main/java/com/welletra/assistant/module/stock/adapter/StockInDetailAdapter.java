/*
 * Backs an editable list of goods rows for a stock-in document, where each row carries quantity,
 * unit cost, discount rate and a running amount, with the money fields held as strings. Plus and
 * minus taps go through add and sub, which change quantity and amount in place, refresh the list
 * and then call the OnAddSubClickListener. Taps on the quantity, price or discount field set the
 * row's editing flag to 1, 2 or 3 and call the OnEditingListener; update then writes a number into
 * the field that flag names and clears it. Rows that sub or clear remove and that carry a detailId
 * are joined into a comma-separated string, which getDeletedRows returns alongside the JSON from
 * getItemJson.
 */
package com.welletra.assistant.module.stock.adapter;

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
import com.welletra.assistant.module.stock.entity.GoodsItemEntity;
import com.welletra.assistant.module.stock.entity.ItemListService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockInDetailAdapter extends BaseAdapter {
    private Context context;

    /**
     * Kept by reference, so add, remove and clear here also change the caller's list, and entries
     * are edited in place.
     */
    private List<GoodsItemEntity> mData;

    /**
     * add, sub and update call this without a null check, so it must be set before any plus, minus
     * or update can happen.
     */
    private OnAddSubClickListener mListener;

    /**
     * Comma-separated detailIds of removed rows, growing as "" then "a" then "a,b"; sub and clear
     * append to it and nothing in this class resets it.
     */
    private String mDeletedRows = "";

    /**
     * Fetched only when getView inflates a new row; the plus and minus taps use it to hide the
     * soft keyboard.
     */
    InputMethodManager inputMethodManager = null;

    /**
     * 点击编辑按钮监听
     */
    private OnEditingListener mOnEditingListener;

    public StockInDetailAdapter(Context context, List<GoodsItemEntity> mData) {
        this.context = context;
        this.mData = mData;
    }

    public List<GoodsItemEntity> getData() {
        return mData;
    }

    /**
     * Maps each row onto an ItemListService, turning the double quantity into a string, and
     * serialises the whole list with Gson; a null or empty list returns "".
     */
    public String getItemJson(){
        String itemJson = "";
        if(!CollectionUtil.isEmpty(mData)){
            List<ItemListService> list = new ArrayList<>();
            for(int i=0;i<mData.size();i++){
                GoodsItemEntity entity = mData.get(i);

                ItemListService itemListService = new ItemListService.Builder()
                        .detailId(entity.detailId)
                        .goodsUniqid(entity.goodsUniqid)
                        .categoryUniqid(entity.categoryUniqid)
                        .goodsCode(entity.goodsCode)
                        .goodsName(entity.goodsName)
                        .unitName(entity.unitName)
                        .specUniqid(entity.specUniqid)
                        .specTitle(entity.specTitle)
                        .remarkList(entity.remarkList)
                        .cost(entity.cost)
                        .quantity(entity.quantity + "")
                        .amount(entity.amount)
                        .discountRate(entity.discountRate)
                        .build();
                list.add(itemListService);
            }
            itemJson = GsonManager.getInstance().toJson(list);
            Log.i("stockin", "要传递的Item为:" + itemJson);
        }
        return itemJson;
    }

    public String getDeletedRows(){
        return mDeletedRows;
    }

    /**
     * Every non-empty detailId is recorded before the list is emptied, so those rows still reach
     * getDeletedRows. A null list does nothing.
     */
    public void clear(){
        if(mData != null){
            int size = mData.size();
            if(size > 0){
                for(int i=0;i<size;i++){
                    // ID不为空了，那么删除的时候，应该保存好ID，方便回传给服务端
                    if(!"".equals(mData.get(i).detailId)){
                        if("".equals(mDeletedRows)){
                            mDeletedRows = mData.get(i).detailId;
                        }else{
                            mDeletedRows = mDeletedRows + "," + mData.get(i).detailId;
                        }
                    }
                }
            }
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Rows match on goodsUniqid and specUniqid joined by "-". A match raises that row by one
     * through addOne; otherwise the new entity is appended once the loop reaches the last row.
     * This path never calls mListener.
     */
    public void addNewItem(GoodsItemEntity il){
        if(!CollectionUtil.isEmpty(mData)){
            String itemStr = il.goodsUniqid + "-" + il.specUniqid;
            for(int i=0;i<mData.size();i++){
                GoodsItemEntity entity = mData.get(i);
                String item = entity.goodsUniqid + "-" + entity.specUniqid;
                if(itemStr.equals(item)){
                    addOne(i);
                    break;
                }else{
                    if(i == mData.size() - 1){
                        mData.add(il);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }else{
            mData.add(il);
        }
        notifyDataSetChanged();
    }

    /**
     * The list is refreshed before mListener.add runs, so a listener reading getTotalNum or
     * getTotalAmount sees the new values.
     */
    private void add(int position){
        addOne(position);
        notifyDataSetChanged();
        mListener.add();
    }

    /**
     * Stored amounts use this pattern: two decimals and at least one integer digit, so 24 becomes
     * "24.00" and 0.5 becomes "0.50".
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * 购物车中的数量自增1
     * @param position
     */
    private void addOne(int position){
        // Adds one unit's discounted price to the amount. With amount "16.00", cost "10" and
        // discountRate "0.2", 10 × (1 − 0.2) = 8 gives "24.00" and quantity goes from 2 to 3. All
        // parsing happens before either field is written, so an unparsable value leaves the row
        // unchanged.
        try{
            double originAmount = Double.parseDouble(mData.get(position).amount);
            double oneItemAmount = ArithUtils.mul(Double.parseDouble(mData.get(position).cost), ArithUtils.sub(1, Double.parseDouble(mData.get(position).discountRate)));
            mData.get(position).amount = df.format(ArithUtils.add(originAmount, oneItemAmount));
            mData.get(position).quantity += 1;
        }catch (Exception e){

        }
    }

    /**
     * The inverse of add. Above a quantity of 1 it subtracts cost × (1 − discountRate) from amount
     * and lowers quantity by one; at 1 or less it removes the row instead. Either way it refreshes
     * the list and calls mListener.sub.
     */
    private void sub(int position){
        // 数量从1 到0的时候，就直接删除这一项
        if(mData.get(position).quantity <= 1){
            // ID不为空了，那么删除的时候，应该保存好ID，方便回传给服务端
            if(!"".equals(mData.get(position).detailId)){
                if("".equals(mDeletedRows)){
                    mDeletedRows = mData.get(position).detailId;
                }else{
                    mDeletedRows = mDeletedRows + "," + mData.get(position).detailId;
                }
            }

            mData.remove(position);
        }else{
            try{
                double originAmount = Double.parseDouble(mData.get(position).amount);
                double oneItemAmount = Double.parseDouble(mData.get(position).cost) * ArithUtils.sub(1, Double.parseDouble(mData.get(position).discountRate));
                mData.get(position).amount = df.format(ArithUtils.sub(originAmount, oneItemAmount));

                mData.get(position).quantity -= 1;
            }catch(Exception e){

            }
        }
        notifyDataSetChanged();
        mListener.sub();
    }

    /**
     * Applies num to the field named by the row's editing flag. 1 sets quantity and 2 sets cost. 3
     * takes num as the percentage paid and stores 1 − num/100, so 80 stores 0.2. Amount is then
     * recomputed from scratch as cost × quantity × (1 − discountRate), for example 10 × 3 × 0.8 =
     * "24.00". When saveChange is false, only the flag is cleared.
     */
    public void update(int position, double num, boolean saveChange){
        try{
            if(saveChange){
                if(mData.get(position).editing == 1){
                    mData.get(position).quantity = num;
                }
                if(mData.get(position).editing == 2){
                    mData.get(position).cost = String.valueOf(num);
                }
                if(mData.get(position).editing == 3){
                    mData.get(position).discountRate = String.valueOf(ArithUtils.sub(1.0, ArithUtils.div(num, 100, 5)));
                }

                double cost = Double.parseDouble(mData.get(position).cost);
                mData.get(position).amount = df.format(ArithUtils.mul(ArithUtils.mul(cost, mData.get(position).quantity), ArithUtils.sub(1.0, Double.parseDouble(mData.get(position).discountRate))));
            }

            // Clearing the flag drops the highlight on the next getView. If parsing above throws,
            // this step is skipped, but the list still refreshes and mListener.update still runs.
            mData.get(position).editing = 0;
        }catch(Exception e){

        }
        notifyDataSetChanged();
        mListener.update();
    }

    /**
     * Sums quantities with ArithUtils.add and formats the total through FormatUtils; a null or
     * empty list gives "0".
     */
    public String getTotalNum(){
        if(!CollectionUtil.isEmpty(mData)){
            double totalNum = 0;
            for(int i=0;i<mData.size();i++){
                totalNum = ArithUtils.add(totalNum, mData.get(i).quantity);
            }
            return "" + FormatUtils.formatDouble(totalNum);
        }else{
            return "0";
        }
    }

    /**
     * Parses each stored amount string and adds them with plain double arithmetic, returning the
     * unformatted result through String.valueOf.
     */
    public String getTotalAmount(){
        if(!CollectionUtil.isEmpty(mData)){
            double totalAmount = 0;
            for(int i=0;i<mData.size();i++){
                totalAmount += Double.parseDouble(mData.get(i).amount);
            }
            return String.valueOf(totalAmount);
        }else{
            return "0";
        }
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller has to refresh
     * the view.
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
        return 0;
    }

    /**
     * A recycled view brings its ViewHolder back through the tag. Click listeners are reattached
     * on every bind so they capture the row's current position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView != null){
            holder = (ViewHolder) convertView.getTag();
        }else{
            holder = new ViewHolder();
            convertView = convertView.inflate(context, R.layout.lv_item_stock_in_detail, null);
            holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tv_item_price = (TextView) convertView.findViewById(R.id.tv_item_price);
            holder.tv_item_discount_rate = (TextView) convertView.findViewById(R.id.tv_item_discount_rate);
            holder.iv_reduce = (ImageView) convertView.findViewById(R.id.iv_reduce);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.tv_item_code = (TextView) convertView.findViewById(R.id.tv_item_code);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            convertView.setTag(holder);
        }

        final GoodsItemEntity ils = mData.get(position);
        if(TextUtils.isEmpty(ils.specTitle)){
            holder.tv_item_name.setText(ils.goodsName);
        }else{
            holder.tv_item_name.setText(ils.goodsName + "(" + ils.specTitle + ") ");
        }
        holder.tv_item_price.setText(StringUtil.getString(R.string.currency_char) + df.format(Double.parseDouble(ils.cost)));

        // discountRate holds the share taken off, so the label shows the share paid: 0.2 displays
        // as 80%.
        double discountRate = Double.parseDouble(ils.discountRate);
        holder.tv_item_discount_rate.setText(FormatUtils.formatDouble(ArithUtils.sub(100.0, (discountRate * 100))) + "%");
        holder.tv_num.setText(FormatUtils.formatDouble(ils.quantity));

        holder.tv_item_code.setText(ils.goodsCode);
        holder.tv_amount.setText(StringUtil.getString(R.string.currency_char) + df.format(Double.parseDouble(ils.amount)));

        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub(position);
                inputMethodManager.hideSoftInputFromWindow(holder.iv_reduce.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add(position);
                inputMethodManager.hideSoftInputFromWindow(holder.iv_add.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // Clearing every flag first keeps the editor open on one row only. The price and discount
        // taps below do the same.
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<mData.size();i++){
                    mData.get(i).editing = 0;
                }
                mData.get(position).editing = 1;
                holder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
                mOnEditingListener.onEditing(position);

                notifyDataSetChanged();
            }
        });

        holder.tv_item_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<mData.size();i++){
                    mData.get(i).editing = 0;
                }
                mData.get(position).editing = 2;
                holder.tv_item_price.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
                mOnEditingListener.onEditing(position);

                notifyDataSetChanged();
            }
        });

        holder.tv_item_discount_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<mData.size();i++){
                    mData.get(i).editing = 0;
                }
                mData.get(position).editing = 3;
                holder.tv_item_discount_rate.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
                mOnEditingListener.onEditing(position);

                notifyDataSetChanged();
            }
        });

        // Each bind sets both the selected and the plain background. Because row views are
        // recycled, dropping the else branches would leave an earlier row's highlight on a reused
        // view.
        if(ils.editing == 1){
            holder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
        }else{
            holder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white);
        }

        if(ils.editing == 2){
            holder.tv_item_price.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
        }else{
            holder.tv_item_price.setBackgroundResource(R.drawable.bg_shape_et_white);
        }

        if(ils.editing == 3){
            holder.tv_item_discount_rate.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
        }else{
            holder.tv_item_discount_rate.setBackgroundResource(R.drawable.bg_shape_et_white);
        }

        return convertView;
    }

    public void setOnAddSubClickListener(OnAddSubClickListener listener){
        mListener = listener;
    }

    /**
     * 点击加号的监听
     */
    public interface OnAddSubClickListener {
        /**
         * The adapter calls add, sub and update respectively after refreshing the list.
         */
        void add();

        void sub();

        void update();
    }

    /**
     * 编辑监听
     */
    public interface OnEditingListener{
        /**
         * By the time this is called, the row at position already has its editing flag set to 1, 2
         * or 3.
         */
        void onEditing(int position);
    }

    /**
     * Holds a row's views on its convertView tag, so findViewById runs only when a row is first
     * inflated.
     */
    public class ViewHolder{
        public TextView tv_item_name, tv_item_price, tv_num, tv_item_discount_rate, tv_item_code, tv_amount;
        public ImageView iv_reduce, iv_add;
    }

    public void setOnEditingListener(OnEditingListener listener){
        mOnEditingListener = listener;
    }
}
