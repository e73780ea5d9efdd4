package com.teldalia.kt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The voice-playing mark of the chat list; ActivityChat only shows and hides it.
 */
public class GifMovieView extends View {

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
