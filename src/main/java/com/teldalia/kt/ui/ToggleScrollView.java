/*
 * Works as a ScrollView whose interception of touch events from its children can be switched off
 * through setFlage.
 */
package com.teldalia.kt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ToggleScrollView extends ScrollView {
    /**
     * True by default, so the view behaves like a plain ScrollView until setFlage(false) is
     * called.
     */
    boolean interceptEnabled = true;

    public ToggleScrollView(Context context) {
        super(context);
    }

    public ToggleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptEnabled)
            return super.onInterceptTouchEvent(ev);

        // Reached only when interception is off, so it returns false and the scroll view never
        // takes a gesture away from a child.
        return interceptEnabled;
    }

    public void setFlage(boolean flage){
        this.interceptEnabled = flage;
    }
}
