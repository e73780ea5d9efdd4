/*
 * Describes an image by key and file path with width and height strings, and can create an
 * ImageView for it inside a given container. Both show methods keep the container only through a
 * WeakReference, build a new view, make it visible and add it to the container. hide sets the view
 * to GONE, and release does nothing.
 */
package com.teldalia.kt.beens;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageOverlay {
    public String key;
    public String path;

    public ImageView imageView;
    public String height;
    public String width;

    private WeakReference<ViewGroup> container;

    /**
     * Inserts the size before the extension. For example, path "a/b/pic.png" with width "10" and
     * height "20" gives "pic_10_20_.png". The path needs a "." after its last "/", or substring
     * throws.
     */
    public String buildFileName() {
        return path.substring(
                path.lastIndexOf("/") + 1,
                path.lastIndexOf(".")
        ) + "_" + width + "_" + height + "_" + path.substring(
                path.lastIndexOf("."),
                path.length()
        );
    }

    public void showWithDrawable(Context ctx, ViewGroup.LayoutParams layoutParams, Drawable drawable, ViewGroup container) {
        this.container = new WeakReference<ViewGroup>(container);
        // Each call replaces imageView with a new view, so show and hide afterwards reach only the
        // latest one.
        imageView = new ImageView(ctx);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundDrawable(drawable);
        show();
        // get() is called while the caller's argument still holds the container strongly, so here
        // it returns that container.
        this.container.get().addView(imageView);
    }

    public void showWithResource(Context ctx, ViewGroup.LayoutParams layoutParams, int resId, ViewGroup container) {
        this.container = new WeakReference<ViewGroup>(container);
        imageView = new ImageView(ctx);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(resId);
        show();
        this.container.get().addView(imageView);
    }

    public void show() {
        if(imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if(imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    public void release() {
    }
}
