/*
 * Orders blacklist entries by create time, largest first. It writes 0 into any entry lacking a
 * time, so the comparison never sees null.
 */
package com.ixsatro.chatball.feed;

import com.ixsatro.chatball.model.BlackList;

import java.util.Comparator;

// Newest entries first; a missing create time is stored as 0.
final class BlackListTimeComparator implements Comparator<BlackList> {
    BlackListTimeComparator(BlackListAdapter adapter) {}

    @Override
    public final int compare(BlackList lhs, BlackList rhs)
    {
        if (lhs.getCreateTime() == null) {
            lhs.setCreateTime(0L);
        }
        if (rhs.getCreateTime() == null) {
            rhs.setCreateTime(0L);
        }
        // Comparing rhs to lhs reverses the order. For example, lhs=200 and rhs=100 gives a
        // negative result, so 200 sorts first.
        return rhs.getCreateTime().compareTo(lhs.getCreateTime());
    }
}
