/*
 * Packs order data (type, id, menu, table, dishes, amount to pay and packing fee) into an Intent
 * in one call.
 */
package com.welletra.assistant.module.utils;

import android.content.Intent;

import java.util.ArrayList;

public class IntentUtils {

    /**
     * Writes the seven extras into the given Intent and returns that same instance for chaining;
     * keys are literals, and "orderType" equals IntentConstant.ORDER_TYPE. Elements of myFoodList
     * must be Parcelable, because the raw ArrayList skips the compile-time check.
     */
    public static Intent getCreateIntent(Intent intent,
                                        String orderType,
                                        String receiveId ,
                                        String memuList ,
                                        String tableNum ,
                                        ArrayList myFoodList ,
                                        String payPrice ,
                                        String bagcost) {
        intent.putExtra("orderType", orderType);                    //订单操作类型
        intent.putExtra("receiveId", receiveId);                    //订单ID
        intent.putExtra("memuList", memuList);                      //菜单列表
        intent.putExtra("tableNum", tableNum);                      //桌台
        intent.putParcelableArrayListExtra("myFoodList", myFoodList);  //菜品列表
        intent.putExtra("payPrice", payPrice);                       //应付金额
        intent.putExtra("bagcost", bagcost);                         //打包费
        return intent;
    }
}
