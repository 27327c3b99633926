package com.welletra.assistant.module.foodmanager.entity;

/**
 * One extra price of a goods item (GoodsDetailEntity.priceList): type "2" is paid in currency plus
 * balance, type "3" in points. The field names are the JSON keys both ways. All values are
 * strings; status "1" means the price is in use.
 */
public class PriceItemEntity {

    public String id;
    public String type;
    public String price;
    public String balance;
    public String points;
    public String status;
    public String title;

    /**
     * Gson uses this constructor.
     */
    public PriceItemEntity() {
    }

    private PriceItemEntity(Builder builder) {
        id = builder.id;
        type = builder.type;
        price = builder.price;
        balance = builder.balance;
        points = builder.points;
        status = builder.status;
        title = builder.title;
    }

    /**
     * Setters return the same Builder; fields that are not set stay null.
     */
    public static final class Builder {
        private String id;
        private String type;
        private String price;
        private String balance;
        private String points;
        private String status;
        private String title;

        public Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder price(String price) {
            this.price = price;
            return this;
        }

        public Builder balance(String balance) {
            this.balance = balance;
            return this;
        }

        public Builder points(String points) {
            this.points = points;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public PriceItemEntity build() {
            return new PriceItemEntity(this);
        }
    }
}
