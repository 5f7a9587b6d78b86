/*
 * Reacts to size changes of the live video screen once anchor info is loaded and its status is not
 * "2". When the height is within 75 dp of the screen, it treats the screen as full, resets the
 * player's aspect ratio and gives the send bar a 16 dp bottom margin. Otherwise it sets the
 * player's aspect ratio to 1 and queues RestoreViewsRunnable.
 */
package com.ixsatro.chatball.activity;

import android.view.ViewGroup;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.view.SizeChangeListener;

final class LiveVideoSizeChangeListener implements SizeChangeListener {
    final LiveVideoActivity activity;

    LiveVideoSizeChangeListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(activity.anchorInfo!=null && !"2".equals(activity.anchorInfo.status)){
            DeviceManager deviceManager = DeviceManager.getInstance();
            // For example, with a 2340 px screen and dp2px(75)=225, any height of 2115 or more
            // counts as full screen.
            boolean fullScreenMode = h>= deviceManager.getScreenHeightInPx()-deviceManager.dp2px(75);
            if(fullScreenMode){
                //全屏
                activity.player.resetAspectRatio();
                ViewGroup.LayoutParams lp = activity.aq.id(R.id.rba_send_msg).getView().getLayoutParams();
                // The bottom margin is only set when the params carry margins, and requestLayout
                // applies it.
                if(lp instanceof ViewGroup.MarginLayoutParams){
                    ((ViewGroup.MarginLayoutParams) lp).bottomMargin = DeviceManager.getInstance().dp2px(16);
                    activity.aq.id(R.id.rba_send_msg).getView().requestLayout();
                }

            }else{
                //正常模式
                activity.player.setAspectRatio(1);
                // Showing the controller and hiding the gift frame is handed to
                // CoreApp.runOnUiTread rather than done inline.
                CoreApp.getInstance().runOnUiTread(new RestoreViewsRunnable(this));
            }
        }
    }
}
