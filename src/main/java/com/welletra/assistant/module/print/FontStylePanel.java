package com.welletra.assistant.module.print;

import android.os.Bundle;

/**
 * 内置打印机的字体设置。getFontInfo travels to PrintBillService as the "font-info" extra.
 */
public class FontStylePanel {

    /**
     * Key of the font size (in points) in the bundle getFontInfo returns.
     */
    public static final String FONT_SIZE = "font-size";

    /**
     * 字号，默认 24
     */
    private int fontSize = 24;

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public Bundle getFontInfo() {
        Bundle bundle = new Bundle();
        bundle.putInt(FONT_SIZE, fontSize);
        return bundle;
    }
}
