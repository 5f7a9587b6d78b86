// Stand-in for Fresco (com.facebook.drawee.backends.pipeline): Fresco decodes only through its native
// libimagepipeline.so, which no JVM has, so SimpleDraweeView here loads images with the platform's BitmapFactory.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    /** SimpleDraweeView's loader needs no set-up. */
    public static void initialize(Context context) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
