/*
 * Handles taps on MultiTypeAdapter rows, using the item stored in the tapped view's plain tag.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.model.ViewModelAble;

final class MultiTypeClickListener implements View.OnClickListener {
    private MultiTypeAdapter adapter;

    MultiTypeClickListener(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ViewModelAble item = (ViewModelAble) v.getTag();
        if (this.adapter.itemListener != null) {
            // A set listener takes precedence and gets the item even when it is null; routing by
            // the item's action happens only when no listener is set and the item is not null.
            this.adapter.itemListener.onClick(item);
        } else if (item != null) {
            Router.go(item.getAction());
        }
    }
}
