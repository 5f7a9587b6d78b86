/*
 * Feeds an ExpandableListView whose groups are days and whose children are anchor cards, and also
 * supplies the pinned group header through the QQListView.QQHeaderAdapter callbacks. Group rows
 * and the pinned header use the same date labelling: today's group reads 今天 and every other group
 * shows month and day in Chinese form. Child rows keep a holder in the view tag, rotate among
 * three background colours and fill their texts according to the card type. Header state depends
 * on expandableListView, so that view must be the one showing this adapter.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorGroup;
import com.ixsatro.chatball.bean.AnchorInfo;
import com.ixsatro.chatball.bean.AnchorListBean;
import com.ixsatro.chatball.event.VideoListFetchEvent;
import com.ixsatro.chatball.view.QQListView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AnchorListAdapter extends BaseExpandableListAdapter implements QQListView.QQHeaderAdapter{

    /**
     * Groups in display order; group positions index straight into this list, and child positions
     * index into each group's child_list.
     */
    List<AnchorGroup> data = new LinkedList<>();
    Context context;
    private Map<String, AnchorGroup> index = new HashMap<>();
    /**
     * Click status per group for the pinned header; a group that was never set reads back as 0.
     */
    private HashMap<Integer, Integer> groupStatusMap = new HashMap<>();
    ExpandableListView expandableListView;
    /**
     * Target width in pixels for avatar downloads, converted from 60dp at the device density.
     */
    private int avatarSize = DeviceManager.getInstance().dp2px(60.0F);

    public AnchorListAdapter(Context context, ExpandableListView expandableListView) {
        this.context = context;
        this.expandableListView = expandableListView;
    }

    @Override
    public int getGroupCount() {
        return this.data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Guards the empty case so a call with no groups returns 0 instead of indexing into an
        // empty list; once groups exist, groupPosition must be in range.
        return getGroupCount() == 0 ? 0 : getGroup(groupPosition).child_list.size();
    }

    @Override
    public AnchorGroup getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public AnchorListBean.AnchorList getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).child_list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions rather than item identities, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused here.
        View view = LayoutInflater.from(context).inflate(R.layout.live_group, null);
        TextView groupto = (TextView) view.findViewById(R.id.groupto);
        AnchorGroup anchorGroup = data.get(groupPosition);
        String date = anchorGroup.date;
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        // Group dates must be at least 10 characters long in yyyy-MM-dd form. Characters 0-6 are
        // compared with today's year and month, and characters 8-9 with today's zero-padded day
        // of month, so day 7 must match "07".
        String date_day = date.substring(8,10);
        if (date_day.equals(day < 10 ? "0" + day : String.valueOf(day))
                && date.substring(0, 7).equals(String.format(Locale.US, "%04d-%02d",
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1))){
            // Replacing the string marks the group as today, so the next check shows the word
            // instead of slicing the date.
            date = "今天";
        }
        if (date.equals("今天")){
            groupto.setText(date);
        }else {
            // Characters 5 to 9 hold month, dash and day; the dash becomes 月 and 日 is appended, so
            // the year is dropped from the label.
            groupto.setText(date.substring(5, 10).replace("-", "月") + "日");
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChildHolder viewHolder ;
        if (convertView == null){
            viewHolder = new ViewChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.live_list_item_adapter, null);
            viewHolder.item_bg = (SimpleDraweeView) convertView.findViewById(R.id.anchor_item_bg);
            viewHolder.grey_view = convertView.findViewById(R.id.anchor_item_bg_view);
            viewHolder.anchor_head_img = (ImageView) convertView.findViewById(R.id.anchor_head_img);
            viewHolder.anchor_sex_img = (ImageView) convertView.findViewById(R.id.anchor_sex_img);
            viewHolder.anchor_name_tv = (TextView) convertView.findViewById(R.id.anchor_name_tv);
            viewHolder.live_info_tv = (TextView) convertView.findViewById(R.id.live_name_tv);
            viewHolder.live_theme_tv = (TextView) convertView.findViewById(R.id.live_info_tv);
            viewHolder.live_time_tv = (TextView) convertView.findViewById(R.id.live_time_tv);
            viewHolder.line1 = (View) convertView.findViewById(R.id.line1);
            viewHolder.line2 = (View) convertView.findViewById(R.id.line2);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewChildHolder)convertView.getTag();
        }
        // Colour follows the sum of the two positions, so neighbouring rows differ: group 1 child
        // 1 gives 2 and uses green, while group 1 child 2 gives 0 and uses blue.
        int i = (groupPosition+childPosition)%3;
        if (i == 0){
            viewHolder.item_bg.setBackgroundColor(context.getResources().getColor(R.color.item_bule_bg));
        }else if (i == 1){
            viewHolder.item_bg.setBackgroundColor(context.getResources().getColor(R.color.item_yellow_bg));
        }else {
            viewHolder.item_bg.setBackgroundColor(context.getResources().getColor(R.color.item_green_bg));
        }
        // Alpha runs from 0 to 255, so 120 leaves the grey overlay a little under half opaque over
        // the photo.
        viewHolder.grey_view.getBackground().setAlpha(120);
        AnchorListBean.AnchorList child = getChild(groupPosition, childPosition);
        AQuery query = new AQuery(convertView);
        // Only the live and collection card types set the image and texts, and each reads
        // different card_info fields: a live card shows the room name and a start-end time range,
        // a collection shows its name and duration.
        if ("live".equals(child.card_type)){
            viewHolder.item_bg.setImageURI(Uri.parse(child.card_info.room_photo));
            viewHolder.live_info_tv.setText(child.card_info.room_name);//直播间名称
            viewHolder.live_time_tv.setText(child.card_info.start_time + " - " + child.card_info.end_time);//直播时间
        }else if ("collection".equals(child.card_type)){
            viewHolder.item_bg.setImageURI(Uri.parse(child.card_info.photo));
            viewHolder.live_info_tv.setText(child.card_info.name);
            viewHolder.live_time_tv.setText(child.card_info.time_num);//视频的时间长度
        }

        // A recycled row can still carry another card's anchor details, so both branches set the
        // name and the visibility of the avatar, gender icon and both divider lines.
        AnchorInfo userinfo = child.card_info.user_info;
        if (userinfo != null){
            String anchor_sex = userinfo.gender;
            // AQuery loads the avatar with memory and file caching, scaled to avatarSize, with
            // img_default_emp as the fallback.
            query.id(viewHolder.anchor_head_img).image(userinfo.avatar, true, true, avatarSize, R.drawable.img_default_emp);
            if (TextUtils.isEmpty(anchor_sex)) {
                query.id(viewHolder.anchor_sex_img).gone();
            } else if ("1".equals(anchor_sex)) {//1为男
                query.id(viewHolder.anchor_sex_img).image(R.drawable.icon_zb_boy).visible();
            } else {
                query.id(viewHolder.anchor_sex_img).image(R.drawable.icon_zb_girl).visible();
            }
            query.id(viewHolder.anchor_name_tv).text(TextUtils.isEmpty(userinfo.name) ? "" : userinfo.name.trim());
            viewHolder.anchor_head_img.setVisibility(View.VISIBLE);
            viewHolder.anchor_sex_img.setVisibility(View.VISIBLE);
            viewHolder.line1.setVisibility(View.VISIBLE);
            viewHolder.line2.setVisibility(View.VISIBLE);
        }else {
            viewHolder.anchor_name_tv.setText("");
            viewHolder.anchor_head_img.setVisibility(View.GONE);
            viewHolder.anchor_sex_img.setVisibility(View.GONE);
            viewHolder.line1.setVisibility(View.GONE);
            viewHolder.line2.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setData(VideoListFetchEvent event) {

    }

    @Override
    public int getQQHeaderState(int groupPosition, int childPosition) {
        // Returns 2 for the last child, 0 for the header row (childPosition -1) of a collapsed
        // group, and 1 otherwise. For a group with no children, count-1 is -1, so the header query
        // returns 2 before the collapse check is reached.
        int count = getChildrenCount(groupPosition);
        if (childPosition == count-1) {
            // 最后一个子元素,需要上面一个子元素一起做动画
            return 2;
        } else if (childPosition == -1
                && !expandableListView.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void configureQQHeader(View header, int groupPosition, int childPosition, int alpha) {
        // A group position of -1 means no group is on top, and the header is then left unchanged.
        if(groupPosition > -1){
            TextView groupto = (TextView) header.findViewById(R.id.groupto);
            String date = data.get(groupPosition).date;
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DATE);
            // Same today test and label as getGroupView, so the pinned header and the group row
            // show the same text.
            String date_day = date.substring(8,10);
            if (date_day.equals(day < 10 ? "0" + day : String.valueOf(day))
                    && date.substring(0, 7).equals(String.format(Locale.US, "%04d-%02d",
                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1))){
                date = "今天";
            }
            if (date.equals("今天")){
                groupto.setText(date);
            }else {
                groupto.setText(date.substring(5, 10).replace("-", "月") + "日");
            }
        }
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        // A later call overwrites the earlier status for that group.
        groupStatusMap.put(groupPosition, status);
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        if (groupStatusMap.containsKey(groupPosition)) {
            return groupStatusMap.get(groupPosition);
        } else {
            return 0;
        }
    }

        class ViewChildHolder{
            SimpleDraweeView item_bg;
            View grey_view;
            ImageView anchor_head_img;
            ImageView anchor_sex_img;
            TextView anchor_name_tv;
            TextView live_info_tv;
            TextView live_theme_tv;
            TextView live_time_tv;
            View line1;
            View line2;
        }
}
