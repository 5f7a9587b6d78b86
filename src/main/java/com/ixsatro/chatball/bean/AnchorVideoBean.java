/*
 * Reply for an anchor's playback videos. Each row of result implements ViewModelAble, so it can be
 * used wherever a ViewModelAble is expected. Only the type, title, image and action getters return
 * data; the others return null.
 */
package com.ixsatro.chatball.bean;

import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import java.util.List;

/**
 * 主播回放视频列表
 */
public class AnchorVideoBean extends BaseBean {

    /**
     * A "playback" row of the anchor page; a tap opens the playback of this id.
     */
    public class AnchorVideo implements ViewModelAble {
        public String id;
        public String img;
        public String title;
        public String time_num;
        public String online_max_count;
        public String like_num;
        public String room_photo;
        public String name;

        @Override
        public String getType() {
            return ViewModel.TYPE_PLAYBACK;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getImg() {
            return img;
        }

        @Override
        public List<ViewModel> getItems() {
            // A playback row has no children.
            return null;
        }

        @Override
        public String getAction() {
            return "ixsatro://playback?collectionId=" + id;
        }

        @Override
        public String getX(String key) {
            // No extra keys are supported, so every key gives null.
            return null;
        }

        @Override
        public String getSubTitle() {
            return null;
        }
    }

    public List<AnchorVideo> result;
}
