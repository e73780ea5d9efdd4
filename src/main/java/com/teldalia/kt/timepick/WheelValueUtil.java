package com.teldalia.kt.timepick;

/**
 * Converts between wheel labels such as "05分" and the numbers they show.
 */
public class WheelValueUtil {

    /**
     * Index of the label that shows value; 0 when no label does.
     */
    public static int getIndex(Integer value, String[] labels) {
        for (int i = 0; i < labels.length; i++) {
            if (parseLabel(labels[i]) == value) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The number a label starts with: "05分" gives 5, "23时" gives 23.
     */
    public static int parseLabel(String label) {
        int end = 0;
        while (end < label.length() && Character.isDigit(label.charAt(end))) {
            end++;
        }
        return Integer.parseInt(label.substring(0, end));
    }
}
