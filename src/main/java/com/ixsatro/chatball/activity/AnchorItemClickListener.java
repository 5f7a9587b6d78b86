/*
 * Opens the personal page of the anchor whose list row was tapped, reading the uid from the
 * activity's adapter at the tapped position; when that uid is empty a toast is shown instead.
 */
package com.ixsatro.chatball.activity;

import android.text.TextUtils;
import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.listener.OnItemClickListener;

final class AnchorItemClickListener implements OnItemClickListener {
    private AnchorAllListActivity activity;

    AnchorItemClickListener(final AnchorAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnItemClick(final View view, final int n) {
        final String uid = activity.adapter.getItem(n).uid;
        // TextUtils.isEmpty treats both null and a zero-length uid as empty, so neither is routed.
        if (TextUtils.isEmpty(uid)) {
            Toaster.show("主播id不能为空");
        }
        else {
            Router.goComponent("anchorPersonal?anchorId=" + uid);
        }
    }
}
