/*
 * Holds the byte sequences and label settings that describe how to drive one printer. These are
 * the init, print, cut, status and paper check commands, plus a script string, font sizes, a
 * charset and the label width, height and gap. Fields are read and written only through plain
 * accessors with no checks. The CommandType tells a caller whether the bytes belong to the ESC or
 * the TSPL command set.
 */
package com.welletra.assistant.driver;

/*
 * 所有打印命令封装在Command类中，
 * 初始化打印机指令——initPrinter
 * 打印内容指令——printLine
 * 切纸指令——feedPaperCut
 * 检查状态命令——checkPrinter
 *
 * 打印机型不同，打印指令可能不同（TSPL命令和ESC命令），需要根据打印机型号选择对应命令集。
 */
public class Command {

	/**
	 * Defaults to TSPL in the field below unless a constructor or setter changes it.
	 */
	public enum CommandType {
		ESC, TSPL;
	}
	/**
	 * 打印机型号，不同型号打印机指令可能不相同
	 */
	private CommandType commandType = CommandType.TSPL;
	/**
	 * 初始化打印机
	 */
	private byte[] initPrinter;
	/**
	 * 打印内容
	 */
	private byte[] printLine;
	/**
	 * 切纸
	 */
	private byte[] feedPaperCut;
	/**
	 * 检查打印机状态
	 */
	private byte[] checkPrinter;
	/**
	 * 检查是否缺纸
	 */
	private byte[] checkPaper;
	/**
	 * 执行指令内容的脚本
	 */
	private String printLableScript;
	/**
	 * 指定文字打印大小
	 */
	private int[] sizeFont;
	/**
	 * 编码类型
	 */
	private String charsetName = "GB2312";
	/**
	 * 标签宽度
	 */
	private int width = 40;
	/**
	 * 标签高度
	 */
	private int height = 30;
	/**
	 * 纸张间隔
	 */
	private int gap = 2;

	/**
	 * Getters return and setters store the caller's array reference itself, so changing an array
	 * afterwards changes the command this object holds.
	 */
	public byte[] getInitPrinter() {
		return initPrinter;
	}

	public void setInitPrinter(byte[] initPrinter) {
		this.initPrinter = initPrinter;
	}

	public byte[] getPrintLine() {
		return printLine;
	}

	public void setPrintLine(byte[] printLine) {
		this.printLine = printLine;
	}

	public byte[] getFeedPaperCut() {
		return feedPaperCut;
	}

	public void setFeedPaperCut(byte[] feedPaperCut) {
		this.feedPaperCut = feedPaperCut;
	}

	public byte[] getCheckPrinter() {
		return checkPrinter;
	}

	public void setCheckPrinter(byte[] checkPrinter) {
		this.checkPrinter = checkPrinter;
	}

	public byte[] getCheckPaper() {
		return checkPaper;
	}

	public void setCheckPaper(byte[] checkPaper) {
		this.checkPaper = checkPaper;
	}

	public CommandType getCommandType() {
		return commandType;
	}

	public void setCommandType(CommandType commandType) {
		this.commandType = commandType;
	}

	public String getPrintLableScript() {
		return printLableScript;
	}

	public void setPrintLableScript(String printLableScript) {
		this.printLableScript = printLableScript;
	}

	public int[] getSizeFont() {
		return sizeFont;
	}

	public void setSizeFont(int[] sizeFont) {
		this.sizeFont = sizeFont;
	}

	public String getCharsetName() {
		return charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getGap() {
		return gap;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}

	/**
	 * Leaves every byte array, the script and the font sizes null, with TSPL, GB2312 and a 40 by
	 * 30 label with gap 2 as defaults.
	 */
	public Command() {
		super();
	}

	/**
	 * Label-style setup: sets the two check commands, the script and the label size, leaving the
	 * init, print and cut bytes and the font sizes null.
	 */
	public Command(byte[] checkPrinter, byte[] checkPaper, CommandType commandType, String printLableScript, int width,
				   int height, int gap) {
		super();
		this.checkPrinter = checkPrinter;
		this.checkPaper = checkPaper;
		this.commandType = commandType;
		this.printLableScript = printLableScript;
		this.width = width;
		this.height = height;
		this.gap = gap;
	}

	/**
	 * Command-sequence setup: sets all five byte arrays and the type, leaving the script and font
	 * sizes null and width, height and gap at their defaults.
	 */
	public Command(byte[] initPrinter, byte[] printLine, byte[] feedPaperCut, byte[] checkPrinter, byte[] checkPaper,
				   CommandType commandType) {
		super();
		this.initPrinter = initPrinter;
		this.printLine = printLine;
		this.feedPaperCut = feedPaperCut;
		this.checkPrinter = checkPrinter;
		this.checkPaper = checkPaper;
		this.commandType = commandType;
	}

}
