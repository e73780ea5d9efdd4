/*
 * Builds view animations for a set of buttons and labels that slide out of, or collapse back into,
 * a point offset from each item, plus standalone rotate, pulse, zoom and bounce effects. The four
 * show and hide methods walk a container's children in order and give each one an AnimationSet
 * that translates and fades it. Each translate distance comes from the child's own right and top
 * margins minus the shared offsets, which initSizes scales to screen density. Show methods report
 * each finished item through AnimationCallback.onItemAnimationEnd, while hide methods set items
 * GONE and disable another view while the collapse runs.
 */
package com.teldalia.kt.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.utils.ProductCodes;

public class AnimationHelper {
    /**
     * Pixel offsets shared by every show and hide method; these defaults hold until initSizes
     * replaces them with density-scaled values.
     */
    private static int horizontalOffset = 15;
    private static int verticalOffset = 13;

    public static void initSizes(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Truncating cast, e.g. density 3.0 gives 32 horizontally and 26 vertically, density 1.0
        // gives 10 and 8.
        horizontalOffset = (int) (10.667 * metrics.density);
        verticalOffset = (int) (8.667 * metrics.density);
    }

    /**
     * Rotates about the view's center from startDegrees to degrees over time ms; fill-after keeps
     * the final angle, so a later call with swapped angles turns the view back.
     */
    public static Animation createRotateAnimation(float startDegrees, float degrees, int time) {
        RotateAnimation rotate = new RotateAnimation(startDegrees, degrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(time);
        rotate.setFillAfter(true);
        return rotate;
    }

    /**
     * Makes each child visible and interactive, then slides it from (rightMargin -
     * horizontalOffset, verticalOffset - topMargin) to its layout position while fading in.
     * Example: rightMargin 100 and horizontalOffset 32 start the item 68 px right of its place.
     * Every child must be an ImageButton with margin layout params or the cast throws; an empty
     * container does nothing, and child is read only on the last index.
     */
    public static void showButtons(ViewGroup container, int time, final View view, Child child,final AnimationCallback callback) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // This return is reached only on the final iteration, so for an H0 product the last
            // button is left untouched while all earlier buttons still animate.
            if (i == container.getChildCount()-1) {// the last child depends on the product
                boolean bShow = ProductCodes.isNotH0Code(child.getProductId());
                if (!bShow)
                    return;
            }

            final ImageButton btn = (ImageButton) container.getChildAt(i);

            btn.setVisibility(View.VISIBLE);
            btn.setClickable(true);
            btn.setFocusable(true);

            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) btn
                    .getLayoutParams();

            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    margin.rightMargin - horizontalOffset, 0,
                    verticalOffset - margin.topMargin, 0);

            // Keeps the end state (full opacity, zero offset) applied after the set finishes.
            animationSet.setFillAfter(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(time);
            // Tension 2.0 makes the slide pass its resting point and spring back; the set was
            // built with true, so both children share this interpolator.
            animationSet.setInterpolator(new OvershootInterpolator(2.0f));

            // Copy of the loop index for the listener, so the callback reports which child
            // finished.
            final int position = i;

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
    public void onAnimationStart(Animation animation) {
                }

                @Override
    public void onAnimationEnd(Animation animation) {
                    // Fires once per animated child, so a full show produces one callback per
                    // item.
                    callback.onItemAnimationEnd(position);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            btn.startAnimation(animationSet);
        }
    }

    /**
     * Same sequence as showButtons for TextView children: the same H0 rule for the last child, the
     * same offsets, overshoot and per-item callback.
     */
    public static void showTexts(ViewGroup container, int time, final View view, Child child,final AnimationCallback callback) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (i == container.getChildCount()-1) {// the last child depends on the product
                boolean bShow = ProductCodes.isNotH0Code(child.getProductId());
                if (!bShow)
                    return;
            }
            final TextView txt = (TextView) container.getChildAt(i);

            txt.setVisibility(View.VISIBLE);
            txt.setClickable(true);
            txt.setFocusable(true);

            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) txt
                    .getLayoutParams();

            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    margin.rightMargin - horizontalOffset, 0,
                    verticalOffset - margin.topMargin, 0);

            animationSet.setFillAfter(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(time);
            animationSet.setInterpolator(new OvershootInterpolator(2.0f));

            final int position = i;

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
    public void onAnimationStart(Animation animation) {
                }

                @Override
    public void onAnimationEnd(Animation animation) {
                    callback.onItemAnimationEnd(position);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            txt.startAnimation(animationSet);
        }
    }

    /**
     * Reverses showButtons: each ImageButton slides from its place to the margin-derived offset
     * while fading out, with no overshoot. view is disabled when each item's animation starts and
     * re-enabled when it ends. At the end the button becomes GONE, non-clickable and
     * non-focusable, so it no longer takes touches or focus.
     */
    public static void hideButtons(ViewGroup container, int time, final View view, Child child) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // For an H0 product the last button is skipped, matching showButtons, so the same
            // buttons are shown and hidden.
            if (i == container.getChildCount()-1) {// the last child depends on the product
                boolean bShow = ProductCodes.isNotH0Code(child.getProductId());
                if (!bShow)
                    return;
            }
            final ImageButton btn = (ImageButton) container.getChildAt(i);

            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) btn
                    .getLayoutParams();

            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            Animation translateAnimation = new TranslateAnimation(0,
                    margin.rightMargin - horizontalOffset, 0, verticalOffset
                    - margin.topMargin);

            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            // Keeps the faded, shifted frame applied after the set ends.
            animationSet.setFillAfter(true);
            animationSet.setDuration(time);
            animationSet.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    view.setEnabled(false);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    btn.setVisibility(View.GONE);
                    btn.setClickable(false);
                    btn.setFocusable(false);
                    view.setEnabled(true);
                }
            });
            btn.startAnimation(animationSet);
        }
    }

    /**
     * TextView counterpart of hideButtons, with the same last-child rule and offsets, the same
     * disabling of view and the same GONE state at the end.
     */
    public static void hideTexts(ViewGroup container, int time, final View view, Child child) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (i == container.getChildCount()-1) {// the last child depends on the product
                boolean bShow = ProductCodes.isNotH0Code(child.getProductId());
                if (!bShow)
                    return;
            }
            final TextView txt = (TextView) container.getChildAt(i);

            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) txt
                    .getLayoutParams();

            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            Animation translateAnimation = new TranslateAnimation(0,
                    margin.rightMargin - horizontalOffset, 0, verticalOffset
                    - margin.topMargin);

            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setFillAfter(true);
            animationSet.setDuration(time);
            animationSet.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    view.setEnabled(false);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    txt.setVisibility(View.GONE);
                    txt.setClickable(false);
                    txt.setFocusable(false);
                    view.setEnabled(true);
                }
            });
            txt.startAnimation(animationSet);
        }
    }
    
    /**
     * Scales the view about its center from 110% down to normal size over time ms, giving a single
     * pop; the listener does nothing, so the caller must start the returned animation itself.
     */
    public static Animation pulseAnimation(int time, final View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f,
                1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(time);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        return scaleAnimation;
    }
    
    /**
     * Doubles the view's size about its center while fading it out, then calls
     * callback.onAnimationFinished. Fill-after is not set, so after the set ends the view draws at
     * normal size and opacity again unless the callback hides it.
     */
    public static Animation zoomOutAnimation(int time, final View view, final AnimationCallback callback) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f,
                2.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(time);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onAnimationFinished();
            }
        });
        return animationSet;
    }

    /**
     * Grows the view to 1.25 times its size, then shrinks it by 0.8; both scales use the center
     * pivot and multiply, so the view ends at 1.25 × 0.8 = 1.0. With time 200 the growth fills the
     * first 200 ms and the shrink starts at 200 ms, after which callback.onAnimationFinished runs.
     */
    public static Animation bounceAnimation(int time, final View view, final AnimationCallback callback) {
    	AnimationSet animationSet = new AnimationSet(true);
    	ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 1.25f, 1.0f,
    			1.25f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
    			ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
    	animationSet.addAnimation(scaleAnimation1);
    	animationSet.setDuration(time);
    	animationSet.setFillAfter(true);
    	ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.8f, 1.0f,
    			0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
    			ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
    	// Delays the second scale until the first is done, so the two phases run back to back
    	// instead of at once.
    	scaleAnimation2.setStartOffset(time);
    	animationSet.addAnimation(scaleAnimation2);
    	animationSet.setAnimationListener(new Animation.AnimationListener() {
    		
    		@Override
    		public void onAnimationStart(Animation animation) {
    		}
    		
    		@Override
    		public void onAnimationRepeat(Animation animation) {
    		}
    		
    		@Override
    		public void onAnimationEnd(Animation animation) {
    			callback.onAnimationFinished();
    		}
    	});
    	return animationSet;
    }
    
    /**
     * Receives completion events: onAnimationFinished from the zoom and bounce animations, and
     * onItemAnimationEnd with the child index from the show methods.
     */
    public interface AnimationCallback {
        void onAnimationFinished();
        void onItemAnimationEnd(int index);
    }
}
