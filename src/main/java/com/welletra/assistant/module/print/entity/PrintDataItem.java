/*
 * Holds one line to print: message text, font size and alignment, all as strings.
 */
package com.welletra.assistant.module.print.entity;

public class PrintDataItem {
	//字体大小
	public String fontSize;
	public String printMsg;
	//对齐位置
	public String location;
	/**
	 * The message comes first in the parameter list, ahead of fontSize and location, although
	 * fontSize is declared first.
	 */
	public PrintDataItem(String printMsg, String fontSize,String location) {
		this.fontSize=fontSize;
		this.printMsg=printMsg;
		this.location=location;
	}
}
