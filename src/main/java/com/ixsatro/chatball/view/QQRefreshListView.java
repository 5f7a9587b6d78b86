package com.ixsatro.chatball.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The QQListView of the match list pages (live_pager_layout).
 */
public class QQRefreshListView extends QQListView {

    public QQRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
