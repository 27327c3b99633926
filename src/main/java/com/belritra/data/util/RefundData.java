/*
 * Holds one refund request as public fields set through the nested Builder, whose build() copies
 * each value into a new RefundData.
 */
package com.belritra.data.util;

/**
 * Refund payload that BelritraPay.belritraRefund serializes and encrypts before sending it through
 * TPayApi.callCancel. Field names are the JSON keys, and amounts are strings.
 */
public class RefundData {
    /**
     * trade_no : PHO22031300095373M
     * refund_ord_no : 1111
     * refund_ord_name : iPhone
     * discount_amount : 222
     * no_discount_amount : 0
     */

    public  String trade_no;
    /**
     * BelritraPay passes its refund order number here and the trade number it was given in
     * trade_no.
     */
    public  String refund_ord_no;
    public  String refund_ord_name;
    /**
     * BelritraPay puts the whole formatted refund amount here and fixes no_discount_amount at "0".
     */
    public  String discount_amount;
    public  String no_discount_amount;

    private RefundData(Builder builder) {
        trade_no = builder.trade_no;
        refund_ord_no = builder.refund_ord_no;
        refund_ord_name = builder.refund_ord_name;
        discount_amount = builder.discount_amount;
        no_discount_amount = builder.no_discount_amount;
    }



    public static final class Builder {
        private String trade_no;
        private String refund_ord_no;
        private String refund_ord_name;
        private String discount_amount;
        private String no_discount_amount;

        public Builder() {
        }

        public Builder setTradeNo(String val) {
            trade_no = val;
            return this;
        }

        public Builder setRefundOrdNo(String val) {
            refund_ord_no = val;
            return this;
        }

        public Builder setRefundOrdName(String val) {
            refund_ord_name = val;
            return this;
        }

        public Builder setDiscountAmount(String val) {
            discount_amount = val;
            return this;
        }

        public Builder setNoDiscountAmount(String val) {
            no_discount_amount = val;
            return this;
        }

        /**
         * Unset fields stay null; no value is checked or required before building.
         */
        public RefundData build() {
            return new RefundData(this);
        }
    }
}
