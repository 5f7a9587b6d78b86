/*
 * Holds a queue of image requests, at most 50 at once, with duplicate urls dropped through
 * mImageUrls used as a set. One GetImageTask thread takes requests, fetches each through
 * ImageManager.safeGet, and posts the url and bitmap to handler. handler passes them to
 * mImageLoaderCallbackManager on the thread whose Looper it was built on. get checks ImageManager
 * first. On a miss it optionally registers the callback, enqueues the url, and starts the worker
 * or replaces it if it has terminated.
 */
package com.galrario.struts.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galrario.struts.http.HttpException;
import com.galrario.struts.image.ImageLoaderCallbackManager.ImageLoaderCallback;
import com.ixsatro.chatball.ProjectApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class ImageLoader {
	private static final int IMAGE_LOAD_FINISH = 1;
	private static final String EXTRA_IMAGE_URL = "extra_image_url";
	private static final String EXTRA_BITMAP = "extra_bitmap";
	private GetImageTask mTask;
	/**
	 * Used only as a set: a url is present while it waits in mImageList, and its value is unused.
	 */
	Bundle mImageUrls = new Bundle();
	/**
	 * put blocks the calling thread while 50 requests are already waiting.
	 */
	BlockingQueue<Image> mImageList = new ArrayBlockingQueue<Image>(50);
	ImageLoaderCallbackManager mImageLoaderCallbackManager = new ImageLoaderCallbackManager();
	ImageManager mImageManager = new ImageManager(ProjectApplication.mContext);
	
	class Image {
		String url;
		boolean md5;
		String savePath;
	}
	
	/**
	 * In permanent mode the thread waits on take indefinitely. Otherwise it exits after TIMEOUT
	 * seconds (180) with no request, or when it receives a request with a null url.
	 */
	class GetImageTask extends Thread{
		
		private static final int TIMEOUT=180;
		private volatile boolean mTaskTerminated=false;
		private boolean isPermanent=true;
		
		public boolean isPermanent() {
			return isPermanent;
		}
		
		public void setPermanent(boolean isPermanent) {
			this.isPermanent = isPermanent;
		}
		
		public void open()
		{
			mTaskTerminated=false;
		}
		
		public void shutDown()
		{
			mTaskTerminated=true;
		}
		
		private Image temp;
		
		public void run() {
			try {
				while(!mTaskTerminated) {
					if(isPermanent) {
						temp = mImageList.take();
					} else {
						temp = mImageList.poll(GetImageTask.TIMEOUT,TimeUnit.SECONDS);
						if(temp == null || temp.url == null) {
							break;
						}
					}
					
					synchronized (mImageUrls) {
						// The url is removed before fetching, so a new request for it during the
						// fetch is queued again rather than dropped.
						mImageUrls.remove(temp.url);
					}
					Bitmap map = mImageManager.safeGet(temp.url,temp.savePath,temp.md5);
					Message msg = handler.obtainMessage(IMAGE_LOAD_FINISH);
					Bundle data = msg.getData();
					data.putString(EXTRA_IMAGE_URL, temp.url);
					data.putParcelable(EXTRA_BITMAP, map);
					handler.sendMessage(msg);
				}
			} catch (InterruptedException e){
			} catch (HttpException e) {
				if(temp != null) {
					Message msg = handler.obtainMessage(IMAGE_LOAD_FINISH);
					msg.getData().putString(EXTRA_IMAGE_URL, temp.url);
					handler.sendMessage(msg);
				}
			} finally {
				// Interruption and failure also leave the flag true, so the loop cannot resume.
				mTaskTerminated=true;
			}
		}
	};

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case IMAGE_LOAD_FINISH: {
					Bundle data=msg.getData();
					String url=data.getString(EXTRA_IMAGE_URL);
					// The bitmap is null when the fetch failed or safeGet returned null.
					Bitmap bitmap=(Bitmap) data.get(EXTRA_BITMAP);
					mImageLoaderCallbackManager.call(url, bitmap);
				}
				break;
			}
		}
	};
	
	private void addUrlToDownloadQueue(String url,String savePath,boolean md5) {
		boolean isNew;
		// Checking and inserting under one lock means concurrent requests for the same url enqueue
		// it once.
		synchronized (mImageUrls) {
			isNew = !mImageUrls.containsKey(url);
			if(isNew) {
				mImageUrls.putString(url, url);
			}
		}
		if(isNew) {
			try {
				Image img = new Image();
				img.url = url;
				img.savePath = savePath;
				img.md5 = md5;
				mImageList.put(img);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void startDownloadThread(String savePath,String url,boolean md5) {
		if(url!=null) {
			addUrlToDownloadQueue(url, savePath,md5);
		}
		
		if (mTask==null) {
			mTask=new GetImageTask();
		}

		// A Thread cannot be started twice, so a TERMINATED worker is replaced. A running or
		// waiting worker is left alone. A null url skips queuing but still ensures a worker
		// exists.
		Thread.State state= mTask.getState();
		
		if(Thread.State.NEW == state){
			mTask.start();
		} else if(Thread.State.TERMINATED == state){
			mTask=new GetImageTask();
			mTask.start();
		}
	}

	public Bitmap get(String savePath,String url,boolean md5,int defRes) {
		Bitmap result = mImageManager.get(savePath,url,md5,defRes);
		
		if(result == null) 
			startDownloadThread(savePath,url,md5);
		
		return result;
	}
	
	public Bitmap get(String savePath,String url,boolean md5,int defRes, ImageLoaderCallback callback) {
		Bitmap result = mImageManager.get(savePath,url,md5,defRes);
		
		if(result == null) {
			//下载完成后回调
			mImageLoaderCallbackManager.put(url, callback);
			
			startDownloadThread(savePath,url,md5);
		}
		
		return result;
	}
	
	/**
	 * HTTP请求图片
	 * @param url
	 * @return
	 */
	public Bitmap getHttpBitmap(String url) {
		// Fetches on the calling thread and blocks until the download completes. Returns null when
		// the URL is malformed, reading fails, or the data cannot be decoded.
		Bitmap bitmap = null;
		try {
			URL satelliteCloudUrl = new URL(url);
			InputStream is = satelliteCloudUrl.openStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public ImageManager getImageManager() {
		return mImageManager;
	}
}
