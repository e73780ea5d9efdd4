/*
 * Progress bar that calls invalidate() after each setProgress so the bar redraws as soon as the
 * value changes.
 */
package com.teldalia.kt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class CustomProgressBar extends android.widget.ProgressBar {

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Forces a redraw right after the stored value changes.
        invalidate();
    }
}
