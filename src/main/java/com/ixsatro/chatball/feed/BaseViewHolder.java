package com.ixsatro.chatball.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表item holder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter argument is not stored; subclasses keep their own reference.
     */
    public BaseViewHolder(ViewModelAdapter adapter, View view) {
        super(view);
    }
}
