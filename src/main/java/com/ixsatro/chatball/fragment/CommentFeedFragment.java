/*
 * Fragment whose view is only the feed_list layout inflated without attaching to the container,
 * since the fragment framework attaches it; nothing is loaded or bound here.
 */
package com.ixsatro.chatball.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.ixsatro.chatball.R;

/**
 * 我评论的黑子
 */
public class CommentFeedFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.feed_list, container, false);
        AQuery query = new AQuery(rootView);

        return rootView;
    }
}
