/*
 * Holds one number string, as an entry in PrintContentEntity's frontPrintMachineNum list.
 */
package com.welletra.assistant.module.print.entity;

public class FrontPrintItemEntity {
	
	//机器号
	public String num;
}
