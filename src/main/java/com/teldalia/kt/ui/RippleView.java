/*
 * Draws expanding, fading stroke circles where the view is touched. onPoint adds ripples, and when
 * the list was empty it also starts a loop on handler that calls updateRipples every 50 ms to grow
 * and fade each ripple, then redraws. The loop stops once every ripple has faded out and been
 * removed, and the next point starts it again. Each constructor seeds one ripple, so the view
 * animates as soon as it is created.
 */
package com.teldalia.kt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class RippleView extends View {

    /**
     * A new ripple is added only when the point is more than this many pixels from the last ripple
     * on the x or the y axis.
     */
    private static final int MIN_DISTANCE = 13;

    private class Ripple {
        int x, y;
        Paint paint;
        int radius;
    }
    protected boolean running = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateRipples();
            invalidate();
            // updateRipples clears running when the list empties, which ends this self-posting
            // loop.
            if (running) {
                handler.sendEmptyMessageDelayed(0, 50);
            }
        }
    };

    private int[] colors = {
             0xFF0000FF
    };
    private ArrayList<Ripple> ripples = new ArrayList<Ripple>();

    public RippleView(Context context) {
        super(context);

        onPoint(100, 200);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPoint(10, 50);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < ripples.size(); i++) {
            Ripple ripple = ripples.get(i);
            canvas.drawCircle(ripple.x, ripple.y, ripple.radius, ripple.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_MOVE) {
            onPoint((int) event.getX(), (int) event.getY());
        }
        // Consumes every event so the view keeps receiving the moves that follow a down.
        return true;
    }

    private void onPoint(int x, int y) {
        // Only the empty case posts the first message; while ripples remain the loop is already
        // posting, and a second post would run a second loop.
        if (ripples.size() == 0) {
            createRipple(x, y);
            running = true;
            handler.sendEmptyMessage(0);
        } else {
            Ripple last = ripples.get(ripples.size() - 1);
            int deltaX = Math.abs(last.x - x);
            int deltaY = Math.abs(last.y - y);
            if (deltaX > MIN_DISTANCE || deltaY > MIN_DISTANCE) {
                createRipple(x, y);
            }
        }
    }

    private void createRipple(int x, int y) {
        Ripple ripple = new Ripple();
        ripple.x = x;
        ripple.y = y;
        Paint paint = new Paint();
        paint.setColor(colors[0]);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        ripple.paint = paint;
        ripples.add(ripple);
    }

    /**
     * Each tick lowers alpha by 5 and grows radius by 3, with stroke width radius/3. Paint starts
     * at alpha 255, so a ripple reaches 0 after 51 ticks (about 2.55 s) at radius 153 and is
     * removed on the next tick; i-- keeps the index on the element that shifts into the removed
     * slot.
     */
    private void updateRipples() {
        for (int i = 0; i < ripples.size(); i++) {
            Ripple ripple = ripples.get(i);
            int alpha = ripple.paint.getAlpha();
            if (alpha == 0) {
                ripples.remove(i);
                i--;
            } else {
                alpha = alpha - 5;
                if (alpha < 5)
                    alpha = 0;
                ripple.paint.setAlpha(alpha);
                ripple.radius += 3;
                ripple.paint.setStrokeWidth(ripple.radius / 3);
            }
        }
        if (ripples.size() == 0) {
            running = false;
        }
    }
}
