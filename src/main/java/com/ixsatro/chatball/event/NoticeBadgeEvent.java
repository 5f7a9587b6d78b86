/*
 * Carries notice badge state: a check flag, an isread string that starts as "no", and a count
 * turned into badge text.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

public final class NoticeBadgeEvent extends BaseEvent {
    private boolean isCheck;
    private String isread = "no";
    private int noticeNum;

    public final boolean getIsCheck() {
        return this.isCheck;
    }

    public final String getIsread() {
        return this.isread;
    }

    /**
     * Caps the badge: 150 gives "99+", 99 gives "99", 5 gives "5", and 0 or a negative count gives
     * empty text.
     */
    public final String getShowText() {
        if (this.noticeNum > 99) {
            return "99+";
        }
        if (this.noticeNum <= 0) {
            return "";
        }
        return "" + this.noticeNum;
    }

    public final void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setIsread(String isread) {
        this.isread = isread;
    }

    public final void setNotice_num(int noticeNum) {
        this.noticeNum = noticeNum;
    }
}
