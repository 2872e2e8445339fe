package com.pelteria.mobility.cariqlib.utils.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Y-axis labels of the hours-per-day bar charts: the value with at most one decimal and an
 * "h" suffix, e.g. 1.5 gives "1.5 h" and 2 gives "2 h".
 */
public class MyYAxisValueFormatter extends ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,##0.#");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " h";
    }
}
