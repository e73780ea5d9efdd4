package com.teldalia.kt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an animated GIF in a loop. The GIF is the resource named by the layout attribute "gif";
 * "paused" set to true shows its first frame only. Without a GIF the view is empty.
 */
public class GifMovieView extends View {

    private Movie movie;
    private boolean paused;
    private long movieStart;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws on a software canvas only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int gifId = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("gif".equals(attrs.getAttributeName(i))) {
                gifId = attrs.getAttributeResourceValue(i, 0);
            } else if ("paused".equals(attrs.getAttributeName(i))) {
                paused = attrs.getAttributeBooleanValue(i, false);
            }
        }
        if (gifId != 0) {
            movie = Movie.decodeStream(getResources().openRawResource(gifId));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime(paused ? 0 : (int) ((now - movieStart) % duration));
        movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
