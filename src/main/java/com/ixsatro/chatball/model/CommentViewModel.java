/*
 * Holds one comment entry of a feed, typed as TYPE_FEED_COMMENT, with an id, an author uid, a
 * secondary image, a time value and a reply target name; comparison goes by id alone.
 */
package com.ixsatro.chatball.model;

public class CommentViewModel extends ViewModel {
    /**
     * Starts empty, not null, so equals has a string to compare even before setId runs.
     */
    private String id = "";
    private String uid;
    private String subImage = "";
    private long time;
    private String replyName = "";

    public CommentViewModel() {
        super(TYPE_FEED_COMMENT);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id counts: two comments with id "c1" but different times or reply names are
        // equal.
        if (o instanceof CommentViewModel) {
            CommentViewModel cm2 = (CommentViewModel) o;
            return cm2.getId().equals(this.id);
        }
        return false;
    }

    public String getSubImage() {
        return subImage;
    }

    public void setSubImage(String subImage) {
        this.subImage = subImage;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }
}
