package com.teldalia.kt.ui.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A side menu that lies behind an activity's screen. Opening it slides the screen aside until only
 * a strip of behindOffset pixels of it stays visible; a tap on that strip closes the menu again.
 */
public class SlidingMenu extends FrameLayout {

    /** setMode: the side the menu comes in from. */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    /** attachToActivity: slide the whole window (with its title) or only the content view. */
    private static final int SLIDING_WINDOW = 0;

    private static final int ANIMATION_MS = 250;

    private int mode = LEFT;
    private int behindOffset;
    private View menu;
    private View content;
    private boolean menuShowing;

    private boolean closeOnUp;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
        updateMenuParams();
    }

    /**
     * The map screen opens the menu only from its button (touch mode 2: no swipe), so no swipe is
     * taken.
     */
    public void setTouchModeAbove(int touchModeAbove) {
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        updateMenuParams();
    }

    /**
     * Puts this menu between the activity and its screen. A menu attached before (by an earlier map
     * page) gives the screen up to this one.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = slideStyle == SLIDING_WINDOW ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        View above = parent.getChildAt(0);
        parent.removeView(above);
        if (above instanceof SlidingMenu) {
            SlidingMenu previous = (SlidingMenu) above;
            above = previous.content;
            previous.removeView(above);
        }
        parent.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content = above;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        addView(menu, 0);
        updateMenuParams();
    }

    public View getMenu() {
        return menu;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent(true);
        } else {
            showMenu(true);
        }
    }

    /**
     * Closes the menu: the screen slides back over it.
     */
    public void showContent(boolean animate) {
        menuShowing = false;
        slideContent(0, animate);
    }

    private void showMenu(boolean animate) {
        menuShowing = true;
        if (menu != null) {
            menu.setVisibility(VISIBLE);
        }
        int distance = getWidth() - behindOffset;
        slideContent(mode == RIGHT ? -distance : distance, animate);
    }

    private void slideContent(float x, boolean animate) {
        if (content == null) {
            return;
        }
        Runnable hideMenu = new Runnable() {
            @Override
            public void run() {
                if (!menuShowing && menu != null) {
                    menu.setVisibility(INVISIBLE);
                }
            }
        };
        content.animate().cancel();
        if (animate) {
            content.animate().translationX(x).setDuration(ANIMATION_MS).withEndAction(hideMenu);
        } else {
            content.setTranslationX(x);
            hideMenu.run();
        }
    }

    /**
     * The menu takes the width the screen leaves when it is slid aside, on the side of the mode.
     */
    private void updateMenuParams() {
        if (menu == null) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mode == RIGHT) {
            params.leftMargin = behindOffset;
        } else {
            params.rightMargin = behindOffset;
        }
        menu.setLayoutParams(params);
    }

    /**
     * An open menu stays open at the new width: the screen is slid aside by the new distance.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (menuShowing) {
            showMenu(false);
        }
    }

    private boolean isOnContent(float x) {
        return content != null && x >= content.getLeft() + content.getTranslationX()
                && x < content.getRight() + content.getTranslationX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // While the menu is open, a touch on the visible strip of the screen closes it.
            closeOnUp = menuShowing && isOnContent(ev.getX());
            return closeOnUp;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return closeOnUp;
            case MotionEvent.ACTION_UP:
                if (closeOnUp) {
                    closeOnUp = false;
                    showContent(true);
                }
                return true;
            default:
                return true;
        }
    }
}
