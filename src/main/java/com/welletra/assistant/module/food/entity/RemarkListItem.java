/*
 * Holds the data the remark selection dialog passes back, a remarkList string and an intFrom int.
 * Values are set on the nested Builder and copied by build() into a new item, so an unset
 * remarkList stays null and an unset intFrom stays 0.
 */
package com.welletra.assistant.module.food.entity;

/**
 * description 点餐加菜选择商品备注弹窗回调数据
 */
public class RemarkListItem {
    public String remarkList;
    public int intFrom;

    public RemarkListItem(Builder builder) {
        remarkList = builder.remarkList;
        intFrom = builder.intFrom;
    }



    public static final class Builder {
        private String remarkList;
        private int intFrom;

        public Builder() {
        }

        public Builder remarkList(String val) {
            remarkList = val;
            return this;
        }

        public Builder intFrom(int val) {
            intFrom = val;
            return this;
        }

        public RemarkListItem build() {
            return new RemarkListItem(this);
        }
    }
}
