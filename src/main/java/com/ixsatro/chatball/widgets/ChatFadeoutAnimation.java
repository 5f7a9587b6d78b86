/*
 * Fades alpha over five seconds on an accelerating curve and carries one chat message, stored and
 * read back through a setter and getter.
 */
package com.ixsatro.chatball.widgets;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

import com.easemob.chat.EMMessage;

public class ChatFadeoutAnimation extends AlphaAnimation {
    private final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    private EMMessage data;

    public ChatFadeoutAnimation(float fromAlpha, float toAlpha) {
        super(fromAlpha, toAlpha);
        setInterpolator(interpolator);
        setDuration(5000);

    }

    public void setData(EMMessage data) {
        this.data = data;
    }

    public EMMessage getData() {
        return data;
    }
}
