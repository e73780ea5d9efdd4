package com.teldalia.kt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 生成二维码图片，并按手表imei保存在应用目录
 */
public class QRCodeUtil {
	private static final int QR_SIZE = 400;

	public static Bitmap createQrCodeBitmap(String content) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			LogUtil.logError("QRCodeUtil", "encode failed:" + e.getMessage());
			return null;
		}
	}

	private static File qrCodeFile(Context context, String imei) {
		return new File(context.getFilesDir(), "qrcode_" + imei + ".png");
	}

	public static boolean saveQrCode(Context context, Bitmap bitmap, String imei) {
		try {
			FileOutputStream fos = new FileOutputStream(qrCodeFile(context, imei));
			boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			return saved;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	// 没有保存过时返回null
	public static Bitmap loadQrCode(Context context, String imei) {
		File file = qrCodeFile(context, imei);
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}
}
