/*
 * Backs an expandable list of matches grouped by date, and also drives a QQListView pinned group
 * header. Each MatchGroup holds a date string in data and its matches in child_list. Group rows
 * and the pinned header both render that date as today's label or as month and day. Child rows
 * show the round, league name, teams, crests, score and a state control chosen by the match
 * period. The header's state and per-group click status come through the QQHeaderAdapter methods.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.adapter.holder.LiveViewHolder;
import com.ixsatro.chatball.bean.MatchGroup;
import com.ixsatro.chatball.bean.MatchListBean;
import com.ixsatro.chatball.listener.MatchChildButtonListener;
import com.ixsatro.chatball.utils.MyUtil;
import com.ixsatro.chatball.view.QQListView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MatchListAdapter extends BaseExpandableListAdapter implements
        QQListView.QQHeaderAdapter {


    private Context _context;
    private List<MatchGroup> matchlist;
    /**
     * Used only to ask whether a group is expanded when working out the header state.
     */
    private ExpandableListView _expandableListView;
    /**
     * Maps a group index to the status the header sets. Groups that were never set read as 0.
     */
    private HashMap<Integer, Integer> groupStatusMap = new HashMap<Integer, Integer>();
    /**
     * Called on every child bind with the state views and positions.
     */
    MatchChildButtonListener childButtonListener;

    public MatchListAdapter(Context context, ExpandableListView listview,
                            List<MatchGroup> groupList, MatchChildButtonListener childButtonListener) {
        this._context = context;
        this.matchlist = groupList;
        _expandableListView = listview;
        this.childButtonListener = childButtonListener;

    }


    @Override
    public int getGroupCount() {
        return matchlist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every group's child_list is non-null.
        return matchlist.get(groupPosition).child_list.size();
    }

    @Override
    public MatchGroup getGroup(int groupPosition) {
        return matchlist.get(groupPosition);
    }

    @Override
    public MatchListBean.Match getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).child_list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, so hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    /** 段组   title*/
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Inflates a new view on every call and ignores convertView.
        View view = LayoutInflater.from(_context).inflate(R.layout.live_group,
                null);
        TextView groupto = (TextView) view.findViewById(R.id.groupto);

        // data must begin with a yyyy-MM-dd date. A shorter string makes substring throw
        // StringIndexOutOfBoundsException.
        String date = matchlist.get(groupPosition).data;
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 below. For example, March reads as 2 and is
        // formatted as 03.
        int day = cal.get(Calendar.DATE);

        // Compares the yyyy-MM-dd part with today's date.
        String date_day = date.substring(0, 10);
        // the date string pads month and day with a leading zero
        if (date_day.equals(String.format(Locale.US, "%04d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, day))) {
            date = "今天";
        }

        // The today label also skips the substring below, which would throw on a string that
        // short.
        if (date.equals("今天")) {
            groupto.setText(date);
        } else {
            // Characters 5 to 9 are MM-dd. The dash becomes 月 and 日 is appended, so "03-05" shows
            // as "03月05日".
            groupto.setText(date.substring(5, 10).replace("-", "月") + "日");
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // A new holder is built only when a fresh row is inflated. Recycled rows get theirs back
        // from the tag.
        LiveViewHolder liveViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.live_child, null);
            liveViewHolder = new LiveViewHolder();
            liveViewHolder.child = (RelativeLayout) convertView.findViewById(R.id.child);
            liveViewHolder.live_round_tv = (TextView) convertView.findViewById(R.id.live_data_tv);
            liveViewHolder.alliance_tv = (TextView) convertView.findViewById(R.id.alliance_name_tv);
            liveViewHolder.home_club_img = (SimpleDraweeView) convertView.findViewById(R.id.homeClubIv);
            liveViewHolder.guest_club_img = (SimpleDraweeView) convertView.findViewById(R.id.guestClubIv);
            liveViewHolder.live_state_img = (ImageView) convertView.findViewById(R.id.match_state_img);
            liveViewHolder.live_state_but = (Button) convertView.findViewById(R.id.match_state_but);
            liveViewHolder.home_club_name_tv = (TextView) convertView.findViewById(R.id.homeClubNameTv);
            liveViewHolder.guest_club_name_tv = (TextView) convertView.findViewById(R.id.guestClubNameTv);
            liveViewHolder.club_score_tv = (TextView) convertView.findViewById(R.id.score_tv);
            convertView.setTag(liveViewHolder);
        } else {
            liveViewHolder = (LiveViewHolder) convertView.getTag();
        }

        // This runs before the state views are set below. For periods "0" to "2", anything it
        // changes on their visibility or background is overwritten.
        childButtonListener.onAclockClickListener(liveViewHolder.live_state_img, liveViewHolder.live_state_but, groupPosition, childPosition);

        final MatchListBean.Match child = getChild(groupPosition, childPosition);

        String allianceid = child.competition_id;

        // The competition id is replaced by the display name MyUtil gives for it.
        allianceid = MyUtil.allianceName(allianceid);

        // period is compared as a string. Any value other than "0", "1" or "2" leaves the state
        // views as the recycled row last had them.
        String match_state = child.period;//比赛状态  0 未开始  1 进行中 2 已结束
        final MatchListBean.LiveTypeInfo type_info = child.type_info;

        if (match_state.equals("0")) {
            liveViewHolder.live_state_img.setBackgroundResource(R.drawable.btn_left_remind_n);
            liveViewHolder.live_state_but.setVisibility(View.GONE);
            liveViewHolder.live_state_img.setVisibility(View.VISIBLE);
        } else if (match_state.equals("1")) {
            liveViewHolder.live_state_img.setVisibility(View.GONE);
            liveViewHolder.live_state_but.setVisibility(View.VISIBLE);
            // A non-null type_info means anchor information exists. Without it, the button is
            // shown with empty text.
            if (type_info != null) {//有主播信息
                liveViewHolder.live_state_but.setText("主播陪你看");
            } else {
                liveViewHolder.live_state_but.setText("");
            }
            liveViewHolder.live_state_but.setTextColor(_context.getResources().getColor(R.color.live_name_red_text));
            liveViewHolder.live_state_but.setBackgroundResource(R.drawable.table_bg_sc_red);
        } else if (match_state.equals("2")) {
            liveViewHolder.live_state_img.setVisibility(View.GONE);
            liveViewHolder.live_state_but.setVisibility(View.VISIBLE);
            if (type_info != null) {
                liveViewHolder.live_state_but.setText("视频集锦");
            } else {
                liveViewHolder.live_state_but.setText("");
            }
            liveViewHolder.live_state_but.setTextColor(_context.getResources().getColor(R.color.match_state_grey_text));
            liveViewHolder.live_state_but.setBackgroundResource(R.drawable.table_bg_sc_gray);
        }

        // Reads the same entry as child, and wraps the round number in fixed text.
        liveViewHolder.live_round_tv.setText("第" + matchlist.get(groupPosition).child_list.get(childPosition).round_number + "期");
        liveViewHolder.alliance_tv.setText(allianceid);
        if (child.home != null) {
            liveViewHolder.home_club_name_tv.setText(child.home.cn_name);
            liveViewHolder.home_club_img.setImageURI(Uri.parse(child.home.icon));
        } else {
            liveViewHolder.home_club_name_tv.setText("");
            // A null Uri clears the crest, so a recycled row does not keep the previous team's
            // image.
            liveViewHolder.home_club_img.setImageURI((Uri) null);
        }
        if (child.away != null) {
            liveViewHolder.guest_club_name_tv.setText(child.away.cn_name);
            liveViewHolder.guest_club_img.setImageURI(Uri.parse(child.away.icon));
        } else {
            liveViewHolder.guest_club_name_tv.setText("");
            liveViewHolder.guest_club_img.setImageURI((Uri) null);
        }

        // The score is shown only when both teams are present, and is cleared otherwise for
        // recycled rows.
        if (child.home != null && child.away != null)
            liveViewHolder.club_score_tv.setText(child.home_score + " - " + child.away_score);
        else
            liveViewHolder.club_score_tv.setText("");


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public int getQQHeaderState(int groupPosition, int childPosition) {
        // With 4 children, childPosition 3 gives 2. Position -1 on a collapsed group gives 0, and
        // anything else gives 1. An empty group has a count of 0, so position -1 matches the first
        // test and gives 2 before the collapsed check is reached.
        final int childCount = getChildrenCount(groupPosition);
        // 2: header pushed up, 0: header gone, 1: header visible
        if (childPosition == childCount - 1) {
            return 2;
        } else if (childPosition == -1
                && !_expandableListView.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public void configureQQHeader(View header, int groupPosition,
                                  int childPosition, int alpha) {

        // A group position of -1 means there is no group to show, so the header's text is left
        // unchanged. The alpha argument is not used.
        if (groupPosition > -1) {
            TextView groupto = (TextView) header.findViewById(R.id.groupto);

            // Uses the same date handling as getGroupView, so both places must change together.
            String date = matchlist.get(groupPosition).data;
            Calendar cal = Calendar.getInstance();
            int day = cal.get(Calendar.DATE);

            String date_day = date.substring(0, 10);
            if (date_day.equals(String.format(Locale.US, "%04d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, day))) {
                date = "今天";
            }

            if (date.equals("今天")) {
                groupto.setText(date);
            } else {
                groupto.setText(date.substring(5, 10).replace("-", "月") + "日");
            }
        }
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        // Overwrites any earlier status for the same group.
        groupStatusMap.put(groupPosition, status);
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        // Groups without a recorded status read as 0.
        if (groupStatusMap.containsKey(groupPosition)) {
            return groupStatusMap.get(groupPosition);
        } else {
            return 0;
        }
    }

    /**
     * Returns null when there are no groups or the first group is empty. It does not look past the
     * first group.
     */
    public MatchListBean.Match getFirstMatch() {
        if (matchlist.size() == 0) return null;
        List<MatchListBean.Match> c = matchlist.get(0).child_list;
        return c.size() == 0 ? null : c.get(0);
    }

    /**
     * Returns null when there are no groups or the last group is empty. It looks only at the last
     * group.
     */
    public MatchListBean.Match getLastMatch() {
        if (matchlist.size() == 0) return null;
        List<MatchListBean.Match> c = matchlist.get(matchlist.size() - 1).child_list;
        return c.size() == 0 ? null : c.get(c.size() - 1);
    }
}
