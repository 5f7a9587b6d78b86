/*
 * Hosts FeedDetailFragment for the feed item in the id parameter. It closes with an error if the
 * id is empty. It sets the title from index and passes id, index, uid and type on to the fragment
 * as string arguments.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.fragment.FeedDetailFragment;

public class FeedDetailActivity extends ActivityStack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeddetail);

        feedId = getParam("id","");
        index = getParam("index","0");
        if(TextUtils.isEmpty(feedId)){
            Toaster.error("参数错误");
            finish();
        } else {
            // Only index "1" gives the ranking title; the default "0" and any other value give the
            // comment title.
            if (index.equals("1")) {
                setTitle("真爱榜");
            } else {
                setTitle("评论");
            }

            // The tag check keeps a recreated activity from adding a second fragment on top of the
            // one the fragment manager restored.
            if (getSupportFragmentManager().findFragmentByTag("detail") == null) {
                Fragment fm = new FeedDetailFragment();
                Bundle bd = new Bundle();
                bd.putString("id", feedId);
                bd.putString("index", getParam("index", "0"));
                bd.putString("uid", getParam("uid", ""));
                bd.putString("type", getParam("type", ""));
                fm.setArguments(bd);
                getSupportFragmentManager().beginTransaction().replace(R.id.content, fm, "detail").commit();
            }
        }
    }

    private String feedId;
    private String index;

}
