package com.welletra.assistant.module.print;

/**
 * One configured printer, as kept in config.xml (one device element each). Unset fields stay null
 * or 0.
 */
public class Device {
    /**
     * 打印机类型, e.g. "4" built-in, "6" serial, "10" usdk, "5"/"7"/"9" the terminal's own USB
     * printer; a network printer of type "1" beeps, "2" beeps and flashes, "3" reports when done.
     */
    private String type;
    /**
     * Empty for a printer without a network address (built-in, serial, service).
     */
    private String ipaddr;
    /**
     * Kept as text because Printer takes the port as a string.
     */
    private String dataport;
    private int statusport;
    /**
     * 0 for 80 mm paper, 1 for 58 mm paper.
     */
    private int papertype;
    /**
     * One of PrintManager.CONN_METHOD: "BLUETOOTH", "USB", "WIFI" or "SERIAL_PORT".
     */
    private String connMethod;
    private String usbName;
    /**
     * Decimal strings, read with Integer.parseInt.
     */
    private String vendorId;
    private String productId;
    /**
     * 打印份数
     */
    private int copies;
    /**
     * 末尾走纸行数
     */
    private int feedLines;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getDataport() {
        return dataport;
    }

    public void setDataport(String dataport) {
        this.dataport = dataport;
    }

    public void setDataport(int dataport) {
        this.dataport = "" + dataport;
    }

    public int getStatusport() {
        return statusport;
    }

    public void setStatusport(int statusport) {
        this.statusport = statusport;
    }

    public int getPapertype() {
        return papertype;
    }

    public void setPapertype(int papertype) {
        this.papertype = papertype;
    }

    public String getConnMethod() {
        return connMethod;
    }

    public void setConnMethod(String connMethod) {
        this.connMethod = connMethod;
    }

    public String getUsbName() {
        return usbName;
    }

    public void setUsbName(String usbName) {
        this.usbName = usbName;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getCopies() {
        return copies;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public int getFeedLines() {
        return feedLines;
    }

    public void setFeedLines(int feedLines) {
        this.feedLines = feedLines;
    }
}
