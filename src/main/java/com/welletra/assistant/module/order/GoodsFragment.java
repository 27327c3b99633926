/*
 * Shows a list of goods passed in through the fragment arguments and turns taps on them into order
 * lines for the host OrderingActivity. Row taps and the adapter's add and subtract buttons all go
 * through handleChoose. It refuses sold-out goods, opens a detail dialog for goods that need extra
 * input, and otherwise builds a TransListItem directly. The counts shown in the list live in the
 * adapter and change through updateAdapterQuantity, which adds a signed amount to a row's current
 * count. The host must be an OrderingActivity, because each finished line is passed to it through
 * a cast.
 */
package com.welletra.assistant.module.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.module.food.entity.GoodsListEntity;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.order.adapter.GoodsAdapter;
import com.welletra.assistant.module.view.FoodDetailDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GoodsFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView lv_goods;
    private GoodsAdapter adapter;
    /**
     * The same list the adapter was built with, so a row position indexes both. It is read from
     * the "goods_list" argument, which must be present.
     */
    private ArrayList<GoodsListEntity> foodListData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods, null);
        initView(view);
        initData();

        return view;
    }

    private void initView(View view) {
        lv_goods = view.findViewById(R.id.lv_goods);
    }

    private void initData() {
        Bundle args = getArguments();
        foodListData = args.getParcelableArrayList("goods_list");
        adapter = new GoodsAdapter(getActivity(), foodListData);
        // Add and subtract pass isAdd as true, so on the direct path handleChoose leaves the row
        // count alone; there only a plain row tap raises it.
        adapter.setOnAddSubClickListener(new GoodsAdapter.OnAddSubClickListener() {

            @Override
            public void add(GoodsListEntity entity, ImageView iv_item_pic, int position) {
                handleChoose(entity, "1", iv_item_pic, position, true);
            }

            @Override
            public void sub(GoodsListEntity entity, ImageView iv_item_pic, int position) {
                handleChoose(entity, "-1", iv_item_pic, position, true);
            }

            @Override
            public void update(GoodsListEntity entity) {

            }
        });
        adapter.setOnEditNumListener(new GoodsAdapter.OnEditNumListener() {
            @Override
            public void onEditNum(int num) {

            }
        });
        lv_goods.setAdapter(adapter);
        lv_goods.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击商品，添加到已点商品
        GoodsListEntity entity = foodListData.get(position);
        // The row's picture view is passed on to the host together with the new line.
        ImageView iv_item_pic = view.findViewById(R.id.iv_item_pic);
        handleChoose(entity, "1", iv_item_pic, position, false);
    }

    /**
     * foodNum is a signed quantity string: "1" adds one and "-1" removes one. isAdd is true when
     * the call comes from the adapter's buttons rather than from a row tap.
     */
    private void handleChoose(GoodsListEntity entity, String foodNum, ImageView iv_item_pic, int position, boolean isAdd) {
        // Any goodsStatus other than "1" counts as unavailable, so nothing is added and no dialog
        // opens.
        if (!"1".equals(entity.goodsStatus)) {
            // 此商品已售罄
            String mode = CacheUtils.getStringData("business_mode", "1");
            // The business mode is read from the cache with "1" as the default; mode "3" selects
            // the other wording of the sold-out message.
            if ("3".equals(mode)) {
                MyToast.makeText(R.string.this_item_is_sold_out_choose_others_please_r);
            } else {
                MyToast.makeText(R.string.this_item_is_sold_out_choose_others_please);
            }
            return;
        }

        // Removing one never opens the dialog, even for goods that need it when adding, so a "-1"
        // always goes straight to the host as a line with quantity "-1".
        if (!"-1".equals(foodNum) && ("1".equals(entity.popUpFlag) || "1".equals(entity.inputFlag) || "1".equals(entity.isRulingPrice))) {
            //需要弹出商品详情的情况
            FoodDetailDialog dialog = new FoodDetailDialog(getActivity());
            dialog.builder()
                    .setData(entity)
                    .setOnOkClickListener(new FoodDetailDialog.OnOkClickListener() {
                        // The item from the dialog decides the quantity, so the row count grows by
                        // that amount rather than by one.
                        @Override
                        public void onOk(TransListItem listItem) {
                            //选好了商品，更新相应数量
                            updateAdapterQuantity(position, listItem.quantity);
                            ((OrderingActivity) getActivity()).updateChooseFood(listItem, iv_item_pic);
                        }
                    })
                    .show();
        } else {
            if (!isAdd) {
                //点商品，相应数量加1
                updateAdapterQuantity(position, foodNum);
            }

            // The line copies the goods fields, and amount and payPrice both start at the
            // discounted price. Quantity is the signed foodNum, so a row tap yields a line of
            // quantity "1" at the discounted price.
            TransListItem listItem = new TransListItem.Builder()
                    .detailId(entity.id)
                    .goodsId(entity.id)
                    .goodsUniqid(entity.uniqid)
                    .goodsName(entity.goodsName)
                    .goodsPic(entity.goodsPic)
                    .discountedPrice(entity.discountedPrice)
                    .memberPrice(entity.memberPrice)
                    .inputFlag(entity.inputFlag)
                    .quantity(foodNum)
                    .originalPrice(entity.originalPrice)
                    .bagCost(entity.bagCost)
                    .amount(entity.discountedPrice)
                    .cancelFlag("1")
                    .remarkId("")
                    .remarkList("")
                    .specUniqid(entity.specUniqid)
                    .specTitle("")
                    .stock(entity.stock)
                    .intFrom(1)
                    .goodsCode(entity.goodsCode)
                    .unitName(entity.unitName)
                    .isSetMenu(entity.isSetMenu)
                    .setMenu(entity.setMenu)
                    .isRulingPrice(entity.isRulingPrice)
                    .memberDiscType(entity.memberDiscType)
                    .discountRate(entity.discountRate)
                    .isDiscountable(entity.isDiscountable)
                    .payPrice(entity.discountedPrice)
                    .build();
            ((OrderingActivity) getActivity()).updateChooseFood(listItem, iv_item_pic);
        }
    }

    /**
     * Negative positions are ignored. The new count is the row's current num plus the signed
     * quantity, added as BigDecimal, so a row at "2" with "-1" becomes 1 before formatWeight
     * formats it. A num or quantity that is not numeric throws NumberFormatException.
     */
    private void updateAdapterQuantity(int position, String quantity) {
        if (position >= 0) {
            GoodsListEntity entity = (GoodsListEntity) adapter.getItem(position);
            BigDecimal foodNumBd = new BigDecimal(entity.num);
            foodNumBd = foodNumBd.add(new BigDecimal(quantity));
            updateChooseGoods(position, FormatUtils.formatWeight(String.valueOf(foodNumBd)));
        }
    }

    /**
     * Sets the row's count to the given string instead of adding to it, unlike
     * updateAdapterQuantity.
     */
    public void updateChooseGoods(int position, String foodNum) {
        adapter.update(position, foodNum, true);
    }
}
