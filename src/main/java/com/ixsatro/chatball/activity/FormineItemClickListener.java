/*
 * Opens the personal page of the followed anchor tapped in the list, appending the uid read from
 * the adapter at the tapped position to the route as anchorId.
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.listener.OnItemClickListener;

final class FormineItemClickListener implements OnItemClickListener {
    private AnchorFormineActivity activity;

    FormineItemClickListener(final AnchorFormineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnItemClick(final View view, final int n) {
        final String uid = activity.adapter.getItem(n).uid;
        Router.goComponent("anchorPersonal?anchorId=" + uid);
    }
}
