/*
 * Draws a battery gauge. setBatteryPercent clamps the level and invalidates the view; onDraw then
 * fills a coloured bar from the left in proportion to the level and draws the percentage as white
 * text over it. The bar colour comes from the threshold fields.
 */
package com.teldalia.kt.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.teldalia.viva.kt.R;

/**
 * 自定义BatteryView
 *
 */
public class BatteryView extends View {
    private final int sizeLimit = 1024 * 1024 * 1024;

    private int borderWidth = 1;//边缘线条宽度
    private int borderPadding = 5;//raw边缘距离边界padding
    private int batteryPercent = 0;
    public static final int LOW_THRESHOLD = 20;
    private final int YELLOW_THRESHOLD = 75;
    private final int GREEN_THRESHOLD = 95;

    public BatteryView(final Context context) {
        this(context, null);
    }

    public BatteryView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(final Context context,
                       final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(final Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        setBackgroundResource(R.drawable.battery_bg);
        Drawable drawable = null;
        // Levels 1–19 use red, 20–74 yellow, 75–94 green and 95–100 full. A level of 0 matches
        // none of these, so only the background and the text are drawn.
        if (batteryPercent > 0 && batteryPercent < LOW_THRESHOLD) {
            //低电量的时候
            drawable = this.getResources().getDrawable(R.drawable.battery_bg_red);
        } else if (batteryPercent >= LOW_THRESHOLD && batteryPercent < YELLOW_THRESHOLD) {
            drawable = this.getResources().getDrawable(R.drawable.battery_bg_yellow);
        } else if (batteryPercent >= YELLOW_THRESHOLD && batteryPercent < GREEN_THRESHOLD) {
            drawable = this.getResources().getDrawable(R.drawable.battery_bg_green);
        } else if (batteryPercent >= GREEN_THRESHOLD && batteryPercent <= 100) {
            drawable = this.getResources().getDrawable(R.drawable.battery_bg_full);
        }
        if (drawable != null) {//只有在不为空的情况下画背景就行了
            drawable.getIntrinsicWidth();
            int x = 0;
            // At 95% and above, the fill stops at 47/50 of the width, for example 188 px of a 200
            // px view. Below that, it is level * width / 100, so 50% of 200 px is 100 px.
            if (batteryPercent >= GREEN_THRESHOLD && batteryPercent <= 100) {
                x = width * 47 / 50;
            } else {
                x = batteryPercent * width / 100;
            }
            drawable.setBounds(0, 0, x, height);
            drawable.draw(canvas);
        }
        drawPercentText(canvas, width, height, 0);
    }

    /**
     * 绘制电量百分比
     *
     */
    private void drawPercentText(final Canvas canvas,
                                 final int width, final int height, final int paddingTop) {
        // The text is right-aligned, its right edge at four fifths of (width minus 5dp) and its
        // baseline 1dp above the bottom. Example at density 2 and width 300: the padding is 10 px,
        // so the text ends at x = 232.
        int pd = dpToPx(borderWidth);
        int tempPd = dpToPx(borderPadding);
        float textSize = dpToPx(15);
        Rect rect = new Rect(width - tempPd, pd + paddingTop, width - tempPd,
                height - pd);
        final Paint tempPaint = new Paint();
        tempPaint.setTextSize(textSize);
        tempPaint.setTextAlign(Paint.Align.RIGHT);
        String percent = batteryPercent + "%";
        tempPaint.setColor(Color.WHITE);
        canvas.drawText(percent, rect.left * 4 / 5, rect.bottom, tempPaint);
    }

    public void setBatteryPercent(final int percent) {
        // Negatives become 0 and values above 100 become 100 before invalidate schedules onDraw.
        batteryPercent = percent > 0 ? percent : 0;
        batteryPercent = batteryPercent < 100 ? batteryPercent : 100;
        this.invalidate();
    }

    /**
     * 将dp转换为与之相等的px
     *
     */
    private int dpToPx(final float dip) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 15dp at density 1.5 is
        // 22.5 + 0.5, giving 23 px.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
