/*
 * Click handler that opens the anchor's personal page, routing to a component path built from the
 * anchor JSON's "uid".
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.github.valrolio.giraffe.helper.Router;

import org.json.JSONObject;

final class AnchorClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Router.goComponent("anchorPersonal?anchorId=" + this.anchor.optString("uid"));
    }

    AnchorClickListener(LiveForecastActivity activity, JSONObject anchor) {
        this.anchor = anchor;
    }

    /**
     * The anchor record whose uid is read when the click happens, not when the listener is built.
     */
    private JSONObject anchor;
}
