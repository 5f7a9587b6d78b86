/*
 * Live detail response whose result reuses the anchor list's match info type.
 */
package com.ixsatro.chatball.bean;

public class LiveDetailBean extends BaseBean {
    public AnchorListBean.AnchorMatchInfo result;
}
