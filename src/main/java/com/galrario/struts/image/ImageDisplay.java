/*
 * Static helpers that send every image request through the one ImageLoader kept in
 * ProjectApplication.imageLoader, which is created on first use if still null. Most display
 * methods tag the ImageView with the url and ask the loader for a bitmap. On a hit the bitmap is
 * set at once. On a miss the default resource is shown, and a callback sets the downloaded bitmap
 * later, but only if the view's tag still equals that url. The caller's urlKey goes in as the
 * loader's first argument, savePath. The class also provides JPEG quality compression, a
 * hash-based cache path per url, and rounded-corner drawing.
 */
package com.galrario.struts.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galrario.struts.image.ImageLoaderCallbackManager.ImageLoaderCallback;
import com.galrario.struts.util.ImageUtil;
import com.galrario.struts.util.SDCardHelper;
import com.ixsatro.chatball.ProjectApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageDisplay {

	/**
	 * First encodes the image as JPEG at quality 100, and again at 50 if the result is over 1024
	 * KB. It then decodes those bytes twice: a bounds-only pass, then a full pass at inSampleSize
	 * 1. A fresh ByteArrayInputStream is needed for the second pass because the first pass
	 * consumed the stream. The result goes to compressImage with specDataSize as the KB limit.
	 */
	private static Bitmap comp(Bitmap image, int specDataSize) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
			baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
			image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeStream returns null and only fills outWidth and
		// outHeight, so no pixel memory is allocated in this pass.
		options.inJustDecodeBounds = true;

		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, options);
		options.inJustDecodeBounds = false;// 此处一定要注意

		int w = options.outWidth;
		int h = options.outHeight;

		options.inSampleSize = 1;// 不缩放
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, options);

		return compressImage(bitmap, specDataSize);// 再进行质量压缩
	}
	
	/**
	 * Same steps as comp, with specPiles used as the KB limit passed to compressImage.
	 */
	public static Bitmap compByPiles(Bitmap image, int specPiles) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
			baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
			image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, options);
		options.inJustDecodeBounds = false;// 此处一定要注意

		int w = options.outWidth;
		int h = options.outHeight;

		options.inSampleSize = 1;// 不缩放
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, options);

		return compressImage(bitmap, specPiles);// 再进行质量压缩
	}

	/**
	 * 质量压缩
	 * @param image
	 * @param maxSize
	 * @return
	 */
	public static Bitmap compressImage(Bitmap image, int maxSize) {
		// Re-encodes as JPEG, lowering quality by 10 each pass, until the encoded size in whole KB
		// is at most maxSize. Example: maxSize 200 with passes of 900, 600, 350 and 180 KB ends at
		// quality 70. The last bytes are then decoded into a new Bitmap.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		
		int size = -1;
		int preSize = 0;
		// The second condition stops the loop once a pass gives the same KB count as the previous
		// one. This ends it after quality reaches 0, because re-encoding at 0 no longer shrinks
		// the output. Sizes are truncated to whole KB, so 1023 bytes counts as 0.
		while (baos.toByteArray().length / 1024 > maxSize && preSize != (size = baos.toByteArray().length / 1024)) {
			preSize = size;
			options -= 10;
			baos.reset();
			if (options < 0) options = 0;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		
		// Null options decode the final JPEG bytes at full size with default settings.
		return BitmapFactory.decodeStream(isBm, null, null);
	}
	
	/**
	 * The url check stops a late download from overwriting a view that has since been tagged with
	 * another url, as happens with recycled list rows. A null bitmap, a null view or an untagged
	 * view is ignored.
	 */
	private static ImageLoaderCallback createImageViewCallback(final ImageView view,final String tag) {
		return new ImageLoaderCallback() {
			@Override
			public void refresh(String url, Bitmap bm) {
				if (bm != null && view != null && view.getTag() != null && url.equals(view.getTag().toString())) {
					view.setImageBitmap(bm);
					// Clearing the tag means any further callback for the same url no longer
					// matches this view.
					view.setTag("");
				}
			}
		};
	}
	
	/**
	 * The callback writes the downloaded bitmap to path/fileName at quality 100, and does nothing
	 * when the bitmap is null.
	 */
	private static ImageLoaderCallback createImageViewCallback02(final String urlKey, final String path, final String fileName) {
		return new ImageLoaderCallback() {
			@Override
			public void refresh(String url, Bitmap bm) {
				if (bm != null) {
					SDCardHelper.saveBmpToSDCard(bm, 100, path, fileName);
				}
			}
		};
	}
	/*** 保存图片  */
	public static void save(String urlKey, String url, String path, String fileName) {
		// A cached bitmap is written to disk right away. Otherwise the loader queues a download,
		// and the registered callback writes the file once it arrives.
		if (ProjectApplication.imageLoader == null) {
			ProjectApplication.imageLoader = new ImageLoader();
		}
		Bitmap localBmp = ProjectApplication.imageLoader.get(urlKey, url, true, -1, createImageViewCallback02(urlKey, path, fileName));
		if (localBmp != null) SDCardHelper.saveBmpToSDCard(localBmp, 100, path, fileName);
	}
	
	/**
	 * 显示图片
	 * @param imageView
	 * @param url
	 * @param defaultImgId
	 */
	public static void display(ImageView imageView, String url, String urlKey,int defaultImgId) {
		// An empty or null url leaves the view untouched, without even the default image. The tag
		// must be set before the loader call, because the callback compares against it.
		if (!TextUtils.isEmpty(url)) {
			if (ProjectApplication.imageLoader == null) {
				ProjectApplication.imageLoader = new ImageLoader();
			}
			
			imageView.setTag(url);
			
			Bitmap bmp = ProjectApplication.imageLoader.get(urlKey, url, true, -1,createImageViewCallback(imageView,url));
			if (bmp != null) {
				imageView.setImageBitmap(bmp);
			} else {
				imageView.setImageResource(defaultImgId);
			}
		}
	}
	public static void display(ImageView imageView, String url, String urlKey, int defaultImgId, int size) {
		if (!TextUtils.isEmpty(url)) {
			if (ProjectApplication.imageLoader == null) {
				ProjectApplication.imageLoader = new ImageLoader();
			}

			imageView.setTag(url);
			
			// The size value goes in as the loader's defRes argument where the other overload
			// passes -1.
			Bitmap bmp = ProjectApplication.imageLoader.get(urlKey, url, true, size, createImageViewCallback(imageView,url));
			if (bmp != null) {
				imageView.setImageBitmap(bmp);
			} else {
				imageView.setImageResource(defaultImgId);
			}
		}
	}
	/**
	 * Unlike display, this neither checks the url nor tags the view. The callback therefore
	 * applies only if the caller has already set the view's tag to url. The view's image is not
	 * set here; the cached bitmap or null is returned.
	 */
	public static Bitmap displayBitmap(ImageView imageView, String url, String urlKey, int defaultImgId) {
		if (ProjectApplication.imageLoader == null) {
			ProjectApplication.imageLoader = new ImageLoader();
		}
		return ProjectApplication.imageLoader.get(urlKey, url, true, -1, createImageViewCallback(imageView,url));
	}
	
	/**
	 * 聊天界面头像显示
	 * @param imageView
	 * @param url
	 * @param defaultImgId
	 */
	public static void displayChatUserImage(ImageView imageView, String url,
			String urlKey, int defaultImgId) {
		if (!TextUtils.isEmpty(url)) {
			if (ProjectApplication.imageLoader == null) {
				ProjectApplication.imageLoader = new ImageLoader();
			}
			
			imageView.setTag(url);
			Bitmap bmp = ProjectApplication.imageLoader.get(urlKey, url, true,-1,createImageViewCallback(imageView,url));
			if (bmp != null) {
				// A radius of 10 is applied only on a cache hit. A bitmap arriving later through
				// the callback is set without rounding.
				imageView.setImageBitmap(ImageUtil.getRoundedCornerBitmap(bmp, 10f));
			} else {
				imageView.setImageResource(defaultImgId);
			}
		}
	}
	
	/**
	 * @param imageView
	 * @param url
	 * @param urlKey
	 * @param defaultImgId
	 * @Title: 显示图片（不做圆角处理）
	 */
	
	public static void displayWithRound(ImageView imageView, String url,
			String urlKey, int defaultImgId) {
		if (!TextUtils.isEmpty(url)) {
			if (ProjectApplication.imageLoader == null) {
				ProjectApplication.imageLoader = new ImageLoader();
			}
			
			imageView.setTag(url);
			Bitmap bmp = null;
			// Sets the bitmap unchanged, with the same flow as display and no rounding.
			bmp  = ProjectApplication.imageLoader.get(urlKey, url, true,-1,createImageViewCallback(imageView,url));
			if (bmp != null) {
				imageView.setImageBitmap(bmp);
			} else {
				imageView.setImageResource(defaultImgId);
			}
		}
	}
	/**
	 * displayWithRound
	 * @param imageView
	 * @param url
	 * @param urlKey
	 * @param defaultImgId
	 * @param round 圆角大小尺寸
	 */
	public static void displayWithRound(ImageView imageView, String url,
			String urlKey, int defaultImgId,int round) {
		if (!TextUtils.isEmpty(url)) {
			if (ProjectApplication.imageLoader == null) {
				ProjectApplication.imageLoader = new ImageLoader();
			}
			
			imageView.setTag(url);
			Bitmap bmp = null;
			bmp  = ProjectApplication.imageLoader.get(urlKey, url, true,-1,createImageViewCallback(imageView,url));
			if(bmp != null){
				// Only the bitmap returned right away is rounded with toRoundCorner. A later
				// callback sets the downloaded bitmap as is.
				bmp = toRoundCorner(bmp, round);
			}
			if (bmp != null) {
				imageView.setImageBitmap(bmp);
			} else {
				imageView.setImageResource(defaultImgId);
			}
		}
	}
	
	/**
	 * 获取图片（若没有仍然从网上下载）
	 * @param url
	 * @param urlKey
	 * @param defaultImgId
	 * @return
	 */
	public static Bitmap getBitMapByUrl(String url, String urlKey, int defaultImgId) {
		if (!TextUtils.isEmpty(url)) {
			if (ProjectApplication.imageLoader == null) {
				ProjectApplication.imageLoader = new ImageLoader();
			}
			// The no-callback overload queues a download on a miss, but nothing is notified when
			// it finishes. A later call may find the bitmap cached. defaultImgId goes in as
			// defRes.
			return ProjectApplication.imageLoader.get(urlKey, url, true,defaultImgId);
		}
		return null;
	}
	
	/**
	 * 根据url生成指定图片的路径（只是生成路径，而文件可能不存在）
	 * @param url
	 * @return
	 */
	public static String getLocalPathByUrl(String url) {
		String md5 = "";
		try {
			// The url is hashed with MD5 over url.getBytes(), which uses the platform default
			// charset. The 16-byte digest becomes 32 hex characters that name the file under
			// CACHE_DIR.
			MessageDigest instance = MessageDigest.getInstance("MD5");
			instance.update(url.getBytes());
			byte[] digest = instance.digest();
			
			StringBuilder sb = new StringBuilder();
			for(byte b:digest) {
				// Each byte gives two lowercase hex digits, high nibble first. The mask removes
				// sign extension, so byte 0xA3 (-93) becomes "a" then "3".
				sb.append(Integer.toHexString( (b >> 4) & 0x0f));
				sb.append(Integer.toHexString( (b & 0x0f)));
			}
			md5 = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return ProjectApplication.CACHE_DIR+File.separator+md5;
	}
	
	/**
	 * 圆角显示
	 * @param bitmap
	 * @param round
	 * @return
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int round) {
        // Output is always ARGB_8888, so corners can be transparent whatever the source config.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = round;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The opaque rounded rectangle acts as a mask. Only its alpha matters, so the grey colour
        // itself never shows.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the mask is opaque, so everything outside the
        // radius-round corners stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}
