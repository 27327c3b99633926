/*
 * Parcelable holder for six string values of a vendor. Values go into Builder, the private
 * constructor copies them into fields with getters only, writeToParcel writes them one after
 * another and CREATOR reads them back through the Parcel constructor. The read order has to match
 * the write order exactly, since a Parcel keeps strings by position and not by name.
 */
package com.welletra.assistant.module.stock.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A vendor row handed from VendorManageActivity to VendorDetailActivity under the "vendor_data"
 * extra. Built with Builder; every value is a string and stays null when not set.
 */
public class VendorIntentData implements Parcelable {

    /**
     * id and vendorId are two distinct values here; the class does not link them.
     */
    private String id;
    private String vendorId;
    private String vendorName;
    private String contact;
    private String phone;
    private String address;

    public String getId() {
        return id;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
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
     * Reached only through Builder.build. It copies the builder's current values, so changing the
     * builder afterwards leaves this object as it was.
     */
    private VendorIntentData(Builder builder) {
        id = builder.id;
        vendorId = builder.vendorId;
        vendorName = builder.vendorName;
        contact = builder.contact;
        phone = builder.phone;
        address = builder.address;
    }

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    protected VendorIntentData(Parcel in) {
        id = in.readString();
        vendorId = in.readString();
        vendorName = in.readString();
        contact = in.readString();
        phone = in.readString();
        address = in.readString();
    }

    /**
     * Looked up by name when the Intent extra is unparcelled; renaming it or making it non-static
     * breaks that lookup.
     */
    public static final Creator<VendorIntentData> CREATOR = new Creator<VendorIntentData>() {
        @Override
        public VendorIntentData createFromParcel(Parcel in) {
            return new VendorIntentData(in);
        }

        @Override
        public VendorIntentData[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new VendorIntentData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    /**
     * flags is ignored. A null value is written and read back as null, so a vendor without, say, a
     * phone arrives without one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(vendorId);
        dest.writeString(vendorName);
        dest.writeString(contact);
        dest.writeString(phone);
        dest.writeString(address);
    }

    /**
     * Setters return this for chaining; the last call of a setter wins. Every build call makes a
     * fresh object.
     */
    public static final class Builder {
        private String id;
        private String vendorId;
        private String vendorName;
        private String contact;
        private String phone;
        private String address;

        public Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder vendorId(String vendorId) {
            this.vendorId = vendorId;
            return this;
        }

        public Builder vendorName(String vendorName) {
            this.vendorName = vendorName;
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

        public VendorIntentData build() {
            return new VendorIntentData(this);
        }
    }
}
