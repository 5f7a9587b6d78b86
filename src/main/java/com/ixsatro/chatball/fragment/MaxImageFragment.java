/*
 * Shows one image full size: the URL in the "image" argument is parsed and given to a Fresco
 * SimpleDraweeView. The fragment must be created with arguments holding that key, and onCreateView
 * must run first to build the AQuery that onViewCreated uses.
 */
package com.ixsatro.chatball.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

/**
 * 大图显示
 */
public class MaxImageFragment extends BaseFragment {

    private AQuery query;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view =  inflater.inflate(R.layout.fragment_max_image,container,false);
        query = new AQuery(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        String imageUrl = getArguments().getString("image");
        ((SimpleDraweeView)query.id(R.id.zoomable_image).getView()).setImageURI(Uri.parse(imageUrl));
    }
}
