package com.ixsatro.chatball.fragment;

/**
 * 排序列表
 */
public class FeedRankListFragment  extends BaseFragment {
}
