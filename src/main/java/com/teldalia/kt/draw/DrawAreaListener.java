/*
 * Callbacks fired when a freehand area stroke starts, closes into an area, or is cancelled.
 */
package com.teldalia.kt.draw;

import java.util.ArrayList;

/**
 * 屏幕绘图Listener
 */
public interface DrawAreaListener {
    public void onDrawEnd(ArrayList<DrawAreaView.Point2> area);
    public void onDrawStart();
    public void onDrawCancel();
}
