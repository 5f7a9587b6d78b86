/*
 * Shows alliances in a grid, each cell with a name, a round icon and a check image. Rows are built
 * with the view-holder pattern, and each icon is loaded through AQuery. The check shows only where
 * position equals the public selectid, which starts at -1, so nothing is marked until a caller
 * sets it.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AllianceBean.Alliance;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PerfectInfoAllianceGridAdapter extends BaseAdapter{

	private Context context;
	private List<Alliance>  alliancelist;
	/**
	 * Target width in pixels for the icon load, converted from 80 dp.
	 */
	private int size = DeviceManager.getInstance().dp2px(80);
	public int selectid = -1;
	
	public PerfectInfoAllianceGridAdapter(Context context,
			List<Alliance> alliancelist) {
		super();
		this.context = context;
		this.alliancelist = alliancelist;
	}

	@Override
	public int getCount() {
		return alliancelist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Alliance.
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.perfect_alliance_grid_item_layout, null);
			viewHolder.alliance_tv = (TextView) convertView
					.findViewById(R.id.alliance_tv);
			viewHolder.alliance_img = (CircleImageView) convertView
					.findViewById(R.id.alliance_img);
			viewHolder.select_img = (ImageView) convertView
					.findViewById(R.id.select_alliance_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		AQuery aq = new AQuery(convertView);

		viewHolder.alliance_tv.setText(alliancelist.get(position).cn_name);
		// AQuery finds the icon view by id and loads the URL with memory and file caching. It
		// scales the image to size pixels wide and shows img_default_emp as the fallback.
		aq.id(R.id.alliance_img).image(alliancelist.get(position).icon, true,
				true, size, R.drawable.img_default_emp);

		// Visibility is set in both branches because recycled cells keep their previous state.
		if (selectid == position) {
			viewHolder.select_img.setVisibility(View.VISIBLE);
		} else {
			viewHolder.select_img.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		CircleImageView alliance_img;
		TextView alliance_tv;
		ImageView select_img;
	}
}
