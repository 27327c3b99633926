/*
 * Shows a grid of goods passed in through the "goods_list" argument and turns a tap on an
 * available item into a TransListItem for the host ChooseFoodActivity. Items flagged for a pop-up,
 * input or ruling price are completed in FoodDetailDialog first; others are built here with
 * quantity 1. Each result goes to updateChooseFood together with the tapped item's image view, so
 * the host must be a ChooseFoodActivity or the cast fails.
 */
package com.welletra.assistant.module.food;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.module.food.adapter.FoodGvAdapter;
import com.welletra.assistant.module.food.entity.GoodsListEntity;
import com.welletra.assistant.module.food.entity.TransListItem;
import com.welletra.assistant.module.view.FoodDetailDialog;

import java.util.ArrayList;

/**
 * 列表页面
 */

public class FoodFragment extends Fragment implements AdapterView.OnItemClickListener {

    private GridView gv_food;
    private ArrayList<GoodsListEntity> foodListData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_food, null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        gv_food = (GridView) view.findViewById(R.id.gv_food);
    }

    private void initData() {
        // The fragment must be created with arguments holding a "goods_list" parcelable list,
        // since getArguments() is dereferenced directly; the same list backs both the adapter and
        // onItemClick.
        foodListData = getArguments().getParcelableArrayList("goods_list");

        FoodGvAdapter adapter = new FoodGvAdapter(getActivity(), foodListData);
        gv_food.setAdapter(adapter);
        gv_food.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes foodListData directly because the adapter was built on that list.
        final GoodsListEntity foodEntity = foodListData.get(position);

        if ("1".equals(foodEntity.goodsStatus)) {
            // The tapped row's image view is handed to the host along with the item.
            final ImageView iv_item_pic = (ImageView) view.findViewById(R.id.iv_item_pic);

            // Same three-flag rule that ChooseGoodsActivity uses for its dialog path.
            if ("1".equals(foodEntity.popUpFlag) || "1".equals(foodEntity.inputFlag)
                    || "1".equals(foodEntity.isRulingPrice)) {
                new FoodDetailDialog(getActivity()).builder()
                        .setData(foodEntity)
                        .setOnOkClickListener(new FoodDetailDialog.OnOkClickListener() {
                            @Override
                            public void onOk(TransListItem transListItem) {
                                ((ChooseFoodActivity)getActivity()).updateChooseFood(transListItem, iv_item_pic);
                            }
                        }).show();
            } else {
                // Unlike ChooseGoodsActivity.chooseResult, this sets detailId to the goods id,
                // takes specUniqid from the item, always sets cancelFlag "1", sets an empty
                // remarkId and leaves costPrice and categoryUniqid out.
                TransListItem data = new TransListItem.Builder()
                        .detailId(foodEntity.id)
                        .goodsId(foodEntity.id)
                        .goodsUniqid(foodEntity.uniqid)
                        .goodsName(foodEntity.goodsName)
                        .goodsPic(foodEntity.goodsPic)
                        .discountedPrice(foodEntity.discountedPrice)
                        .memberPrice(foodEntity.memberPrice)
                        .inputFlag(foodEntity.inputFlag)
                        .quantity("1")
                        .originalPrice(foodEntity.originalPrice)
                        .bagCost(foodEntity.bagCost)
                        .amount(foodEntity.discountedPrice)
                        .cancelFlag("1")
                        .remarkId("")
                        .remarkList("")
                        .specUniqid(foodEntity.specUniqid)
                        .specTitle("")
                        .stock(foodEntity.stock)
                        .intFrom(1)
                        .goodsCode(foodEntity.goodsCode)
                        .unitName(foodEntity.unitName)
                        .isSetMenu(foodEntity.isSetMenu)
                        .setMenu(foodEntity.setMenu)
                        .isRulingPrice(foodEntity.isRulingPrice)
                        .memberDiscType(foodEntity.memberDiscType)
                        .discountRate(foodEntity.discountRate)
                        .isDiscountable(foodEntity.isDiscountable)
                        .payPrice(foodEntity.discountedPrice)
                        .build();
                ((ChooseFoodActivity)getActivity()).updateChooseFood(data, iv_item_pic);

            }
        } else {
            // The sold-out text depends on whether the cached "business_mode", default "1", equals
            // "3".
            if ("3".equals(CacheUtils.getStringData("business_mode", "1"))) {
                MyToast.makeText(R.string.this_item_is_sold_out_choose_others_please_r);
            } else {
                MyToast.makeText(R.string.this_item_is_sold_out_choose_others_please);
            }
        }
    }

}
