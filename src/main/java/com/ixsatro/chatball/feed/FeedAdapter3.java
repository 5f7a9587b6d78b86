/*
 * Turns ViewModel rows into views for feed lists. createViewHolder picks a holder class and layout
 * from the row's view type, and bindViewHolder fills that holder from the item at the position.
 * Several title-like types share TitleHolder or TitleSubtitleHolder with different layouts. An
 * "anchors" row is expanded into one inflated cell per nested ViewModel. Clicks go to the
 * inherited itemClickListener, attached to the forecast action button and to each anchor cell.
 */
package com.ixsatro.chatball.feed;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

public class FeedAdapter3 extends ViewModelAdapter2{

    @Override
    protected ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Each branch compares against ViewModel.getViewType for a type name, and any view type
        // not matched throws a RuntimeException, so every row type put into this adapter must
        // appear in this chain.
        ItemViewHolder vh = null;
        if (viewType == ViewModel.getViewType("live")) {//直播正在进行中
            vh = new RankCardHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_live_item, parent, false));
        }else if (viewType == ViewModel.getViewType("tip")) {
            vh = new TitleHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bottom_tip, parent, false));
        }else if (viewType == ViewModel.getViewType("tip2")) {
            vh = new TitleHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bottom_tip2, parent, false));
        }else if (viewType == ViewModel.getViewType("liveTitle")) {
            vh = new TitleSubtitleHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_title_subtitle, parent, false));
        }else if (viewType == ViewModel.getViewType("anchorTitle")) {
            vh = new TitleSubtitleHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_anchor_title_item, parent, false));
        }else if (viewType == ViewModel.getViewType("anchors")) {
            vh = new AnchorsHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_anchors_item, parent, false));
        }
        else if (viewType == ViewModel.getViewType("forecastTitle")) {
            vh = new TitleSubtitleHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forecast_title, parent, false));
        }
        else if (viewType == ViewModel.getViewType("playbackTitle")) {
            vh = new TitleSubtitleHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.view_playback_title, parent, false));
        }


        else if (viewType == ViewModel.getViewType("forecast")) {
            vh = new ForecastHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_forecast_item, parent, false));
        } else {
            throw new RuntimeException("can't create view holder for type:" + viewType);
        }
        return vh;
    }

    @Override
    protected void bindViewHolder(ItemViewHolder holder, int position) {
        ViewModelAble item = getItem(position);
        // The bound item is stored as the row view's tag, so it travels with the view into any
        // handler that receives it.
        holder.itemView.setTag(item);
        if (holder instanceof RankCardHolder) {
            RankCardHolder bookHolder = (RankCardHolder) holder;
            bookHolder.coverImage.setImageURI(Uri.parse(item.getImg()));
            bookHolder.nameText.setText(item.getTitle());
            bookHolder.countText.setText(item.getSubTitle());
            bookHolder.container.setTag(item);
            // The play and live icon backgrounds are cast to AnimationDrawable and started on
            // every bind, so those layouts need animation backgrounds or the cast fails.
            AnimationDrawable animationDrawable1 = (AnimationDrawable) bookHolder.playIcon.getBackground();
            animationDrawable1.start();
            AnimationDrawable animationDrawable2 = (AnimationDrawable) bookHolder.liveIcon.getBackground();
            animationDrawable2.start();
        }
        else if (holder instanceof ForecastHolder) {
            ForecastHolder forecastHolder = (ForecastHolder) holder;
            forecastHolder.image.setImageURI(Uri.parse(item.getImg()));
            forecastHolder.titleView.setText(item.getTitle());
            forecastHolder.subtitleView.setText(item.getSubTitle());
            forecastHolder.actionView.setTag(item);
        }
        else if (holder instanceof TitleHolder) {
            TitleHolder anchrosHolder = (TitleHolder) holder;
            anchrosHolder.titleText.setText(item.getTitle());
        }
        else if (holder instanceof TitleSubtitleHolder) {
            TitleSubtitleHolder anchrosHolder = (TitleSubtitleHolder) holder;
            anchrosHolder.titleText.setText(item.getTitle());
            anchrosHolder.subtitleText.setText(item.getSubTitle());
            // A title row without a subtitle hides the whole rank container rather than showing an
            // empty subtitle.
            anchrosHolder.rankContainer.setVisibility(TextUtils.isEmpty(item.getSubTitle()) ? View.GONE : View.VISIBLE);
        }
        else if (holder instanceof AnchorsHolder) {
            AnchorsHolder anchrosHolder = (AnchorsHolder) holder;
            // Holders are reused, so the previous row's cells are removed before this row's
            // anchors are inflated.
            anchrosHolder.container.removeAllViews();
            List<ViewModel> items = item.getItems();
            int len = items.size();
            for(int cursor=0;cursor<len;cursor++){
                ViewModel vm = items.get(cursor);

                View itemView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.feed_anchors_item_item, anchrosHolder.container, false);
                itemView.setTag(vm);
                itemView.setOnClickListener(itemClickListener);
                // Cells at index 0, 3, 6 and so on get a left margin of 0, while the rest keep the
                // layout's margin, so the first cell of each group of three sits flush.
                if(cursor%3==0){
                    FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) itemView.getLayoutParams();
                    layoutParams.leftMargin=0;
                }
                ((TextView)itemView.findViewById(R.id.name_text)).setText(vm.getTitle());
                ((TextView)itemView.findViewById(R.id.fans_count_text)).setText(vm.getSubTitle());
                SimpleDraweeView coverView = (SimpleDraweeView)itemView.findViewById(R.id.cover);
                // Aspect ratio 1 keeps each anchor cover square.
                coverView.setAspectRatio(1);
                coverView.setImageURI(Uri.parse(vm.getImg()));

                anchrosHolder.container.addView(itemView);
            }

        }

    }
}
