/*
 * Shows a ListView whose rows can be of four kinds (label, label with image, label with image and
 * text, and divider), chosen per item from its type string. getItemViewType maps the type through
 * ViewModel.getViewType, getView builds or reuses the matching holder and binds it, and the bound
 * item is stored as the row's plain tag. MultiTypeClickListener reads that tag on click and hands
 * it to the OnItemClickListener2, or routes the item's action when no listener is set.
 */
package com.ixsatro.chatball.feed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.model.DividerViewModel;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import java.util.LinkedList;
import java.util.List;

public final class MultiTypeAdapter extends BaseAdapter {
    /**
     * One instance is shared by all rows; it finds the tapped item through the view's plain tag.
     */
    protected final View.OnClickListener clickListener = new MultiTypeClickListener(this);
    OnItemClickListener2 itemListener;
    private List<ViewModelAble> items = new LinkedList();

    public final void appendData(ViewModelAble neww) {
        this.items.add(neww);
        notifyDataSetChanged();
    }

    public final void appendData(List<? extends ViewModelAble> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final ViewModelAble getItem(int pos) {
        return (ViewModelAble) this.items.get(pos);
    }

    @Override
    public final long getItemId(int arg3) {
        return (long) arg3;
    }

    @Override
    public final int getItemViewType(int position) {
        // The value must fall between 0 and getViewTypeCount() - 1, as BaseAdapter requires, so
        // every type string must map to an index within ViewModel.TYPES.
        return ViewModel.getViewType(getItem(position).getType());
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup arg3) {
        Drawable image;
        int type = getItemViewType(pos);
        BaseViewHolder holder;
        if (convertView == null) {
            // Only these four types can be inflated; any other type throws, so the list must not
            // contain an item of a type outside this set.
            if (type == ViewModel.getViewType("labelImageText")) {
                holder = new LabelImageTextViewHolder(this, LayoutInflater.from(arg3.getContext()).inflate(R.layout.item_label_image_text, arg3, false));
            } else if (type == ViewModel.getViewType("labelImage")) {
                holder = new LabelImageViewHolder(this, LayoutInflater.from(arg3.getContext()).inflate(R.layout.item_label_image, arg3, false));
            } else if (type == ViewModel.getViewType("label")) {
                holder = new LabelViewHolder(this, LayoutInflater.from(arg3.getContext()).inflate(R.layout.item_label, arg3, false));
            } else if (type == ViewModel.getViewType("divider")) {
                holder = new DividerViewHolder2(this, LayoutInflater.from(arg3.getContext()).inflate(R.layout.item_divider, arg3, false));
            } else {
                throw new RuntimeException("can't create view holder for type:" + type);
            }
            convertView = holder.itemView;
        } else {
            // A recycled view is looked up under the R.id.view_holder key, so each holder must
            // have been stored there when it was created; the plain tag holds the item instead.
            holder = (BaseViewHolder) convertView.getTag(R.id.view_holder);
        }
        ViewModelAble it = getItem(pos);
        holder.itemView.setTag(it);
        // LabelImageViewHolder must be tested before LabelViewHolder because it is a subclass; in
        // the reverse order its avatar would never be bound.
        if (holder instanceof LabelImageViewHolder) {
            LabelImageViewHolder viewHolder = (LabelImageViewHolder) holder;
            // getImg must be a decimal drawable resource id here, otherwise parseInt throws
            // NumberFormatException.
            viewHolder.icon.setImageResource(Integer.parseInt(it.getImg()));
            viewHolder.titleText.setText(it.getTitle());
            // For this row type the subtitle field carries the avatar URL rather than display
            // text.
            viewHolder.avatar.setImageURI(Uri.parse(it.getSubTitle()));
            boolean isMan = it.getX("gender").equals("2");
            GenericDraweeHierarchy hierarchy = viewHolder.avatar.getHierarchy();
            if (isMan) {
                image = CoreApp.getInstance().getResources().getDrawable(R.drawable.male_default_icon);
            } else {
                image = CoreApp.getInstance().getResources().getDrawable(R.drawable.female_default_icon);
            }
            hierarchy.setFailureImage(image);
        } else if (holder instanceof LabelViewHolder) {
            LabelViewHolder viewHolder2 = (LabelViewHolder) holder;
            viewHolder2.icon.setImageResource(Integer.parseInt(it.getImg()));
            viewHolder2.titleText.setText(it.getTitle());
            viewHolder2.subtitleText.setText(it.getSubTitle());
        } else if (holder instanceof DividerViewHolder2) {
            DividerViewHolder2 viewHolder3 = (DividerViewHolder2) holder;
            // The height is written into the existing LayoutParams in pixels, and requestLayout is
            // needed because changing the params in place does not trigger a new measure. getColor
            // must be a string Color.parseColor accepts, such as "#rrggbb", otherwise it throws.
            viewHolder3.divider.getLayoutParams().height = ((DividerViewModel) it).getHeight();
            viewHolder3.divider.setBackgroundColor(Color.parseColor(((DividerViewModel) it).getColor()));
            viewHolder3.divider.requestLayout();
        } else if (holder instanceof LabelImageTextViewHolder) {
            LabelImageTextViewHolder holder2 = (LabelImageTextViewHolder) holder;
            // The avatar is set only when img_url is non-empty.
            if (!TextUtils.isEmpty(it.getX("img_url"))) {
                holder2.avatar.setImageURI(Uri.parse(it.getX("img_url")));
            }
            Drawable drawable = null;
            Drawable drawable2;
            boolean isMan2 = it.getX("gender").equals("2");
            GenericDraweeHierarchy hierarchy2 = holder2.avatar.getHierarchy();
            if (isMan2) {
                drawable2 = CoreApp.getInstance().getResources().getDrawable(R.drawable.male_default_icon);
                drawable = drawable2;
            }

            // A drawable left null means the gender was not "2", so the female default is used;
            // e.g. gender "1" gives the female failure image.
            if (drawable == null) {
                drawable2 = CoreApp.getInstance().getResources().getDrawable(R.drawable.female_default_icon);
                drawable = drawable2;
            }
            hierarchy2.setFailureImage(drawable);
            holder2.titleText.setText(it.getTitle());
            holder2.subtitleText.setText(it.getSubTitle());
        }
        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        // Gives one view type per entry in ViewModel.TYPES, so each can keep its own pool of
        // recycled views.
        return ViewModel.TYPES.length;
    }

    public final void setData(List<? extends ViewModelAble> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemListener = itemClickListener;
    }
}
