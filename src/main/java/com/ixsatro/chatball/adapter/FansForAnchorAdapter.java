/*
 * Shows an anchor ranking in a RecyclerView. Row 0 is a header image, and each later row shows one
 * AnchorInfo from rankBeanList at list index position-1. pager_type, matched against the three
 * label strings, picks the header image and the count label. It also decides whether item rows get
 * a white background and a click listener. setData loads pages from an AnchorRankingEvent,
 * clearing the list for the first page and appending otherwise, then redraws. Row clicks reach the
 * listener with the list index from the row's tag, not the adapter position.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorInfo;
import com.ixsatro.chatball.event.AnchorRankingEvent;
import com.ixsatro.chatball.listener.RecyclerItemClickListener;
import com.ixsatro.chatball.utils.StringUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 主播排行榜适配
 */
public class FansForAnchorAdapter extends RecyclerView.Adapter<FansForAnchorAdapter.ViewHolder> {
    Context context;
    List<AnchorInfo> rankBeanList = new LinkedList<>();
    private RecyclerItemClickListener itemClickListener;
    /**
     * Must be set before views are created, because ViewHolder reads it once when deciding on the
     * click listener; the header image and count text read it on every bind.
     */
    public String pager_type = FENSI;
    private static String JIZAN = "集赞";
    private static String FENSI = "粉丝";
    private static String TUHAO = "土豪";
    private int targetWidth_40 = DeviceManager.getInstance().dp2px(40);
    private int targetWidth_15 = DeviceManager.getInstance().dp2px(15);

    public FansForAnchorAdapter(Context context) {
        this.context = context;

    }

