/*
 * Routes a tapped row to the action of the ViewModelAble stored in the view's plain tag; when no
 * item is tagged, the tap does nothing.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.model.ViewModelAble;

final class ViewModelClickListener implements View.OnClickListener {
    ViewModelClickListener(ViewModelAdapter2 adapter) {
    }

    @Override
    public final void onClick(View v) {
        ViewModelAble item = (ViewModelAble) v.getTag();
        if (item != null) {
            Router.go(item.getAction());
        }
    }
}
