/*
 * Replaces WebIconDatabase.getInstance under Robolectric. Every method of the returned object does
 * nothing.
 */
package com.ixsatro.chatball;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host (Robolectric) has no WebView provider for the icon database: an empty one stands in. */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {
    @Implementation
    protected static WebIconDatabase getInstance() {
        // A new anonymous instance is returned on each call, so callers share no state through it.
        return new WebIconDatabase() {
            public void open(String path) {}
            public void close() {}
            public void removeAllIcons() {}
            public void requestIconForPageUrl(String url, IconListener listener) {}
            public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {}
            public void retainIconForPageUrl(String url) {}
            public void releaseIconForPageUrl(String url) {}
        };
    }
}
