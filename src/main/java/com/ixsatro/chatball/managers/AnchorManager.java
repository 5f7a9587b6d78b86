/*
 * Starts background fetches of anchor data: each method wraps its arguments in a task bound to
 * this manager, queues it on the shared thread pool and returns at once. The constructor stores
 * the single instance for getInstance and throws if one already exists.
 */
package com.ixsatro.chatball.managers;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.manager.BaseManager;

public class AnchorManager extends BaseManager {
    public static AnchorManager getInstance() {
        return instance;
    }

    private static AnchorManager instance;

    public AnchorManager() {
        if (instance != null) {
            throw new RuntimeException("using getInstance");
        }
        instance = this;
    }


    public void tryGetAllAnchorData(String liveId) {
        CoreApp.getThreadPool().execute(new AllAnchorTask(this, liveId));
    }

    public void tryGetAnchorDetialInfoData(String anchorId) {
        CoreApp.getThreadPool().execute(new AnchorDetailTask(this, anchorId));
    }

    /**
     * The task takes releaseStatus before anchorId, the reverse of this method's parameters; the
     * rich, video and zan fetches pass them the same way.
     */
    public void tryGetAnchorFansData(String anchorId,int releaseStatus,String pageUrl) {
        CoreApp.getThreadPool().execute(new AnchorFansTask(this,releaseStatus,anchorId,pageUrl));
    }

    public void tryGetAnchorRichData(String anchorId,int releaseStatus,String pageUrl) {
        CoreApp.getThreadPool().execute(new AnchorRichTask(this, releaseStatus,anchorId,pageUrl));
    }

    public void tryGetAnchorVideoData(String anchorId,int releaseStatus, String pageUrl) {
        CoreApp.getThreadPool().execute(new AnchorVideoTask(this,releaseStatus,anchorId,pageUrl));
    }

    public void tryGetAnchorZanData(String anchorId,int releaseStatus, String pageUrl) {
        CoreApp.getThreadPool().execute(new AnchorZanTask(this,releaseStatus,anchorId,pageUrl));
    }
}
