/*
 * Adds a playback row type to the FeedAdapter3 feed. Items of view type "playback" get a
 * UserHeaderHolder built from the playback layout and are bound here from AnchorVideo fields.
 * Every other type is created and bound by the superclass.
 */
package com.ixsatro.chatball.feed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorVideoBean.AnchorVideo;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.widgets.VideoController;

public final class PlaybackAdapter extends FeedAdapter3 {
  public PlaybackAdapter() {
  }

  @Override protected final ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
    final ItemViewHolder holder;
    if (viewType == ViewModel.getViewType("playback")) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      holder = new UserHeaderHolder(this,
          inflater.inflate(R.layout.item_playback, parent, false));
    } else {
      holder = super.createViewHolder(parent, viewType);
    }

    return holder;
  }

  @Override protected final void bindViewHolder(ItemViewHolder holder, int position) {
    if (holder instanceof UserHeaderHolder) {
      AnchorVideo item = (AnchorVideo) getItem(position);
      // The row view carries the whole AnchorVideo as its tag.
      holder.itemView.setTag(item);
      UserHeaderHolder holder1 = (UserHeaderHolder) holder;
      holder1.avatarView.setImageURI(Uri.parse(item.getImg()));
      holder1.nameView.setText(item.getTitle());
      holder1.timeView.setText(item.time_num);

      // online_max_count and like_num must be decimal integer strings, since Integer.parseInt
      // throws NumberFormatException otherwise.
      holder1.detailView.setText(
          VideoController.format10WanReadableCounter(Integer.parseInt(item.online_max_count)));

      holder1.extraView.setText(VideoController.format10WanReadableCounter(Integer.parseInt(item.like_num)));
    } else {
      super.bindViewHolder(holder, position);
    }
  }
}
