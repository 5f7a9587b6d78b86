/*
 * Click listener for the preview image: it records analytics event "110001" and routes to the
 * "url" string in the fragment's arguments, so those arguments must be set before any click.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.umeng.analytics.MobclickAgent;

final class ImagePreviewClickListener implements View.OnClickListener {

    private ImagePreviewFragment fragment;

    ImagePreviewClickListener(ImagePreviewFragment previewFragment) {
        fragment = previewFragment;
    }

    @Override
    public final void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "110001");
		String url = fragment.getArguments().getString("url");
		Router.go(url);
    }
}
