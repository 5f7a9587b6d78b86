package com.ixsatro.chatball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose adapter also describes the pinned group header (QQHeaderAdapter).
 */
public class QQListView extends ExpandableListView {

    public QQListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface QQHeaderAdapter {
        /**
         * 0: header gone, 1: header visible, 2: header pushed up by the next group.
         * childPosition -1 means the group row itself.
         */
        int getQQHeaderState(int groupPosition, int childPosition);

        void configureQQHeader(View header, int groupPosition, int childPosition, int alpha);

        void setGroupClickStatus(int groupPosition, int status);

        int getGroupClickStatus(int groupPosition);
    }
}
