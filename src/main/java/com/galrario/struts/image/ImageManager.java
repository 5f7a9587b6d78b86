/*
 * Loads bitmaps by URL through two layers: an in-memory map of soft references keyed by the raw
 * URL, and image files in a caller-given directory named either by the URL or by its MD5 hex. get
 * checks memory first, then decodes the file with a sample factor and stores the result in memory.
 * The put overloads store a bitmap in memory and write it to the directory; those that take no
 * bitmap download it first. The MD5 digest is shared, so getMd5 is synchronized, and every access
 * to the map holds this object's lock.
 */
package com.galrario.struts.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.WindowManager;

import com.galrario.struts.http.SimpleHttpRequest;
import com.galrario.struts.util.ImageUtil;
import com.galrario.struts.util.MyDebug;
import com.galrario.struts.util.SDCardHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片管理器，同时适用本地硬盘上和网络上的图片，
 * 提供给客户端一个统一的图片获取，下载，删除，缓存管理策略
 */
public class ImageManager {
    private static final String TAG = "ImageManager";

    /**
     * Used by the put overloads that take no quality; 100 is the top of the bitmap compression
     * range of 0 to 100.
     */
    private final int DEFAULT_COMPRESS_QUALITY = 100;// 图片保存时的压缩质量

    // the MD5 message digest.
    private MessageDigest mDigest;

    // SoftReference 当内存不足时回收
    private Map<String, SoftReference<Bitmap>> mCache = new HashMap<String, SoftReference<Bitmap>>();
    WindowManager windowManager;
    /**
     * Its width and height bound the decoded size in downloadImage2.
     */
    Display display;

