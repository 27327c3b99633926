/*
 * Request-side record of one payment: type, name, tag, amount, change and buyer id, written with
 * Gson key names. Its private constructor, placed after the Builder, is reached only through
 * build(), so callers set values by chaining Builder setters.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;

public class PaymentListService {

    @SerializedName("pay_type")
    public String payType;
    @SerializedName("pay_name")
    public String payName;
    @SerializedName("pmt_tag")
    public String pmtTag;
    public String amount;
    public String change;
    /**
     * Maps to "buyer_uid", unlike PaymentData, which maps its field of the same name to
     * "member_id". Copying a value between the two classes keeps the value but changes its key.
     */
    @SerializedName("buyer_uid")
    public String buyerUid;

    @SuppressWarnings("unused")
    public static final class Builder {
        private String payType;
        private String payName;
        private String pmtTag;
        private String amount;
        private String change;
        private String buyerUid;

        public Builder() {
        }


        public Builder payType(String val) {
            payType = val;
            return this;
        }

        public Builder payName(String val) {
            payName = val;
            return this;
        }

        public Builder pmtTag(String val) {
            pmtTag = val;
            return this;
        }

        public Builder amount(String val) {
            amount = val;
            return this;
        }

        public Builder change(String val) {
            change = val;
            return this;
        }

        public Builder buyerUid(String val) {
            buyerUid = val;
            return this;
        }

        public PaymentListService build() {
            return new PaymentListService(this);
        }
    }

    /**
     * Copies the six Builder values; any never set stay null.
     */
    private PaymentListService(Builder builder) {
        payType = builder.payType;
        payName = builder.payName;
        pmtTag = builder.pmtTag;
        amount = builder.amount;
        change = builder.change;
        buyerUid = builder.buyerUid;
    }
}
