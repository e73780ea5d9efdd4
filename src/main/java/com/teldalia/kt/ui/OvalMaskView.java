/*
 * Supplies MaskedView with an oval mask by overriding createMask. The mask is an ARGB bitmap of
 * the view's current size with a black anti-aliased oval filling it edge to edge. Pixels outside
 * the oval stay transparent.
 */
package com.teldalia.kt.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class OvalMaskView extends MaskedView {
	public OvalMaskView(Context context) {
		super(context);
	}

	public OvalMaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OvalMaskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Bitmap createMask() {
		// Uses the current view size, so a meaningful mask needs a completed layout. A zero width
		// or height makes Bitmap.createBitmap throw IllegalArgumentException.
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas shapeCanvas = new Canvas(mask);
		Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shapePaint.setColor(Color.BLACK);
		float shapeLeft = 0;
		float shapeTop = 0;
		float shapeRight = getWidth();
		float shapeBottom = getHeight();
		RectF shapeRect = new RectF(shapeLeft, shapeTop, shapeRight, shapeBottom);
		shapeCanvas.drawOval(shapeRect, shapePaint);
		return mask;
	}
}
