/*
 * One dish name inside an order summary's goods list.
 */
package com.welletra.assistant.module.order.entity;

public class OrderListMemuItem {
    public String name;
}
