/*
 * Holds its children side by side and slides them horizontally. Scroll x 0 shows the first child
 * (open), and scroll x equal to the first child's width hides it (closed). The second child is
 * cast to ImageView and acts as a handle. onInterceptTouchEvent claims a gesture only when it
 * starts on that handle, and onTouchEvent then drags, snaps or flings the content between the two
 * rest positions. animateToState starts a Scroller animation that computeScroll steps through, and
 * the state is committed only when the scroll reaches its target; at the same time the handle's
 * image is swapped between two drawables. onLayout records the first child's width and the
 * handle's vertical bounds, which the touch code relies on.
 */
package com.teldalia.kt.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.teldalia.viva.kt.R;

public class SideBar extends ViewGroup {
    /**
     * Created lazily on the first touch event and released in onDetachedFromWindow.
     */
    private VelocityTracker velocityTracker;
    private Scroller scroller;

    /**
     * Scroll offset captured at the handle's ACTION_DOWN; drag distances are applied relative to
     * it.
     */
    private int downScrollX;
    /**
     * Destination of the running animation; computeScroll compares against it to detect arrival
     * and commit the state.
     */
    private int targetScrollX;
    /**
     * Touch x at the handle's ACTION_DOWN, used as the origin of the drag distance.
     */
    private float downX;
    private float downY;

