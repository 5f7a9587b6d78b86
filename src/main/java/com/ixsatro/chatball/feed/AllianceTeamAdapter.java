/*
 * Lists teams with a name, a logo and a check mark, starting with the current user's home team
 * checked. The constructor scans the list once for the first team whose team_id equals that
 * home_team and stores its index in selectid. With no match, selectid stays -1 and nothing is
 * checked. After that, getView only reads selectid, so a caller that changes it sees the mark move
 * when rows are rebound. Rows reuse an AllianceTeamViewHolder stored in the view tag.
 */
package com.ixsatro.chatball.feed;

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
import com.ixsatro.chatball.bean.AllianceTeamBean;
import com.ixsatro.chatball.managers.AppSecurityManager;

import java.util.List;

public final class AllianceTeamAdapter extends BaseAdapter {
    private List<AllianceTeamBean.AllianceTeam> teams;
    /**
     * Index of the checked team, or -1 when none is checked.
     */
    public int selectid;
    private Context context;

    public AllianceTeamAdapter(Context context, List<AllianceTeamBean.AllianceTeam> teams) {
        DeviceManager.getInstance().dp2px(40.0F);
        selectid = -1;
        this.context = context;
        this.teams = teams;
        // preselect the current user's home team
        for (int i = 0; i < teams.size(); i++) {
            // team_id is the receiver of equals, so every team needs a non-null team_id, and
            // getCurrentUser must return a user. The break keeps the first match when two teams
            // share an id.
            if (teams.get(i).team_id.equals(AppSecurityManager.getCurrentUser().home_team)) {
                selectid = i;
                break;
            }
        }
    }

    @Override
    public final int getCount() {
        return teams.size();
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
        AllianceTeamViewHolder allianceTeamViewHolder;
        if (convertView == null) {
            allianceTeamViewHolder = new AllianceTeamViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.perfect_alliance_team_item_layout, null);
            allianceTeamViewHolder.nameView = (TextView) convertView.findViewById(R.id.team_name_tv);
            allianceTeamViewHolder.logoView = (SimpleDraweeView) convertView.findViewById(R.id.team_img);
            allianceTeamViewHolder.checkView = (ImageView) convertView.findViewById(R.id.select_img);
            convertView.setTag(allianceTeamViewHolder);
        } else {
            allianceTeamViewHolder = (AllianceTeamViewHolder) convertView.getTag();
        }
        new AQuery(convertView);
        AllianceTeamBean.AllianceTeam allianceTeam = teams.get(position);
        allianceTeamViewHolder.nameView.setText(allianceTeam.cn_name);
        // The icon string is parsed as a URI and handed to the Fresco view, which loads the logo.
        allianceTeamViewHolder.logoView.setImageURI(Uri.parse(allianceTeam.icon));
        // Visibility is set on both branches because a recycled row keeps the check state of its
        // previous team.
        if (this.selectid == position) {
            allianceTeamViewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            allianceTeamViewHolder.checkView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
