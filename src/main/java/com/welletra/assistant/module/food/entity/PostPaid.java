/*
 * Holds the postpaid option's type, name and icon; with no annotations, the JSON keys match the
 * field names.
 */
package com.welletra.assistant.module.food.entity;

public class PostPaid {

    public String payType;
    public String payName;
    public String payIcon;
}
