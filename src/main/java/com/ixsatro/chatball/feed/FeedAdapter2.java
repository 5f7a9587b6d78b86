/*
 * Builds and binds the feed list's rows. createViewHolder maps a view-type string, checked through
 * ViewModel.isViewType, to a layout and holder class. bindViewHolder first fills the parts shared
 * by every BaseFeedViewHolder (author, avatar, team icon, content, reward bar) and then the
 * type-specific part. Clickable views get the item's view model as their tag and all share
 * clickListener, so FeedClickListener2 can act on the right item. Its expand handling writes
 * showFull into the model and refreshes, and binding reads that flag back.
 */
package com.ixsatro.chatball.feed;

import android.graphics.Color;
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
import com.ixsatro.chatball.model.CommentViewModel;
import com.ixsatro.chatball.model.DividerViewModel;
import com.ixsatro.chatball.model.RewardViewModel;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;
import com.ixsatro.chatball.dialogs.TimeFormatter;

import java.util.List;

public final class FeedAdapter2 extends ViewModelAdapter2 {
	/**
	 * When true, the reward bar with its comment and gift counts is hidden on every card; the
	 * no-argument constructor leaves it false.
	 */
	private boolean hideReward;

	/**
	 * Width used to measure the content text: the screen width in pixels minus dp2px(20). For
	 * instance, with a 1080-pixel screen and dp2px(20) returning 60, text is measured at 1020
	 * pixels.
	 */
	private int itemWidth = DeviceManager.getInstance().getScreenWidthInPx() - DeviceManager.getInstance().dp2px(20);
	/**
	 * A single listener shared by every holder and every picture view; it tells items apart by
	 * view id and tag.
	 */
	protected final View.OnClickListener clickListener = new FeedClickListener2(this);

	public FeedAdapter2() {
	}

	public FeedAdapter2(boolean hideReward) {
		this.hideReward = hideReward;
	}

	/**
	 * Rebuilds a card's picture strip from the model's items, inflating one feed_pic_item per item
	 * in list order.
	 */
	private void bindImages(ViewModelAble feedViewModel, PicViewHolder holder) {
		// Holders are recycled, so the previous card's pictures must go before new ones are added;
		// without this a reused holder would show both sets.
		holder.picContainer.removeAllViews();
		//noinspection unchecked
		List<ViewModel> viewModels = (List<ViewModel>)((ViewModelAble)feedViewModel).getItems();
		LayoutInflater layoutInflater = LayoutInflater.from(CoreApp.getInstance());
		for (int i = 0; i < viewModels.size(); i++) {
			ViewModel viewModel = viewModels.get(i);
			SimpleDraweeView imageView = (SimpleDraweeView) layoutInflater.inflate(R.layout.feed_pic_item, holder.picContainer, false);
			imageView.setOnClickListener(clickListener);
			// The plain tag is the whole feed model rather than the single picture, so the
			// listener can list every picture. The keyed img_position tag records which one was
			// tapped, e.g. 2 for the third.
			imageView.setTag(feedViewModel);
			imageView.setTag(R.id.img_position,i);
			imageView.setImageURI(Uri.parse(viewModel.getImg()));
			holder.picContainer.addView(imageView);
		}
	}



