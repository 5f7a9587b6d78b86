/*
 * Adapter for the message list. It keeps a growing list of ViewModelAble items and lets
 * ViewModel.getViewType pick each row's type. The mine.message.more type gets a MoreHolder and
 * every other type gets a NewsItemHolder. Binding fills message rows from item fields and tags
 * them with their position, which ItemClickListener2 passes to clickHandler. A tap on the more row
 * reaches actionListener through MoreClickListener.
 */
package com.ixsatro.chatball.feed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.PagedListEvent;
import com.ixsatro.chatball.listener.OnItemClickListener;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器
 */
public final class ViewModelAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    List<ViewModelAble> items = new ArrayList<>();
    /**
     * Receives message-row taps; MoreClickListener also does nothing while this is null.
     */
    OnItemClickListener clickHandler;
    ClickCallback actionListener;

    public ViewModelAdapter(OnItemClickListener clickHandler1, ClickCallback actionListener1) {
        clickHandler = clickHandler1;
        actionListener = actionListener1;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ViewModel.getViewType(items.get(position).getType());
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof NewsItemHolder) {
            NewsItemHolder holder = (NewsItemHolder) viewHolder;
            // Rows that get a NewsItemHolder are expected to hold ViewModel items.
            ViewModel vm = (ViewModel) items.get(position);
            holder.userAvatarView.setImageURI(Uri.parse(vm.getX("user_img")));
            // Gender "2" picks the female placeholder and any other value the male one; the
            // placeholder appears only if the avatar fails to load.
            boolean female = vm.getGender().equals("2");
            Drawable p = CoreApp.getInstance().getResources()
                    .getDrawable(female ? R.drawable.default_female : R.drawable.default_male);
            holder.userAvatarView.getHierarchy().setFailureImage(p);
            // The literal text "null" counts as a missing team image, so the badge is hidden
            // instead of loaded.
            if (TextUtils.isEmpty(vm.getX("home_team_img")) || vm.getX("home_team_img").equals("null")) {
                holder.homeTeamView.setVisibility(View.GONE);
            } else {
                holder.homeTeamView.setImageURI(Uri.parse(vm.getX("home_team_img")));
                holder.homeTeamView.setVisibility(View.VISIBLE);
            }
            holder.usernameView.setText(vm.getX("username"));
            holder.timeView.setText(vm.getX("create_time"));
            holder.titleView.setText(vm.getTitle());
            String imageURL = vm.getImg();
            // An image URL takes priority: the row shows the picture and hides the subtitle.
            // Without one, the subtitle text takes its place.
            if (!TextUtils.isEmpty(imageURL)) {
                holder.imageView.setImageURI(Uri.parse(imageURL));
                holder.imageView.setVisibility(View.VISIBLE);
                holder.subtitleView.setVisibility(View.GONE);
            } else {
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                holder.subtitleView.setText(vm.getSubTitle());
            }
            holder.rootLayout.setTag(position);
        } else {
            MoreHolder holder = (MoreHolder) viewHolder;
            ViewModelAble vm = items.get(position);
            holder.moreView.setText(vm.getTitle());
            holder.moreView.setTag(position);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType2) {
        if (ViewModel.isViewType("mine.message.more", viewType2)) {
            View viewgroup = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more, null, false);
            return new MoreHolder(this, viewgroup);
        }
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.messages_layout, null, false);
        return new NewsItemHolder(this, v);
    }

    public final void setData(PagedListEvent data) {
        // Appends, so earlier pages stay; a second page of 20 after a first of 20 gives 40 rows.
        items.addAll(data.getData());
        notifyDataSetChanged();
    }
}
