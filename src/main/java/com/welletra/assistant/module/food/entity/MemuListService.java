/*
 * Bundles one menu line: remark id and text, menu and spec ids, count, set-menu flag and list,
 * ruling-price flag and two prices. The constructor is private, so instances come only from the
 * nested Builder. No field has a serialized-name annotation, so reflection-based JSON mapping uses
 * the Java names exactly, which mixes camelCase and snake_case keys.
 */
package com.welletra.assistant.module.food.entity;

import java.util.List;

public class MemuListService {

    /**
     * Copies each Builder value as it is: unset fields stay null, and set_menu keeps the caller's
     * list reference.
     */
    private MemuListService(Builder builder) {
        remarkId = builder.remarkId;
        remarkList=builder.remarkList;
        menuId = builder.menuId;
        specId = builder.specId;
        num = builder.num;
        is_set_menu = builder.is_set_menu;
        set_menu = builder.set_menu;
        is_ruling_price = builder.is_ruling_price;
        discountPrice = builder.discountPrice;
        payPrice = builder.payPrice;
    }

    public String remarkId;
    public String remarkList;
    public String menuId;
    public String specId;
    public String num;
    public String is_set_menu;
    public List<SetMenuDataEntity> set_menu;
    public String is_ruling_price;
    public String discountPrice;
    public String payPrice;

    /**
     * Each setter stores one value and returns the Builder for chaining; build() makes a new
     * object from the current values every time it is called.
     */
    @SuppressWarnings("unused")
    public static final class Builder {
        private String remarkId;
        private String remarkList;
        private String menuId;
        private String specId;
        private String num;
        private String is_set_menu;
        private List<SetMenuDataEntity> set_menu;
        private String is_ruling_price;
        private String discountPrice;
        private String payPrice;

        public Builder() {
        }

        public Builder remarkId(String val) {
            remarkId = val;
            return this;
        }

        public Builder remarkList(String remarkList) {
            this.remarkList = remarkList;
            return this;
        }

        public Builder menuId(String val) {
            menuId = val;
            return this;
        }

        public Builder specId(String val) {
            specId = val;
            return this;
        }

        public Builder num(String val) {
            num = val;
            return this;
        }

        public Builder is_set_menu(String is_set_menu) {
            this.is_set_menu = is_set_menu;
            return this;
        }

        public Builder set_menu(List<SetMenuDataEntity> set_menu) {
            this.set_menu = set_menu;
            return this;
        }

        public Builder is_ruling_price(String is_ruling_price) {
            this.is_ruling_price = is_ruling_price;
            return this;
        }

        public Builder discountPrice(String val) {
            discountPrice = val;
            return this;
        }

        public Builder payPrice(String val) {
            payPrice = val;
            return this;
        }

        public MemuListService build() {
            return new MemuListService(this);
        }
    }
}
