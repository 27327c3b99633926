/*
 * Data holder with a single public string field, child.
 */
package com.welletra.assistant.module.foodmanager.entity;

public class AddNewRemarkEntity {
    public String child;
}
