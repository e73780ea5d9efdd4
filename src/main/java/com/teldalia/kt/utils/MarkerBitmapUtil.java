package com.teldalia.kt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.teldalia.kt.ui.StyleImageHelper;

/**
 * 地图上标记(大头针)的图片
 */
public class MarkerBitmapUtil {
	private static final int AVATAR_SIZE_DP = 40;

	public static Bitmap createMarkerBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	// 头像做成的标记
	public static Bitmap createMarkerBitmap(Context context, Bitmap avatar) {
		int size = DateUtil.dipToPx(context, AVATAR_SIZE_DP);
		return Bitmap.createScaledBitmap(avatar, size, size, true);
	}

	/**
	 * 标记图片，右下角叠加定位方式(gps/agps/wifi)的小图标，overlay可以为null
	 */
	public static Bitmap createMarkerBitmap(Context context, Drawable image, Drawable overlay) {
		int width = image.getIntrinsicWidth();
		int height = image.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		image.setBounds(0, 0, width, height);
		image.draw(canvas);
		if (overlay != null) {
			int w = Math.min(overlay.getIntrinsicWidth(), width / 2);
			int h = Math.min(overlay.getIntrinsicHeight(), height / 2);
			overlay.setBounds(width - w, height - h, width, height);
			overlay.draw(canvas);
		}
		return bitmap;
	}

	public static View createMarkerView(Context context, int markPickID, Drawable overlay) {
		Drawable image = context.getResources().getDrawable(StyleImageHelper.STYLE_IMAGES[markPickID]);
		return createIconView(context,
				new BitmapDrawable(context.getResources(), createMarkerBitmap(context, image, overlay)));
	}

	public static View createIconView(Context context, Drawable drawable) {
		ImageView view = new ImageView(context);
		view.setImageDrawable(drawable);
		return view;
	}
}