    public SideBar(Context context) {
        super(context);
        init(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * When inflated from XML, children are added after the constructor, so hasSecondChild is
     * recomputed in onMeasure.
     */
    private void init(Context context) {
        state = stateClosed;
        hasSecondChild = getChildCount() > 1;
        scroller = new Scroller(context);
        this.resources = context.getResources();
        this.updateTouchSlop();
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
     * which becomes 28.
     */
    private int dpToPx(float dp) {
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    Resources resources;

    private static final int snapDurationMs = 350;
    private final int minimumSlop = 10;

    /**
     * Static, so every instance shares it, and each construction overwrites it using its own
     * display density.
     */
    public static int touchSlop;
    private void updateTouchSlop() {
        touchSlop = dpToPx(minimumSlop);
    }

    /**
     * Pixels per second, matching the 1000ms units passed to computeCurrentVelocity.
     */
    private static final int flingVelocityThreshold = 250;

    public static final int stateClosed = 0;
    public static final int stateOpen = 1;

    private int state = stateClosed;

    private boolean dragging = false;
    private boolean touchedHandle = false;
    private boolean hasSecondChild = false;

    private int firstChildWidth = 0;
    private int secondChildTop = 0;
    private int secondChildBottom = 0;

    private boolean iconShown;

    public int getState() {
        return state;
    }

    /**
     * Does nothing if the state already matches; otherwise the new state is committed only once
     * the animation lands.
     */
    public void setState(final int newState) {
        if (state != newState) {
            animateToState(newState);
        }
    }

    /**
     * Without a handle child the drawer cannot be dragged back, so nothing happens.
     */
    public void closeIfOpen() {
        if (stateOpen == state && hasSecondChild) {
            animateToState(stateClosed);
        }
    }

    /**
     * Children are placed left to right from x 0 and centred vertically. With a height of 600 and
     * a child 100 tall, top is 250. Skipped GONE children still take their index, so the widths
     * and bounds are recorded by absolute child position.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int height = getHeight();
        final int num = getChildCount();
        int left = 0;
        for (int i = 0; i < num; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final int width = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            final int top = (height - childHeight) / 2;
            final int childRight = left + width;
            final int childBottom = top + childHeight;
            child.layout(left, top, childRight, childBottom);
            if (0 == i) {
                firstChildWidth = width;
            } else if (1 == i) {
                secondChildTop = top;
                secondChildBottom = childBottom;
            }
            left = childRight;
        }
    }

    /**
     * super.onMeasure sizes this view itself. Each child is then measured exactly for a positive
     * size or FILL_PARENT, and up to the parent's size for WRAP_CONTENT. Any other value leaves
     * spec 0, which is UNSPECIFIED with size 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        hasSecondChild = getChildCount() > 1;
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0, num = getChildCount(); i < num; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = 0;
            if (lp.width > 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            } else if (lp.width == LayoutParams.FILL_PARENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else if (lp.width == LayoutParams.WRAP_CONTENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            }
            int childHeightSpec = 0;
            if (lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.FILL_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
        }
        // Every measure pass re-snaps to the rest position of the current state. The closed
        // position uses the first child's measured width.
        scrollTo(state == stateOpen ? 0 : getChildAt(0).getMeasuredWidth(), 0);
    }

    /**
     * Returns true only for an ACTION_DOWN inside the handle while no animation is running; that
     * routes the rest of the gesture to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        if (!hasSecondChild) {
            return false;
        }
        switch(action) {
            case MotionEvent.ACTION_DOWN: {
                // The event's x is not shifted by the scroll, so the handle sits at x 0 when
                // closed and at firstChildWidth when open, which is what getChildRect reports.
                final Rect handleRect = getChildRect(1);
                if (!scroller.isFinished()) {
                    return false;
                }

                if (handleRect.contains((int) x, (int) y)) {
                    touchedHandle = true;
                } else {
                    // While open, a touch to the right of the first child starts closing, yet
                    // returns false so the child underneath still gets the touch.
                    if (x > firstChildWidth) {
                        if (state == stateOpen) {
                            animateToState(stateClosed);
                        }
                    }
                    return false;
                }
                return true;
            }
            default: {
                break;
            }
        }
        return false;
    }

    @SuppressLint("Recycle")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch(action) {
            case MotionEvent.ACTION_DOWN: {
                // Returning true only for a handle DOWN makes this view receive the rest of that
                // gesture.
                if (touchedHandle) {
                    downX = x;
                    downY = y;
                    downScrollX = getScrollX();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float dx = x - downX;
                // A drag starts only once the finger moves horizontally beyond touchSlop from the
                // DOWN point.
                if (touchedHandle && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Negated so that moving the finger right lowers scroll x and reveals the
                    // first child. With downScrollX 300 and a move of 120 to the right, the
                    // content scrolls to 180.
                    dragScrollTo(-(int) dx);

                    if (!iconShown) {
                        iconShown = true;
                        ((ImageView)getChildAt(1)).setImageResource(R.drawable.left_in);
                    }

                    // Once a drag passes a third of the way, the drawer animates the rest on its
                    // own and the drag ends. With a width of 300, closed opens below 200 and open
                    // closes above 100.
                    int scrollX = getScrollX();
                    if (scrollX < firstChildWidth * 2 / 3 && state == stateClosed) {
                        animateToState(stateOpen);
                        touchedHandle = false;
                        dragging = false;
                    }
                    if (scrollX > firstChildWidth / 3 && state == stateOpen) {
                        animateToState(stateClosed);
                        touchedHandle = false;
                        dragging = false;
                    }
                }
                break;
            }
            // A rightward fling faster than 250 px/s opens and a leftward one closes; anything
            // slower settles to the nearer rest position. A tap on the handle toggles only when
            // the content is exactly at a rest position.
            case MotionEvent.ACTION_UP:
                final int scrollX = getScrollX();
                if (dragging) {
                    int velocityX = 0;
                    if (velocityTracker != null) {
                        velocityTracker.computeCurrentVelocity(1000);
                        velocityX = (int)velocityTracker.getXVelocity();
                    }
                    if (velocityX > flingVelocityThreshold && scrollX != 0) {
                        animateToState(stateOpen);
                    } else if (velocityX < -flingVelocityThreshold && scrollX != firstChildWidth) {
                        animateToState(stateClosed);
                    } else {
                        settle();
                    }
                } else {
                    if (touchedHandle) {
                        if (scrollX == firstChildWidth) {
                            if (!iconShown) {
                                iconShown = true;
                                ((ImageView)getChildAt(1)).setImageResource(R.drawable.left_in);
                            }
                            animateToState(stateOpen);
                        } else if (scrollX == 0) {
                            animateToState(stateClosed);
                        }
                    }
                }
                touchedHandle = false;
                dragging = false;
                break;
            // A cancelled drag is settled so the content does not stay halfway.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                }
                touchedHandle = false;
                dragging = false;
                break;
            default: {
                break;
            }
        }
        return false;
    }

    private void dragScrollTo(final int scrollX) {
        // Clamped to the two rest positions: downScrollX 300 plus -400 becomes 0.
        final int scrollTo = Math.min(Math.max(downScrollX + scrollX, 0), firstChildWidth);
        scrollTo(scrollTo, getScrollY());
    }

    public void settle() {
        // Picks the nearer rest position. With a width of 300, a scroll of 160 closes and 150
        // opens.
        animateToState(getScrollX() > firstChildWidth / 2 ? stateClosed : stateOpen);
    }

    public void animateToState(final int newState) {
        // Any value other than the two state constants is ignored.
        if (newState != stateOpen && newState != stateClosed) {
            return;
        }
        // state changes here only if the scroll is already at the target; otherwise it changes in
        // computeScroll when the animation lands. getState reports the old state until then.
        targetScrollX = newState == stateOpen ? 0 : firstChildWidth;
        if (getScrollX() != targetScrollX) {
            int dx = targetScrollX - getScrollX();
            // Animates from the current scroll x to the target over the fixed snap duration;
            // invalidate starts the computeScroll frames.
            scroller.startScroll(getScrollX(), getScrollY(),
                    dx, getScrollY(), getSnapDuration());
            invalidate();
        } else {
            // Already at the target, so the state is committed at once and the closed-state icon
            // is restored.
            state = newState;
            if (state == stateClosed && iconShown) {
                iconShown = false;
                ((ImageView) getChildAt(1)).setImageResource(R.drawable.left_out);
            }
        }
    }

    /**
     * The tracker is released here; the next touch obtains a new one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private Rect getChildRect(final int i) {
        final Rect rect = new Rect();
        final View child = getChildAt(i);
        // Left matches where the handle appears in event coordinates for the current state; top is
        // the handle's top as recorded in onLayout.
        rect.left = (state == stateClosed) ? 0 : firstChildWidth;
        rect.top = secondChildTop;
        rect.right = rect.left + child.getWidth();
        rect.bottom = rect.top + child.getHeight();
        return rect;
    }

    private int getSnapDuration() {
        return snapDurationMs;
    }

    /**
     * Called during drawing. Each step scrolls and posts another frame until the current x equals
     * the target; then the state is set from that position and the animation is stopped.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            final int sx = scroller.getCurrX();
            scrollTo(sx, scroller.getCurrY());
            postInvalidate();
            if (targetScrollX == sx) {
                state = sx == 0 ? stateOpen : stateClosed;
                scroller.abortAnimation();
                if (state == stateClosed && iconShown) {
                    iconShown = false;
                    ((ImageView) getChildAt(1)).setImageResource(R.drawable.left_out);
                }
            }
        }
    }
}
