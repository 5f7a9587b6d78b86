/*
 * Lists video types from a configuration JSON and highlights the selected one. loadData pulls the
 * array at video_type_list.value and refreshes. getItem reads one JSONObject from that array.
 * getView shows its "name"; the row at selectid gets the check image and yellow text and line,
 * while other rows are grey.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoTypeAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Empty until loadData succeeds, so getCount returns 0 before then.
	 */
	private JSONArray data = new JSONArray();
	/**
	 * Starts at 0, so the first row is highlighted until a caller changes it.
	 */
	public int selectid = 0;
	
	public VideoTypeAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.length();
	}

	@Override
	public JSONObject getItem(int position) {
        JSONObject jsonObject = null;
        try {
            // Returns null, after logging, when the element at position is not a JSON object.
            jsonObject = data.getJSONObject(position);
        } catch (JSONException e) {
            Log.e("VideoTypeAdapter.getItem error", e);
        }
        return jsonObject;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.alliance_list_item_layout, null);
			viewHolder.alliance_name_tv = (TextView) convertView.findViewById(R.id.alliance_name_tv);
			viewHolder.alliance_select_img = (ImageView) convertView.findViewById(R.id.alliance_select_img);
			viewHolder.line = convertView.findViewById(R.id.line);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		JSONObject item = getItem(position);
		
		// optString gives "" for a missing name instead of throwing.
		viewHolder.alliance_name_tv.setText(item.optString("name"));
		// Both branches set the text color, the line color and the check visibility, because a
		// recycled row keeps whatever the previous row set.
		if (selectid == position) {
			viewHolder.alliance_select_img.setVisibility(View.VISIBLE);
			viewHolder.alliance_name_tv.setTextColor(context.getResources().getColor(R.color.login_yellow_color));
			viewHolder.line.setBackgroundColor(context.getResources().getColor(R.color.login_yellow_color));
		}else {
			viewHolder.alliance_name_tv.setTextColor(context.getResources().getColor(R.color.team_name_grey_text));
			viewHolder.line.setBackgroundColor(context.getResources().getColor(R.color.login_line_color));
			viewHolder.alliance_select_img.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	class ViewHolder{
		TextView alliance_name_tv;
		ImageView alliance_select_img;
		View line;
	}

    public void loadData(JSONObject configure) {
        try {
            // If either key is missing, the exception is logged and the earlier data stays, with
            // no refresh.
            data = configure.getJSONObject("video_type_list").getJSONArray("value");
            notifyDataSetChanged();
        } catch (JSONException e) {
            Log.e("VideoTypeAdapter.loadData error", e);
        }
    }
}
