/*
 * Shows a fixed table of 13 match statistics, each row comparing a home value with an away value
 * from one StatisData. getView fills a row by position, sets its label and calls
 * changeSupportWidth, which sizes a bar to the away team's share of the two values. The holder of
 * the row being bound is kept in a field because changeSupportWidth reads it, so getView must
 * assign that field before each call.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsatro.chatball.ProjectApplication;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.StatisDataBean;

public class StatisticsAdapter extends BaseAdapter{

	Context context;
	StatisDataBean.StatisData    staitsdata;
	
	public StatisticsAdapter(Context context, StatisDataBean.StatisData staitsdata) {
		super();
		this.context = context;
		
		this.staitsdata = staitsdata;

	}

	@Override
	public int getCount() {
		// Fixed at 13, one for each branch in getView for positions 0 to 12. It does not depend on
		// the StatisData.
		return 13;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Shared with changeSupportWidth; it holds the holder of whichever row getView is binding at
	 * the moment.
	 */
	ViewHolder  viewHolder = null;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView	= LayoutInflater.from(context).inflate(R.layout.team_statis_item_layout, null);
			viewHolder.home_info_tv = (TextView) convertView.findViewById(R.id.total_scoring_home_tv);
			viewHolder.guest_info_tv = (TextView) convertView.findViewById(R.id.total_scoring_guest_tv);
			viewHolder.center_tv = (TextView) convertView.findViewById(R.id.total_scoring_tv);
			viewHolder.left_line = convertView.findViewById(R.id.total_scoring_left_line);
			viewHolder.right_line = convertView.findViewById(R.id.total_scoring_right_line);
			viewHolder.bottom_line = (View) convertView.findViewById(R.id.total_bottom_line);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Hidden first so that a recycled row that last showed position 12 does not keep its line.
		viewHolder.bottom_line.setVisibility(View.GONE);
		if(position == 0){
			
			viewHolder.home_info_tv.setText(staitsdata.home.total_scoring_att);
			viewHolder.guest_info_tv.setText(staitsdata.away.total_scoring_att);
			changeSupportWidth(staitsdata.home.total_scoring_att,staitsdata.away.total_scoring_att);
			viewHolder.center_tv.setText("射门数");
		}else if (position == 1) {
			
			
			viewHolder.home_info_tv.setText(staitsdata.home.ontarget_scoring_att);
			viewHolder.guest_info_tv.setText(staitsdata.away.ontarget_scoring_att);
			changeSupportWidth(staitsdata.home.ontarget_scoring_att,staitsdata.away.ontarget_scoring_att);			
			viewHolder.center_tv.setText("射正球门数");
			
		}else if (position == 2) {
			
			viewHolder.home_info_tv.setText(staitsdata.home.won_corners);
			
			viewHolder.guest_info_tv.setText(staitsdata.away.won_corners);
			
			viewHolder.center_tv.setText("角球数");
			changeSupportWidth(staitsdata.home.won_corners,staitsdata.away.won_corners);
		}else if (position == 3) {
			
			viewHolder.home_info_tv.setText(staitsdata.home.total_offside);
			viewHolder.guest_info_tv.setText(staitsdata.away.total_offside);
			viewHolder.center_tv.setText("越位");
			changeSupportWidth(staitsdata.home.total_offside,staitsdata.away.total_offside);			
		}else if (position == 4) {
			
			viewHolder.home_info_tv.setText(staitsdata.home.total_yel_card);
			viewHolder.guest_info_tv.setText(staitsdata.away.total_yel_card);
			viewHolder.center_tv.setText("黄牌");	
			changeSupportWidth(staitsdata.home.total_yel_card,staitsdata.away.total_yel_card);	
		}else if (position == 5) {
			
			viewHolder.home_info_tv.setText(staitsdata.home.total_red_card);
			viewHolder.guest_info_tv.setText(staitsdata.away.total_red_card);
			viewHolder.center_tv.setText("红牌");
			changeSupportWidth(staitsdata.home.total_red_card,staitsdata.away.total_red_card);			
		}else if (position == 6) {
			
			viewHolder.home_info_tv.setText(staitsdata.home.total_cross);
			viewHolder.guest_info_tv.setText(staitsdata.away.total_cross);
			viewHolder.center_tv.setText("传中数");
			changeSupportWidth(staitsdata.home.total_cross,staitsdata.away.total_cross);			
		}else if (position == 7) {
			
			viewHolder.home_info_tv.setText(staitsdata.home.fk_foul_lost);
			viewHolder.guest_info_tv.setText(staitsdata.away.fk_foul_lost);
			viewHolder.center_tv.setText("犯规数");	
			changeSupportWidth(staitsdata.home.fk_foul_lost,staitsdata.away.fk_foul_lost);			
		}else if (position == 8) {
			
			viewHolder.home_info_tv.setText(staitsdata.home.total_tackle);
			
			viewHolder.guest_info_tv.setText(staitsdata.away.total_tackle);
			
			viewHolder.center_tv.setText("抢断");	
			changeSupportWidth(staitsdata.home.total_tackle,staitsdata.away.total_tackle);
		}else if (position == 9) {
			
			viewHolder.home_info_tv.setText(staitsdata.home.interception_won);
			
			viewHolder.guest_info_tv.setText(staitsdata.away.interception_won);
			
			viewHolder.center_tv.setText("拦截");	
			changeSupportWidth(staitsdata.home.interception_won,staitsdata.away.interception_won);
		}else if (position == 10) {
			
			viewHolder.home_info_tv.setText(staitsdata.home.penalty_won);
			viewHolder.guest_info_tv.setText(staitsdata.away.penalty_won);
			viewHolder.center_tv.setText("点球");
			changeSupportWidth(staitsdata.home.penalty_won,staitsdata.away.penalty_won);
		}else if (position == 11) {
			
			// Possession gets a "%" suffix on both sides; the bar still uses the raw numbers.
			viewHolder.home_info_tv.setText(staitsdata.home.possession_percentage+"%");
			viewHolder.guest_info_tv.setText(staitsdata.away.possession_percentage+"%");
			viewHolder.center_tv.setText("控球率");
			changeSupportWidth(staitsdata.home.possession_percentage,staitsdata.away.possession_percentage);
		}else if (position == 12) {
			
			viewHolder.home_info_tv.setText(staitsdata.home.total_pass);
			viewHolder.guest_info_tv.setText(staitsdata.away.total_pass);
			viewHolder.center_tv.setText("传球");
			changeSupportWidth(staitsdata.home.total_pass,staitsdata.away.total_pass);
			// Only the last row shows the bottom line; every other row hides it above.
			viewHolder.bottom_line.setVisibility(View.VISIBLE);
		}
		
		
		return convertView;
	}

	class ViewHolder {
		TextView home_info_tv;  //主队数据
		TextView guest_info_tv; //客队数据
		TextView center_tv; // 中间
		View left_line;
		View right_line; //动态设置宽度
		View bottom_line; //底线
	}
	//改变支持的百分比
	private void changeSupportWidth(String homeinfo,String guestinfo){
		
		// Sets the width of the current row's right_line to the away value's share of the screen
		// width. Both values must parse as floats, because Float.valueOf runs before the zero
		// checks.
		ViewGroup.LayoutParams rp = viewHolder.right_line.getLayoutParams();
		int width = ProjectApplication.SCREEN_WIDTH;
		// The factor of 10 cancels out in the ratio below, so it does not change the result.
		float redsupportInt = Float.valueOf(homeinfo)*10; //主队数据
		float bluesupportInt = Float.valueOf(guestinfo)*10;  //客队数据
		
		// The zero cases match only the exact string "0". Both zero gives half the width, only
		// away zero gives 0, and only home zero gives the full width.
		if (homeinfo.equals("0") && guestinfo.equals("0")) {

			rp.width = width/2;
			viewHolder.right_line.setLayoutParams(rp);

		} else if (guestinfo.equals("0") && !homeinfo.equals("0")) {
			rp.width = 0;
			viewHolder.right_line.setLayoutParams(rp);

		} else if (homeinfo.equals("0") && !guestinfo.equals("0")) {
			rp.width = width;
			viewHolder.right_line.setLayoutParams(rp);
		} else {
			// Example: home "3" and away "1" give 30 and 10, so the scale is 10 / 40 = 0.25 and a
			// 1080-pixel screen yields a 270-pixel bar.
			float redscale = bluesupportInt / (redsupportInt + bluesupportInt);
			rp.width = (int) (width * redscale);
			viewHolder.right_line.setLayoutParams(rp);
		}
		
	}
}
