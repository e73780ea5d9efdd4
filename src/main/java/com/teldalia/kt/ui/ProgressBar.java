/*
 * Fills the left percent of the view width with copies of the progress_bg drawable side by side,
 * and makes them appear to scroll by shifting them right by offset every 50 ms. scrollTicker
 * reposts itself while animating is true; it is started in onFinishInflate and stopped on detach,
 * and it changes nothing until the first onDraw sets segmentWidth.
 */
package com.teldalia.kt.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.teldalia.viva.kt.R;

public class ProgressBar extends View {

    private float percent;
    private int segmentWidth;
    private int offset;
    private final int animStep = 2;
    private boolean animating;
    Handler handler;
    Runnable scrollTicker;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        percent = 0;
        // -1 until onDraw reads the drawable's width; the ticker skips updates meanwhile.
        segmentWidth = -1;
        offset = 0;
        animating = false;

        handler = new Handler();
        scrollTicker = new Runnable() {
            @Override
            public void run() {
                if (animating) {
                    int step = animStep;

                    handler.postDelayed(this, 50);

                    if (segmentWidth != -1) {
                        offset += step;
                        if (offset >= segmentWidth) {
                            // Keeps offset below segmentWidth so the pattern repeats with no jump.
                            offset = offset % segmentWidth;
                        }

                        invalidate();
                    }
                }
            }
        };
    }

    @Override
    public void onFinishInflate() {
        animating = true;
        handler.post(scrollTicker);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();

        int size = (int) (percent*width/100 + 0.5f);

        Drawable pg = getResources().getDrawable(R.drawable.progress_bg);

        segmentWidth = pg.getIntrinsicWidth();
        int maxHeight = pg.getIntrinsicHeight();

        // Two extra tiles cover the partial tile at the end and the one shifted in from the left;
        // e.g. size 200 and a 30-pixel tile give 8 tiles.
        int count = size / segmentWidth + 2;

        int left = 0, right = 0;
        if ((segmentWidth > 1) && (offset > 0)) {
            // Starting one tile left of offset pushes the first tile partly off the left edge.
            left = offset - segmentWidth;
        }
        for (int i = 0; i < count; i++) {
            right = left + segmentWidth;

            // Right edges clamp to size, so tiles past the filled width collapse to zero width.
            pg.setBounds(left, 0, Math.min(right, size), maxHeight);
            pg.draw(canvas);

            left = Math.min(right, size);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onDetachedFromWindow() {
        animating = false;
        handler.removeCallbacks(scrollTicker);
    }

    public void setPercent(float percent) {
        // Values are clamped to 0..100.
        this.percent = Math.max(percent, 0);
        this.percent = Math.min(this.percent, 100f);

        invalidate();
    }

}
