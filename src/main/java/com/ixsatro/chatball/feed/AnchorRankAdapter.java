/*
 * Shows a ranked list of anchors in a RecyclerView. Position 0 is a header whose background
 * depends on pager_type. Each later position shows one AnchorInfo with a rank badge or number,
 * avatar, name, sign, team icon and a count worded by pager_type. setData fills the anchors list,
 * AnchorRankHolder looks up the views, and ItemClickListener turns a row tap into an anchor index
 * read from the row's tag. pager_type should be set before holders are created, because each
 * holder reads it once when deciding whether to attach the click listener.
 */
package com.ixsatro.chatball.feed;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorInfo;
import com.ixsatro.chatball.event.AnchorRankEvent;
import com.ixsatro.chatball.listener.OnItemClickListener;
import com.ixsatro.chatball.widgets.VideoController;

import java.util.LinkedList;
import java.util.List;

public final class AnchorRankAdapter extends RecyclerView.Adapter<AnchorRankHolder> {
  /**
   * Called with the row's anchor index when a non-tycoon row is tapped. It may stay null, in which
   * case ItemClickListener does nothing.
   */
  OnItemClickListener clickListener;
  /**
   * Adapter position p maps to index p - 1 here, because position 0 is the header.
   */
  private List<AnchorInfo> anchors = new LinkedList<>();
  static String TYCOON_TYPE = "土豪";
  private static String LIKE_TYPE = "集赞";
  private static String FANS_TYPE = "粉丝";
  /**
   * Chooses the header background, the tycoon row background and the count wording. It is compared
   * with equals against the three type constants, so any other value leaves those parts unset.
   */
  public String pager_type = FANS_TYPE;

  public AnchorRankAdapter(Context context) {
    DeviceManager.getInstance().dp2px(40.0F);
    DeviceManager.getInstance().dp2px(15.0F);
  }

  public AnchorRankAdapter(Context context, OnItemClickListener clickListener) {
    DeviceManager.getInstance().dp2px(40.0F);
    DeviceManager.getInstance().dp2px(15.0F);
    this.clickListener = clickListener;
  }

  /**
   * An event with request offset 1 replaces the rows; any other offset appends
   * event.getData().result after the existing ones. Either way the whole list is redrawn.
   */
  public final void setData(AnchorRankEvent event) {
    if (event.getRequestOffset() == 1 && this.anchors != null) {
      this.anchors.clear();
    }

    this.anchors.addAll(event.getData().result);
    this.notifyDataSetChanged();
  }

  public final AnchorInfo getItem(int position) {
    return (AnchorInfo) this.anchors.get(position);
  }

  @Override
  public final AnchorRankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return viewType == 0 ? new AnchorRankHolder(this,
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anchor_rank_header, parent,
            false)) : new AnchorRankHolder(this,
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anchor_rank, parent, false));
  }

  @Override
  public final void onBindViewHolder(AnchorRankHolder holder, int position) {
    AQuery aq = new AQuery(holder.itemView);
    if (position == 0) {
      if (this.pager_type.equals(FANS_TYPE)) {
        holder.coverImage.setBackgroundResource(R.mipmap.top3_bg2);
      } else if (this.pager_type.equals(LIKE_TYPE)) {
        holder.coverImage.setBackgroundResource(R.mipmap.top3_bg3);
      } else if (this.pager_type.equals(TYCOON_TYPE)) {
        holder.coverImage.setBackgroundResource(R.mipmap.tyfy_image1);
      }

    } else {
      if (this.pager_type.equals(TYCOON_TYPE)) {
        holder.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
      }

      // Stores the anchors index, not the adapter position, for ItemClickListener; for example
      // position 4 is tagged 3.
      holder.rootLayout.setTag(position - 1);
      // Ranks 1 to 3 get a badge image and hide the number. Both visibilities are set on every
      // bind because a recycled holder may have shown the other one.
      if (position == 1) {
        holder.rankBadge.setBackgroundResource(R.mipmap.top_1);
        holder.rankNumber.setVisibility(View.GONE);
        holder.rankBadge.setVisibility(View.VISIBLE);
      } else if (position == 2) {
        holder.rankBadge.setBackgroundResource(R.mipmap.top_2);
        holder.rankNumber.setVisibility(View.GONE);
        holder.rankBadge.setVisibility(View.VISIBLE);
      } else if (position == 3) {
        holder.rankBadge.setBackgroundResource(R.mipmap.top_3);
        holder.rankNumber.setVisibility(View.GONE);
        holder.rankBadge.setVisibility(View.VISIBLE);
      } else {
        // From rank 4 on, the adapter position itself is the rank shown.
        holder.rankNumber.setText("" + position);
        holder.rankBadge.setVisibility(View.GONE);
        holder.rankNumber.setVisibility(View.VISIBLE);
      }

      AnchorInfo anchor = (AnchorInfo) this.anchors.get(position - 1);
      // Gender "2" picks one fallback avatar and any other value picks the other; gender must not
      // be null.
      boolean male = anchor.gender.equals("2");
      holder.avatar.setImageURI(Uri.parse(anchor.avatar));
      holder.avatar.getHierarchy().setFailureImage(
          CoreApp.getInstance().getResources().getDrawable(male ? R.mipmap.feegle_mini
              : R.mipmap.seagle_mini));
      aq.id(holder.nameText).text(anchor.name);
      aq.id(holder.signText).text(anchor.sign);
      // home_team_info must be non-null; only its icon may be null, which hides the team icon.
      if (anchor.home_team_info.icon != null) {
        holder.teamIcon.setImageURI(Uri.parse(anchor.home_team_info.icon));
        aq.id(holder.teamIcon).visible();
      } else {
        aq.id(holder.teamIcon).gone();
      }

      // count must be a decimal integer string, since Integer.parseInt throws
      // NumberFormatException otherwise. The formatted number gets a suffix, or a prefix and
      // suffix, chosen by pager_type.
      if (this.pager_type.equals(FANS_TYPE)) {
        aq.id(holder.countText).text(VideoController.format10WanReadableCounter(Integer.parseInt(
            anchor.count)) + "人订阅");
      } else if (this.pager_type.equals(LIKE_TYPE)) {
        aq.id(holder.countText).text(VideoController.format10WanReadableCounter(Integer.parseInt(
            anchor.count)) + "赞");
      } else if (this.pager_type.equals(TYCOON_TYPE)) {
        aq.id(holder.countText).text("贡献" + VideoController.format10WanReadableCounter(Integer.parseInt(
            anchor.count)) + "金球");
      }
    }
  }

  @Override
  public final int getItemViewType(int position) {
    // onCreateViewHolder inflates the header layout for type 0 and a ranked row for type 1.
    return position == 0 ? 0 : 1;
  }

  @Override
  public final int getItemCount() {
    // One extra slot for the header, but no header at all while the list is empty; for example 5
    // anchors give 6 items and 0 anchors give 0.
    return this.anchors.size() > 0 ? this.anchors.size() + 1 : 0;
  }
}
