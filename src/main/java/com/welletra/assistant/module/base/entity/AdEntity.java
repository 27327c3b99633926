/*
 * Holds an ad list response: a status, its message and the list of ad items.
 */
package com.welletra.assistant.module.base.entity;

import java.util.List;

/**
 * 广告实体类
 */

public class AdEntity {
    public String statusMsg;
    public String status;
    public List<AdItemEntity> data;
}
