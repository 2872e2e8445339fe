package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description: the small text drawn in a chart's bottom-right corner.
 */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
