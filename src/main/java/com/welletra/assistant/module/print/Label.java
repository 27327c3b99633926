/*
 * Holds the layout settings of a print label (size, gap, left margin, reference point, line height
 * and characters per line) as plain strings with getters and setters. Nothing is parsed or
 * checked, so each value stays null until set and callers convert it to numbers themselves.
 */
package com.welletra.assistant.module.print;

public class Label {
    /**
     * All eight values are kept as text, so the setters accept any string, including null, empty
     * or non-numeric ones.
     */
    private String width;
    private String height;
    private String gap;
    private String marginLeft;
    private String referenceX;
    private String referenceY;
    private String lineHeight;
    private String charsPerLine;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    public String getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(String marginLeft) {
        this.marginLeft = marginLeft;
    }

    public String getReferenceX() {
        return referenceX;
    }

    public void setReferenceX(String referenceX) {
        this.referenceX = referenceX;
    }

    public String getReferenceY() {
        return referenceY;
    }

    public void setReferenceY(String referenceY) {
        this.referenceY = referenceY;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public String getCharsPerLine() {
        return charsPerLine;
    }

    public void setCharsPerLine(String charsPerLine) {
        this.charsPerLine = charsPerLine;
    }

    @Override
    public String toString() {
        // Builds a debug string with snake_case keys for the multi-word fields. Any field never
        // set prints as null.
        return "Label{" +
                "width='" + width +
                ", height='" + height +
                ", gap=" + gap +
                ", line_height=" + lineHeight +
                ", margin_left=" + marginLeft +
                ", reference_x=" + referenceX +
                ", reference_y=" + referenceY +
                ", chars_per_line=" + charsPerLine +
                '}';
    }
}
