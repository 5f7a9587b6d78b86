/*
 * Builds and binds the rows of a feed list whose items are view models with string view types.
 * createViewHolder maps each type to a holder layout. bindViewHolder works in two stages: any
 * BaseFeedHolder first gets the author header, text block and action bar, then the holder's
 * concrete class selects extra content such as the picture grid, video cover, share image,
 * comment, reward rank, divider or section title. Tappable views carry the item or its view model
 * as a tag and share itemClickListener2, so the handler finds its data from the tapped view.
 * isCompact and itemWidth are fixed for each adapter instance.
 */
package com.ixsatro.chatball.feed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.TimeFormatter;
import com.ixsatro.chatball.model.CommentViewModel;
import com.ixsatro.chatball.model.DividerViewModel;
import com.ixsatro.chatball.model.RewardViewModel;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import java.util.List;

public final class FeedAdapter extends ViewModelAdapter2 {
  /**
   * A single listener instance serves the picture views and the collapsed long texts bound below.
   * It tells them apart only by the tags each view carries.
   */
  protected final View.OnClickListener itemClickListener2 = new FeedClickListener(this);

  /**
   * When true, the action bar (extraView) is hidden and its counts are not bound.
   */
  private boolean isCompact;

  /**
   * Width used to measure post text with StaticLayout: the screen width less 20 dp. For example,
   * on a 1080 px screen where 20 dp is 60 px, text is measured at 1020 px. It is computed once, so
   * a later screen width change does not update it.
   */
  private int itemWidth = DeviceManager.getInstance().getScreenWidthInPx()
      - DeviceManager.getInstance().dp2px(20.0F);

  public FeedAdapter() {
  }

  public FeedAdapter(boolean isCompact) {
    this.isCompact = isCompact;
  }

