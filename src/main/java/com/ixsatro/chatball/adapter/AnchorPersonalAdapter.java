/*
 * Shows an anchor's videos as a paged list: setData merges each fetched page into videoList and
 * refreshes, and getView binds a recycled row to the video at its position. Each row shows the
 * cover, title, duration, view count and like count.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorVideoBean;
import com.ixsatro.chatball.event.AnchorVideoEvent;
import com.ixsatro.chatball.utils.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class AnchorPersonalAdapter extends BaseAdapter{

    List<AnchorVideoBean.AnchorVideo> videoList = new LinkedList<>();
    Context context;

    public AnchorPersonalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public AnchorVideoBean.AnchorVideo getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            // Inflating against parent without attaching keeps the layout params from the row's
            // XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.anchor_personal_item3_layout, parent, false);
            viewHolder.item_rl = (LinearLayout) convertView.findViewById(R.id.anchor_video_item_rl);
            viewHolder.video_img = (SimpleDraweeView) convertView.findViewById(R.id.anchor_video_img);
            viewHolder.video_title_tv = (TextView) convertView.findViewById(R.id.anchor_personal_list_title_tv);
            viewHolder.time_count = (TextView) convertView.findViewById(R.id.time_count_tv);
            viewHolder.attend_tv = (TextView) convertView.findViewById(R.id.attend_count_tv);
            viewHolder.zancount_tv = (TextView) convertView.findViewById(R.id.zan_count_tv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AQuery aQuery = new AQuery(convertView);
        AnchorVideoBean.AnchorVideo anchorVideo = getItem(position);
        viewHolder.video_img.setImageURI(Uri.parse(anchorVideo.room_photo));
        aQuery.id(viewHolder.time_count).text(anchorVideo.time_num);
        aQuery.id(viewHolder.video_title_tv).text(anchorVideo.name);
        // online_max_count and like_num arrive as strings; Integer.parseInt throws
        // NumberFormatException for any value that is not a plain integer, so such a value makes
        // getView throw. The formatted counters get the 看过 and 赞 suffixes.
        aQuery.id(viewHolder.attend_tv).text(StringUtil.format10WanReadableCounter(Integer.parseInt(anchorVideo.online_max_count))+"看过");
        aQuery.id(viewHolder.zancount_tv).text(StringUtil.format10WanReadableCounter(Integer.parseInt(anchorVideo.like_num))+"赞");
        return convertView;
    }

    public void setData(AnchorVideoEvent event) {
        // A request offset of 1 is the first page, so the rows already held are dropped; any other
        // offset appends the page after them.
        if(event.getRequestOffset()==1 && videoList != null){
            videoList.clear();
        }
        // result must be non-null, since addAll on null throws.
        videoList.addAll(event.getData().result);
        notifyDataSetChanged();
    }

    class ViewHolder {
        SimpleDraweeView video_img;
        TextView video_title_tv;
        LinearLayout item_rl;
        TextView time_count;
        TextView attend_tv;
        TextView zancount_tv;
    }
}
