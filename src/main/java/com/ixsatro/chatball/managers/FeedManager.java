/*
 * Queues fetches of the feed list, the followed-feed list and feed details on the shared thread
 * pool, each as a task bound to this manager. Feeds are held by id in a synchronized,
 * package-visible map that getFeed reads; an id not yet stored returns null.
 */
package com.ixsatro.chatball.managers;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.manager.BaseManager;
import com.ixsatro.chatball.model.ViewModelAble;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FeedManager extends BaseManager {
    public static FeedManager getInstance() {
        return instance;
    }

    private static FeedManager instance;

    public FeedManager() {
        if (instance != null) {
            throw new RuntimeException("using getInstance");
        }
        instance = this;
    }
    Map<String,ViewModelAble> feeds = Collections.synchronizedMap(new HashMap<String,ViewModelAble>());
    public ViewModelAble getFeed(String feedId) {
        return feeds.get(feedId);
    }

    public void getFeedDetailInfo(String feedId) {
        CoreApp.getThreadPool().execute(new FeedDetailTask(this,feedId));

    }

    public void tryGetFeedStream(int page) {
        CoreApp.getThreadPool().execute(new FeedListTask(this,page));

    }

    public void tryGetSubscribeFeedStream(int page) {
        CoreApp.getThreadPool().execute(new FeedFollowListTask(this,page));
    }
}
