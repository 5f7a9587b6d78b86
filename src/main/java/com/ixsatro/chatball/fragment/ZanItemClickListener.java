/*
 * Opens the personal page for the entry at the clicked position, passing that adapter item's uid
 * as the anchorId query parameter of the route.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.listener.OnItemClickListener;

final class ZanItemClickListener implements OnItemClickListener {

    private ZanFragment fragment;

    ZanItemClickListener(ZanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemClick(View itemView, int position) {
        Router.goComponent("anchorPersonal" + "?anchorId=" + fragment.adapter.getItem(position).uid);
    }
}
