/*
 * Draws a bitmap clipped to a circle whose diameter is the bitmap's shorter side, and can add a
 * ring of a chosen color around it. Each constructor builds an anti-aliased paint whose shader is
 * the bitmap and records the diameter and border width. draw shifts the canvas by the border
 * width, fills the circle with that paint, then strokes the ring in unshifted coordinates. The
 * intrinsic size reserves the border on both sides.
 */
package com.teldalia.kt.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.teldalia.kt.utils.LogUtil;

/**
 * 把传进来的图片画成圆形，可带空心圆边框
 */
public class CircleBitmapDrawable extends Drawable {
	private Paint paint;// 画笔
	/**
	 * The shader samples from the canvas origin, so on a non-square bitmap the circle shows the
	 * top-left square of side diameter.
	 */
	private int diameter; // 图片短边长度
	/**
	 * Ring width in pixels; zero means no ring is drawn.
	 */
	private int mBorderThick = 0;// 空心圆边宽
	private int mBorderColor = Color.WHITE;// 空心圆颜色

	public CircleBitmapDrawable(Bitmap bitmap) {
		Shader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint = new Paint();
		paint.setAntiAlias(true); // 设置抗锯齿
		paint.setShader(mBitmapShader);
		diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());
	}

	public CircleBitmapDrawable(Bitmap bitmap, int mBorderThick) {
		Shader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint = new Paint();
		paint.setAntiAlias(true); // 设置抗锯齿
		paint.setShader(mBitmapShader);
		diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());
		this.mBorderThick = mBorderThick;
		// The border width is capped at diameter / 30. For example, a diameter of 300 with a
		// requested 12 gives 360 >= 300, so the width becomes 10. Any diameter under 30 forces the
		// width to 0, which removes the ring.
		if (this.mBorderThick * 30 >= diameter) {
			this.mBorderThick = diameter / 30;
		}
		LogUtil.logDebug("zdk", "mWidth=" + diameter + "  mBorderThick=" + this.mBorderThick);
	}

	public CircleBitmapDrawable(Bitmap bitmap, int mBorderThick, int mBorderColor) {
		Shader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint = new Paint();
		paint.setAntiAlias(true); // 设置抗锯齿
		paint.setShader(mBitmapShader);
		diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());
		this.mBorderThick = mBorderThick;
		if (this.mBorderThick * 30 >= diameter) {
			this.mBorderThick = diameter / 30;
		}
		LogUtil.logDebug("zdk", "mWidth=" + diameter + "  mBorderThick=" + this.mBorderThick);

		this.mBorderColor = mBorderColor;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// The shift places the image circle inside the margin that getIntrinsicWidth reserves.
		// restore() undoes it so the ring below is placed in the original coordinates.
		canvas.translate(mBorderThick, mBorderThick);
		canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
		canvas.restore();
		if (0 != mBorderThick) {
			Paint mBorderPaint = new Paint();
			mBorderPaint.setAntiAlias(true); // 设置抗锯齿
			mBorderPaint.setFilterBitmap(true);
			mBorderPaint.setDither(true);
			mBorderPaint.setColor(mBorderColor);
			mBorderPaint.setStyle(Paint.Style.STROKE);
			mBorderPaint.setStrokeWidth(mBorderThick);

			// A stroke is centred on its path, so a radius of diameter/2 + thick/2 puts the inner
			// edge on the image edge. For example, diameter 300 and thick 10 give centre 160 and
			// radius 155, so the stroke spans radii 150 to 160 and fills the 320 bounds.
			canvas.drawCircle(diameter / 2 + mBorderThick, diameter / 2 + mBorderThick, diameter / 2 + mBorderThick / 2, mBorderPaint);
		}

	}

	@Override
	public int getIntrinsicWidth() {
		return diameter + 2 * mBorderThick;
	}

	@Override
	public int getIntrinsicHeight() {
		return diameter + 2 * mBorderThick;
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha and color filter apply only to the image paint; the ring paint is unaffected.
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

}
