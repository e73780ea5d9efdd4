/*
 * Draws a toggle switch from bitmaps. The on or off background is chosen by the slider's x
 * position, and a slider image on top follows the finger while touched, resting at the right edge
 * when checked and the left edge when not. onTouch, registered on the view itself in init, updates
 * currentX, touching and checked, and every event ends with a redraw. A tap (less than 20px of
 * movement) flips the state, while a drag decides by which half of the background the finger is
 * released over. The listener gets onToggle(false) when a gesture starts on the switch,
 * onToggle(true) when it ends or is cancelled, and onViewSelected only when checked actually
 * changed.
 */
package com.teldalia.kt.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.teldalia.kt.listener.ViewCallback;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

public class SlipButton extends View implements View.OnTouchListener {
    private static final String TAG = "SlipButton";

    private Bitmap onBitmap;//on background

    private Bitmap offBitmap;// off background

    private Bitmap sliderBitmap;// sliding button

    /**
     * Slider rest rectangle at the left edge (unchecked); offRect is the rest at the right edge
     * (checked). onDraw uses only their left edges.
     */
    private Rect onRect;

    private Rect offRect;

    private ViewCallback listener;

    private float currentX;//Current location

    private float downX;//pressed location

    /**
     * When not touching, onDraw takes the slider position from this flag, not from currentX.
     */
    private boolean checked = true;

    private boolean touching = false;

    /**
     * Set by setOnChangedListener; it gates the onViewSelected callback.
     */
    private boolean hasListener = false;

    private int invalidateWhat = 1001;

    public SlipButton(Context context) {
        super(context);
        init();
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Moves currentX to the rest position for the new state and redraws without calling the
     * listener.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            currentX = offBitmap.getWidth();
        } else {
            currentX = 0;
        }
        this.checked = checked;

        invalidate();
    }

    // load the background and sliding button bitmaps and set the slider's left and right positions
    private void init() {

        onBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_bg_open);

        offBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_bg_close);

        sliderBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_toggle_bg_white);

        // onRect is the slider's own bounds at x 0; offRect ends at the off background's right
        // edge.
        onRect = new Rect(0, 0, sliderBitmap.getWidth(), sliderBitmap.getHeight());

        int left = offBitmap.getWidth() - sliderBitmap.getWidth();
        int right = offBitmap.getWidth();
        int top = 0;
        int bottom = sliderBitmap.getHeight();
        offRect = new Rect(left, top, right, bottom);

        setOnTouchListener(this);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.logDebug(TAG, "onDraw NowX:" + currentX);

        // The background switches at half the on bitmap's width (integer division), compared
        // against currentX.
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float x;

        // draw background：
        if (currentX <= (onBitmap.getWidth() / 2)) { //The left half region of the background

            canvas.drawBitmap(offBitmap, matrix, paint);// draw the close background picture

        } else { // the right half region of the background

            canvas.drawBitmap(onBitmap, matrix, paint);// draw the open background picture
        }
        // While touched, the slider is centred under the finger. With a background 100 wide and a
        // slider 40 wide, a finger at 50 gives x 30; the clamp below then keeps x within 0 to 60.
        if (touching) {// if you slide the button

            // switch between the left and right half region again
            if (currentX >= onBitmap.getWidth()) {
                // At or past the right edge, the slider's centre is pinned to the edge before the
                // clamp.
                x = onBitmap.getWidth() - sliderBitmap.getWidth() / 2; // The right area

            } else {
                x = currentX - sliderBitmap.getWidth() / 2; // the left half region
            }
        } else {// If you don't slide the button
            if (checked == true) {
                x = offRect.left; // right position
            } else {
                x = onRect.left; // left position
            }
        }

        // Limit the scalability value of the sliding button
        if (x < 0) {
            x = 0;
        } else if (x > onBitmap.getWidth() - sliderBitmap.getWidth()) {
            x = onBitmap.getWidth() - sliderBitmap.getWidth();
        }

        // draw the sliding button
        canvas.drawBitmap(sliderBitmap, x, 0, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            // A DOWN right of or below the background returns false, so this gesture is ignored
            // and no later events arrive.
            case MotionEvent.ACTION_DOWN:
                if ((event.getX() > onBitmap.getWidth()) || (event.getY() > onBitmap.getHeight())) {
                    return false;
                } else {
                    touching = true;
                    // save the x value where we touch the screen

                    downX = event.getX();

                    //obtain the x value now
                    currentX = downX;
                    if (listener != null) {
                        listener.onToggle(false);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                touching = true;
                LogUtil.logDebug("tag", currentX + "");
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.logDebug("tag", "event.getX():" + event.getX() + ",DownX:" + downX + "=" + (event.getX() - downX));
                touching = false;
                boolean preChecked = checked;
                // Movement under 20px counts as a tap and flips the state. Otherwise, with a
                // background 100 wide, release at 60 checks and release at 40 unchecks.
                if (Math.abs(event.getX() - downX) < 20f) {
                    if (checked == true) {
                        currentX = 0;
                    } else {
                        currentX = this.onBitmap.getWidth();
                    }
                    checked = !checked;
                } else if (event.getX() >= (onBitmap.getWidth() / 2)) {
                    checked = true;
                } else {
                    checked = false;
                }

                // triggered by the SlipButton
                if (hasListener && preChecked != checked) {
                    // Fires only when the gesture changed the state, so a drag that ends where it
                    // began gives no callback.
                    listener.onViewSelected(this, checked);
                }

                if (listener != null) {
                    listener.onToggle(true);
                }
                break;

            // The listener still gets onToggle(true), so every started gesture is reported as
            // ended.
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // the gesture was taken away, so the slider goes back to its resting position
                currentX = checked ? offBitmap.getWidth() : 0;
                if (listener != null) {
                    listener.onToggle(true);
                }
                break;

            case MotionEvent.ACTION_OUTSIDE:
                LogUtil.logDebug(TAG, "MotionEvent.ACTION_OUTSIDE");
                break;

            case MotionEvent.ACTION_HOVER_EXIT:
                LogUtil.logDebug(TAG, "MotionEvent.ACTION_HOVER_EXIT");
                break;

            default:
                break;
        }
        // redraw the image
        invalidate();
        return true;
    }

    /**
     * Each message it handles redraws and re-posts a message with invalidateWhat after 500ms, so
     * once started it keeps redrawing every half second; the handler is bound to the looper of the
     * thread that creates the view.
     */
    Handler invalidateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.logDebug(TAG, "invalidateHandler");
            invalidate();
            Message dmsg = new Message();
            dmsg.what = invalidateWhat;
            invalidateHandler.sendMessageDelayed(dmsg, 500);
        }
    };

    /**
     * Also sets hasListener, which onTouch checks before calling onViewSelected.
     */
    public void setOnChangedListener(ViewCallback listener) {
        hasListener = true;
        this.listener = listener;
    }
}