    /**
     * Throws a RuntimeException if the platform has no MD5 digest, so later getMd5 calls can use
     * mDigest without checks.
     */
    public ImageManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        try {
            mDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("No MD5 algorithm.");
        }
    }

    /**
     * A value of -1 disables either limit. The pixel limit gives the smallest factor that brings
     * the pixel count under it: 1200x900 with 90000 pixels gives ceil(sqrt(12)) = 4. The side
     * limit gives how many times minSideLength fits into the shorter side: 1200x900 with 100 gives
     * min(12, 9) = 9. The side result replaces the pixel result only when it is at least as large.
     * With both limits at -1 the factor is 1.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength,
                                                int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        int initialSize = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h
                / maxNumOfPixels));

        int roundedSize = minSideLength == -1 ? 128 : (int) Math.min(
                Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (roundedSize >= initialSize) {
            if (maxNumOfPixels == -1 && minSideLength == -1) {
                initialSize = 1;
            } else {
                if (minSideLength != -1) {
                    initialSize = roundedSize;
                }
            }
        }
        return initialSize;
    }

    /**
     * Rounds the initial factor up to a power of two when it is 8 or less, and otherwise up to a
     * multiple of 8: 3 becomes 4, 5 becomes 8, and 10 becomes (10 + 7) / 8 * 8 = 16.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength,
                                        int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * 缓存图片到文件夹中
     *
     * @param bitmap
     * @param dir
     * @param url
     * @param isMd5
     * @param quality
     */
    private void writeToFile(Bitmap bitmap, String dir, String url, boolean isMd5, int quality) {
        if (bitmap != null) {
            // A null bitmap writes nothing. The file is named by the URL or its MD5 hex, the same
            // rule lookupFile uses, so get finds it again only when isMd5 matches.
            SDCardHelper.saveBmpToSDCard(bitmap, quality, dir, isMd5 ? getMd5(url) : url);
        }
    }

    /**
     * 缓存图片到文件夹中
     *
     * @param stream
     * @param dir
     * @param url
     * @param isMd5
     */
    private void writeToFile(InputStream stream, String dir, String url, boolean isMd5) {
        MyDebug.i(TAG, "new write to file");
        MyDebug.i(TAG, "new write to file to -> " + url);
        // Writes from the stream rather than from a decoded bitmap. The file name follows the same
        // URL-or-MD5 rule that lookupFile uses.
        SDCardHelper.saveFileToSDCard(stream, dir, isMd5 ? getMd5(url) : url);

    }

    /**
     * 判断在缓存或文件夹中是否有该图片
     *
     * @param dir
     * @param url
     * @param isMd5
     * @param maxWidth
     * @return
     */
    public boolean contains(String dir, String url, boolean isMd5, int maxWidth) {
        // Decodes the whole image through get, so a hit also fills the memory cache; this is not a
        // cheap existence check.
        Bitmap bmp = get(dir, url, isMd5, maxWidth);
        return (bmp != null);
    }

    /**
     * 根据url地址下载图片
     *
     * @param url
     * @return
     */
    public Bitmap downloadImage(String url) {
        Bitmap bitmap = null;
        InputStream is = SimpleHttpRequest.get(url);
        // When the HTTP helper yields no stream, null is returned and nothing is cached or
        // written.
        if (is == null) {
            return null;
        }
        try {
            // decodeStream returns null for data it cannot decode; the stream is closed either
            // way.
            bitmap = BitmapFactory.decodeStream(is);
        } finally {
            closeQuietly(is);
        }
        return bitmap;
    }

    /**
     * Accepts null and swallows close failures after printing them, so it can sit in finally
     * blocks without changing the outcome.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Both branches decode at most the display size. With external storage the stream is written
     * to a file first and the bitmap is decoded from dir plus the URL or its MD5 hex. Without it
     * the stream is decoded directly, and decoding errors yield null. Nothing goes into the memory
     * cache here; safeGet does that.
     */
    public Bitmap downloadImage2(String url, String dir, boolean isMd5) {
        Bitmap bitmap = null;
        InputStream is = SimpleHttpRequest.get(url);
        if (is == null) {
            return null;
        }
        if (SDCardHelper.isSDCardAvailable()) {
            writeToFile(is, dir, url, isMd5);
            bitmap = isMd5 ? ImageUtil.getSizedBitmap(display.getWidth(), display.getHeight(), dir + getMd5(url)) :
                    ImageUtil.getSizedBitmap(display.getWidth(), display.getHeight(), dir + url);
        } else {
            try {
                bitmap = ImageUtil.getSizedBitmap(display.getWidth(), display.getHeight(), is);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(is);
            }
        }
        return bitmap;
    }

    /**
     * 根据url从缓冲区或文件夹中获取图片
     *
     * @param dir
     * @param url
     * @param isMd5
     * @param maxWidth
     * @return
     */
    public Bitmap get(String dir, String url, boolean isMd5, int maxWidth) {

        SoftReference<Bitmap> ref = null;
        Bitmap bitmap;
        // The map is read under the lock, but the soft reference is resolved outside it; a cleared
        // reference falls through to the disk lookup.
        synchronized (this) {
            // Memory entries are keyed by the raw URL whatever isMd5 says. A hit ignores maxWidth
            // and returns whatever size was cached first.
            ref = mCache.get(url);
        }
        if (ref != null) {
            bitmap = ref.get();

            if (bitmap != null) {
                return bitmap;
            }
        }

        // Only a successful disk decode is cached; a miss leaves the map unchanged and returns
        // null.
        if (((bitmap = lookupFile(dir, url, isMd5, maxWidth)) != null)) {
            synchronized (this) {
                mCache.put(url, new SoftReference<>(bitmap));
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Chooses the sample factor from the file's byte count, not its pixel size; size is a budget
     * in kilobytes of 1000 bytes. A 450000-byte file with size 100 gives 450 > 100 and
     * inSampleSize 450000 / 100000 = 4, while files within the budget decode at full size. A
     * missing file, or an error while opening it, yields null.
     */
    public Bitmap getBitmapForPath(String path, int size) {
        Bitmap bitmap = null;
        File file = new File(path);
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                int firstAvailable = in.available();
                System.out.println(file.getName() + "-->" + firstAvailable / 1000 + "KB");
                if (firstAvailable / 1000 > size) {
                    options.inSampleSize = firstAvailable / (size*1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(in);
                return bitmap;
            }
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                closeQuietly(in);
            }
        }
        return bitmap;
    }

    /**
     * 根据传入的url返回在内存中与之对应的bitmap对象
     *
     * @param url
     * @return
     */
    public Bitmap getBmpInCache(String url) {
        // Memory-only lookup that never reads disk. It returns null both for an unknown URL and
        // for an entry the garbage collector has cleared.
        SoftReference<Bitmap> ref = null;
        synchronized (this) {
            ref = mCache.get(url);
        }
        return (ref != null ? ref.get() : null);
    }

    /**
     * MD5(传入的url) hash 映射到一个key
     *
     * @param key
     * @return
     */
    public synchronized String getMd5(String key) {
        // digest() also resets the shared digest, and the method lock keeps concurrent calls from
        // mixing their updates. The key is turned into bytes with the platform default charset.
        mDigest.update(key.getBytes());
        byte[] tmp = mDigest.digest();
        StringBuilder builder = new StringBuilder();
        for (byte b : tmp) {
            // Each byte becomes two lowercase hex digits, high nibble first. Masking with 0xf
            // after the shift drops the sign extension of negative bytes, so the result always has
            // 32 characters.
            builder.append(Integer.toHexString(b >> 4 & 0xf));
            builder.append(Integer.toHexString(b & 0xf));
        }
        return builder.toString();
    }

    /**
     * 根据url 从文件夹中找对应图片
     *
     * @param dir
     * @param url
     * @param isMd5
     * @param maxWidth
     * @return
     */
    public Bitmap lookupFile(String dir, String url, boolean isMd5, int maxWidth) {
        Bitmap bitmap = null;
        if (isMd5)
            url = getMd5(url);
        // dir and the name are joined with no separator, so dir must end with one.
        File file = new File(dir + url);
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();

            // The first decode only fills outWidth and outHeight, so the sample factor can be
            // chosen before any pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            System.out.println("url>>" + url);
            System.out.println("maxWidth>>" + maxWidth);
            // -1 means no width limit; the factor then keeps the image near 300x300 = 90000
            // pixels, so 1200x900 gets factor 4.
            if (maxWidth == -1) {
                int size = computeSampleSize(options, -1, 300 * 300);
                options.inSampleSize = size;
                options.inJustDecodeBounds = false;
            } else {
                if (options.outWidth > maxWidth) {
                    // Rounds the width ratio to the nearest integer: 1000 wide with maxWidth 300
                    // gives 3.33 + 0.5, truncated to 3. Images no wider than maxWidth keep factor
                    // 1.
                    float newScale = (float) options.outWidth / (float) maxWidth;
                    int newSize = (int) (newScale + 0.5);
                    options.inSampleSize = newSize;
                }
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                options.inInputShareable = true;


            }
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // Stamps the file with the current time on each read, so its modification time records
            // its last use.
            file.setLastModified(System.currentTimeMillis());
        }
        return bitmap;
    }

    /**
     * 每当保存一张新的图的时候，总是先从网络上下载，然后再保存
     */
    public void put(String dir, String url, int quality, boolean isMd5, int maxWidth,
                    boolean bForceUpdate) {
        // Unless forced, contains runs first; it loads an existing copy into memory and the
        // download is skipped. A failed download leaves memory and disk as they were.
        if (bForceUpdate || !contains(dir, url, isMd5, maxWidth)) {
            Bitmap bmp = downloadImage(url);

            if (bmp != null) {
                put(dir, url, isMd5, bmp, quality);
            }
        }
    }

    /**
     * 每当保存一张新的图的时候，总是先从网络上下载，然后再保存
     */
    public void put(String dir, String url, boolean isMd5, int maxWidth) {
        // Uses full quality and no forced update, so an image already in memory or on disk is not
        // fetched again.
        put(dir, url, DEFAULT_COMPRESS_QUALITY, isMd5, maxWidth, false);
    }

    /**
     * 将图片放入缓存并保存到文件夹中
     */
    public void put(String dir, String url, boolean isMd5, Bitmap bitmap) {
        put(dir, url, isMd5, bitmap, DEFAULT_COMPRESS_QUALITY);
    }

    /**
     * 将图片放入缓存并保存到文件夹中
     */
    public void put(String dir, String url, boolean isMd5, Bitmap bitmap, int quality) {
        // The memory entry is replaced before the file is written, so a get in between already
        // sees the new bitmap.
        synchronized (this) {
            mCache.put(url, new SoftReference<>(bitmap));
        }
        writeToFile(bitmap, dir, url, isMd5, quality);
    }

    /**
     * 移除内存中图片
     *
     * @param url
     */
    public void removeBmgInCache(String url) {
        SoftReference<Bitmap> ref = null;
        synchronized (this) {
            ref = mCache.get(url);
            // Reading and removing under one lock means no other thread can take the entry in
            // between.
            mCache.remove(url);
        }
        if (null == ref) {
            return;
        }

        Bitmap bmp = ref.get();
        if (null == bmp || bmp.isRecycled()) {
            return;
        }
        // Recycles the bitmap, so any caller still holding it from get or getBmpInCache must not
        // draw it afterwards.
        bmp.recycle();
    }

    /**
     * 根据url 下载图片，成功后放入缓存
     *
     * @param url
     * @param dir
     * @param isMd5
     * @return
     */
    public Bitmap safeGet(String url, String dir, boolean isMd5) {
        // Always goes to the network and skips both cache layers, then caches a non-null result
        // under the raw URL.
        Bitmap bitmap = downloadImage2(url, dir, isMd5);
        if (bitmap != null) {
            synchronized (this) {
                mCache.put(url, new SoftReference<>(bitmap));
            }
        }
        return bitmap;
    }
}
