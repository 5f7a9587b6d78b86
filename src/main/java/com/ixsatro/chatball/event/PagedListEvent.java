package com.ixsatro.chatball.event;

import com.ixsatro.chatball.model.ViewModelAble;

/**
 * A page of notice messages. min_time is the cursor of the next older page, "0" when none is older;
 * isNew tells the newest page from a history page.
 */
public final class PagedListEvent extends ListEvent<ViewModelAble> {
    private String min_time;
    private boolean isNew;

    public String getMin_time() {
        return min_time;
    }

    public void setMin_time(String min_time) {
        this.min_time = min_time;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
