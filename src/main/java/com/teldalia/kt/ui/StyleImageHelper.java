/*
 * Maps style indexes to drawable resource ids, holding a small and a full-size image for each of
 * eight styles in the same order. It decides whether a style is unlocked from the string entries
 * of ActivityPager.imeiList.
 */
package com.teldalia.kt.ui;

import com.teldalia.kt.ActivityPager;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.List;

public class StyleImageHelper {
    public static final int[] STYLE_SMALL_IMAGES = {
            R.drawable.style1_000_small,
            R.drawable.style1_001_small,
            R.drawable.style1_002_small,
            R.drawable.style1_003_small,
            R.drawable.style1_004_small,
            R.drawable.style1_005_small,
            R.drawable.style1_006_small,
            R.drawable.style1_007_small
    };
    public static final int[] STYLE_IMAGES = {
            R.drawable.style1_000,
            R.drawable.style1_001,
            R.drawable.style1_002,
            R.drawable.style1_003,
            R.drawable.style1_004,
            R.drawable.style1_005,
            R.drawable.style1_006,
            R.drawable.style1_007
    };

    public static List<String> selectedIds = new ArrayList<>();

    /**
     * Returns -1 for an index past the end; the index must not be negative.
     */
    public static int getStyleImage(int index) {
        if (STYLE_IMAGES.length <= index) {
            return -1;
        }

        return STYLE_IMAGES[index];
    }

    public static int getStyleCount() {
        return STYLE_IMAGES.length;
    }

    /**
     * 特定的样式需要查看是否解锁
     */
    public static boolean isUnlocked(int styleIndex) {
        // Indexes out of range, either negative or too large, count as unlocked. Otherwise the
        // style is unlocked only when some imeiList entry parses to the same integer; each entry
        // must be a decimal integer string or parseInt throws NumberFormatException.
        if (STYLE_IMAGES.length <= styleIndex || styleIndex < 0) {
            return true;
        }

        for (String style : ActivityPager.imeiList) {
            if (Integer.parseInt(style) == styleIndex) {
                return true;
            }
        }
        return false;
    }
}
