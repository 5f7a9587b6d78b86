/*
 * Fragment that shows a single image named in its arguments and makes that image clickable.
 * onCreateView inflates the layout and wraps it in an AQuery helper, which onViewCreated then uses
 * to load the picture into the thumb view and attach ImagePreviewClickListener, so the two must
 * run in that order.
 */
package com.ixsatro.chatball.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class ImagePreviewFragment extends Fragment {

    private AQuery query;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feed_stream_image_preview, container, false);
        query = new AQuery(view);

        return view;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    	// The picture comes from the "imageURL" argument, while the click target is read
    	// separately under the "url" key.
    	String url = getArguments().getString("imageURL");
    	((SimpleDraweeView) query.id(R.id.thumb).clicked(new ImagePreviewClickListener(this)).getView()).setImageURI(Uri.parse(url));
    }
}
