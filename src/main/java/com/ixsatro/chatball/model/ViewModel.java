/*
 * Defines the generic, serializable row model behind lists: a string type tag plus title,
 * subtitle, image, action, gender, optional child items and a free string map. The TYPES array
 * turns each tag into an int view type by its position, so adapters can switch on ints while the
 * data carries strings. Subclasses fix their tag through the String constructor and add fields,
 * and getX and putX carry extra values without needing a new field.
 */
package com.ixsatro.chatball.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ViewModel implements ViewModelAble, Serializable {

    /**
     * Private, but listed first in TYPES, so a plain ViewModel maps to view type 0.
     */
    private static final String TYPE_DEFAULT = "";
    public static final String TYPE_SLIDE = "slide";
    public static final String TYPE_TIP = "tip";
    public static final String TYPE_LIVE = "live";
    public static final String TYPE_LIVE_TITLE = "liveTitle";
    public static final String TYPE_ANCHOR_TITLE = "anchorTitle";
    public static final String TYPE_ANCHORS = "anchors";
    public static final String TYPE_FORECAST_TITLE = "forecastTitle";
    public static final String TYPE_FORECAST = "forecast";
    public static final String TYPE_PLAYBACK = "playback";


    public static final String TYPE_TIP2 = "tip2" ;
    public static final String TYPE_PLAYBACK_TITLE = "playbackTitle" ;
    public static final String TYPE_LABEL = "label" ;
    public static final String TYPE_LABEL_IMAGE_TEXT = "labelImageText" ;
    public static final String TYPE_LABEL_IMAGE = "labelImage" ;
    public static final String TYPE_DIVIDER = "divider" ;


    /*
	 * feed流
	 */
    public static final String TYPE_FEED_TEXT = "feed.text";
    public static final String TYPE_FEED_PIC = "feed.pic";
    public static final String TYPE_FEED_PIC_4 = "feed.pic4";
    public static final String TYPE_FEED_VIDEO = "feed.video";
    public static final String TYPE_FEED_LINK = "feed.link";
    public static final String TYPE_FEED_COMMENT = "feed.comment";
    public static final String TYPE_FEED_COMMENT_EMPTY = "feed.comment.empty";
    public static final String TYPE_FEED_REWARD = "feed.reward";

    /*
	 * 我的消息
	 */
    public static final String TYPE_MINE_MESSAGE = "mine.message";
    public static final String TYPE_MESSAGE_MORE = "mine.message.more";

    /**
     * Array position is the view type: TYPE_SLIDE is 1 and TYPE_FEED_COMMENT is 21. Appending
     * keeps the existing numbers; inserting or reordering shifts every later one.
     */
    public static final String[] TYPES = {TYPE_DEFAULT, TYPE_SLIDE, TYPE_TIP, TYPE_LIVE, TYPE_LIVE_TITLE,
        TYPE_ANCHOR_TITLE, TYPE_ANCHORS, TYPE_FORECAST_TITLE, TYPE_FORECAST, TYPE_PLAYBACK, TYPE_TIP2, TYPE_PLAYBACK_TITLE,
        TYPE_LABEL, TYPE_LABEL_IMAGE_TEXT, TYPE_LABEL_IMAGE, TYPE_DIVIDER, TYPE_FEED_TEXT, TYPE_FEED_PIC, TYPE_FEED_PIC_4,
        TYPE_FEED_VIDEO, TYPE_FEED_LINK,TYPE_FEED_COMMENT, TYPE_FEED_COMMENT_EMPTY, TYPE_FEED_REWARD ,TYPE_MINE_MESSAGE, TYPE_MESSAGE_MORE};

    /**
     * Linear scan that returns the first matching position, so "feed.reward" gives 23. A tag not
     * in the array, including null, throws RuntimeException instead of returning a sentinel.
     */
    public static int getViewType(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                return i;
            }
        }
        throw new RuntimeException("unKnow type:" + type);
    }

    /**
     * Resolves compareType through getViewType, so an unknown tag throws here too instead of
     * yielding false.
     */
    public static boolean isViewType(String compareType, int viewType) {
        return getViewType(compareType) == viewType;
    }

    private String type;
    private String title;
    private String img = "";
    /**
     * Null until setItems or setHasItems(true) runs; getItems returns this same list, so callers
     * can add to it directly.
     */
    private List<ViewModel> items;
    private String action;
    /**
     * Extra string values by key, read through getX and written through putX; a missing key reads
     * as null.
     */
    private Map<String, String> data = new HashMap<>();
    private String subTitle;
    private String gender;

    public ViewModel() {
        this(TYPE_DEFAULT);
    }

    public ViewModel(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public List<ViewModel> getItems() {
        return items;
    }

    public void setItems(List<ViewModel> items) {
        this.items = items;
    }

    @Override
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * true creates an empty LinkedList only when none exists, keeping any current items; false
     * drops the list, so getItems returns null afterward.
     */
    public void setHasItems(boolean hasItems){
        if(hasItems){
            if(items == null){
                items = new LinkedList<>();
            }
        }else {
            items = null;
        }
    }

    @Override
    public String getX(String key) {
        return data.get(key);
    }

    public void putX(String key, String value) {
        data.put(key, value);
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
