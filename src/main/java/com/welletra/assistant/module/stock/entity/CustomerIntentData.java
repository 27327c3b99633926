/*
 * Carries six string values of one customer through an Intent as a Parcelable. Builder collects
 * the values, the private constructor copies them once into fields that only getters expose,
 * writeToParcel flattens them and CREATOR rebuilds an instance through the Parcel constructor.
 * Parcel strings carry no names, so the write order and the read order must stay the same: adding
 * a field means adding one line at the same position in both.
 */
package com.welletra.assistant.module.stock.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A customer row handed from CustomerManageActivity to CustomerDetailActivity under the
 * "customer_data" extra. Built with Builder; every value is a string and stays null when not set.
 */
public class CustomerIntentData implements Parcelable {

    /**
     * id and customerId are kept as two separate values; nothing in this class relates one to the
     * other.
     */
    private String id;
    private String customerId;
    private String customerName;
    private String contact;
    private String phone;
    private String address;

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Private, so instances come only from Builder.build or from a Parcel. The builder's values
     * are copied at this moment, so later setter calls on the same Builder do not change an object
     * already built.
     */
    private CustomerIntentData(Builder builder) {
        id = builder.id;
        customerId = builder.customerId;
        customerName = builder.customerName;
        contact = builder.contact;
        phone = builder.phone;
        address = builder.address;
    }

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    protected CustomerIntentData(Parcel in) {
        id = in.readString();
        customerId = in.readString();
        customerName = in.readString();
        contact = in.readString();
        phone = in.readString();
        address = in.readString();
    }

    /**
     * Android finds this field by its name when it unparcels, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<CustomerIntentData> CREATOR = new Creator<CustomerIntentData>() {
        @Override
        public CustomerIntentData createFromParcel(Parcel in) {
            return new CustomerIntentData(in);
        }

        @Override
        public CustomerIntentData[] newArray(int size) {
            // The array holds only nulls; the platform fills it.
            return new CustomerIntentData[size];
        }
    };

    /**
     * 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. writeString accepts null and readString gives null back for it, so unset
     * values survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(customerId);
        dest.writeString(customerName);
        dest.writeString(contact);
        dest.writeString(phone);
        dest.writeString(address);
    }

    /**
     * Each setter returns the same builder for chaining, and a setter called twice keeps the last
     * value. build can be called more than once; each call makes a new object with the values set
     * so far.
     */
    public static final class Builder {
        private String id;
        private String customerId;
        private String customerName;
        private String contact;
        private String phone;
        private String address;

        public Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder customerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        public Builder customerName(String customerName) {
            this.customerName = customerName;
            return this;
        }

        public Builder contact(String contact) {
            this.contact = contact;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public CustomerIntentData build() {
            return new CustomerIntentData(this);
        }
    }
}
