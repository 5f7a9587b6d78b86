package com.ixsatro.chatball.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixsatro.chatball.R;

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

    /**
     * A MultiTypeAdapter row keeps its holder under R.id.view_holder and sends taps to the
     * adapter's clickListener.
     */
    public BaseViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);
        view.setTag(R.id.view_holder, this);
        view.setOnClickListener(adapter.clickListener);
    }
}
