/*
 * Shows one banner image whose image address and click target come from the fragment's arguments.
 * The layout is inflated and wrapped in an AQuery in onCreateView, then onViewCreated loads the
 * image and attaches a click handler that logs an analytics event and passes the target to Router.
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
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.R;
import com.umeng.analytics.MobclickAgent;

public class HomeBannerFragment extends Fragment {

    /**
     * Assigned in onCreateView, so onViewCreated depends on that call having run first.
     */
    private AQuery $;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banner, container, false);
        $ = new AQuery(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Requires arguments to have been set before the fragment is shown.
        String imageURL = getArguments().getString("imageURL");

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "110001");
                // The target is read from the arguments at click time, not when the listener is
                // built.
                Router.go(getArguments().getString("url"));
            }
        };

        // The cast only works if iv_banner in fragment_banner is a SimpleDraweeView.
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) $.id(R.id.iv_banner).clicked(clickListener).getView();
        simpleDraweeView.setImageURI(Uri.parse(imageURL));
    }
}
