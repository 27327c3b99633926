/*
 * Backs the editable goods list of a stock-out order. Each row's quantity, unit price, discount
 * rate and line amount are entity fields that row clicks and update() change in place. The plus
 * and minus buttons move the quantity by one and shift the amount by one discounted unit price.
 * Tapping the quantity, price or discount field marks that row's editing code and calls the
 * OnEditingListener; update() then applies a typed number to the marked field and recomputes the
 * amount. Rows dropped by clear() or by subtracting the last unit have their non-empty detailId
 * collected for getDeletedRows(), and getItemJson() serializes the remaining rows. The
 * OnAddSubClickListener is called after every add, sub and update, so it must be set before those
 * run.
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

public class StockOutDetailAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsItemEntity> mData;
    /**
     * Comma-separated detailIds of rows removed locally. It starts empty and is only ever appended
     * to, by clear() and sub().
     */
    private String mDeletedRows = "";
    private OnAddSubClickListener mListener;
    private OnEditingListener mOnEditingListener;
    public interface OnAddSubClickListener{
        void add();
        void sub();
        void update();
    }
    /**
     * Obtained from the context only when getView inflates a new row view, and used afterwards by
     * the plus and minus click handlers.
     */
    InputMethodManager inputMethodManager =null;
    /**
     * Two-decimal pattern applied to every stored and displayed amount, e.g. 24 becomes "24.00".
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    public StockOutDetailAdapter(Context context, List<GoodsItemEntity> mData) {
        this.context = context;
        this.mData = mData;
    }

    public List<GoodsItemEntity> getData (){
        return mData;
    }

    /**
     *
     * @return 本地商品列表的JSON字符串
     */
    public String getItemJson(){
        // A null or empty list returns "". Otherwise each row is copied into an ItemListService
        // and the list is serialized with Gson. The quantity is sent in its string form, so a
        // quantity of 3 goes out as "3.0".
        if (!CollectionUtil.isEmpty(mData)){
            List<ItemListService> itemList = new ArrayList<>();
            for (int i=0;i<mData.size();i++){
                GoodsItemEntity p = mData.get(i);
                ItemListService service = new ItemListService.Builder()
                        .detailId(p.detailId)
                        .goodsUniqid(p.goodsUniqid)
                        .categoryUniqid(p.categoryUniqid)
                        .goodsCode(p.goodsCode)
                        .goodsName(p.goodsName)
                        .unitName(p.unitName)
                        .specUniqid(p.specUniqid)
                        .specTitle(p.specTitle)
                        .remarkList(p.remarkList)
                        .price(p.price)
                        .quantity(p.quantity+"")
                        .amount(p.amount)
                        .discountRate(p.discountRate)
                        .build();
                itemList.add(service);
            }
            String itemJson = GsonManager.getInstance().toJson(itemList);
            Log.i("StockOutDetail", "要传递的Item为:"+itemJson);
            return itemJson;
        }
        return "";
    }
    public String getDeletedRows(){
        return mDeletedRows;
    }

    public void clear() {
        if (mData!=null){
            int size = mData.size();
            if (size > 0){
                for (int i=0;i<size;i++){
                    // Rows with an empty detailId are skipped. For example, detailIds "11", "" and
                    // "12" give "11,12", or are added after a comma if mDeletedRows already holds
                    // ids.
                    if (!"".equals(mData.get(i).detailId)){
                        if ("".equals(mDeletedRows)){
                            mDeletedRows = mData.get(i).detailId;
                        }else {
                            mDeletedRows = mDeletedRows + "," + mData.get(i).detailId;
                        }
                    }
                }
            }
            // The list is emptied in place, so a caller holding the same list through getData()
            // also sees it empty.
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 加载新商品时，需要先遍历旧商品列表，key为goodsUniqid+specUniqid，如果原来列表已经拥有则直接加，而不是新增
     */
    public void addNewItem(GoodsItemEntity data){
        if (!CollectionUtil.isEmpty(mData)){
            boolean flag = true;
            int pos = -1;
            // The key joins goodsUniqid and specUniqid with "-", so the same goods with a
            // different spec gets its own row. On a match the passed entity is dropped and the
            // existing row grows by one through addOne(). Unlike add(), this path does not call
            // the OnAddSubClickListener.
            String newKey = data.goodsUniqid + "-" + data.specUniqid;
            for (int i=0;i<mData.size();i++){
                GoodsItemEntity tempData = mData.get(i);
                String oldKey = tempData.goodsUniqid+"-" + tempData.specUniqid;
                if (newKey.equals(oldKey)){
                    flag = false;
                    pos = i;
                    break;
                }
            }
            if (flag){
                //新增
                mData.add(data);
                notifyDataSetChanged();
            }else {
                //加
                addOne(pos);
                notifyDataSetChanged();
            }
        }else {
            mData.add(data);
            notifyDataSetChanged();
        }

    }
    /**
     * 加一的逻辑
     *
     */
    private void add(int pos) {
        addOne(pos);
        notifyDataSetChanged();
        mListener.add();
    }
    private void addOne(int pos){
        try {
            //加一的逻辑
            double oldAmount = Double.parseDouble(mData.get(pos).amount);
            // Example: with price "10" and discountRate "0.2", one unit adds 10 × (1 − 0.2) = 8,
            // so amount "16.00" becomes "24.00" and quantity 2 becomes 3. All parsing happens
            // before any field is written, so an unparsable price, rate or amount leaves the row
            // unchanged.
            double newSingal = ArithUtils.mul(Double.parseDouble(mData.get(pos).price),ArithUtils.sub(1,Double.parseDouble(mData.get(pos).discountRate)));
            mData.get(pos).amount=df.format(ArithUtils.add(oldAmount,newSingal));
            mData.get(pos).quantity+=1;
        } catch (Exception e) {

        }
    }

    private void sub(int pos) {
        //减一的逻辑
        if (mData.get(pos).quantity<=1){
            if (!"".equals(mData.get(pos).detailId)){
                if ("".equals(mDeletedRows)){
                    mDeletedRows = mData.get(pos).detailId;
                }else {
                    mDeletedRows = mDeletedRows + "," + mData.get(pos).detailId;
                }
            }
            mData.remove(pos);
        }else {
            try {
                double oldPrice = Double.parseDouble(mData.get(pos).amount);
                double signalPrice = Double.parseDouble(mData.get(pos).price);
                // This step is the reverse of addOne, taking one discounted unit price off amount.
                // The result is passed through df, so it is kept to two decimals.
                double signalDiscount = ArithUtils.sub(1,Double.parseDouble(mData.get(pos).discountRate));//单条商品折后系数，为一减去折扣数
                double signalDiscountValue = signalPrice*signalDiscount;
                mData.get(pos).amount=df.format(ArithUtils.sub(oldPrice,signalDiscountValue));
                mData.get(pos).quantity-=1;
            } catch (Exception e) {

            }
        }
        // Both branches refresh the list and call the listener, including after a row has been
        // removed.
        notifyDataSetChanged();
        mListener.sub();
    }

    /**
     * Applies a typed number to the field chosen by the row's editing code. Code 1 sets the
     * quantity, code 2 sets the price, and code 3 reads the number as a percentage and stores the
     * rate 1 − number/100 (scale 5). The amount is then rebuilt from scratch as price × quantity ×
     * (1 − rate). For example, price "10", quantity 3 and input 90 on code 3 give a rate of 0.1
     * and an amount of "27.00". With isNormal false, no field changes and only the editing mark is
     * cleared.
     */
    public void update(int position, double number,boolean isNormal) {
        try {
            if (isNormal){
                if (mData.get(position).editing==1){
                    mData.get(position).quantity = number;
                }
                if (mData.get(position).editing==2){
                    mData.get(position).price = String.valueOf(number);
                }
                if (mData.get(position).editing==3){
                    mData.get(position).discountRate = String.valueOf(ArithUtils.sub(1,ArithUtils.div(number,100,5)));
                }
                double value = Double.parseDouble(mData.get(position).price);
                double quantity = mData.get(position).quantity;
                double totalValue = ArithUtils.mul(value,quantity);
                double discountRate = Double.parseDouble(mData.get(position).discountRate);
                double discountValue = ArithUtils.sub(1,discountRate);
                mData.get(position).amount = df.format(ArithUtils.mul(totalValue,discountValue));
            }
            // Clearing the code removes the highlight on the next getView. An exception thrown
            // earlier in the block skips this step.
            mData.get(position).editing = 0;
        } catch (Exception e) {

        }
        notifyDataSetChanged();
        mListener.update();
    }

    /**
     * Sums the raw quantities across all rows. A null or empty list gives "0".
     */
    public String getTotalNum(){
        if (!CollectionUtil.isEmpty(mData)){
            double sum = 0;
            for (int i=0;i<mData.size();i++){
                sum += mData.get(i).quantity;
            }
            return FormatUtils.formatDouble(sum);
        }
        return "0";
    }
    /**
     * Sums every stored amount and formats the result to two decimals, e.g. "24.00" plus "27.00"
     * gives "51.00". An empty list returns "0", not "0.00".
     */
    public String getTotalAmount(){
        if (!CollectionUtil.isEmpty(mData)){
            double sum = 0;
            for (int i=0;i<mData.size();i++){
                sum += Double.parseDouble(mData.get(i).amount);
            }
            return df.format(sum);
        }
        return "0";
    }
    /**
     * Swaps the backing list without calling notifyDataSetChanged. The view changes only on the
     * caller's next refresh, and mDeletedRows is kept.
     */
    public void setTimeItemData(List<GoodsItemEntity> data){
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public class ViewHolder{
        public TextView tv_item_name;
        public TextView tv_item_price;
        public TextView tv_item_discount_rate;
        public ImageView iv_reduce;
        public TextView tv_num;
        public ImageView iv_add;
        public TextView tv_item_code;
        public TextView tv_amount;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // The position is copied into a final local so that the click handlers can capture it.
        final int position = i;
        if (view!=null){
            holder = (ViewHolder) view.getTag();
        }else {
            holder = new ViewHolder();
            view =View.inflate(context, R.layout.lv_item_stock_out_detail,null);
            holder.tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
            holder.tv_item_price = (TextView) view.findViewById(R.id.tv_item_price);
            holder.tv_item_discount_rate = (TextView) view.findViewById(R.id.tv_item_discount_rate);
            holder.iv_reduce = (ImageView) view.findViewById(R.id.iv_reduce);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            holder.iv_add = (ImageView) view.findViewById(R.id.iv_add);
            holder.tv_item_code = (TextView) view.findViewById(R.id.tv_item_code);
            holder.tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            view.setTag(holder);
        }
        final GoodsItemEntity data = mData.get(i);
        if (TextUtils.isEmpty(data.specTitle)){
            holder.tv_item_name.setText(data.goodsName);
        }else {
            holder.tv_item_name.setText(data.goodsName+ "("+ data.specTitle +") ");
        }
        holder.tv_item_price.setText(StringUtil.getString(R.string.currency_char)+data.price);
        // Shows the percentage that the customer pays, the inverse of update's code 3: a rate of
        // 0.1 displays as 100 − 10 = 90%.
        holder.tv_item_discount_rate.setText(FormatUtils.formatDouble(ArithUtils.sub(100,Double.parseDouble(data.discountRate)*100))+"%");
        holder.tv_num.setText(FormatUtils.formatDouble(data.quantity));
        holder.tv_item_code.setText(data.goodsCode);
        holder.tv_amount.setText(StringUtil.getString(R.string.currency_char)+df.format(Double.parseDouble(data.amount)));
        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sub(position);
                inputMethodManager.hideSoftInputFromWindow(holder.iv_reduce.getWindowToken(), 2);
            }
        });
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add(position);
                inputMethodManager.hideSoftInputFromWindow(holder.iv_add.getWindowToken(), 2);
            }
        });
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting every row first means at most one field in the whole list is marked.
                // The code set here tells update() which field the next number goes to.
                for (int i = 0;i<mData.size();i++){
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
            public void onClick(View view) {
                for (int i = 0;i<mData.size();i++){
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
            public void onClick(View view) {
                for (int i = 0;i<mData.size();i++){
                    mData.get(i).editing = 0;
                }
                mData.get(position).editing = 3;
                holder.tv_item_discount_rate.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
                mOnEditingListener.onEditing(position);
                notifyDataSetChanged();
            }
        });
        // Backgrounds are set from editing on every bind, because a recycled view may still carry
        // another row's highlight.
        if (data.editing==1){
            holder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
        }else {
            holder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white);
        }
        if (data.editing==2){
            holder.tv_item_price.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
        }else {
            holder.tv_item_price.setBackgroundResource(R.drawable.bg_shape_et_white);
        }
        if (data.editing==3){
            holder.tv_item_discount_rate.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
        }else {
            holder.tv_item_discount_rate.setBackgroundResource(R.drawable.bg_shape_et_white);
        }
        return view;
    }

    public void setOnAddSubClickListener(OnAddSubClickListener listener){
        mListener = listener;
    }

    public void setOnEditingListener(OnEditingListener listener){
        mOnEditingListener = listener;
    }

    /**
     * Receives the position of the row whose field was just marked. It is called before the list
     * refreshes.
     */
    public interface OnEditingListener{
        void onEditing(int pos);
    }
}
