/*
 * Backs a ListView of live rooms, paged in through setData from LiveListEvent results. A request
 * offset of 0 replaces the list, and any other offset appends to it, before the view is refreshed.
 * getView inflates a row only when there is no recycled view, and keeps the row's views in a
 * ViewHolder stored as the view tag. Each row gets a background colour from a three-colour cycle,
 * an image sized to the screen width, and the room name, viewer count and anchor name.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import com.ixsatro.chatball.event.LiveListEvent;

import java.util.LinkedList;
import java.util.List;

public class LiveListAdapter extends BaseAdapter  {

	/**
	 * Rows read entries with get(position), which on a LinkedList walks from one end, so the cost
	 * grows with the list's length.
	 */
	List<AnchorListBean.AnchorMatchInfo>  livelist = new LinkedList<AnchorListBean.AnchorMatchInfo>();
	/**
	 * Views are looked up once, when a row is inflated, and reused through the tag. Some fields
	 * are declared here but never assigned in getView.
	 */
	class ViewHolder {
		TextView roomname_tv;//房间名
		SimpleDraweeView item_bg; // 背景图
		TextView number_tv;//当前人数
		TextView live_anchor_name_tv;//主播名称
		ImageView room_sign_img;//直播标签
		RelativeLayout room_sign_rl;//标签区域
		TextView room_type_tv;//房间类型
		RelativeLayout anchor_name_rl;//主播名区域
		RelativeLayout home_item_theme_rl;
		View grey_view;
		View line1,line2;
	}
	
	private Context context;

	public LiveListAdapter(Context context) {
		this.context = context;
	}
	
	public void setData(LiveListEvent event) {
		// Offset 0 means a first page, so old rooms are dropped before the new ones are added.
		// Later pages append in order.
		if (event.getRequestOffset() == 0)
			livelist.clear();
		livelist.addAll(event.getData().result.list);
		this.notifyDataSetChanged();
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
		// The id is just the position, so it does not follow a room when setData reorders or
		// replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates only when no recycled row is offered, and keeps the holder in the tag for later
		// reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.home_list_child_rl, null);
			viewHolder.item_bg = (SimpleDraweeView) convertView.findViewById(R.id.home_item_bg);
			viewHolder.grey_view = convertView.findViewById(R.id.home_item_bg_view);
			viewHolder.room_sign_rl = (RelativeLayout) convertView.findViewById(R.id.item_type_rl);
			viewHolder.room_type_tv = (TextView) convertView.findViewById(R.id.item_type_tv);
			viewHolder.room_sign_img = (ImageView) convertView.findViewById(R.id.item_live_sign_img);
			viewHolder.home_item_theme_rl = (RelativeLayout) convertView.findViewById(R.id.home_item_theme_rl);
			viewHolder.anchor_name_rl = (RelativeLayout) convertView.findViewById(R.id.anchor_name_rl);
			// The playing animation starts once, when the row is inflated. Recycled rows keep the
			// drawable that is already running.
			viewHolder.room_sign_img.setBackgroundResource(R.anim.playing);
			
			AnimationDrawable anim = (AnimationDrawable) viewHolder.room_sign_img.getBackground();
			anim.start();
			viewHolder.roomname_tv = (TextView) convertView.findViewById(R.id.home_item_theme_tv);
			viewHolder.number_tv = (TextView) convertView.findViewById(R.id.live_item_count_tv);
			viewHolder.live_anchor_name_tv = (TextView) convertView.findViewById(R.id.home_item_anchor_name_tv);
			viewHolder.line1=convertView.findViewById(R.id.line1);
			viewHolder.line2=convertView.findViewById(R.id.line2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The colour follows the position, for example 4 % 3 = 1 gives yellow. Positions are never
		// negative, so default is not reached.
		switch (position % 3) {
		case 0:
			viewHolder.item_bg.setBackgroundColor(context.getResources().getColor(R.color.item_bule_bg));
			break;
		case 1:
			viewHolder.item_bg.setBackgroundColor(context.getResources().getColor(R.color.item_yellow_bg));
			break;
		case 2:
			viewHolder.item_bg.setBackgroundColor(context.getResources().getColor(R.color.item_green_bg));
			break;
		default:
			break;
		}
		
		final AnchorListBean.AnchorMatchInfo child = getItem(position);
		AnchorListBean.AnchorMatchInfo livelistbean = (AnchorListBean.AnchorMatchInfo) child;
		// A width of -1 is MATCH_PARENT, and the height is the screen width. One params object is
		// shared so the grey overlay covers exactly the same area as the image.
		RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams(-1,ProjectApplication.SCREEN_WIDTH);
		viewHolder.item_bg.setLayoutParams(p);
		viewHolder.grey_view.setLayoutParams(p);
		// Alpha 120 out of 255 makes the overlay's background partly see-through over the photo.
		viewHolder.grey_view.getBackground().setAlpha(120);
		viewHolder.item_bg.setImageURI(Uri.parse(livelistbean.room_photo));
        viewHolder.roomname_tv.setText( livelistbean.room_name);
        // The viewer count comes first, followed by a fixed suffix.
        viewHolder.number_tv.setText(livelistbean.room_user_count + "正在人观看直播");
		// A null user_info clears the name, so a recycled row does not keep the previous room's
		// anchor name.
		if(livelist.get(position).user_info != null){
			viewHolder.live_anchor_name_tv.setText(livelistbean.user_info.name);
		}else{
			viewHolder.live_anchor_name_tv.setText("");
		}
		// The label text and the sign's visibility are set the same way for every room.
		viewHolder.room_type_tv.setText("直播LIVE");
		viewHolder.room_sign_img.setVisibility(View.VISIBLE);
		viewHolder.room_sign_rl.getBackground().setAlpha(160);
		return convertView;
	}


}
