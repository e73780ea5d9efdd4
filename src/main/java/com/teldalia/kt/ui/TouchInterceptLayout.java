/*
 * Works as a FrameLayout that neither intercepts touches meant for its children nor consumes any
 * itself, so events reach the children and any that no child handles go on to the parent.
 */
package com.teldalia.kt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchInterceptLayout extends FrameLayout {
    public TouchInterceptLayout(Context context) {
        super(context);
    }

    public TouchInterceptLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchInterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Logs each call at error level, then lets the event through to the children.
        Log.e("tag","点击flage=true");
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves a down event that no child took unclaimed, so the rest of that
        // gesture is not sent here.
        return false;
    }
}
