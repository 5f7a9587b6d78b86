/*
 * A FrameLayout that stacks its children vertically and hides a loading header above them by
 * scrolling, so a refresh can slide the header into view. onLayout adds the header as child 0 on
 * the first layout and, unless a refresh is running, scrolls down by its height. startTopScroll
 * animates the scroll to 0 through the Scroller and computeScroll. onRefreshComplete returns the
 * view to the hidden position. An optional gesture detector sees every touch before normal
 * dispatch. Setting closeTopAllowRefresh blocks startTopScroll.
 */
package com.ixsatro.chatball.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.utils.DateTimeUtil;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PullDownView extends FrameLayout {

    private static final int ANIM_DURATION = 300;
    private static final String TAG = "PullDownView";
    private int topViewHeight;
    private boolean isTopRefreshing;
    private View topView;

    private long startTime;

    private Scroller mScroller;


    private GestureDetector mGestureDetector;

    private GestureDetector.OnGestureListener mGestureListener;//手势监听事件

    public GestureDetector.OnGestureListener getGestureListener() {
        return mGestureListener;
    }

    /**
     * Gesture detection starts only after this is called; until then dispatchTouchEvent skips it.
     */
    public void initOnGestureListenr(GestureDetector.OnGestureListener onGestureListener) {
        mGestureDetector = new GestureDetector(getContext(), onGestureListener);
        this.mGestureListener = onGestureListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGestureDetector != null) {
            // The detector's return value is ignored, so gestures are observed but never consume
            // the event, and children still receive every touch.
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public PullDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context, new AccelerateInterpolator());
    }

    public PullDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDownView(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (topView == null) {
            // The header is created lazily on the first layout and inserted at index 0, so it is
            // stacked above every other child.
            topView = inflate(getContext(), R.layout.loading_view, null);
            addView(topView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        int increaseHight = 0;
        int totalCount = getChildCount();
        // Each child's top is the sum of the earlier children's measured heights, instead of
        // FrameLayout's usual overlap. Example: a 120px header followed by a 900px list gives tops
        // of 0 and 120.
        for (int i = 0; i < totalCount; i++) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            child.layout(getPaddingLeft(), increaseHight, getWidth() - getPaddingRight(), increaseHight + childHeight);
            increaseHight += childHeight;

            if (i == totalCount - 1) {
                topViewHeight = topView.getMeasuredHeight();
                // Scrolling by the header height hides it, e.g. a 120px header gives scrollY 120.
                // This is skipped during a refresh so the header stays in view.
                if (!isTopRefreshing) {
                    scrollTo(0, topViewHeight);
                }
            }
        }
    }

    public void startTopScroll() {
        if(closeTopAllowRefresh){
            return;
        }
        if (!isTopRefreshing) {
            isTopRefreshing = true;
            startTime = DateTimeUtil.currentTimeMillis();
            // Scrolls from topViewHeight to 0 over ANIM_DURATION. startTime records when, so
            // onRefreshComplete can tell how much of the animation remains. A second call during a
            // refresh does nothing.
            mScroller.startScroll(0, topViewHeight, 0, -topViewHeight, ANIM_DURATION);
            postInvalidate();
        }
    }

    public void onRefreshComplete(final Runnable runnable) {
        if (!isTopRefreshing) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        // Example: completing 100ms after the start gives leftTime 200 and a delay of 300+200 =
        // 500ms before reset. Completing at 300ms or later resets at once. With no refresh
        // running, the runnable runs immediately and no reset happens.
        long doTime = DateTimeUtil.currentTimeMillis() - startTime;
        long leftTime = ANIM_DURATION - doTime;
        if (leftTime > 0) {
            long delay = ANIM_DURATION + leftTime;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    reset();
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }, delay);
        } else {
            reset();
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private void reset() {
        isTopRefreshing = false;
        // Aborting finishes the scroller, so computeScroll stops moving the view once the header
        // is hidden again.
        mScroller.abortAnimation();
        scrollTo(0, topViewHeight);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame applies the scroller's current position and asks for another draw until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
    /**
     * @return the topViewHeight
     */
    public int getTopViewHeight() {
        return topViewHeight;
    }

    private boolean closeTopAllowRefresh;
    public void setIsCloseTopAllowRefersh(boolean closeTopAllowRefresh){
        this.closeTopAllowRefresh = closeTopAllowRefresh;
    }

}
