// Stand-in for Fresco's drawee (com.facebook.drawee.backends.pipeline): builds a controller for an image URI.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

public class PipelineDraweeControllerBuilder {
    private Uri uri;
    private boolean tapToRetryEnabled;
    private DraweeController oldController;

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setTapToRetryEnabled(boolean enabled) {
        this.tapToRetryEnabled = enabled;
        return this;
    }

    /** The view's current controller, kept when it already shows the same image the same way. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        this.oldController = oldController;
        return this;
    }

    public DraweeController build() {
        if (oldController != null && oldController.isTapToRetryEnabled() == tapToRetryEnabled
                && (uri == null ? oldController.getUri() == null : uri.equals(oldController.getUri()))) {
            return oldController;
        }
        final Uri imageUri = uri;
        final boolean retry = tapToRetryEnabled;
        // This controller only records the URI and the retry flag and fetches nothing, unlike
        // Fresco's, which loads the image.
        return new DraweeController() {
            @Override
            public Uri getUri() {
                return imageUri;
            }

            @Override
            public boolean isTapToRetryEnabled() {
                return retry;
            }
        };
    }
}
