// Stand-in for Fresco's drawee (com.facebook.drawee.drawable): how a drawable is fitted to the view.
package com.facebook.drawee.drawable;

public class ScalingUtils {
    /** Named as the ImageView.ScaleType each one is shown with. */
    public enum ScaleType {
        CENTER_CROP, CENTER_INSIDE
    }
}
