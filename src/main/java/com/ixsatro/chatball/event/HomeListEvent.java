/*
 * Event that carries the loaded home list reply, which subscribers read through getHomeListBean.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.bean.HomeListBean;

/**
 * Result of loading the home list.
 */
public class HomeListEvent extends BaseEvent {
    private HomeListBean homeListBean;

    public HomeListBean getHomeListBean() {
        return homeListBean;
    }
}
