/*
 * Feeds an expandable home list with up to three sections taken from a home-list event: live
 * rooms, popular anchors and upcoming broadcasts. setData rebuilds the section list and refreshes
 * the list, and the list then calls back for group and child views, which are recycled through
 * holders kept in each view's tag. Every section is identified by comparing its display name with
 * the BizData constants, so the name is both the shown title and the type key. Child rows use one
 * of two layouts picked by getChildType. The anchor section folds its anchors into one row of
 * three slots, each routing to that anchor's page when clicked.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.ProjectApplication;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorInfo;
import com.ixsatro.chatball.bean.AnchorListBean;
import com.ixsatro.chatball.bean.HomeListBean;
import com.ixsatro.chatball.event.HomeListEvent;
import com.ixsatro.chatball.utils.StringUtil;
import com.ixsatro.chatball.view.QQListView;

import java.util.LinkedList;
import java.util.List;

public class HomeListAdapter extends BaseExpandableListAdapter implements QQListView.QQHeaderAdapter {


    /**
     * Ordered sections; an index here is the group position the list passes back. Only setData
     * changes its contents.
     */
    private List<BizData> groups = new LinkedList<>();

    /**
     * Shared by all child rows rather than kept per row; getChildView reassigns it at the start of
     * every call, so it only ever refers to the row being bound at that moment.
     */
    ChildViewHolder childViewHolder = null;

    Context context;

    private HomeListBean homeListBean;


    public HomeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Two types let the list recycle anchor rows and other rows separately, so a reused view
     * always has the widgets its layout needs; getChildType must return only 0 or 1 to stay within
     * this count.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Type 1 selects the anchor layout home_list_child_rl2; live and prediction rows are type
        // 0 and use home_list_child_rl.
        return groups.get(groupPosition).name.equals(BizData.GROUP_ANCHOR) ? 1 : 0;
    }

    public int getGroupCount() {
        return groups.size();
    }


    /**
     * For live and prediction groups each list element is its own row: five live rooms give five
     * children, while three anchors give one.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int counts = 0;
        BizData bizData = groups.get(groupPosition);
        // the anchor group shows all its anchors in a single row
        if (groups.get(groupPosition).name.equals(BizData.GROUP_ANCHOR)) {
            counts = 1;
        } else {
            counts = bizData.data.size();
        }
        return counts;
    }

    @Override
    public BizData getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * In the anchor group only child position 0 is ever asked for, so this returns the first
     * anchor; the anchor branch of getChildView reads the whole list itself.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).data.get(childPosition);
    }

    /**
     * Ids are plain positions, which is why hasStableIds reports false: the same id can name
     * another item after setData.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            // Inflated without a parent, so the layout's root size attributes are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_list_group_rl, null);
            groupViewHolder.group_tv = (TextView) convertView.findViewById(R.id.home_list_group_name_tv);
            groupViewHolder.group_count_tv = (TextView) convertView.findViewById(R.id.home_list_group_count_tv);
            groupViewHolder.group_line = (LinearLayout) convertView.findViewById(R.id.group_line);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        BizData group = getGroup(groupPosition);
        groupViewHolder.group_tv.setText(group.name);
        // The divider above a section is hidden only for whichever section ends up first, which
        // depends on the order setData adds them.
        if (groupPosition == 0) {
            groupViewHolder.group_line.setVisibility(View.GONE);
        } else {
            groupViewHolder.group_line.setVisibility(View.VISIBLE);
        }
        // Each known section gets its own "tap to see all" hint; the strings are user-facing text.
        if (BizData.GROUP_LIVE.equals(group.name)) {

            groupViewHolder.group_count_tv.setText("点击查看全部直播");
        } else if (BizData.GROUP_PREDICTION.equals(group.name)) {

            groupViewHolder.group_count_tv.setText("点击查看全部预告");
        } else if (BizData.GROUP_ANCHOR.equals(group.name)) {

            groupViewHolder.group_count_tv.setText("点击查看全部主播");
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View childconvertView, ViewGroup parent) {

        if (childconvertView == null) {
            childViewHolder = new ChildViewHolder();
            // The layout follows the same child type reported to the list, so a recycled view
            // passed in as childconvertView always matches the group being bound.
            childconvertView = LayoutInflater.from(context).inflate(getChildType(groupPosition,childPosition)==1?R.layout.home_list_child_rl2:R.layout.home_list_child_rl, null);
            childViewHolder.item_bg = (SimpleDraweeView) childconvertView.findViewById(R.id.home_item_bg);
            // findViewById returns null when the inflated layout lacks the id, so the cover image
            // is only configured when the layout contains one.
            if(childViewHolder.item_bg != null){
                childViewHolder.item_bg.setAspectRatio(1f);
            }
            childViewHolder.context_ll = (LinearLayout) childconvertView.findViewById(R.id.home_item_tv_ll);
            childViewHolder.grey_view = childconvertView.findViewById(R.id.home_item_bg_view);

            childViewHolder.room_sign_rl = (RelativeLayout) childconvertView.findViewById(R.id.item_type_rl);
            childViewHolder.home_item_theme_rl = (RelativeLayout) childconvertView.findViewById(R.id.home_item_theme_rl);
            childViewHolder.anchor_name_rl = (RelativeLayout) childconvertView.findViewById(R.id.anchor_name_rl);
            childViewHolder.room_type_tv = (TextView) childconvertView.findViewById(R.id.item_type_tv);
            childViewHolder.room_sign_img = (ImageView) childconvertView.findViewById(R.id.item_live_sign_img);
            childViewHolder.roomname_tv = (TextView) childconvertView.findViewById(R.id.home_item_theme_tv);
            childViewHolder.number_tv = (TextView) childconvertView.findViewById(R.id.live_item_count_tv);
            childViewHolder.live_anchor_name_tv = (TextView) childconvertView.findViewById(R.id.home_item_anchor_name_tv);
            childViewHolder.line1 = childconvertView.findViewById(R.id.line1);
            childViewHolder.line2 = childconvertView.findViewById(R.id.line2);
            childViewHolder.anchor_rl1 = (RelativeLayout) childconvertView.findViewById(R.id.home_item_anchor_rl1);
            childViewHolder.anchor_img1 = (SimpleDraweeView) childconvertView.findViewById(R.id.home_item_anchor_img1);
            childViewHolder.anchor_name_tv1 = (TextView) childconvertView.findViewById(R.id.home_item_anchor_name_tv1);
            childViewHolder.anchor_attention_tv1 = (TextView) childconvertView.findViewById(R.id.home_item_attention_count_tv1);
            childViewHolder.anchor_rl2 = (RelativeLayout) childconvertView.findViewById(R.id.home_item_anchor_rl2);
            childViewHolder.anchor_img2 = (SimpleDraweeView) childconvertView.findViewById(R.id.home_item_anchor_img2);
            childViewHolder.anchor_name_tv2 = (TextView) childconvertView.findViewById(R.id.home_item_anchor_name_tv2);
            childViewHolder.anchor_attention_tv2 = (TextView) childconvertView.findViewById(R.id.home_item_attention_count_tv2);
            childViewHolder.anchor_rl3 = (RelativeLayout) childconvertView.findViewById(R.id.home_item_anchor_rl3);
            childViewHolder.anchor_img3 = (SimpleDraweeView) childconvertView.findViewById(R.id.home_item_anchor_img3);
            childViewHolder.anchor_name_tv3 = (TextView) childconvertView.findViewById(R.id.home_item_anchor_name_tv3);
            childViewHolder.anchor_attention_tv3 = (TextView) childconvertView.findViewById(R.id.home_item_attention_count_tv3);
            childconvertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) childconvertView.getTag();
        }
        // AQuery wraps the row so the text, image, visibility and click setters below can be
        // chained by view.
        AQuery $ = new AQuery(childconvertView);
        BizData group = getGroup(groupPosition);
        final Object child = getChild(groupPosition, childPosition);
        // Width fills the parent and height equals the screen width, giving a square cover; on a
        // 1080-pixel-wide screen both image and overlay are 1080 by 1080.
        int height1 = ProjectApplication.SCREEN_WIDTH;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height1);
        if (BizData.GROUP_LIVE.equals(group.name)) {
            // The cast holds because setData puts only AnchorMatchInfo lists under the live name.
            AnchorListBean.AnchorMatchInfo d = (AnchorListBean.AnchorMatchInfo) child;
            $.id(childViewHolder.item_bg).image(d.room_photo);
            childViewHolder.roomname_tv.setText(d.room_name);
            childViewHolder.live_anchor_name_tv.setText(d.user_info.name);
            childViewHolder.number_tv.setText(d.room_user_count
                    + "人正在观看直播");
            childViewHolder.room_type_tv.setText("直播LIVE");
            childViewHolder.room_sign_img.setVisibility(View.VISIBLE);
            // The playing animation is set as the background and started on every bind, since a
            // recycled row may come from a prediction row where the sign was hidden.
            childViewHolder.room_sign_img.setBackgroundResource(R.anim.playing);
            AnimationDrawable background = (AnimationDrawable) childViewHolder.room_sign_img
                    .getBackground();
            background.start();
            childViewHolder.item_bg.setLayoutParams(lp);
            // The grey overlay gets the same square params as the image, so it covers it exactly.
            childViewHolder.grey_view.setLayoutParams(lp);
        } else if (BizData.GROUP_PREDICTION.equals(group.name)) {
            AnchorListBean.AnchorMatchInfo d = (AnchorListBean.AnchorMatchInfo) child;
            // Predictions read photo and name instead of room_photo and room_name, and load the
            // image through a Uri on the drawee rather than through AQuery.
            childViewHolder.item_bg.setImageURI(Uri.parse(d.photo));
            childViewHolder.roomname_tv.setText(d.name);
            childViewHolder.live_anchor_name_tv.setText(d.user_info.name);
            childViewHolder.number_tv.setText(d.format_start_time);
            childViewHolder.room_type_tv.setText("直播预告");
            // Hiding the sign matters because this row may be a recycled live row that showed it.
            childViewHolder.room_sign_img.setVisibility(View.GONE);
            childViewHolder.item_bg.setLayoutParams(lp);
            childViewHolder.grey_view.setLayoutParams(lp);
        } else if (BizData.GROUP_ANCHOR.equals(group.name)) {
            // Declared final so the click listeners below read the list as it was at this bind.
            final List<AnchorInfo> anchorInfoList = groups.get(groupPosition).data;

            // The anchor count picks the visible slots: one shows slot 1 and makes 2 and 3
            // invisible, two shows slots 1 and 2, three shows all. Invisible keeps each slot's
            // space, so the slots stay in the same place whatever the count.
            if (groups.get(groupPosition).data.size() == 1) {
                // Gender "2" selects the girl placeholder as the image shown when loading fails;
                // any other value selects the boy one.
                boolean isGirl1 = anchorInfoList.get(0).gender.equals("2");
                childViewHolder.anchor_img1.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirl1 ? R.drawable.chx_login_girl : R.drawable.chx_login_boy));
                childViewHolder.anchor_img1.setImageURI(Uri.parse(anchorInfoList.get(0).avatar));
                $.id(childViewHolder.anchor_name_tv1).text(anchorInfoList.get(0).name);
                // The fan count is formatted by StringUtil before the subscriber suffix is
                // appended.
                $.id(childViewHolder.anchor_attention_tv1).text(StringUtil.format10WanReadableCounter(anchorInfoList.get(0).fans_count) + "人订阅");

                $.id(childViewHolder.anchor_rl2).invisible();
                $.id(childViewHolder.anchor_rl3).invisible();
            } else if (groups.get(groupPosition).data.size() == 2) {
                boolean isGirl1 = anchorInfoList.get(0).gender.equals("2");
                boolean isGirl2 = anchorInfoList.get(1).gender.equals("2");
                childViewHolder.anchor_img1.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirl1 ? R.drawable.chx_login_girl : R.drawable.chx_login_boy));
                childViewHolder.anchor_img1.setImageURI(Uri.parse(anchorInfoList.get(0).avatar));
                $.id(childViewHolder.anchor_name_tv1).text(anchorInfoList.get(0).name);
                $.id(childViewHolder.anchor_attention_tv1).text(StringUtil.format10WanReadableCounter(anchorInfoList.get(0).fans_count) + "人订阅");
                $.id(childViewHolder.anchor_rl2).visible();

                childViewHolder.anchor_img2.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirl2 ? R.drawable.chx_login_girl : R.drawable.chx_login_boy));
                childViewHolder.anchor_img2.setImageURI(Uri.parse(anchorInfoList.get(1).avatar));
                $.id(childViewHolder.anchor_name_tv2).text(anchorInfoList.get(1).name);
                $.id(childViewHolder.anchor_attention_tv2).text(StringUtil.format10WanReadableCounter(anchorInfoList.get(1).fans_count) + "人订阅");
                $.id(childViewHolder.anchor_rl3).invisible();
            } else if (groups.get(groupPosition).data.size() == 3) {
                boolean isGirl1 = anchorInfoList.get(0).gender.equals("2");
                boolean isGirl2 = anchorInfoList.get(1).gender.equals("2");
                boolean isGirl3 = anchorInfoList.get(2).gender.equals("2");
                childViewHolder.anchor_img1.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirl1 ? R.drawable.chx_login_girl : R.drawable.chx_login_boy));
                // Only in the three-anchor case are the avatars forced square here.
                childViewHolder.anchor_img1.setAspectRatio(1f);
                childViewHolder.anchor_img1.setImageURI(Uri.parse(anchorInfoList.get(0).avatar));
                $.id(childViewHolder.anchor_name_tv1).text(anchorInfoList.get(0).name);
                $.id(childViewHolder.anchor_attention_tv1).text(StringUtil.format10WanReadableCounter(anchorInfoList.get(0).fans_count) + "人订阅");
                $.id(childViewHolder.anchor_rl2).visible();

                childViewHolder.anchor_img2.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirl2 ? R.drawable.chx_login_girl : R.drawable.chx_login_boy));
                childViewHolder.anchor_img2.setAspectRatio(1f);
                childViewHolder.anchor_img2.setImageURI(Uri.parse(anchorInfoList.get(1).avatar));
                $.id(childViewHolder.anchor_name_tv2).text(anchorInfoList.get(1).name);
                $.id(childViewHolder.anchor_attention_tv2).text(StringUtil.format10WanReadableCounter(anchorInfoList.get(1).fans_count) + "人订阅");
                $.id(childViewHolder.anchor_rl3).visible();

                childViewHolder.anchor_img3.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirl3 ? R.drawable.chx_login_girl : R.drawable.chx_login_boy));
                childViewHolder.anchor_img3.setAspectRatio(1f);
                childViewHolder.anchor_img3.setImageURI(Uri.parse(anchorInfoList.get(2).avatar));
                $.id(childViewHolder.anchor_name_tv3).text(anchorInfoList.get(2).name);
                $.id(childViewHolder.anchor_attention_tv3).text(StringUtil.format10WanReadableCounter(anchorInfoList.get(2).fans_count) + "人订阅");
            }
            // Each slot routes to "anchorPersonal?anchorId=" plus the uid at that slot's index:
            // slot 1 uses index 0, slot 2 index 1, slot 3 index 2.
            $.id(childViewHolder.anchor_rl1).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String component = "anchorPersonal?anchorId=" + anchorInfoList.get(0).uid;
                    Router.goComponent(component);
                }
            });
            // The listener is attached even when this slot is invisible; its index is read from
            // the list only when the click happens.
            $.id(childViewHolder.anchor_rl2).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String component = "anchorPersonal?anchorId=" + anchorInfoList.get(1).uid;
                    Router.goComponent(component);
                }
            });
            $.id(childViewHolder.anchor_rl3).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String component = "anchorPersonal?anchorId=" + anchorInfoList.get(2).uid;
                    Router.goComponent(component);
                }
            });
        }

        return childconvertView;
    }

    /**
     * Every child reports itself selectable, so child clicks are delivered to the list's listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    /**
     * Returns 0 for every position, and the other header callbacks below do nothing, so the
     * adapter gives QQListView no state that varies by position.
     */
    @Override
    public int getQQHeaderState(int groupPosition, int childPosition) {

        return 0;
    }

    @Override
    public void configureQQHeader(View header, int groupPosition, int childPosition, int alpha) {

    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {

    }

    @Override
    public int getGroupClickStatus(int groupPosition) {

        return 0;
    }


    /**
     * One section: name is both the shown title and the key compared against the constants, and
     * data is a raw List of AnchorMatchInfo for live and prediction or AnchorInfo for anchors.
     */
    public class BizData {

        /**
         * These strings appear on screen and are also matched by equals throughout the adapter, so
         * changing one changes both the title and the lookup.
         */
        public static final String GROUP_LIVE = "直播大厅";
        public static final String GROUP_PREDICTION = "直播预告";
        public static final String GROUP_ANCHOR = "人气主播";

        public String name;
        public List data;

        public BizData(String name, List data) {
            this.name = name;
            this.data = data;
        }
    }

    /**
     * Caches the group row's views in its tag so rebinding skips findViewById.
     */
    class GroupViewHolder {

        TextView group_tv;
        TextView group_count_tv;
        LinearLayout group_line;
    }

    /**
     * Caches every view either child layout might have; fields whose id is absent from the
     * inflated layout stay null.
     */
    class ChildViewHolder {

        SimpleDraweeView item_bg;
        RelativeLayout room_sign_rl,home_item_theme_rl,anchor_name_rl;
        ImageView room_sign_img;
        TextView room_type_tv, roomname_tv, number_tv, live_anchor_name_tv;
        TextView anchor_name_tv1, anchor_attention_tv1;
        TextView anchor_name_tv2, anchor_attention_tv2;
        TextView anchor_name_tv3, anchor_attention_tv3;
        SimpleDraweeView anchor_img1, anchor_img2, anchor_img3;
        RelativeLayout anchor_rl1, anchor_rl2, anchor_rl3;
        LinearLayout context_ll;
        View line1, line2;
        View grey_view;

    }


    /**
     * Rebuilds the sections in a fixed order (live, anchor, prediction), skipping any null or
     * empty list. For example, no live rooms, two anchors and four collections give groups
     * [anchor, prediction], with the anchor section at position 0 and no divider.
     */
    public void setData(HomeListEvent event) {
        // Clearing first makes each event replace the sections instead of appending to those
        // already shown.
        groups.clear();
        homeListBean = event.getHomeListBean();
        List<AnchorListBean.AnchorMatchInfo> livelist = homeListBean.result.live;
        if (null != livelist && livelist.size() > 0) {
            groups.add(new BizData(BizData.GROUP_LIVE, livelist));
        }

        List<AnchorInfo> anchorInfoList = homeListBean.result.anchor;
        if (null != anchorInfoList && anchorInfoList.size() > 0) {
            groups.add(new BizData(BizData.GROUP_ANCHOR, anchorInfoList));
        }

        List<AnchorListBean.AnchorMatchInfo> collectionlist = homeListBean.result.collection;
        if (null != collectionlist && collectionlist.size() > 0) {
            groups.add(new BizData(BizData.GROUP_PREDICTION, collectionlist));
        }

        // Called only after groups is fully rebuilt, so the list re-queries counts and views
        // against the new sections.
        notifyDataSetChanged();

    }


}
