/*
 * One dish's trade row, with its name, times, prices and the taken, untaken, printed, unprinted
 * and transaction counts, all kept as strings.
 */
package com.welletra.assistant.module.bigdata.entity;

public class FoodTradeItemEntity {

    public String time;
    public String untakeNum;
    public String totalPrice;
    public String createTime;
    public String takeNum;
    public String goodsname;
    public String payPrice;
    public String printNum;
    public String unPrintNum;
    public String transNum;
}
