package com.teldalia.kt.timepick;

/**
 * Supplies a WheelView with the texts of an array, one item per element.
 */
public class ArrayWheelAdapter<T> {

    private T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    /**
     * Returns null for an index outside the array.
     */
    public String getItem(int index) {
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    public int getItemsCount() {
        return items.length;
    }
}
