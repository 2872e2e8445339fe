package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: whether a chart names its data sets below it.
 */
public class Legend extends ComponentBase {
}
