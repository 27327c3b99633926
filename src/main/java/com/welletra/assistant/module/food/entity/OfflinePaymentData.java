/*
 * Package-private holder for one offline payment option's type, icons, name, amount and status
 * text, with no mapping annotations.
 */
package com.welletra.assistant.module.food.entity;

class OfflinePaymentData {

    public String payType;
    public String payIcon;
    public String unUsePayIcon;
    public String payName;
    public String amount;
    public String status;
    public String statusMsg;

}
