/*
 * Holds the items of an order being created, shows them in a list and works out the order figures
 * from the same list. setDiscountRate rewrites each item's discount rate, discounted price, pay
 * price and line amount, then redraws. After that, getTotalAmount, getTotalSave and getMyFoodJson
 * read the updated fields. getView shows each item's line amount, so amount must hold a number
 * before items are drawn. Price and quantity fields are strings parsed as doubles.
 */
package com.welletra.assistant.module.food.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.ArithUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.food.entity.GoodsListService;
import com.welletra.assistant.module.food.entity.TransListItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CreateOrderFoodListAdapter extends BaseAdapter {
    private Context context;
    private List<TransListItem> mData;
    DecimalFormat df = new DecimalFormat("#0.00");

    public CreateOrderFoodListAdapter(Context context, List<TransListItem> data) {
        this.context = context;
        this.mData = data;
    }

    public List<TransListItem> getData() {
        return mData;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the view changes only when
     * something else notifies it.
     */
    public void setTimeItemData(List<TransListItem> mData) {
        this.mData = mData;
    }

    /**
     * 获取下单需要传递的菜品信息列表json字符串
     * @param include 为true时，已选中的菜品标记为等叫
     */
    public String getMyFoodJson(boolean include) {
        // An empty or null list gives "" rather than an empty JSON array.
        String foodJson = "";
        if (!CollectionUtil.isEmpty(mData)) {
            List<GoodsListService> serviceList = new ArrayList<>();
            for(int i = 0; i<mData.size(); i++){
                TransListItem item = mData.get(i);
                // Every item is sent. Only when include is true does a selected item get
                // isWaitCall "1". All other items get "0".
                String isWaitCall = "0";
                if(include && item.isSelect){
                    isWaitCall = "1";
                }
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
                        .isWaitCall(isWaitCall)
                        .isSetMenu(item.isSetMenu)
                        .isRulingPrice(item.isRulingPrice)
                        .discountRate(item.discountRate)
                        .isDiscountable(item.isDiscountable)
                        .setMenu(item.setMenu)
                        .build();
                serviceList.add(goodsListService);
            }
            foodJson = GsonManager.getInstance().toJson(serviceList);
            Log.i("orderdev","要传递的商品为:"+foodJson);
        }
        return foodJson;
    }

    /**
     * 获取预计优惠的信息
     */
    public String getTotalSave() {
        if (!CollectionUtil.isEmpty(mData)) {
            double priceSave = 0;// 多少钱
            for(int i = 0;i<mData.size() ;i++) {
                //时价商品不计算优惠
                if("1".equals(mData.get(i).isRulingPrice)){
                    continue;
                }
                try{
                    // Each line adds (original − discounted) × quantity. For example, 10 and 8
                    // with quantity 2 add 4.
                    priceSave = ArithUtils.add(priceSave, ArithUtils.mul(ArithUtils.sub(Double.parseDouble(mData.get(i).originalPrice), Double.parseDouble(mData.get(i).discountedPrice)),Double.parseDouble(mData.get(i).quantity) ));
                }catch(NumberFormatException numberFormatException){
                    // A field that doesn't parse stops the loop, and the sum so far is returned.
                    break;
                }
            }
            // Returns the double's string form, e.g. "4.0", while an empty list returns "0.00".
            return priceSave + "";
        }
        return "0.00";
    }

    /**
     * 获取结算总金额
     */
    public double getTotalAmount(){
        double totalAmount = 0;// 多少钱
        if(CollectionUtil.isEmpty(mData)){
            return totalAmount;
        }
        for(int i=0; i<mData.size(); i++){
            try {
                // Adds payPrice × quantity for each line. payPrice already includes the bag cost
                // set by setDiscountRate. As in getTotalSave, an unparsable field ends the sum
                // early and the partial total is returned.
                totalAmount = ArithUtils.add(totalAmount, ArithUtils.mul(Double.parseDouble(mData.get(i).payPrice), Double.parseDouble(mData.get(i).quantity)));
                MyLog.iModule("payPrice->"+mData.get(i).payPrice+";quantity->"+mData.get(i).quantity);
            }catch (NumberFormatException numberFormatException){
                break;
            }
        }
        return totalAmount;
    }

    /**
     * discountRate is the fraction taken off. Member pricing goes first for items with
     * memberDiscType "1" when hasMemberDiscount is true. Other discountable items get the shared
     * rate. Items with a ruling price keep their prices. Every item's amount is recalculated
     * either way. An empty list causes no redraw.
     */
    public void setDiscountRate(double discountRate, boolean hasMemberDiscount) {
        if (mData.size() > 0) {
            for (TransListItem foodItem : mData) {
                //处理会员价
                if (hasMemberDiscount && "1".equals(foodItem.memberDiscType )&&!"1".equals(foodItem.isRulingPrice)) {
                    //计算折扣率
                    double originalPrice = Double.parseDouble(foodItem.originalPrice);
                    // A zero original price leaves the previous discountRate as it was. The member
                    // price is still applied.
                    if(originalPrice!=0){
                        // Rate is 1 − member / original, divided to 6 places. For example,
                        // original 20 and member 16 give 0.2. With a bag cost of 1, payPrice
                        // becomes "17.00".
                        double memberRate = ArithUtils.div(Double.parseDouble(foodItem.memberPrice), originalPrice,6);
                        foodItem.discountRate = String.valueOf(ArithUtils.sub(1, memberRate));
                    }

                    foodItem.discountedPrice = foodItem.memberPrice;
                    foodItem.payPrice = df.format(ArithUtils.add(Double.parseDouble(foodItem.memberPrice)
                            , Double.parseDouble(foodItem.bagCost)));
                }
                // 折扣类型为 没有折扣或者时价菜，则不打折
                else if ("1".equals(foodItem.isDiscountable) && !"1".equals(foodItem.isRulingPrice)) {
                    foodItem.discountRate = String.valueOf(discountRate);
                    // For example, 20 at rate 0.1 gives 18.0. That is stored unformatted as
                    // "18.0", and with a bag cost of 1 payPrice becomes "19.00".
                    double discountedPrice = ArithUtils.mul(Double.parseDouble(foodItem.originalPrice)
                            , 1.0 - discountRate);
                    foodItem.discountedPrice = String.valueOf(discountedPrice);
                    foodItem.payPrice = df.format(ArithUtils.add(Double.parseDouble(foodItem.discountedPrice)
                            , Double.parseDouble(foodItem.bagCost)));
                }
                //本方法用于赋予 菜品折扣后价格，不再具体判断折扣类型
                foodItem.amount = df.format(ArithUtils.mul(Double.parseDouble(foodItem.discountedPrice)
                        , Double.parseDouble(foodItem.quantity)));
            }
            notifyDataSetChanged();
        }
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_create_order, null);
            holder.iv_food_icon = (ImageView) convertView.findViewById(R.id.iv_food_icon);
            holder.tv_item_food_name = (TextView) convertView.findViewById(R.id.tv_item_food_name);
            holder.tv_other_msg = (TextView) convertView.findViewById(R.id.tv_other_msg);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_item_price = (TextView) convertView.findViewById(R.id.tv_item_price);
            holder.tv_item_remark = (TextView) convertView.findViewById(R.id.tv_item_remark);
            convertView.setTag(holder);
        }

        TransListItem transListItem = mData.get(position);
        Glide.with(context).load(transListItem.goodsPic).placeholder(R.drawable.pic_default).dontAnimate().into(holder.iv_food_icon);
        holder.tv_item_food_name.setText(transListItem.goodsName);
        //处理备注
        if(TextUtils.isEmpty(transListItem.remarkList)){
            holder.tv_item_remark.setVisibility(View.GONE);
        }else{
            holder.tv_item_remark.setText(transListItem.remarkList.replace("\n", " "));
            holder.tv_item_remark.setVisibility(View.VISIBLE);
        }
        holder.tv_other_msg.setText(transListItem.specTitle.replace("\n"," "));
        holder.tv_num.setText("x"+transListItem.quantity + "");
        // The stored amount is parsed and formatted again, so it must already be numeric, e.g. set
        // by setDiscountRate.
        holder.tv_item_price.setText(StringUtil.getString(R.string.currency_char) + df.format(Double.parseDouble(transListItem.amount)));
        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_food_icon;
        public TextView tv_item_food_name;
        public TextView tv_other_msg;
        public TextView tv_num;
        public TextView tv_item_price;
        public TextView tv_item_remark;
    }
}
