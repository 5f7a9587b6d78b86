/*
 * Per-frame updater that moves the gift icon along the given path in step with the animator's
 * fraction, adding more rotation on each frame.
 */
package com.ixsatro.chatball.activity;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.widget.ImageView;

final class LiveGiftFlyUpdater implements ValueAnimator.AnimatorUpdateListener  {
    private int step;

    LiveGiftFlyUpdater(GiftSendResultListener send, Path path, ImageView view) {
        this.path = path;
        this.view = view;
        position = new float[2];
        step = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float ratio = animation.getAnimatedFraction();
        // PathMeasure is rebuilt on each frame from the same path, so the length it reports stays
        // the same.
        PathMeasure pm = new PathMeasure(path, false);
        float currentDistance = pm.getLength() * ratio;  // 计算当前的距离
        pm.getPosTan(currentDistance, position, null);
        view.setX(position[0]);
        view.setY(position[1]);
        // The added rotation is step doubled, then step increments, giving 0, 2, 4, 6 degrees: 12
        // degrees after four frames.
        view.setRotation(view.getRotation()+(step++ <<1));
    }

    private Path path;
    private ImageView view;
    private float[] position;
}
