// Stand-in for Fresco's drawee (com.facebook.drawee.interfaces): what a SimpleDraweeView shows.
package com.facebook.drawee.interfaces;

import android.net.Uri;

public interface DraweeController {
    Uri getUri();

    /** A tap on the view after a failed load loads it again. */
    boolean isTapToRetryEnabled();
}