  /**
   * Each type string maps to one layout and holder class. Only "divider" reaches the last branch,
   * and any other unknown type throws RuntimeException, so a missing mapping fails at creation
   * rather than at binding.
   */
  @Override
  protected final ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
    ItemViewHolder holder;
    if (ViewModel.isViewType("feed.text", viewType)) {
      holder = new PlainFeedHolder(this,
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plain_feed, parent, false),
          false);
    } else if (ViewModel.isViewType("feed.pic", viewType)) {
      holder = new ContainerFeedHolder(this,
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_list_feed, parent,
              false), false);
    } else if (ViewModel.isViewType("feed.pic4", viewType)) {
      holder = new ContainerFeedHolder(this,
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img4_list_feed, parent,
              false), false);
    } else if (ViewModel.isViewType("feed.video", viewType)) {
      holder = new VideoFeedHolder(this,
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_feed, parent, false),
          false);
    } else if (ViewModel.isViewType("feed.link", viewType)) {
      holder = new ImageFeedHolder(this,
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_feed, parent, false),
          false);
    } else if (ViewModel.isViewType("feed.comment", viewType)) {
      holder = new UserFeedHolder(this,
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_feed, parent, false),
          false);
    } else if (ViewModel.isViewType("feed.reward", viewType)) {
      holder = new ProfileFeedHolder(this,
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_feed, parent,
              false), false);
    } else if (ViewModel.isViewType("feed.comment.empty", viewType)) {
      holder = new TitleFeedHolder(this,
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_header, parent, false),
          false);
    } else {
      if (!ViewModel.isViewType("divider", viewType)) {
        throw new RuntimeException("can't create ViewHolder for:" + viewType);
      }
      holder = new SimpleFeedHolder(this,
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_empty_h, parent,
              false), false);
    }

    return holder;
  }

  /**
   * Rebuilds the picture grid on every bind. A recycled holder still holds the previous item's
   * pictures, so they are removed first, then one view is inflated for each sub-item. An item with
   * no sub-items leaves the container empty.
   */
  private void bindImageItems(ViewModelAble item, ContainerFeedHolder holder) {
    holder.containerView.removeAllViews();
    List<ViewModel> items = item.getItems();
    LayoutInflater inflater = LayoutInflater.from(CoreApp.getInstance());

    for (int i = 0; i < items.size(); ++i) {
      ViewModel vm = (ViewModel) items.get(i);
      SimpleDraweeView draweeView = (SimpleDraweeView) inflater.inflate(
          R.layout.item_feed_image, holder.containerView, false);
      draweeView.setOnClickListener(this.itemClickListener2);
      // Each picture carries the whole feed item plus its index under tag_idx, so the click
      // handler knows both the post and which picture was tapped; for example the third picture is
      // tagged 2.
      draweeView.setTag(item);
      draweeView.setTag(R.id.tag_idx, Integer.valueOf(i));
      // A sub-item with an empty image still gets a slot, just without an image URI.
      if (!TextUtils.isEmpty(vm.getImg())) {
        draweeView.setImageURI(Uri.parse(vm.getImg()));
      }

      holder.containerView.addView(draweeView);
    }
  }

  @Override
  protected final void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
    // Every item must be a ViewModelAble. The holder class decides which casts follow, so an item
    // whose class does not match its holder throws ClassCastException.
    ViewModelAble item = (ViewModelAble) this.getItem(position);
    if (itemViewHolder instanceof BaseFeedHolder) {
      BaseFeedHolder holder = (BaseFeedHolder) itemViewHolder;
      ViewModel vm = (ViewModel) item;
      holder.title.setText(vm.getTitle());
      holder.subTitle.setText(vm.getSubTitle());
      holder.image.setImageURI(Uri.parse(vm.getImg()));
      // Gender "2" picks one fallback avatar image and every other value picks the other;
      // getGender must be non-null.
      boolean male = vm.getGender().equals("2");
      holder.image.getHierarchy().setFailureImage(
          CoreApp.getInstance().getResources().getDrawable(male ? R.mipmap.feegle_mini
              : R.mipmap.seagle_mini));

      // The icon may arrive empty or as the literal text "null", and both hide image2.
      if (TextUtils.isEmpty(vm.getX("home_team_icon")) || vm.getX("home_team_icon").equals("null")) {
        holder.image2.setVisibility(View.GONE);
      } else {
        holder.image2.setImageURI(Uri.parse(vm.getX("home_team_icon")));
        holder.image2.setVisibility(View.VISIBLE);
      }

      String content = vm.getX("content");
      // Measures content at itemWidth with the title's own paint to learn how many lines it would
      // wrap to, before choosing how to show it.
      StaticLayout layout =
          new StaticLayout(content, holder.titleView.getPaint(), this.itemWidth,
              Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
      int line = layout.getLineCount();
      if (TextUtils.isEmpty(content)) {
        holder.titleView.setVisibility(View.GONE);
        holder.nameView.setVisibility(View.GONE);
      } else {
        // Up to 6 lines: shown in full with no toggle. The click handler and background that a
        // recycled long post may have left are cleared.
        if (line <= 6) {
          holder.titleView.setMaxLines(6);
          holder.titleView.setBackgroundDrawable((Drawable) null);
          holder.titleView.setOnClickListener((View.OnClickListener) null);
          holder.titleView.setClickable(false);
          holder.nameView.setVisibility(View.GONE);
        } else if (line < 12) {
          if ("true".equals(vm.getX("showFull"))) {
            holder.titleView.setMaxLines(2147483647);
            holder.nameView.setText("收起");
          } else {
            holder.titleView.setMaxLines(6);
            holder.nameView.setText("全文");
          }

          holder.titleView.setBackgroundDrawable((Drawable) null);
          holder.titleView.setClickable(false);
          holder.nameView.setVisibility(View.VISIBLE);
        } else {
          holder.titleView.setMaxLines(1);
          holder.titleView.setBackgroundResource(R.drawable.bg_btn_c);
          holder.titleView.setOnClickListener(this.itemClickListener2);
          holder.titleView.setTag(vm);
          holder.nameView.setVisibility(View.GONE);
        }

        holder.titleView.setText(content);
        holder.titleView.setVisibility(View.VISIBLE);
      }

      if (this.isCompact) {
        holder.extraView.setVisibility(View.GONE);
      } else {
        holder.extraView.setVisibility(View.VISIBLE);
        // reward_rank holds HTML markup; detailView is shown only when it is non-empty.
        String count = vm.getX("reward_rank");
        if (TextUtils.isEmpty(count)) {
          holder.detailView.setVisibility(View.GONE);
        } else {
          holder.summaryView.setText(Html.fromHtml(count));
          holder.detailView.setVisibility(View.VISIBLE);
        }

        count = vm.getX("comment_total");
        // An empty or "0" count shows the bare label, and any other value is appended in
        // parentheses, for example "12" becomes "(12)". The same rule applies to golden_ball_total
        // below.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
          count = "";
        } else {
          count = "(".concat(String.valueOf(count)).concat(")");
        }

        holder.timeView.setText("评论" + count);
        count = vm.getX("golden_ball_total");
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
          count = "";
        } else {
          count = "(".concat(String.valueOf(count)).concat(")");
        }

        holder.countView.setText(("打赏" + count));
      }

      // Tags are set even in compact mode, so after recycling these views point at the current
      // post.
      holder.nameView.setTag(vm);
      holder.shareView.setTag(vm);
      holder.giftView.setTag(vm);
      holder.detailView.setTag(vm);
      holder.image.setTag(vm);
    }

    // The second stage runs after the first whatever the holder's class. ContainerFeedHolder gets
    // its pictures. Each later branch handles one other holder class, tested in order so that the
    // first match wins.
    UserFeedHolder holder;
    CommentViewModel vm;
    if (itemViewHolder instanceof ContainerFeedHolder) {
      this.bindImageItems(item, (ContainerFeedHolder) itemViewHolder);
    } else {
      String value;
      if (itemViewHolder instanceof VideoFeedHolder) {
        VideoFeedHolder holder1 = (VideoFeedHolder) itemViewHolder;
        value = item.getX("video_photo");
        if (!TextUtils.isEmpty(value)) {
          holder1.imageView.setImageURI(Uri.parse(value));
        }

        // containerView gets the whole item as its tag, as does the share block below.
        holder1.containerView.setTag(item);
      } else {
        if (itemViewHolder instanceof ImageFeedHolder) {
          ImageFeedHolder imageHolder = (ImageFeedHolder) itemViewHolder;
          value = item.getX("share_photo");
          if (!TextUtils.isEmpty(value)) {
            imageHolder.imageView.setImageURI(Uri.parse(value));
          }

          imageHolder.subtitleView.setText(item.getX("share_title"));
          imageHolder.containerView.setTag(item);
        } else if (itemViewHolder instanceof UserFeedHolder) {
          holder = (UserFeedHolder) itemViewHolder;
          // A UserFeedHolder item must be a CommentViewModel.
          vm = (CommentViewModel) item;
          holder.title.setText(vm.getTitle());
          // With a reply target, the text becomes HTML: a fixed prefix, then the coloured @name,
          // then the subtitle. Without one, the subtitle is shown as plain text.
          if (TextUtils.isEmpty(vm.getReplyName())) {
            holder.subTitle.setText(vm.getSubTitle());
          } else {
            holder.subTitle.setText(Html.fromHtml("回复 <font color='#0081e4'>@"
                .concat(String.valueOf(vm.getReplyName())).concat("</font> ")
                .concat(String.valueOf(vm.getSubTitle()))));
          }

          // getTime is multiplied by the long literal 1000L, so the product is computed in long
          // and a value of 90 is passed as 90000.
          holder.nameView.setText(
              TimeFormatter.prettyDeltaDayTime(vm.getTime() * 1000L));
          holder.avatarView.setImageURI(Uri.parse(vm.getImg()));
          boolean male = vm.getGender().equals("2");
          holder.avatarView.getHierarchy().setFailureImage(
              CoreApp.getInstance().getResources().getDrawable(male ? R.mipmap.feegle_mini
                  : R.mipmap.seagle_mini));

          // The sub image follows the same empty-or-"null" rule as the team icon above.
          if (TextUtils.isEmpty(vm.getSubImage()) || vm.getSubImage().equals("null")) {
            holder.iconView.setVisibility(View.GONE);
          } else {
            holder.iconView.setImageURI(Uri.parse(vm.getSubImage()));
            holder.iconView.setVisibility(View.VISIBLE);
          }

          holder.clickView.setTag(item);
          holder.avatarView.setTag(item);
        } else if (itemViewHolder instanceof ProfileFeedHolder) {
          ProfileFeedHolder holder2 = (ProfileFeedHolder) itemViewHolder;
          // A ProfileFeedHolder item must be a RewardViewModel.
          RewardViewModel rewardViewModel = (RewardViewModel) item;
          // Only "yellow" sets a background; other values clear it. getBackgroud must be non-null.
          if (rewardViewModel.getBackgroud().equals("yellow")) {
            holder2.rootLayout.setBackgroundColor(Color.parseColor("#fefbe1"));
          } else {
            holder2.rootLayout.setBackgroundDrawable((Drawable) null);
          }

          holder2.title.setText(rewardViewModel.getTitle());
          holder2.image.setImageURI(Uri.parse(rewardViewModel.getImg()));
          boolean male = rewardViewModel.getGender().equals("2");
          holder2.image.getHierarchy()
              .setFailureImage(CoreApp.getInstance().getResources()
                  .getDrawable(male ? R.mipmap.feegle_mini : R.mipmap.seagle_mini));
          if (TextUtils.isEmpty(rewardViewModel.getSubImage())
              || rewardViewModel.getSubImage().equals("null")) {
            holder2.avatarView.setVisibility(View.GONE);
          } else {
            holder2.avatarView.setImageURI(Uri.parse(rewardViewModel.getSubImage()));
            holder2.avatarView.setVisibility(View.VISIBLE);
          }

          holder2.nameView.setText(rewardViewModel.getCount());
          holder2.timeView.setText(rewardViewModel.getSubTitle());
          // Ranks "1" to "3" get a badge image, and any other rank string is shown as text.
          // getRank must be non-null.
          value = rewardViewModel.getRank();
          if (value.equals("1")) {
            holder2.arrowView.setBackgroundResource(R.mipmap.top_1);
            holder2.contentView.setVisibility(View.GONE);
            holder2.arrowView.setVisibility(View.VISIBLE);
          } else if (value.equals("2")) {
            holder2.arrowView.setBackgroundResource(R.mipmap.top_2);
            holder2.contentView.setVisibility(View.GONE);
            holder2.arrowView.setVisibility(View.VISIBLE);
          } else if (value.equals("3")) {
            holder2.arrowView.setBackgroundResource(R.mipmap.top_3);
            holder2.contentView.setVisibility(View.GONE);
            holder2.arrowView.setVisibility(View.VISIBLE);
          } else {
            holder2.contentView.setText(value);
            holder2.arrowView.setVisibility(View.GONE);
            holder2.contentView.setVisibility(View.VISIBLE);
          }
        } else if (itemViewHolder instanceof SimpleFeedHolder) {
          SimpleFeedHolder header = (SimpleFeedHolder) itemViewHolder;
          // The height goes straight into the layout params, in pixels, and only takes effect
          // through requestLayout below. getColor must be a string Color.parseColor accepts, such
          // as "#ffffff", or it throws IllegalArgumentException.
          header.contentView.getLayoutParams().height = ((DividerViewModel) item).getHeight();
          header.contentView.setBackgroundColor(Color.parseColor(((DividerViewModel) item).getColor()));
          header.contentView.requestLayout();
        } else if (itemViewHolder instanceof TitleFeedHolder) {
          TitleFeedHolder holder6 = (TitleFeedHolder) itemViewHolder;
          holder6.titleView.setText(item.getTitle());
        }
      }
    }

  }
}