	/**
	 * Maps each known view-type string to its layout and holder. "feed.pic" and "feed.pic4" share
	 * PicViewHolder with different layouts, and every holder is built with isMixItemView false.
	 */
	@Override
	protected final ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
		ItemViewHolder viewHolder = null;
		if (ViewModel.isViewType("feed.text", viewType)) {
			viewHolder = new TextViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_text_item, parent, false),false);
		} else if (ViewModel.isViewType("feed.pic", viewType)) {
			viewHolder = new PicViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_image_item, parent, false),false);
		} else if (ViewModel.isViewType("feed.pic4", viewType)) {
			viewHolder = new PicViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_images4_item, parent, false),false);
		} else if (ViewModel.isViewType("feed.video", viewType)) {
			viewHolder = new VideoViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_video_item, parent, false),false);
		} else if (ViewModel.isViewType("feed.link", viewType)) {
			viewHolder = new ShareViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_common_item, parent, false),false);
		} else if (ViewModel.isViewType("feed.comment", viewType)) {
			viewHolder = new CommentViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_comment_commentfooter, parent, false),false);
		} else if (ViewModel.isViewType("feed.reward", viewType)) {
			viewHolder = new RewardViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_rewards_item, parent, false),false);
		} else if (ViewModel.isViewType("feed.comment.empty", viewType)) {
			viewHolder = new EmptyViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_comment_emptyitem, parent, false),false);
		} else if (ViewModel.isViewType("divider", viewType)) {
			viewHolder = new DividerViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_item, parent, false),false);
		} else {
			// A type not listed above has no layout, so creation fails at once with the numeric
			// type in the message.
			throw new RuntimeException("can't create ViewHolder for:" + viewType );
		}
		return viewHolder;
	}

	/**
	 * Binding runs in two stages on the same holder: the first block handles any
	 * BaseFeedViewHolder, then the chain below adds the subclass's own fields. Comment, reward,
	 * divider and empty holders skip the first stage.
	 */
	@Override
	protected final void bindViewHolder(ItemViewHolder holder, int index) {
		ViewModelAble baseViewModel = getItem(index);
		if (holder instanceof BaseFeedViewHolder) {
			// Items shown in feed cards must be ViewModel instances, or this cast throws.
			ViewModel viewModel = (ViewModel) baseViewModel;
			((BaseFeedViewHolder) holder).title.setText(viewModel.getTitle());
			((BaseFeedViewHolder) holder).subTitle.setText(viewModel.getSubTitle());
			((BaseFeedViewHolder) holder).image.setImageURI(Uri.parse(viewModel.getImg()));
			// Gender "2" selects default_c_icon_3 as the failure image; any other value selects
			// default_c_icon_1.
			boolean isGirlCircle = viewModel.getGender().equals("2");
			((BaseFeedViewHolder) holder).image.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirlCircle ? R.drawable.default_c_icon_3 : R.drawable.default_c_icon_1));
			// The team icon shows only for a non-empty value other than the literal text "null";
			// otherwise image2 is hidden.
			if (!TextUtils.isEmpty(viewModel.getX("home_team_icon")) && !viewModel.getX("home_team_icon").equals("null")) {
				((BaseFeedViewHolder) holder).image2.setImageURI(Uri.parse(viewModel.getX("home_team_icon")));
				((BaseFeedViewHolder) holder).image2.setVisibility(View.VISIBLE);
			} else {
				((BaseFeedViewHolder) holder).image2.setVisibility(View.GONE);
			}
			String content = viewModel.getX("content");
			// Measures the content at itemWidth with the content view's own paint, so the line
			// count matches how the view wraps at that width.
			StaticLayout layout = new StaticLayout(content,
					((BaseFeedViewHolder) holder).contentView.getPaint(),
					itemWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
			int lineCount = layout.getLineCount();
			if (TextUtils.isEmpty(content)) {
				((BaseFeedViewHolder) holder).contentView.setVisibility(View.GONE);
				((BaseFeedViewHolder) holder).expandButton.setVisibility(View.GONE);
			}else {
				// short text is shown whole, medium text can be expanded, long text opens in its own view
				if (lineCount <= 6) {
					((BaseFeedViewHolder) holder).contentView.setMaxLines(6);
					((BaseFeedViewHolder) holder).contentView.setBackgroundDrawable(null);
					((BaseFeedViewHolder) holder).contentView.setOnClickListener(null);
					((BaseFeedViewHolder) holder).contentView.setClickable(false);
					((BaseFeedViewHolder) holder).expandButton.setVisibility(View.GONE);
				} else if (lineCount < 12) {
					// Reads the flag that the expand button toggles in FeedClickListener2; the
					// button label swaps between the two texts to match.
					if ("true".equals(viewModel.getX("showFull"))) {
						((BaseFeedViewHolder) holder).contentView.setMaxLines(Integer.MAX_VALUE);
						((BaseFeedViewHolder) holder).expandButton.setText("收起");
					} else {
						((BaseFeedViewHolder) holder).contentView.setMaxLines(6);
						((BaseFeedViewHolder) holder).expandButton.setText("全文");
					}
					((BaseFeedViewHolder) holder).contentView.setBackgroundDrawable(null);
					((BaseFeedViewHolder) holder).contentView.setClickable(false);
					((BaseFeedViewHolder) holder).expandButton.setVisibility(View.VISIBLE);
				} else {
					((BaseFeedViewHolder) holder).contentView.setMaxLines(1);
					((BaseFeedViewHolder) holder).contentView.setBackgroundResource(R.drawable.bg_class15);
					((BaseFeedViewHolder) holder).contentView.setOnClickListener(clickListener);
					((BaseFeedViewHolder) holder).contentView.setTag(viewModel);
					((BaseFeedViewHolder) holder).expandButton.setVisibility(View.GONE);
				}
				((BaseFeedViewHolder) holder).contentView.setText(content);
				((BaseFeedViewHolder) holder).contentView.setVisibility(View.VISIBLE);
			}

			// Both branches set the container's visibility because a recycled holder keeps
			// whatever the previous card set.
			if(hideReward){
				((BaseFeedViewHolder) holder).rewardContainer.setVisibility(View.GONE);
			}else {
				((BaseFeedViewHolder) holder).rewardContainer.setVisibility(View.VISIBLE);

				// An empty rank hides the detail button; otherwise the rank is rendered as HTML
				// into rewardRank.
				String rank = viewModel.getX("reward_rank");
				if (TextUtils.isEmpty(rank)) {
					((BaseFeedViewHolder) holder).detailButton.setVisibility(View.GONE);
				} else {
					((BaseFeedViewHolder) holder).rewardRank.setText(Html.fromHtml(rank));
					((BaseFeedViewHolder) holder).detailButton.setVisibility(View.VISIBLE);
				}

				// Empty or "0" shows the bare label; any other value is appended in parentheses,
				// e.g. "12" gives 评论(12).
				String comment_total = viewModel.getX("comment_total");
				if (TextUtils.isEmpty(comment_total) || "0".equals(comment_total)) {
					((BaseFeedViewHolder) holder).commentCount.setText("评论");
				} else {
					((BaseFeedViewHolder) holder).commentCount.setText("评论(" + comment_total + ")");
				}

				// Same rule for the gift count, e.g. "3" gives 打赏(3).
				String gold_total = viewModel.getX("golden_ball_total");
				if (TextUtils.isEmpty(gold_total) || "0".equals(gold_total)) {
					((BaseFeedViewHolder) holder).rewardCount.setText("打赏");
				} else {
					((BaseFeedViewHolder) holder).rewardCount.setText("打赏(" + gold_total + ")");
				}
			}

			((BaseFeedViewHolder) holder).expandButton.setTag(viewModel);
			((BaseFeedViewHolder) holder).giftButton.setTag(viewModel);
			((BaseFeedViewHolder) holder).commentButton.setTag(viewModel);
			((BaseFeedViewHolder) holder).detailButton.setTag(viewModel);
			((BaseFeedViewHolder) holder).image.setTag(viewModel);
		}


		// Second stage: only one branch runs, chosen by the holder's class. PicViewHolder,
		// VideoViewHolder and ShareViewHolder were already filled above as BaseFeedViewHolder.
		if (holder instanceof PicViewHolder) {
			bindImages(baseViewModel, ((PicViewHolder) holder));
		} else if (holder instanceof VideoViewHolder) {
			VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
			// The cover is only set when a URL is present; otherwise it is cleared.
			String video_photo = baseViewModel.getX("video_photo");
			if (!TextUtils.isEmpty(video_photo)) {
				videoViewHolder.videoCover.setImageURI(Uri.parse(video_photo));
			} else {
				videoViewHolder.videoCover.setImageURI((Uri) null);
			}
			// Tagged so that the listener's video_view branch can read video_url from the model.
			videoViewHolder.videoContainer.setTag(baseViewModel);
		} else if (holder instanceof ShareViewHolder) {
			ShareViewHolder shareViewHolder = (ShareViewHolder) holder;
			String share_photo = baseViewModel.getX("share_photo");
			shareViewHolder.sharePhoto.setImageURI(Uri.parse(share_photo));
			shareViewHolder.shareTitle.setText(baseViewModel.getX("share_title"));
			// Tag read by the listener's share_view branch, which routes to the model's share_url.
			shareViewHolder.shareContainer.setTag(baseViewModel);
		} else if (holder instanceof CommentViewHolder) {
			CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
			CommentViewModel viewModel = (CommentViewModel) baseViewModel;
			commentViewHolder.title.setText(viewModel.getTitle());

			// With a reply name, the subtitle becomes HTML: the word 回复, then the name prefixed by
			// @ in colour #0081e4, then the comment text.
			if (TextUtils.isEmpty(viewModel.getReplyName())) {
				commentViewHolder.subTitle.setText(viewModel.getSubTitle());
			} else {
				commentViewHolder.subTitle.setText(Html.fromHtml("回复 <font color='#0081e4'>@"+viewModel.getReplyName()+"</font> " + viewModel.getSubTitle()));
			}

			// The model time is multiplied by 1000 in long arithmetic; a value like 1500000000
			// times 1000 would overflow an int.
			commentViewHolder.timeView.setText(TimeFormatter.prettyDeltaDayTime(viewModel.getTime()*1000L));
			commentViewHolder.image.setImageURI(Uri.parse(viewModel.getImg()));
			boolean isGirlCircle = (viewModel.getGender()).equals("2");
			commentViewHolder.image.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirlCircle ? R.drawable.default_c_icon_3 : R.drawable.default_c_icon_1));
			// The extra image shows only for a non-empty value other than "null"; otherwise avatar
			// is hidden.
			if (!TextUtils.isEmpty(viewModel.getSubImage()) && !viewModel.getSubImage().equals("null")) {
				commentViewHolder.avatar.setImageURI(Uri.parse(viewModel.getSubImage()));
				commentViewHolder.avatar.setVisibility(View.VISIBLE);
			} else {
				commentViewHolder.avatar.setVisibility(View.GONE);
			}
			// The reply area's tag lets the listener's comment_view branch read feedid, id and
			// title.
			commentViewHolder.replyArea.setTag(baseViewModel);
		} else if (holder instanceof RewardViewHolder) {
			RewardViewHolder rewardViewHolder = (RewardViewHolder) holder;
			RewardViewModel viewModel = (RewardViewModel) baseViewModel;
			// Only "yellow" colours the background; any other value clears it.
			if(((RewardViewModel) baseViewModel).getBackgroud().equals("yellow")){
				((RewardViewHolder) holder).container.setBackgroundColor(Color.parseColor("#fefbe1"));
			} else {
				((RewardViewHolder) holder).container.setBackgroundColor(Color.TRANSPARENT);
			}
			rewardViewHolder.title.setText(viewModel.getTitle());
			rewardViewHolder.image.setImageURI(Uri.parse(viewModel.getImg()));
			boolean isGirlCircle = (viewModel.getGender()).equals("2");
			rewardViewHolder.image.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirlCircle ? R.drawable.default_c_icon_3 : R.drawable.default_c_icon_1));
			if (!TextUtils.isEmpty(viewModel.getSubImage()) && !viewModel.getSubImage().equals("null")) {
				rewardViewHolder.subImage.setImageURI(Uri.parse(viewModel.getSubImage()));
				rewardViewHolder.subImage.setVisibility(View.VISIBLE);
			} else {
				rewardViewHolder.subImage.setVisibility(View.GONE);
			}
			rewardViewHolder.countView.setText(viewModel.getCount());
			rewardViewHolder.subTitleView.setText(viewModel.getSubTitle());
			String rank = viewModel.getRank();

			// Ranks "1", "2" and "3" get the gold, silver and bronze badge with the text hidden;
			// any other rank, e.g. "4", is shown as text with the icon hidden.
			if (rank.equals("1")) {
				rewardViewHolder.rankIcon.setBackgroundResource(R.drawable.gold_badge);
				rewardViewHolder.rankText.setVisibility(View.GONE);
				rewardViewHolder.rankIcon.setVisibility(View.VISIBLE);
			} else if (rank.equals("2")) {
				rewardViewHolder.rankIcon.setBackgroundResource(R.drawable.silver_badge);
				rewardViewHolder.rankText.setVisibility(View.GONE);
				rewardViewHolder.rankIcon.setVisibility(View.VISIBLE);
			} else if (rank.equals("3")) {
				rewardViewHolder.rankIcon.setBackgroundResource(R.drawable.bronze_badge);
				rewardViewHolder.rankText.setVisibility(View.GONE);
				rewardViewHolder.rankIcon.setVisibility(View.VISIBLE);
			} else {
				rewardViewHolder.rankText.setText(rank);
				rewardViewHolder.rankIcon.setVisibility(View.GONE);
				rewardViewHolder.rankText.setVisibility(View.VISIBLE);
			}

		} else if (holder instanceof DividerViewHolder) {
			DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
			// Changing the layout params in place does not trigger a relayout by itself;
			// requestLayout below applies the new height.
			dividerViewHolder.divider.getLayoutParams().height =((DividerViewModel)baseViewModel).getHeight();
			// The colour string must be in a format Color.parseColor accepts, such as "#e5e5e5",
			// or this call throws.
			dividerViewHolder.divider.setBackgroundColor(Color.parseColor(((DividerViewModel)baseViewModel).getColor()));
			dividerViewHolder.divider.requestLayout();
		}else if (holder instanceof EmptyViewHolder) {
			((EmptyViewHolder)holder).textView.setText(baseViewModel.getTitle());
		}
	}



}
