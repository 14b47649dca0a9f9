/*
 * Receives the new index each time a WheelView's selected item changes.
 */
package com.weldelio.wheelview;

public abstract interface OnWheelChangedListener {
   public  abstract void onValueChanged(int newValue);
}
