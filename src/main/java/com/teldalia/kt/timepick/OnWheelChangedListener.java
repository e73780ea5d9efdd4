package com.teldalia.kt.timepick;

/**
 * Told when the current item of a WheelView changes; the values are item indexes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
