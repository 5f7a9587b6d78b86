/*
 * Holds callbacks per URL until a bitmap for that URL is delivered. call removes the URL's list
 * before running it, so each registration fires at most once, and a callback that registers again
 * inside refresh waits for the next call.
 */
package com.galrario.struts.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片下载完成后的回调管理，同一url可有多个回调，回调一次后移除
 */
public class ImageLoaderCallbackManager {
	private Map<String, List<ImageLoaderCallback>> callbacks = new HashMap<String, List<ImageLoaderCallback>>();

	public interface ImageLoaderCallback {
		void refresh(String url, Bitmap bm);
	}

	public void put(String url, ImageLoaderCallback callback) {
		List<ImageLoaderCallback> list = callbacks.get(url);
		if (list == null) {
			list = new ArrayList<ImageLoaderCallback>();
			callbacks.put(url, list);
		}
		list.add(callback);
	}

	public void call(String url, Bitmap bitmap) {
		List<ImageLoaderCallback> list = callbacks.remove(url);
		if (list != null) {
			for (ImageLoaderCallback callback : list) {
				callback.refresh(url, bitmap);
			}
		}
	}
}
