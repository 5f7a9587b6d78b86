/*
 * Lists cities by region name and checks every row whose name equals the current user's address.
 * The user is read once in the constructor, so a later change of address shows only in a new
 * adapter. Rows reuse a CityViewHolder stored in the view tag. Both visibility branches are set on
 * each bind, so a recycled row drops an old mark.
 */
package com.ixsatro.chatball.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.CityBean;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.managers.AppSecurityManager;

import java.util.List;

public final class CityAdapter extends BaseAdapter {
    private UserInfo currentUser;
    private List<CityBean.CityInfo> cities;
    private Context context;

    public CityAdapter(Context context, List<CityBean.CityInfo> cities) {
        this.currentUser = AppSecurityManager.getCurrentUser();
        this.context = context;
        this.cities = cities;
    }

    @Override
    public final int getCount() {
        return cities.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder cityViewHolder;
        if (convertView == null) {
            cityViewHolder = new CityViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_province_city, null);
            cityViewHolder.nameView = (TextView) convertView.findViewById(R.id.province_city_tv);
            cityViewHolder.checkView = (ImageView) convertView.findViewById(R.id.select_img);
            convertView.setTag(cityViewHolder);
        } else {
            cityViewHolder = (CityViewHolder) convertView.getTag();
        }
        cityViewHolder.nameView.setText(cities.get(position).region_name);
        // address is the receiver of equals, so it must be non-null. Two cities with the same name
        // would both be checked.
        if (this.currentUser.address.equals(cities.get(position).region_name)) {
            cityViewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            cityViewHolder.checkView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
