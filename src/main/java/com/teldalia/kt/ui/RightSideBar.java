/*
 * Lays up to two children side by side, the first usually filling the width and the second as a
 * panel to its right whose width becomes sideWidth. show and hide animate the view's scrollX
 * between 0 and sideWidth with a Scroller, so the content slides left to reveal the panel;
 * computeScroll drives each frame and updates state only once the target is reached. The
 * listener's onShow runs before the slide starts and onHide after hiding ends. While shown, a
 * touch down on the visible part of the first child is intercepted and hides the panel.
 */
package com.teldalia.kt.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.teldalia.kt.utils.LogUtil;

public class RightSideBar extends ViewGroup {
    private final String logTag = "SideBar";
    /**
     * 隐藏状态
     */
    public static final int STATE_HIDE = 0;
    /**
     * 显示状态
     */
    public static final int STATE_SHOW = 1;

    /**
     * 显示状态
     */
    private int state = STATE_HIDE;

    /**
     * A no-op default so show and computeScroll can call the listener before setIchange is used.
     */
    private OnStateChangeListener listener = new OnStateChangeListener() {

        @Override
        public void onShow() {
        }

        @Override
        public void onHide() {
        }
    };

    private boolean enabled = false;

    /**
     * @return 是否处于显示状态
     */
    public boolean isShowing() {
        return state == STATE_SHOW;
    }

    /**
     * 显示状态改变的监听
     */
    public interface OnStateChangeListener {
        /**
         * Called before the sidebar starts showing
         */
        void onShow();

        /**
         * Called when the sidebar has been hidden
         */
        void onHide();
    }

    public RightSideBar(Context context) {
        super(context);
        init(context);
    }

    public RightSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RightSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private Scroller scroller;
    private static final int SNAP_DURATION_MS = 550;
    public static int defaultOffset = 0;
    private int targetScrollX;
    Resources resources;

    private void init(Context context) {
        state = STATE_HIDE;
        // Computed again in onMeasure, since children added after construction change the count.
        enabled = this.getChildCount() > 1;
        LogUtil.logDebug(logTag, "mEnable=" + enabled);
        scroller = new Scroller(context);
        resources = context.getResources();
    }

    /**
     * 隐藏
     */
    public void hide() {
        LogUtil.logInfo("tag", "hide:" + state);
        // Acts only when the current state differs and there are at least two children; during a
        // slide, state still holds the old value.
        if (STATE_SHOW == state && enabled) {
            snapToState2(STATE_HIDE);
        }
    }

    /**
     * 显示
     */
    public void show() {
        LogUtil.logInfo("tag", "show:" + state);
        if (state == STATE_HIDE && enabled) {
            listener.onShow();
            snapToState2(STATE_SHOW);
        }
    }

    /**
     * 设置状态改变的监听
     * @param listener 改变的监听
     */
    public void setIchange(OnStateChangeListener listener) {
        this.listener = listener;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtil.logDebug(logTag, "onLayout");
        int height = getHeight();
        final int count = getChildCount();
        // Children beyond the first two are removed on each layout.
        for (int i = count - 1; i >= 2; i--) {
            this.removeViewAt(i);
        }
        //重新设置Child的位置
        int left = 0, top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                //垂直方向居中显示
                top = (height - childHeight) / 2;
                child.layout(left, top, left + childWidth, top + childHeight);
                left += childWidth;
                // The second child's width sets how far show scrolls.
                if (i == 1) {
                    //侧边栏的宽度
                    sideWidth = childWidth;
                }
            }
        }
    }

    private int sideWidth = 0;
    private int childTop = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); // Do the "standard" onMeasure
        LogUtil.logDebug(logTag, "onMeasure");
        enabled = this.getChildCount() > 1;
        LogUtil.logDebug(logTag, "mEnable=" + enabled);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < this.getChildCount(); i++) {
            View layout = this.getChildAt(i);
            LayoutParams params = layout.getLayoutParams();
            LogUtil.logDebug(logTag, "i=" + i + "params.width=" + params.width + ";params.height=" + params.height);
            // Ask the child to measure with the proper dimensions.
            int childWidthSpec;
            // Fixed sizes are measured exactly, MATCH_PARENT takes the parent's size and
            // WRAP_CONTENT is capped by it.
            if (params.width > 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
            } else if (params.width == LayoutParams.MATCH_PARENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
            } else if (params.width == LayoutParams.WRAP_CONTENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST);
            } else {
                //其他情况不限制宽度
                childWidthSpec = 0;
            }
            int childHeightSpec;
            if (params.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else if (params.height == LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
            } else if (params.height == LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST);
            } else {
                //其他情况不限制高度
                childHeightSpec = 0;
            }
            layout.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        // Without a panel child, no touch is intercepted.
        if (!enabled) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            //如果是触屏幕
            LogUtil.logDebug(logTag, "onInterceptTouchEvent ACTION_DOWN");
            Rect bounds = getChildRect2(0);
            // While a slide runs, touches pass through to the children.
            if (!scroller.isFinished()) {
                //滚动未结束时不拦截
                return false;
            } else {
                if (bounds.contains((int) x, (int) y)) {
                    // Tapping the content while shown consumes the down event and starts hiding;
                    // when hidden, the children get it.
                    if (state == STATE_SHOW) {
                        LogUtil.logDebug(logTag, "snapToState(STATE_HIDE)");
                        snapToState2(STATE_HIDE);
                        return true;
                    } else {
                        LogUtil.logDebug(logTag, "Touch down handler");
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 居左侧滑动屏幕到一个状态
     * @param state 滑动的状态
     */
    public void snapToState2(int state) {
        LogUtil.logDebug(logTag, "snapToPage:" + state);
        // Other values are ignored; target 0 hides and sideWidth shows.
        if (state == STATE_SHOW || state == STATE_HIDE) {
            int x;
            if (state == STATE_HIDE) {
                x = 0;
            } else {
                x = sideWidth;
            }
            targetScrollX = x;
            // No slide starts when already at the target, so state and the listener are not
            // updated in that case.
            if (getScrollX() != targetScrollX) {
                int delta = targetScrollX - getScrollX();
                scroller.startScroll(getScrollX(), getScrollY(), delta, getScrollY(),
                    getSnapDuration());
                invalidate();
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame scrolls to the Scroller's position and requests another frame; reaching the
        // target x sets state from it, 0 meaning hidden.
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            scrollTo(x, y);
            postInvalidate();
            if (targetScrollX == x) {
                state = (x == 0 ? STATE_HIDE : STATE_SHOW);
                scroller.abortAnimation();
                if (state == STATE_HIDE) {
                    listener.onHide();
                }
            }

        }
    }



    /**
     * Region of child 0 on screen in view coordinates: its full width when hidden, or the part
     * left of the panel once the content has scrolled by sideWidth; childTop stays 0.
     */
    private Rect getChildRect2(int index) {
        Rect rect = new Rect();
        View child = getChildAt(index);
        rect.left = 0;
        rect.top = childTop;

        if (state == STATE_HIDE) {
            rect.right = child.getWidth();

        } else {
            //除去侧边栏的宽度
            rect.right = child.getWidth() - sideWidth;
        }
        rect.bottom = rect.top + child.getHeight();
        LogUtil.logDebug(logTag, "getChildRect(" + index + ") = [" + rect.left + ", " + rect.top
            + ", " + rect.right + ", " + rect.bottom + "]");
        return rect;
    }

    private int getSnapDuration() {
        return SNAP_DURATION_MS;
    }
}
