// Stand-in for Fresco's drawee (com.facebook.drawee.generic): the placeholder, image and failure image of a view.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    private static final int PLACEHOLDER = 0, IMAGE = 1, FAILURE = 2;

    private final ImageView view;
    private Drawable placeholder;
    private ScalingUtils.ScaleType placeholderScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
    private Drawable failure;
    private ScalingUtils.ScaleType failureScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
    private int state = PLACEHOLDER;

    public GenericDraweeHierarchy(ImageView view) {
        this.view = view;
    }

    public void setPlaceholderImage(Drawable drawable, ScalingUtils.ScaleType scaleType) {
        placeholder = drawable;
        placeholderScaleType = scaleType;
        if (state == PLACEHOLDER) {
            showPlaceholder();
        }
    }

    public void setFailureImage(Drawable drawable) {
        setFailureImage(drawable, ScalingUtils.ScaleType.CENTER_INSIDE);
    }

    public void setFailureImage(Drawable drawable, ScalingUtils.ScaleType scaleType) {
        failure = drawable;
        failureScaleType = scaleType;
        if (state == FAILURE) {
            showFailure();
        }
    }

    public void showPlaceholder() {
        state = PLACEHOLDER;
        show(placeholder, placeholderScaleType);
    }

    public void showImage(Drawable image) {
        state = IMAGE;
        // The image is always fitted CENTER_CROP and no setter changes that; Fresco uses the
        // hierarchy's actual-image scale type, which defaults to CENTER_CROP but can be set.
        show(image, ScalingUtils.ScaleType.CENTER_CROP);
    }

    public void showFailure() {
        state = FAILURE;
        show(failure, failureScaleType);
    }

    private void show(Drawable drawable, ScalingUtils.ScaleType scaleType) {
        view.setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
        view.setImageDrawable(drawable);
    }
}
