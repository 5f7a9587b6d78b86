/*
 * Provides a list adapter base for ViewModelAble items that leaves holder creation and binding to
 * subclasses. getView asks createViewHolder for a new ItemViewHolder of the item's view type, or
 * reuses the one stored on a recycled view, and then always calls bindViewHolder with the
 * position. Rows built with clicks enabled share itemClickListener, which routes the item's
 * action.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import java.util.LinkedList;
import java.util.List;

public abstract class ViewModelAdapter2 extends BaseAdapter {
    private List<ViewModelAble> items = new LinkedList();
    /**
     * Passed to ItemViewHolder, which attaches it to each row's item view when clicks are enabled.
     */
    protected final View.OnClickListener itemClickListener = new ViewModelClickListener(this);

    protected abstract void bindViewHolder(ItemViewHolder itemViewHolder, int i);

    protected abstract ItemViewHolder createViewHolder(ViewGroup viewGroup, int i);

    /**
     * Inserts at the given index, which must be between 0 and getCount() inclusive, otherwise
     * LinkedList throws IndexOutOfBoundsException.
     */
    public void appendData(int pos, ViewModel data) {
        this.items.add(pos, data);
        notifyDataSetChanged();
    }

    public void appendData(ViewModelAble data) {
        this.items.add(data);
        notifyDataSetChanged();
    }

    public void appendData(List<? extends ViewModelAble> data) {
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Unlike the other mutators this does not call notifyDataSetChanged, so callers must notify or
     * follow it with appendData or setData before the list redraws.
     */
    public void clear() {
        this.items.clear();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public ViewModelAble getItem(int position) {
        return (ViewModelAble) this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return ViewModel.getViewType(getItem(position).getType());
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int type = getItemViewType(position);
        ItemViewHolder itemViewHolder;
        if (view == null) {
            // Receives the view type rather than the position, so subclasses choose the layout by
            // type and fill it in bindViewHolder.
            itemViewHolder = createViewHolder(parent, type);
            view = itemViewHolder.itemView;
        } else {
            // the holder stores itself on its item view when created
            itemViewHolder = (ItemViewHolder) view.getTag(R.id.view_holder);
        }
        bindViewHolder(itemViewHolder, position);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return ViewModel.TYPES.length;
    }

    public void setData(List<? extends ViewModelAble> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }
}
