/*
 * Lists constellation names and marks with a check icon the one equal to the current user's
 * constellation. getView reuses a recycled row through the ConstellationHolder stored as its tag.
 * It inflates and looks up views only when no row is passed in.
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
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.managers.AppSecurityManager;

public final class ConstellationAdapter extends BaseAdapter {
    /**
     * Read once when the adapter is built, so a later change to the user's constellation shows
     * only in a new adapter. Its constellation must be non-null for getView.
     */
    private UserInfo           currentUser =
        AppSecurityManager.getCurrentUser();

    private Context            context;

    private String[]           constellations;

    public ConstellationAdapter(Context context, String[] constellations) {
        this.context = context;
        this.constellations = constellations;
    }

    @Override
    public final int getCount() {
        return constellations.length;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the constellation name.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ConstellationHolder holder;
        if (convertView == null) {
            holder = new ConstellationHolder(this);
            convertView =
                LayoutInflater.from(context).inflate(R.layout.item_constellation_list, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.text);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ConstellationHolder) convertView.getTag();
        }

        holder.nameText.setText(constellations[position]);
        if (currentUser.constellation.equals(constellations[position])) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);

        }
        return convertView;
    }
}
