/*
 * Supplies a WheelView with a fixed range of labelled numbers, turning a wheel index into display
 * text.
 */
package com.alibaba.weex.datepicker;

/**
 * Lists the numbers min..max, each followed by a label, for example "2020年".
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int min;
    private final int max;
    private final String label;

    public NumericWheelAdapter(int min, int max, String label) {
        this.min = min;
        this.max = max;
        this.label = label;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive: min 1 and max 12 give 12 items.
        return max - min + 1;
    }

    @Override
    public String getItem(int index) {
        // Index 0 is min; with min 2019 and label "年", index 2 gives "2021年".
        return (min + index) + label;
    }

    @Override
    public int getMaximumLength() {
        return Math.max(String.valueOf(min).length(), String.valueOf(max).length()) + label.length();
    }
}
