/*
 * Holds the public string fields of one entry in PrintContentEntity's cookPrintData list.
 */
package com.welletra.assistant.module.print.entity;

public class CookPrintItemEntity {
	public String machineNameFontSize;
	public String machineName;
	public String num;
	public String printMachineNum;
	public String printDes;
	public String otherMsg;
}
