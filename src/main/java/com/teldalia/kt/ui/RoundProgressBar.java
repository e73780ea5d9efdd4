/*
 * Draws a circular progress indicator. It paints a full background ring, then an arc that sweeps
 * progress/max of 360 degrees, and in stroke style it also centres the whole-number percentage
 * inside the ring. Colours, ring width, text size, max, the text flag and the style are read once
 * from XML attributes in the constructor, and the setters can change them later. onDraw reuses a
 * single Paint and reconfigures it step by step, so the order of its colour, style, width and
 * text-size calls matters. setProgress is the only setter here that asks for a redraw, and it uses
 * postInvalidate.
 */
package com.teldalia.kt.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.teldalia.app.res.ResourceIds;

/**
 * @ClassName: RoundProgressBar
 * @Description: 自定义圆形进度条
 */
public class RoundProgressBar extends View {

    private Paint paint;
    private SweepGradient sweepGradient;

    private int circleColor;//圆环颜色

    private int circleProgressColor;//圆环进度颜色

    /*中间进度百分比的字符串的颜色*/
    private int textColor;

    /*中间进度百分比的字符串的字体大小*/
    private float textSize;

    /**
     * Stroke width in pixels of both the background ring and the progress arc; onDraw shrinks the
     * radius by half of it so the stroke stays inside the view.
     */
    private float roundWidth;

    /**
     * Denominator for both the percentage and the arc sweep; the arc calculations treat zero as a
     * zero sweep.
     */
    private int max;

    /**
     * Starts at 0 and changes only through setProgress, which rejects negative values.
     */
    private int progress;

    /*中间进度文字是否可显示*/
    private boolean textIsDisplayable;

    /**
     * STYLE_STROKE draws a ring arc plus the percentage text; STYLE_FILL draws a filled pie slice
     * with no text.
     */
    private int style;

    public static final int STYLE_STROKE = 0;

    public static final int STYLE_FILL = 1;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.paint = new Paint();

        // Attributes are read by their position in the styleable array. The defaults are a red
        // ring, green progress and text, 24px text, a 5px ring, max 100, hidden text and stroke
        // style; getDimension defaults are raw pixels.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.RoundProgressBar);
        this.circleColor = mTypedArray.getColor(1, 0xFFFF0000);

        this.circleProgressColor = mTypedArray.getColor(2, 0xFF00FF00);

        this.textColor = mTypedArray.getColor(5, 0xFF00FF00);

        this.textSize = mTypedArray.getDimension(7, 24);

        this.roundWidth = mTypedArray.getDimension(3, 5);

        Log.i("log", "init roundWidth== " + roundWidth);

        this.max = mTypedArray.getInteger(0, 100);

        this.textIsDisplayable = mTypedArray.getBoolean(6, false);

        this.style = mTypedArray.getInt(4, 0);

        Log.i("log", "style==" + style + " textIsDisplayable==" + textIsDisplayable);
        // Recycle only after every read, because the TypedArray goes back to a shared pool and
        // must not be touched afterwards.
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the width is used, so the drawing assumes a square view. For a width of 200 and a
        // roundWidth of 10 the radius is 95, and the outer edge of the stroke reaches the view's
        // edge at 100.
        int centre = getWidth() / 2; //获取圆心的x坐标

        float centreF = getWidth() / 2;

        int radius = (int) (centreF - roundWidth / 2); //圆环的半径

        paint.setColor(this.circleColor); //设置圆环的颜色

        paint.setStyle(Paint.Style.STROKE); //设置空心

        paint.setStrokeWidth(this.roundWidth); //设置圆环的宽度

        Log.i("log", "roundWidth==" + roundWidth);

        paint.setAntiAlias(true);  //消除锯齿

        canvas.drawCircle(centreF, centreF, radius, paint); //画出圆环

        // Resets the width so the ring's thick stroke is not applied to the text that follows.
        paint.setStrokeWidth(0);

        paint.setColor(this.textColor); //画进度百分比

        paint.setTextSize(this.textSize);

        paint.setTypeface(Typeface.DEFAULT); //设置字体

        // Uses float division and then truncates, so progress 33 with max 200 gives 16.5, which
        // becomes 16.
        int percent = (int) (((float) this.progress / (float) this.max) * 100); //百分比

        // The digits are measured at full size and '%' at half size, so the pair can be centred as
        // one block.
        float textWidth = paint.measureText("" + percent);//进度百分比的字符串的长度

        paint.setTextSize(textSize / 2); //设置百分号的字体大小

        float textWidth1 = paint.measureText("%"); //百分号的长度

        if (percent >= 0 && this.style == STYLE_STROKE) {

            paint.setTextSize(textSize);

            // With digits 30px wide and '%' 8px wide, the digits span centreF-19 to centreF+11 and
            // '%' starts at centreF+11, right after them.
            canvas.drawText(percent + "", centreF - (textWidth + textWidth1) / 2, centreF, paint);

            paint.setTextSize(textSize / 2);

            // Raising the half-size '%' by a third of the text size puts it above the digits'
            // baseline, like a superscript.
            canvas.drawText("%", centreF + (textWidth - textWidth1) / 2, centreF - textSize / 3, paint);
        }

        paint.setStrokeWidth(this.roundWidth); //设置圆环的宽度

        paint.setColor(this.circleProgressColor); //设置进度圆环的颜色

        // The arc's bounds are the ring's own circle, so the progress arc lies exactly over the
        // background ring.
        RectF mRectF = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); //用于定义圆弧的形状和弧度

        switch (style) {
            case STYLE_STROKE: {

                paint.setStyle(Paint.Style.STROKE);

                // The sweep uses integer arithmetic and starts at 0 degrees (the 3 o'clock
                // position), going clockwise. Progress 25 with max 100 gives 90 degrees.
                canvas.drawArc(mRectF, 0, max == 0 ? 0 : progress * 360 / max, false, paint);
                break;
            }
            case STYLE_FILL: {
                // FILL_AND_STROKE with useCenter true paints a pie slice; a progress of 0 draws
                // nothing.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);

                if (progress != 0) {
                    canvas.drawArc(mRectF, 0, max == 0 ? 0 : progress * 360 / max, true, paint);
                }

                break;
            }
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Zero is accepted; the change shows only on the next redraw, because this setter does not
     * invalidate.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Negative values are rejected but values above max are not clamped; postInvalidate schedules
     * the redraw.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        this.progress = progress;
        postInvalidate();
    }

    /**
     * The colour, text and width setters below do not invalidate; their values take effect on the
     * next draw.
     */
    public int getCricleColor() {
        return circleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

}