    public FansForAnchorAdapter(Context context, RecyclerItemClickListener listener) {
        this.context = context;
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 is used only for row 0, so header holders have only top_imp and item holders
        // have no header image.
        if (viewType == 0) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fans_for_anchor_header_layout, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fans_for_anchor_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AQuery aQuery = new AQuery(holder.itemView);
        // The header row only sets its image; a pager_type that matches none of the three labels
        // leaves the image unchanged.
        if (position == 0) {
            if (pager_type.equals(FENSI)) {
                holder.top_imp.setBackgroundResource(R.drawable.img_fensi);
            } else if (pager_type.equals(JIZAN)) {
                holder.top_imp.setBackgroundResource(R.drawable.img_jizan);
            }else if (pager_type.equals(TUHAO)) {
                holder.top_imp.setBackgroundResource(R.drawable.img_tuhao);
            }
            return;
        } else {
            // Only the TUHAO list sets a white background; other types keep the layout's own
            // background.
            if (pager_type.equals(TUHAO)){
                holder.item_layout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // The tag holds the list index, e.g. row 4 stores 3, and the click listener passes
            // this value on.
            holder.item_layout.setTag(position - 1);
            // Ranks 1 to 3 show medal images and hide the number; from row 4 on, the number shown
            // is the row position, which equals the rank because of the header. Both visibilities
            // are set in every branch so recycled rows switch cleanly.
            if (position == 1) {
                holder.ranking_img.setBackgroundResource(R.drawable.icon_pai_one);
                holder.ranking_tv.setVisibility(View.GONE);
                holder.ranking_img.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                holder.ranking_img.setBackgroundResource(R.drawable.icon_pai_two);
                holder.ranking_tv.setVisibility(View.GONE);
                holder.ranking_img.setVisibility(View.VISIBLE);
            } else if (position == 3) {
                holder.ranking_img.setBackgroundResource(R.drawable.icon_pai_three);
                holder.ranking_tv.setVisibility(View.GONE);
                holder.ranking_img.setVisibility(View.VISIBLE);
            } else {
                holder.ranking_tv.setText(position + "");
                holder.ranking_img.setVisibility(View.GONE);
                holder.ranking_tv.setVisibility(View.VISIBLE);
            }

            //位置的shift一位
            AnchorInfo rankingDataBean = rankBeanList.get(position - 1);
            // Only gender "2" picks the girl placeholder shown when the avatar fails to load; any
            // other value uses the boy one.
            boolean isLady = rankingDataBean.gender.equals("2");
            holder.anchor_img.setImageURI(Uri.parse(rankingDataBean.avatar));
            holder.anchor_img.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isLady ? R.drawable.chx_login_girl : R.drawable.chx_login_boy));
            aQuery.id(holder.anchor_name_tv).text(rankingDataBean.name);
            aQuery.id(holder.anchor_introduc_tv).text(rankingDataBean.sign);
            // A null team icon hides the team badge; any other value is loaded and the badge is
            // shown.
            if (rankingDataBean.home_team_info.icon != null) {
                holder.love_team_img.setImageURI(Uri.parse(rankingDataBean.home_team_info.icon));
                aQuery.id(holder.love_team_img).visible();
            } else {
                aQuery.id(holder.love_team_img).gone();
            }

            if (pager_type.equals(FENSI)) {
                // count is parsed as an int and shortened by format10WanReadableCounter before the
                // label for the current list type is added.
                aQuery.id(holder.fans_count_tv).text(StringUtil.format10WanReadableCounter(Integer.parseInt(rankingDataBean.count)) + "人订阅");
            } else if (pager_type.equals(JIZAN)) {
                aQuery.id(holder.fans_count_tv).text(StringUtil.format10WanReadableCounter(Integer.parseInt(rankingDataBean.count)) + "赞");
            } else if (pager_type.equals(TUHAO)) {
                aQuery.id(holder.fans_count_tv).text("贡献"+StringUtil.format10WanReadableCounter(Integer.parseInt(rankingDataBean.count)) + "金球");
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, not even the header; otherwise one row is added for the
        // header, e.g. 10 anchors give 11 rows.
        return rankBeanList.size() > 0 ? rankBeanList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Indexes the list directly, so callers pass a list index such as the click tag, not an
     * adapter position.
     */
    public AnchorInfo getItem(int position) {
        return rankBeanList.get(position);
    }

    /**
     * 更新数据
     */
    public void setData(AnchorRankingEvent event) {
        // 请求第一页时先清除以前的数据
        if (event.getRequestOffset() == 1) {
            if (rankBeanList != null) {
                rankBeanList.clear();
            }
        }
        // Later pages are appended in arrival order after the rows already held.
        rankBeanList.addAll(event.getData().result);
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView anchor_img, love_team_img, top_imp;
        RelativeLayout item_layout;
        TextView ranking_tv, anchor_name_tv, anchor_introduc_tv, fans_count_tv;
        ImageView ranking_img;

        public ViewHolder(View itemView) {
            super(itemView);
            top_imp = (SimpleDraweeView) itemView.findViewById(R.id.ranking_top_img);
            item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            // Header layouts have no item_layout, so only item rows can get a listener, and none
            // is attached while pager_type is TUHAO; a holder keeps the choice made when it was
            // built.
            if (item_layout != null && !pager_type.equals(TUHAO)) {
                item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The tag is set on every bind, so it gives the row's current list
                            // index.
                            itemClickListener.OnItemClick(v, (Integer) v.getTag());
                        }
                    }
                });
            }
            anchor_img = (SimpleDraweeView) itemView.findViewById(R.id.anchor_img);
            love_team_img = (SimpleDraweeView) itemView.findViewById(R.id.anchor_love_team_img);
            ranking_img = (ImageView) itemView.findViewById(R.id.ranking_img);
            ranking_tv = (TextView) itemView.findViewById(R.id.ranking_tv);
            anchor_name_tv = (TextView) itemView.findViewById(R.id.anchor_name_tv);
            anchor_introduc_tv = (TextView) itemView.findViewById(R.id.anchor_introduc_tv);
            fans_count_tv = (TextView) itemView.findViewById(R.id.fans_count_tv);
        }
    }


}
