/*
 * Describes one payment method in a payment-type response: type, icons for the used and unused
 * states, name, tag, amount, change and buyer id, with JSON keys set by Gson annotations. It
 * extends the base response entity. Its only constructor is private, so code builds instances
 * through the nested Builder.
 */
package com.welletra.assistant.module.food.entity;

import com.google.gson.annotations.SerializedName;
import com.welletra.assistant.common.base.BaseResponseEntity;

public class PaymentData extends BaseResponseEntity {

    @SerializedName("un_use_pay_icon")
    public String unUsePayIcon;
    @SerializedName("pay_icon")
    public String payIcon;
    @SerializedName("pay_name")
    public String payName;
    @SerializedName("pay_type")
    public String payType;
    @SerializedName("pmt_tag")
    public String pmtTag;
    public String amount;
    public String change;
    /**
     * The Java name is buyerUid but the JSON key is "member_id", whereas PaymentListService maps
     * its buyerUid to "buyer_uid".
     */
    @SerializedName("member_id")
    public String buyerUid;

    private PaymentData(Builder builder) {
        payType = builder.payType;
        payIcon = builder.payIcon;
        unUsePayIcon = builder.unUsePayIcon;
        payName = builder.payName;
        amount = builder.amount;
        change = builder.change;
        buyerUid = builder.buyerUid;
        pmtTag = builder.pmtTag;
    }

    /**
     * Each setter stores one value and returns the Builder for chaining. Unset values reach the
     * entity as null, and build() returns a new object on every call.
     */
    @SuppressWarnings("unused")
    public static final class Builder {
        private String payType;
        private String payIcon;
        private String unUsePayIcon;
        private String payName;
        private String amount;
        private String change;
        private String buyerUid;
        private String pmtTag;

        public Builder() {
        }

        public Builder payType(String val) {
            payType = val;
            return this;
        }

        public Builder payIcon(String val) {
            payIcon = val;
            return this;
        }

        public Builder unUsePayIcon(String val) {
            unUsePayIcon = val;
            return this;
        }

        public Builder payName(String val) {
            payName = val;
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

        public Builder pmtTag(String val) {
            pmtTag = val;
            return this;
        }

        public PaymentData build() {
            return new PaymentData(this);
        }
    }
}
