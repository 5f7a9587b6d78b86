// Stand-in for Fresco's drawee (com.facebook.drawee.view): an ImageView that loads its URI (http(s) and file off the
// main thread, res:///id directly) with the platform's BitmapFactory, showing the placeholder meanwhile and the
// failure image when the load fails. Loaded images are kept in a memory cache.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleDraweeView extends ImageView {
    private static final ExecutorService loader = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "SimpleDraweeView");
        t.setDaemon(true);
        return t;
    });
    /**
     * Decoded bitmaps are cached only in memory, weighed by byte count up to an eighth of the
     * heap; unlike Fresco there is no disk cache, so an image is fetched again after the process
     * restarts.
     */
    private static final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(this);
    private DraweeController controller;
    private boolean failed;
    private float aspectRatio;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public DraweeController getController() {
        return controller;
    }

    public void setController(DraweeController controller) {
        if (controller == this.controller && !failed) {
            return;
        }
        this.controller = controller;
        load();
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(controller).build());
    }

    /** Width / height; the side whose layout size is wrap_content or 0 follows the other. */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio != this.aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    private void load() {
        failed = false;
        final Uri uri = controller == null ? null : controller.getUri();
        if (uri == null || uri.toString().isEmpty()) {
            hierarchy.showPlaceholder();
            return;
        }
        if ("res".equals(uri.getScheme())) {
            try {
                // Resource images are loaded on the calling thread and never cached, whereas
                // Fresco decodes them in the background.
                hierarchy.showImage(getResources().getDrawable(Integer.parseInt(uri.getLastPathSegment())));
            } catch (RuntimeException e) {
                fail(uri, e);
            }
            return;
        }
        final String key = uri.toString();
        Bitmap cached = cache.get(key);
        if (cached != null) {
            hierarchy.showImage(new BitmapDrawable(getResources(), cached));
            return;
        }
        hierarchy.showPlaceholder();
        final DraweeController requested = controller;
        loader.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try (InputStream in = open(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    error = new IOException("not an image");
                } else {
                    cache.put(key, bitmap);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap loaded = bitmap;
            final Exception failure = error;
            main.post(() -> {
                if (controller != requested) {
                    return;
                }
                if (loaded != null) {
                    hierarchy.showImage(new BitmapDrawable(getResources(), loaded));
                } else {
                    fail(uri, failure);
                }
            });
        });
    }

    private void fail(Uri uri, Exception e) {
        Log.w("SimpleDraweeView", "load failed: " + uri + ": " + e);
        failed = true;
        hierarchy.showFailure();
    }

    private InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // HttpURLConnection does not follow a redirect between http and https, so such a
            // response fails here, while Fresco's fetcher follows it.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            return connection.getInputStream();
        }
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        // Other schemes, asset and data among them, go to the ContentResolver, while Fresco reads
        // those itself.
        return getContext().getContentResolver().openInputStream(uri);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every tap retries, with no cap, whereas Fresco allows only a few tap-to-retry attempts.
        if (failed && controller != null && controller.isTapToRetryEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                load();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (aspectRatio <= 0 || params == null) {
            return;
        }
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        if (params.height == 0 || params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int height = (int) ((getMeasuredWidth() - horizontalPadding) / aspectRatio + verticalPadding);
            setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
        } else if (params.width == 0 || params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int width = (int) ((getMeasuredHeight() - verticalPadding) * aspectRatio + horizontalPadding);
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
        }
    }
}
