/*
 * Singleton manager for match and live-room data. It submits room detail, video list and room-info
 * polling tasks to the shared CoreApp thread pool, passing itself to each one. It also provides a
 * helper that fills in a missing my_property on a live detail result.
 */
package com.ixsatro.chatball.managers;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.manager.BaseManager;
import com.ixsatro.chatball.bean.LiveDetailBean;
import com.ixsatro.chatball.bean.Property;

public class MatchManager extends BaseManager {
    private static MatchManager instance;

    public MatchManager() {
        Object obj = new Object();
        if (instance != null) {
            throw new RuntimeException("using getInstance");
        }
        instance = this;
    }

    // 保证 my_property 不为空
    static void ensureMyProperty(MatchManager manager, LiveDetailBean bean) {
        // Only a null my_property is replaced with a new Property, so an existing one is kept;
        // bean.result itself has to be non-null here.
        if (bean.result.my_property == null) {
            bean.result.my_property = new Property();
        }
    }

    public static MatchManager getInstance(){
        return instance;
    }

    public void tryFetchLiveRoomDetail(String roomId){
        CoreApp.getThreadPool().execute(new LiveDetailTask(this,roomId));
    }
    public void tryFetchVideoListData(int page,String matchId,String sId){
        CoreApp.getThreadPool().execute(new VideoListTask(this,page,matchId,sId));
    }
    public void tryPollingRoomInfo(String roomId){
        // Each call submits a new polling task and returns immediately.
        CoreApp.getThreadPool().execute(new RoomInfoPollTask(this,roomId));
    }
}
