/*
 * Decodes images scaled down to fit a box: each getSizedBitmap first reads only the bounds, then
 * picks a sample size, then decodes for real with it.
 */
package com.galrario.struts.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galrario.struts.image.ImageDisplay;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class ImageUtil {

	/**
	 * 按尺寸缩小读取图片：采样率取2的幂，使宽高都不超过给定值
	 */
	public static Bitmap getSizedBitmap(int maxWidth, int maxHeight, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The stream is read into memory first, because it is decoded twice.
	 */
	public static Bitmap getSizedBitmap(int maxWidth, int maxHeight, InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Reads until read returns 0 or -1. The stream is not closed here, so the caller keeps
		// ownership of it.
		for (int n; (n = in.read(buffer)) > 0; ) {
			bos.write(buffer, 0, n);
		}
		byte[] data = bos.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	private static int sampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
		int sample = 1;
		// Doubles until both scaled sides fit. For 4000x3000 into 1000x1000 it tries 1 and 2, then
		// stops at 4, since 1000 and 750 fit; the result is always a power of two.
		while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
			sample *= 2;
		}
		return sample;
	}

	/**
	 * 圆角图片
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		// roundPx is truncated to an int, so 7.9 becomes a 7 px radius.
		return ImageDisplay.toRoundCorner(bitmap, (int) roundPx);
	}
}
