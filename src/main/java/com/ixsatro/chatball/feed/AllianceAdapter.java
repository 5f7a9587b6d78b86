/*
 * Shows alliances as grid rows, each with a name, an icon loaded through AQuery, and a check mark.
 * The caller owns the list and the public selectid field. Every bind reads selectid, so the row
 * whose position equals it shows the check mark, and -1 shows none. Rows are recycled through an
 * AllianceViewHolder kept in the view's tag.
 */
package com.ixsatro.chatball.feed;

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
import com.ixsatro.chatball.bean.AllianceBean;

import java.util.List;

public final class AllianceAdapter extends BaseAdapter {
    private List<AllianceBean.Alliance> alliances;
    /**
     * Position of the checked row. It is -1 until a caller sets it, and a new value shows once
     * rows are bound again.
     */
    public int selectid;
    private Context context;
    private int imageSize;

    public AllianceAdapter(Context context, List<AllianceBean.Alliance> alliances) {
        this.selectid = -1;
        // Icon target width in pixels, computed once from 80 dp and passed to every image load.
        this.imageSize = DeviceManager.getInstance().dp2px(80.0F);
        this.context = context;
        this.alliances = alliances;
    }

    @Override
    public final int getCount() {
        return this.alliances.size();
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
        AllianceViewHolder allianceViewHolder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are cached in a holder. Otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            allianceViewHolder = new AllianceViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.perfect_alliance_grid_item_layout, null);
            allianceViewHolder.nameView = (TextView) convertView.findViewById(R.id.alliance_tv);
            allianceViewHolder.checkView = (ImageView) convertView.findViewById(R.id.select_alliance_img);
            convertView.setTag(allianceViewHolder);
        } else {
            allianceViewHolder = (AllianceViewHolder) convertView.getTag();
        }
        AQuery aq = new AQuery(convertView);
        allianceViewHolder.nameView.setText(this.alliances.get(position).cn_name);
        // AQuery loads the icon with memory and file caching, scaled to imageSize, and falls back
        // to img_default_emp.
        aq.id(R.id.alliance_img).image(this.alliances.get(position).icon, true, true, this.imageSize, R.drawable.img_default_emp);
        // Both branches set visibility because a recycled view keeps the check state of the row it
        // showed last.
        if (this.selectid == position) {
            allianceViewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            allianceViewHolder.checkView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
