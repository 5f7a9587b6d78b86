/*
 * Lists alliance teams with a name and an icon, and marks one as selected with a check image. The
 * constructor picks the first selection: the first team whose team_id equals the current user's
 * home_team. getView shows the check image only on the row whose position equals the public
 * selectid.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AllianceTeamBean.AllianceTeam;
import com.ixsatro.chatball.managers.AppSecurityManager;

import java.util.List;

public class PerfectAllianceTeamAdapter extends BaseAdapter{

	private Context context;
	private List<AllianceTeam>  alliancelist;
	private int size = DeviceManager.getInstance().dp2px(40);
	/**
	 * Index of the marked row. -1 means none, which stays the case when the list is empty or no
	 * team matches.
	 */
	public int selectid = -1;
	public PerfectAllianceTeamAdapter(Context context,
			List<AllianceTeam> alliancelist) {
		super();
		this.context = context;
		this.alliancelist = alliancelist;
		
		for (int i = 0; i < alliancelist.size(); i++) {
			AllianceTeam team = alliancelist.get(i);
			// Compares with team_id.equals, so each team_id checked must be non-null. The loop
			// stops at the first match.
			if(team.team_id.equals(AppSecurityManager.getCurrentUser().home_team))
			{
				selectid = i;
				break;
			}
		}
		
	}

	@Override
	public int getCount() {
		return alliancelist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the AllianceTeam.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.perfect_alliance_team_item_layout, null);
			viewHolder.team_name_tv = (TextView) convertView
					.findViewById(R.id.team_name_tv);
			viewHolder.team_img = (SimpleDraweeView) convertView
					.findViewById(R.id.team_img);
			viewHolder.select_img = (ImageView) convertView
					.findViewById(R.id.select_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		AQuery aq = new AQuery(convertView);

		AllianceTeam team = alliancelist.get(position);
		viewHolder.team_name_tv.setText(team.cn_name);
		viewHolder.team_img.setImageURI(Uri.parse(team.icon));
		// Both branches set the visibility because a recycled convertView keeps the state of the
		// row it showed before.
		if (selectid == position) {
			viewHolder.select_img.setVisibility(View.VISIBLE);
		} else {
			viewHolder.select_img.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		SimpleDraweeView team_img;
		TextView team_name_tv;
		ImageView select_img;
	}
}
