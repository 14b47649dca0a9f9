/*
 * Supplies the consecutive integers from minValue to maxValue, inclusive, as WheelView items.
 * Index 0 maps to minValue.
 */
package com.weldelio.wheelview;

public final class NumericWheelAdapter
        implements WheelAdapter {
    private int maxValue;
    private int minValue;
    private String format;

    public NumericWheelAdapter() {
        this(0, 9);
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, (byte) 0);
    }

    private NumericWheelAdapter(int minValue, int maxValue, byte b) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = null;
    }

    @Override
    public final int getItemsCount() {
        // For example, 1 to 12 gives 12 items. If max is below min, the count is 0 or negative.
        return this.maxValue - this.minValue + 1;
    }

    @Override
    public final String getItem(int index) {
        String ret = null;
        if ((index >= 0) && (index < getItemsCount())) {
            int value = this.minValue + index;
            // Both public constructors leave format null, so Integer.toString is used.
            if (this.format != null) {
                ret = String.format(this.format, new Object[]{Integer.valueOf(value)});
            } else {
                ret = Integer.toString(value);
            }

        }
        return ret;
    }

    @Override
    public final int getMaxTextLength() {
        // Digits of the larger magnitude, plus one for a minus sign. For example, -5 to 12 gives
        // 3.
        int length = Integer.toString(Math.max(Math.abs(this.maxValue), Math.abs(this.minValue))).length();
        if (this.minValue < 0) {
            length++;
        }
        return length;
    }
}
