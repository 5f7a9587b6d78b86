package com.ixsatro.chatball.model;

import java.io.Serializable;

/**
 * What a share sends: a video id alone is fetched first (GetVideoShareInfoTask), a url is shared
 * as is. Passed to the share sheet as the "shareInfo" argument.
 */
public class ShareInfo implements Serializable {
    private String videoId;
    private String url;
    private String icon;
    private String title;
    private String description;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
