package com.teldalia.kt.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式、防止连续点击、尺寸换算等小工具
 */
public class DateUtil {
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyyMMdd");

	private static long lastClickTime;

	/**
	 * 每个页面开始时清除上一次点击的时间
	 */
	public static void init(Context context) {
		lastClickTime = 0;
	}

	// 返回"yyyyMMdd"格式的日期
	public static String formatDate(Date date) {
		return DAY_FORMAT.format(date);
	}

	/**
	 * 距离上一次调用不到ms毫秒时返回true
	 */
	public static synchronized boolean isFastClick(int ms) {
		long time = System.currentTimeMillis();
		boolean fast = time - lastClickTime < ms;
		lastClickTime = time;
		return fast;
	}

	public static int dipToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static float spToPx(Context context, float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * 以较省内存的方式读取大图片
	 */
	public static Drawable loadDrawable(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	// 图片地址对应的本地文件名
	public static String toFileName(String url) {
		return AppUtils.toMd5Hex(url);
	}
}
