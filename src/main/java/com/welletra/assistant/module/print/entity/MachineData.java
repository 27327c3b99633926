/*
 * Holds the machine-level strings: name, title, number, main text, main58 text, QR code URL, and
 * their font sizes.
 */
package com.welletra.assistant.module.print.entity;

public class MachineData {
	public String machineName;
	public String machineMainFontSize;
	public String machineNameFontSize;
	public String machineNumFontSize;
	public String machineTitleFontSize;
	public String title;
	public String num;
	public String main;
	public String main58;
	public String qrcodeUrl;
}
