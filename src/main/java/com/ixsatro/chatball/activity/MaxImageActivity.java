/*
 * A full-screen image pager driven by the route's images and index parameters, with a page counter
 * that counts from 1.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ixsatro.chatball.R;

/**
 * 大图浏览: the comma-separated images of a feed, opened at image index.
 */
public class MaxImageActivity extends ActivityStack {
    String[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_max_image);
        // A missing parameter gives "".split(","), which is an array holding one empty string, so
        // the counter reads 1/1.
        images = getParam("images", "").split(",");
        // index must be numeric, or parseInt throws NumberFormatException.
        int index = Integer.parseInt(getParam("index", "0"));
        ViewPager pager = (ViewPager) aq.id(R.id.pager).getView();
        pager.setAdapter(new MaxImagePagerAdapter(this, getSupportFragmentManager()));
        pager.addOnPageChangeListener(new MaxImagePageListener(this));
        pager.setCurrentItem(index);
        // For example, index 2 of five images shows "3/5".
        aq.id(R.id.pager_num).text((index + 1) + "/" + images.length);
    }
}
