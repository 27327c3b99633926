/*
 * Holds one scale's connection settings as plain mutable fields: an enable flag, connection method
 * and vendor, serial port name and baud rate, network address with data and status ports, and a
 * USB device name with vendor and product ids. The three USB getters return fallback strings when
 * their field is unset. UsbScaleManager parses the ids with Integer.parseInt and compares the name
 * with equals, so it never receives null from them.
 */
package com.welletra.assistant.module.scale;

public class Scale {
    private int enable;
    private String connmethod;
    private String scalevendor;
    private String portname;
    private int baudrate;
    private String ipaddr;
    private int dataport;
    private int statusport;
    /**
     * These three fields stay null until set; only their getters substitute fallbacks.
     */
    private String usbName;
    private String vendorId;
    private String productId;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getConnMethod() {
        return connmethod;
    }

    public void setConnMethod(String connmethod) {
        this.connmethod = connmethod;
    }

    public String getScaleVendor() {
        return scalevendor;
    }

    public void setScaleVendor(String scalevendor) {
        this.scalevendor = scalevendor;
    }

    public String getPortName() {
        return portname;
    }

    public void setPortName(String portname) {
        this.portname = portname;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public int getDataport() {
        return dataport;
    }

    public void setDataport(int dataport) {
        this.dataport = dataport;
    }

    public int getStatusport() {
        return statusport;
    }

    public void setStatusport(int statusport) {
        this.statusport = statusport;
    }

    public String getUsbName() {
        // An unset name yields a fixed non-null string, so a caller's equals comparison against a
        // device name cannot throw on null.
        return usbName==null?"/00":usbName;
    }

    public void setUsbName(String usbName) {
        this.usbName = usbName;
    }

    public String getVendorId() {
        // An unset id yields "0", which Integer.parseInt turns into 0 instead of throwing as it
        // would for null.
        return vendorId==null?"0":vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getProductId() {
        // Same fallback as getVendorId, so an unset product id parses to 0.
        return productId==null?"0":productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        // The raw fields are read here, not the getters, so unset USB values print as null rather
        // than their fallbacks.
        return "Scale{" +
                "enable=" + enable +
                ", connmethod='" + connmethod + '\'' +
                ", scalevendor='" + scalevendor + '\'' +
                ", portname='" + portname + '\'' +
                ", dataport=" + dataport+
                ", baudrate=" + baudrate +
                ", ipaddr='" + ipaddr + '\'' +
                ", dataport=" + dataport +
                ", statusport=" + statusport +
                ", usb-name=" + usbName +
                ", vendor-id=" + vendorId +
                ", product-id=" + productId +
                '}';
    }
}
