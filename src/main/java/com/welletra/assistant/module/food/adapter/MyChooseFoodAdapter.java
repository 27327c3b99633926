/*
 * Backs the list of dishes chosen for an order. Each TransListItem row shows its name, price and
 * quantity with plus and minus buttons, and set-menu rows also show a nested list of their
 * components. Quantities change through the row buttons, addNewItem and update, which all edit
 * mData in place, recompute the row amount from payPrice and refresh the list. The buttons and
 * update also report the item to the OnAddSubClickListener, together with the summed quantity of
 * every row that shares its goodsId. The same mData feeds the total getters and getMyFoodJson, and
 * both listeners are called without null checks, so they must be set before rows are tapped.
 */
package com.welletra.assistant.module.food.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.ArithUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.food.entity.GoodsListEntity;
import com.welletra.assistant.module.food.entity.GoodsListService;
import com.welletra.assistant.module.food.entity.SetMenuDataEntity;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.view.FoodDetailDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyChooseFoodAdapter extends BaseAdapter {
    /**
     * Told after every plus or minus tap and every update call, with the item and its goods total.
     */
    private OnAddSubClickListener       mListener;
    private OnEditNumListener           mOnEditNumListener;
    /**
     * Holds the SetMenuListAdapter built for the most recently bound set-menu row; each bind
     * replaces it, so click handlers keep their own copy.
     */
    private SetMenuListAdapter          adapter;
    /**
     * Catalogue entries for set-menu components, searched by uniqid when a component in a nested
     * list is tapped; addSetMenuGoodsList keeps their ids unique.
     */
    private List<GoodsListEntity>       setMenuGoodsList = new ArrayList<>();
    DecimalFormat                       weightFormat     = new DecimalFormat("#0.000");
    /**
     * Two-decimal format for row amounts and the shown price, e.g. 37.5 becomes "37.50".
     */
    DecimalFormat                       df               = new DecimalFormat("#0.00");
    private Context                     context;
    /**
     * Order rows held by reference, so every change made here also changes the list the caller
     * passed in or got from getData.
     */
    private List<TransListItem>         mData;

    public MyChooseFoodAdapter(Context context, List<TransListItem> data) {
        this.context = context;
        mData = data;
    }

    /**
     * Stores the component entry only if no stored entry has the same id; the scan runs over the
     * whole list even after a match.
     */
    public void addSetMenuGoodsList(GoodsListEntity model){
        boolean isRepeat =false;
        if(setMenuGoodsList != null){
            for(int i=0;i<setMenuGoodsList.size();i++){
                if(setMenuGoodsList.get(i).id.equals(model.id)){
                    isRepeat =true;
                }
            }
        }
        if(!isRepeat){//不存在重复的商品
            setMenuGoodsList.add(model);
        }
    }


    /**
     * Returns the stored entry whose uniqid equals the component's goodsUniqid; if several match
     * the last one wins, and null means none was registered.
     */
    public GoodsListEntity getSetMenuGoodsList(SetMenuDataEntity model) {
        GoodsListEntity model1 =null;
        for(int i=0;i<setMenuGoodsList.size();i++){
            if(setMenuGoodsList.get(i).uniqid.equals(model.goodsUniqid)){
                model1 = setMenuGoodsList.get(i);
            }
        }
        return model1;

    }


    public List<TransListItem> getData() {
        return mData;
    }

    /**
     * Converts each row, in list order, into a GoodsListService and serializes the list with Gson;
     * returns an empty string when there are no rows.
     */
    public String getMyFoodJson(boolean isWaitCall) {
        String   myFoodJson = "";
        if (!CollectionUtil.isEmpty(mData)) {
            List<GoodsListService> myFoodList = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                TransListItem   item         = mData.get(i);
                // A row is marked as waiting for call only when the caller asks for it and the row
                // is selected; every other row gets "0".
                String          isWaitCallStr = (isWaitCall && item.isSelect) ? "1" : "0";
                GoodsListService service =
                        new GoodsListService.Builder()
                        .goodsId(item.goodsId)
                        .goodsUniqid(item.goodsUniqid)
                        .originalPrice(item.originalPrice)
                        .discountedPrice(item.discountedPrice)
                        .payPrice(item.payPrice)
                        .specUniqid(item.specUniqid)
                        .specTitle(item.specTitle)
                        .remarkList(item.remarkList)
                        .quantity(item.quantity + "")
                        .isWaitCall(isWaitCallStr)
                        .isSetMenu(item.isSetMenu)
                        .isRulingPrice(item.isRulingPrice)
                        .discountRate(item.discountRate)
                        .isDiscountable(item.isDiscountable)
                        .setMenu(item.setMenu)
                        .build();
                myFoodList.add(service);
            }
            myFoodJson = GsonManager.getInstance().toJson(myFoodList);
            Log.i("linken", "要传递的商品为:" + myFoodJson);
        }
        return myFoodJson;
    }


    /**
     * Merges an incoming row into the order: an existing row matches when its
     * goodsId-specUniqid+remarkList key and its discountedPrice both equal the item's, and their
     * quantities are then combined.
     */
    public void addNewItem(TransListItem item) {
        if (!CollectionUtil.isEmpty(mData)) {
            String uniqid = item.goodsId + "-" + item.specUniqid + item.remarkList;
            boolean isFound = false;
            for (int i = 0; i < mData.size(); i++) {
                TransListItem oldItem = mData.get(i);
                if (uniqid.equals(oldItem.goodsId + "-" + oldItem.specUniqid + oldItem.remarkList)
                        && item.discountedPrice.equals(oldItem.discountedPrice)) {
                    isFound = true;
                    // A plain single add (quantity exactly the string "1" and inputFlag not "1")
                    // goes through addOne, which does not notify the listener; any other quantity
                    // is summed, e.g. existing "2" plus typed "0.5" gives 2.5, passed to update,
                    // which does report it.
                    if (!"1".equals(item.inputFlag) && "1".equals(item.quantity)) {
                        addOne(i);
                    } else {
                        TransListItem oldModel = mData.get(i);
                        BigDecimal totalNum = new BigDecimal(oldModel.quantity).add(new BigDecimal(item.quantity));
                        // Example: existing "2" plus "-3" gives -1, so the row is dropped here
                        // without any listener call.
                        if (totalNum.compareTo(BigDecimal.ZERO) <= 0) {
                            mData.remove(i);
                        } else {
                            update(i, FormatUtils.formatWeight(String.valueOf(totalNum)), true);
                        }
                    }
                    // Only the first matching row is changed.
                    break;
                }
            }
            if (!isFound) {
                BigDecimal money = new BigDecimal(item.quantity);
                // A negative quantity with no exact match is taken off the first row with the same
                // goodsId, whatever its spec or remarks; if there is no such row the item is
                // ignored.
                if (money.compareTo(BigDecimal.ZERO) < 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (item.goodsId.equals(mData.get(i).goodsId)) {
                            TransListItem oldModel = mData.get(i);
                            BigDecimal totalNum = new BigDecimal(oldModel.quantity).add(new BigDecimal(item.quantity));
                            if (totalNum.compareTo(BigDecimal.ZERO) <= 0) {
                                mData.remove(i);
                            } else {
                                update(i, FormatUtils.formatWeight(String.valueOf(totalNum)), true);
                            }
                            break;
                        }
                    }
                } else {
                    // A non-negative item with no match becomes a new row at the end.
                    mData.add(item);
                }
            }
        } else {
            mData.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Plus button: increments the row, refreshes, then reports the item with the total quantity of
     * all rows sharing its goodsId.
     */
    private void add(int position) {
        addOne(position);
        notifyDataSetChanged();
        mListener.add(mData.get(position), getItemTotalNum(position));
    }

    /**
     * Adds one to the quantity and sets amount = payPrice × quantity to two decimals, e.g.
     * quantity "2" and payPrice "12.5" give "3" and "37.50". Parse errors are swallowed, and
     * whatever was already written stays.
     */
    private void addOne(int position) {
        try {
            mData.get(position).quantity = FormatUtils.formatDouble(ArithUtils.add(Double.parseDouble(mData.get(position).quantity), 1));
            mData.get(position).amount = df.format(ArithUtils.mul(Double.parseDouble(mData.get(position).payPrice), Double.parseDouble(mData.get(position).quantity)));
        } catch (Exception e) {
        }
    }

    /**
     * Minus button: a quantity of 1 or less, including weighed values such as 0.4, is zeroed and
     * the row removed; otherwise one is subtracted and the amount recomputed.
     */
    private void sub(int position) {
        TransListItem item = null;
        if (Double.parseDouble(mData.get(position).quantity) <= 1) {
            item = mData.get(position);
            item.quantity = "0";
            item.amount = "0";
            mData.remove(position);
        } else {
            try {
                mData.get(position).quantity = FormatUtils.formatDouble(ArithUtils.sub(Double.parseDouble(mData.get(position).quantity), 1));
                mData.get(position).amount = df.format(ArithUtils.mul(Double.parseDouble(mData.get(position).payPrice), Double.parseDouble(mData.get(position).quantity)));
                item = mData.get(position);
            } catch (Exception e) {
            }
        }
        notifyDataSetChanged();
        // Uses the item overload because a removed row has no position any more; the goods total
        // then counts only the rows that remain.
        mListener.sub(item, getItemTotalNum(item));
    }

    /**
     * With isChange set, writes the typed quantity and its amount; inputFormat must then parse as
     * a decimal. The editing flag is cleared and the listener called either way, and a new
     * quantity of zero or less removes the row afterwards.
     */
    public void update(int position, String inputFormat, boolean isChange) {
        try {
            if (isChange) {
                mData.get(position).quantity = inputFormat;
                mData.get(position).amount = df.format(ArithUtils.mul(Double.parseDouble(mData.get(position).payPrice), Double.parseDouble(mData.get(position).quantity)));
            }
            mData.get(position).editing = 0;
        } catch (Exception e) {
        }
        // Called before any removal so position still points at this row; for an entry of "0" the
        // listener gets the goods total with this row counting as zero.
        mListener.update(mData.get(position), getItemTotalNum(position));
        if (isChange) {
            BigDecimal numBigDecimal = new BigDecimal(inputFormat);
            if (numBigDecimal.compareTo(BigDecimal.ZERO) <= 0) {
                mData.remove(position);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sums quantity over every row sharing the goodsId of the row at position, e.g. rows of one
     * goods holding "1" and "2.5" give "3.5"; BigDecimal keeps the decimal sum exact.
     */
    private String getItemTotalNum(int position) {
        TransListItem item = mData.get(position);
        BigDecimal quantityBigDecimal = BigDecimal.ZERO;
        for (int i = 0; i < mData.size(); i++) {
            if (item.goodsId.equals(mData.get(i).goodsId)) {
                quantityBigDecimal = quantityBigDecimal.add(new BigDecimal(mData.get(i).quantity));
            }
        }
        return String.valueOf(quantityBigDecimal);
    }

    /**
     * Same sum keyed by the item's goodsId, so it still works after that item has left mData.
     */
    private String getItemTotalNum(TransListItem item) {
        BigDecimal quantityBigDecimal = BigDecimal.ZERO;
        for (int i = 0; i < mData.size(); i++) {
            if (item.goodsId.equals(mData.get(i).goodsId)) {
                quantityBigDecimal = quantityBigDecimal.add(new BigDecimal(mData.get(i).quantity));
            }
        }
        return String.valueOf(quantityBigDecimal);
    }

    /**
     * Sum of all row quantities as a double, formatted by formatWeight; "0" when there are no
     * rows.
     */
    public String getTotalNum() {
        String numString = "0";
        if (!CollectionUtil.isEmpty(mData)) {
            double tempNum = 0;
            for (int i = 0; i < mData.size(); i++) {
                tempNum += Double.parseDouble(mData.get(i).quantity);
            }
            numString = FormatUtils.formatWeight(tempNum);
        }
        return numString;
    }

    /**
     * Sum of payPrice × quantity over the rows, 0.0 when empty; the loop stops at the first row
     * whose values don't parse and returns the sum of the rows before it.
     */
    public double getTotalAmount() {
        double money = 0.00;
        if (!CollectionUtil.isEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                try {
                    money = ArithUtils.add(money, ArithUtils.mul(Double.parseDouble(mData.get(i).payPrice), Double.parseDouble(mData.get(i).quantity)));
                } catch (NumberFormatException e) {
                    break;
                }
            }
        }
        return money;
    }


    /**
     * Same sum using discountedPrice, returned in Double's string form, e.g. "12.5" rather than
     * "12.50"; "0.00" appears only for an empty list.
     */
    public String getTotalDiscountedAmount() {
        String discountedTotal = "0.00";
        if(!CollectionUtil.isEmpty(mData)){
            double  money = 0.00;
            for(int i =0;i< mData.size();i++){
                try {
                    money = ArithUtils.add(money, ArithUtils.mul(Double.parseDouble(mData.get(i).discountedPrice),Double.parseDouble(mData.get(i).quantity)));
                }catch (NumberFormatException e){
                    break;
                }

            }
            discountedTotal =  money+"";
        }
        return discountedTotal;
    }


    /**
     * Packaging total as bagCost × quantity summed over the rows, in the same string forms as the
     * discounted total.
     */
    public String getTotalBagCost() {
        String bagCostTotal = "0.00";
        if(!CollectionUtil.isEmpty(mData)){
            double money = 0.00;
            for(int i =0;i< mData.size(); i++){
                try {
                    money = ArithUtils.add(money,ArithUtils.mul(Double.parseDouble(mData.get(i).bagCost),Double.parseDouble(mData.get(i).quantity)));
                }catch (NumberFormatException e){
                    break;
                }
            }
            bagCostTotal = money+"";
        }
        return bagCostTotal;
    }

    /**
     * Savings as (originalPrice − discountedPrice) × quantity summed over rows, e.g. 20 − 15 at
     * quantity 2 saves 10; rows whose isRulingPrice is "1" are skipped.
     */
    public double getTotalSave() {
        double save = 0.00;
        if (!CollectionUtil.isEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                if(!"1".equals(mData.get(i).isRulingPrice)){
                    try {
                        double sub = ArithUtils.sub(Double.parseDouble(mData.get(i).originalPrice),Double.parseDouble(mData.get(i).discountedPrice));
                        double mul = ArithUtils.mul(sub,Double.parseDouble(mData.get(i).quantity));
                        save = ArithUtils.add(save, mul);
                    } catch (NumberFormatException e) {
                        break;
                    }
                }
            }
        }
        return save;
    }

    /**
     * Replaces the row list without refreshing; notifyDataSetChanged has to follow for the view to
     * change.
     */
    public void setTimeItemData(List<TransListItem> data){
        mData=data;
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
        // Every row reports id 0.
        return 0;
    }

    public class ViewHolder {
        public TextView tv_item_my_choose_food_name;
        public TextView tv_item_my_choose_food_price;
        public ImageView iv_reduce;
        public TextView tv_num;
        public ImageView iv_add;
        public ListView lv_set_menu;
    }

    /**
     * Binds one row, reusing the holder stored in a recycled view's tag; the click listeners are
     * reattached on every bind so they act on this position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_my_choose_food, null);
            holder.tv_item_my_choose_food_name = (TextView) convertView.findViewById(R.id.tv_item_my_choose_food_name);
            holder.tv_item_my_choose_food_price = (TextView) convertView.findViewById(R.id.tv_item_my_choose_food_price);
            holder.iv_reduce = (ImageView) convertView.findViewById(R.id.iv_reduce);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.lv_set_menu = (ListView) convertView.findViewById(R.id.lv_set_menu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TransListItem item = mData.get(position);
        String goodsString = item.goodsName;
        // Spec title and remarks are shown in brackets after the name only when their joined text
        // is not empty.
        String appendName = item.specTitle + item.remarkList;
        if (!TextUtils.isEmpty(appendName)) {
            goodsString = item.goodsName + "[" + appendName + "]";
        }
        // bagCost must parse as a number; when it is positive the packaging fee follows the name
        // after a " | " separator.
        double bagCost = Double.parseDouble(item.bagCost);
        String formatString = bagCost > 0 ? goodsString + " | " + StringUtil.getString(R.string.bag_cost_colon) + StringUtil.getString(R.string.currency_char) + item.bagCost : goodsString;
        holder.tv_item_my_choose_food_name.setText(formatString);
        holder.tv_item_my_choose_food_price.setText(StringUtil.getString(R.string.currency_char) + df.format(Double.parseDouble(item.discountedPrice)));
        holder.tv_num.setText(FormatUtils.formatDouble(item.quantity));
        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub(position);
            }
        });
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add(position);
            }
        });
        final ViewHolder finalHolder = holder;
        // Tapping the quantity makes this row the only one being edited, highlights it at once and
        // passes its position to the edit listener; update clears the flag again.
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).editing = 0;
                }
                mData.get(position).editing = 1;
                finalHolder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
                mOnEditNumListener.onEditNum(position);
                MyChooseFoodAdapter.this.notifyDataSetChanged();
            }
        });
        // Sets the background from the editing flag on each bind, since a recycled view still has
        // the previous row's background.
        if (item.editing == 1) {
            holder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white_selected);
        } else {
            holder.tv_num.setBackgroundResource(R.drawable.bg_shape_et_white);
        }
        // The component list appears only for set-menu rows whose quantity is above zero.
        if("1".equals(item.isSetMenu) && Double.valueOf(item.quantity)>0){
            holder.lv_set_menu.setVisibility(View.VISIBLE);
            // A new nested adapter is built on each bind; rowAdapter ties this row's click handler
            // to it because the adapter field is replaced by later binds.
            adapter = new SetMenuListAdapter(context,item.setMenu,holder.lv_set_menu);
            holder.lv_set_menu.setAdapter(adapter);
            final SetMenuListAdapter rowAdapter = adapter;
            holder.lv_set_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int setMenuPosition, long id) {
                    // Opens a detail dialog for the tapped component's catalogue entry; nothing
                    // happens if that entry was never stored through addSetMenuGoodsList.
                    final SetMenuDataEntity setMenuDataEntity = item.setMenu.get(setMenuPosition);
                    GoodsListEntity setMenuGoodsList =getSetMenuGoodsList(setMenuDataEntity);
                    if (setMenuGoodsList != null) {
                        FoodDetailDialog dialog = new FoodDetailDialog(context);
                        dialog.builder().setData(setMenuGoodsList).setOnOkClickListener(new FoodDetailDialog.OnOkClickListener() {
                            @Override
                            public void onOk(TransListItem model) {
                                // Writes the chosen spec and remarks into the component object
                                // inside item.setMenu, so getMyFoodJson sends the change, then
                                // redraws that nested row.
                                setMenuDataEntity.specUniqid = model.specUniqid;
                                setMenuDataEntity.specTitle = model.specTitle;
                                setMenuDataEntity.remarkList= model.remarkList;
                                rowAdapter.updateList(setMenuPosition,setMenuDataEntity);
                            }
                        }).show();
                    }
                }
            });
        }else{
            holder.lv_set_menu.setVisibility(View.GONE);
        }


        return convertView;
    }

    public void setOnAddSubClickListener(OnAddSubClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * totalNum is the summed quantity, after the change, of all rows that share the item's
     * goodsId.
     */
    public interface OnAddSubClickListener {
        void add(TransListItem item, String totalNum);

        void sub(TransListItem item, String totalNum);

        void update(TransListItem item, String totalNum);
    }

    /**
     * Receives the position of the row whose quantity was tapped for typing.
     */
    public interface OnEditNumListener {
        void onEditNum(int position);
    }

    public void setOnEditNumListener(OnEditNumListener mOnEditNumListener) {
        this.mOnEditNumListener = mOnEditNumListener;
    }
}
