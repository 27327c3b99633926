/*
 * Pairs an int icon value with a display name; both are set only through the constructor.
 */
package com.welletra.assistant.module.setting.entity;

public class ManagerEntity {

    public int icon;
    public String name;

    public ManagerEntity(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

}
