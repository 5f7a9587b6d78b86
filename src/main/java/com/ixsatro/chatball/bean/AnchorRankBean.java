/*
 * Anchor ranking reply; result holds the AnchorInfo entries as received.
 */
package com.ixsatro.chatball.bean;

import java.util.List;

/**
 * 主播排行榜
 */
public class AnchorRankBean extends BaseBean {
    public List<AnchorInfo> result;
}
