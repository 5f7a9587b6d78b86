/*
 * Adapter classes that let a caller write an anonymous listener that overrides a single callback.
 * The pager and animator ones just inherit the platform adapters' empty methods.
 */
package com.github.valrolio.giraffe.helper;

import android.animation.AnimatorListenerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;

/**
 * Listeners whose callbacks all do nothing, so subclasses override only what they need.
 */
public final class Listeners {

    public static class OnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    }

    public static class AnimatorListener extends AnimatorListenerAdapter {
    }

    /**
     * The platform has no adapter for TextWatcher, so its three callbacks are written out here
     * with empty bodies.
     */
    public static class TextWatcher implements android.text.TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
