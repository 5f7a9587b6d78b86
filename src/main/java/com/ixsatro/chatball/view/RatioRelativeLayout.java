/*
 * A RelativeLayout that lets a RatioViewHelper rewrite both measure specs before normal measuring.
 * Every constructor except the Context-only one builds the helper from the XML attributes and
 * style arguments. The Context-only one leaves it null, so a view created that way measures like a
 * plain RelativeLayout.
 */
package com.ixsatro.chatball.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose measure specs pass through a RatioViewHelper built from its XML attributes.
 */
public class RatioRelativeLayout extends RelativeLayout {
    private RatioViewHelper measurer;

    public RatioRelativeLayout(Context context) {
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        measurer = RatioViewHelper.obtain(context, attrs, 0, 0);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        measurer = RatioViewHelper.obtain(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        measurer = RatioViewHelper.obtain(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Order matters: the helper receives the incoming specs first, and only then do its
        // getters supply the specs that super.onMeasure uses; with no helper, the specs pass
        // through unchanged.
        if(measurer != null){
            measurer.onMeasure(widthMeasureSpec, heightMeasureSpec);
            widthMeasureSpec = measurer.getWidthMeasureSpec();
            heightMeasureSpec = measurer.getHeightMeasureSpec();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
