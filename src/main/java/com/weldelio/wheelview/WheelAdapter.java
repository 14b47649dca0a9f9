/*
 * Supplies a wheel's item count, each item's text by index, and the longest text length.
 */
package com.weldelio.wheelview;

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    int getMaxTextLength();
}
