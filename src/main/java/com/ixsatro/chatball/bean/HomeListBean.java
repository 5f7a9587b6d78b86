package com.ixsatro.chatball.bean;

import java.util.List;

/**
 * 首页推荐: live rooms, popular anchors and previews; banners are handed to the pager on their own.
 */
public class HomeListBean extends BaseBean {

    public class HomeList {
        public List<AnchorListBean.AnchorMatchInfo> live;
        public List<AnchorInfo> anchor;
        public List<AnchorListBean.AnchorMatchInfo> collection;
    }

    public class BannerBean {
        public String photo;
        public String title;
        public String type;//"h5" 网页
        public String restful;
    }

    public HomeList result;
}
