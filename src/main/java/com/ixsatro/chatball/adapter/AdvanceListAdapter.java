/*
 * Feeds a ListView with paged preview entries and renders each one as a square card. setData
 * either replaces the backing list or appends to it, depending on the request offset, and then
 * notifies the view. getView reuses inflated rows through a ViewHolder kept in the view tag. It
 * colours the card background by position, sizes the image to the screen width, and fills the
 * title, start time and anchor name. Every row carries the same fixed type label.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.ProjectApplication;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorListBean;
import com.ixsatro.chatball.event.PreviewListFetchEvent;

import java.util.LinkedList;
import java.util.List;

public class AdvanceListAdapter extends BaseAdapter{
    /**
     * Package-visible backing list, written only by setData and read by getCount, getItem and
     * getView. As a LinkedList, each get(position) walks the nodes.
     */
    List<AnchorListBean.AnchorMatchInfo> livelist = new LinkedList<>();
    private Context context;

    public AdvanceListAdapter(Context context){
        this.context = context;
    }

    /**
     * Offset 0 marks a first page, which replaces the list. For example, offset 0 with 10 results
     * leaves 10 items, and a following offset 10 with 10 results appends to reach 20. The event
     * data, result and list must not be null.
     */
    public void setData(PreviewListFetchEvent event) {
        if(event.getRequestOffset() == 0){
            livelist.clear();
        }
        livelist.addAll(event.getData().result.list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return livelist.size();
    }

    @Override
    public AnchorListBean.AnchorMatchInfo getItem(int position) {
        return livelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is cleared or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Lookups run only when a row is first inflated. Recycled rows recover their ViewHolder
        // from the tag, so every field set below must be reset on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating without a parent drops the XML root's layout params, which is one reason
            // the sizes are set explicitly further down.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_list_child_rl, null);
            viewHolder.item_bg = (SimpleDraweeView) convertView
                    .findViewById(R.id.home_item_bg);
            viewHolder.grey_view = convertView.findViewById(R.id.home_item_bg_view);
            viewHolder.room_sign_rl = (RelativeLayout) convertView
                    .findViewById(R.id.item_type_rl);
            viewHolder.home_item_theme_rl = (RelativeLayout) convertView.findViewById(R.id.home_item_theme_rl);
            viewHolder.anchor_name_rl = (RelativeLayout) convertView.findViewById(R.id.anchor_name_rl);
            viewHolder.room_type_tv = (TextView) convertView
                    .findViewById(R.id.item_type_tv);
            viewHolder.room_sign_img = (ImageView) convertView.findViewById(R.id.item_live_sign_img);
            viewHolder.roomname_tv = (TextView) convertView
                    .findViewById(R.id.home_item_theme_tv);
            viewHolder.number_tv = (TextView) convertView
                    .findViewById(R.id.live_item_count_tv);
            viewHolder.live_anchor_name_tv = (TextView) convertView.findViewById(R.id.home_item_anchor_name_tv);
            viewHolder.line1 = convertView.findViewById(R.id.line1);
            viewHolder.line2 = convertView.findViewById(R.id.line2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Background colours cycle every three rows: positions 0, 3, 6 get blue, 1, 4 get yellow,
        // 2, 5 get green. The colour shows behind the image until it loads.
        if(position%3==0){
            viewHolder.item_bg.setBackgroundColor(context.getResources().getColor(R.color.item_bule_bg));
        }else if(position%3==1){
            viewHolder.item_bg.setBackgroundColor(context.getResources().getColor(R.color.item_yellow_bg));
        }else {
            viewHolder.item_bg.setBackgroundColor(context.getResources().getColor(R.color.item_green_bg));
        }

        // Alpha runs from 0 to 255, so 75 gives a light overlay on the image.
        viewHolder.grey_view.getBackground().setAlpha(75);
        final AnchorListBean.AnchorMatchInfo child = getItem(position);
        AnchorListBean.AnchorMatchInfo liveWsChanelInfo = (AnchorListBean.AnchorMatchInfo) child;
        // Width fills the parent and height equals SCREEN_WIDTH, which gives a square when the row
        // spans the screen. The image and the grey overlay share this params object so they cover
        // the same area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ProjectApplication.SCREEN_WIDTH);
        viewHolder.item_bg.setLayoutParams(lp);
        viewHolder.grey_view.setLayoutParams(lp);
        viewHolder.item_bg.setImageURI(Uri.parse(liveWsChanelInfo.photo));
        viewHolder.roomname_tv.setText(liveWsChanelInfo.name);
        viewHolder.number_tv.setText(liveWsChanelInfo.format_start_time);
        // user_info may be absent. The text is cleared in that case because a recycled row would
        // otherwise still show the previous anchor's name.
        if(livelist.get(position).user_info!=null){
            viewHolder.live_anchor_name_tv.setText(liveWsChanelInfo.user_info.name);
        } else {
            viewHolder.live_anchor_name_tv.setText("");
        }

        viewHolder.room_type_tv.setText("直播预告");
        viewHolder.room_sign_img.setVisibility(View.GONE);
        // Alpha 160 of 255 makes the label badge partly see-through.
        viewHolder.room_sign_rl.getBackground().setAlpha(160);

        return convertView;
    }

    /**
     * Holds the child views found once per inflated row.
     */
    class ViewHolder {
        SimpleDraweeView item_bg;
        RelativeLayout home_item_theme_rl;
        RelativeLayout room_sign_rl;
        RelativeLayout anchor_name_rl;
        TextView room_type_tv;
        ImageView room_sign_img;
        TextView roomname_tv;
        TextView number_tv;
        TextView live_anchor_name_tv;
        View line1;
        View line2;
        View grey_view;
    }
}
