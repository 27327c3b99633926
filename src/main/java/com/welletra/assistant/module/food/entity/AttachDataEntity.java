/*
 * Plain holder for a left and a right string value.
 */
package com.welletra.assistant.module.food.entity;

public class AttachDataEntity {
       public   String right;
      public  String left;
}
