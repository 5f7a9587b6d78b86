/*
 * Holds one reward entry of a feed, typed as TYPE_FEED_REWARD, carrying an id, a secondary image,
 * a count, a rank and a backgroud value, all as strings; equality compares ids only.
 */
package com.ixsatro.chatball.model;

public class RewardViewModel extends ViewModel {
    private String id = "";
    private String subImage = "";
    /**
     * Count is kept as text and starts empty, so callers format or parse it themselves.
     */
    private String count = "";
    private String rank;
    private String backgroud;

    public RewardViewModel() {
        super(TYPE_FEED_REWARD);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        // A reward with id "r7" equals any other RewardViewModel with id "r7", whatever its count
        // or rank.
        if (o instanceof RewardViewModel) {
            RewardViewModel rm2 = (RewardViewModel) o;
            return rm2.getId().equals(this.id);
        }
        return false;
    }

    public String getSubImage() {
        return subImage;
    }

    public void setSubImage(String subImage) {
        this.subImage = subImage;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getBackgroud() {
        return backgroud;
    }

    public void setBackgroud(String backgroud) {
        this.backgroud = backgroud;
    }
}
