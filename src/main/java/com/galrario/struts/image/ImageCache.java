/*
 * Contract for storing a bitmap under a URL string and fetching it back by that URL.
 */
package com.galrario.struts.image;

import android.graphics.Bitmap;

/** 
 * 图片缓存接口
 */
public interface ImageCache {
	public void put(String url, Bitmap bmp);
	public Bitmap get(String url);
}
