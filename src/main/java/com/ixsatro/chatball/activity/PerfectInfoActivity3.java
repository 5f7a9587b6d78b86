/*
 * The third profile step: lists the teams of one league and saves the tapped one as the user's
 * home team. GetMatchListTask is queried with the competition_id extra, and AllianceTeamListener
 * receives the teams. A tap sends ModifyUserInfoTask with that team, PerfectInfoStepThreeListener
 * handles the result, and teamName is kept in a field for it.
 */
package com.ixsatro.chatball.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AllianceTeamBean;
import com.ixsatro.chatball.feed.AllianceTeamAdapter;
import com.ixsatro.chatball.task.GetMatchListTask;
import com.ixsatro.chatball.task.ModifyUserInfoTask;

import java.util.List;

/**
 * 完善资料第三步：选择主队。The teams of the league in extra "competition_id"; a tapped team is
 * saved as the home team at once.
 */
public class PerfectInfoActivity3 extends ActivityStack implements AdapterView.OnItemClickListener {

    /**
     * Assigned outside onCreate; the click position indexes it, so it must follow the team
     * adapter's order.
     */
    List<AllianceTeamBean.AllianceTeam> teams;
    AllianceTeamAdapter teamAdapter;
    ListView listView;
    String teamName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info3);
        setTitle("选择主队");
        listView = (ListView) findViewById(R.id.team_listview);
        listView.setOnItemClickListener(this);

        GetMatchListTask task = new GetMatchListTask(this);
        // Null when the screen is started without the extra, since getStringExtra returns null
        // then.
        task.setCompetition_id(getIntent().getStringExtra("competition_id"));
        task.setListener(new AllianceTeamListener(this, task)).doTask();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        teamAdapter.selectid = position;
        teamAdapter.notifyDataSetChanged();
        AllianceTeamBean.AllianceTeam team = teams.get(position);
        // The Chinese name is the one kept for the confirmation text.
        teamName = team.cn_name;
        ModifyUserInfoTask task = new ModifyUserInfoTask(this);
        task.setHomeTeam(team);
        task.setListener(new PerfectInfoStepThreeListener(this, task)).doTask();
    }

    /**
     * Tells the user which team was saved, while the screen waits to close.
     */
    static void submitTeam(Context context, String teamName) {
        // Toaster posts to the UI thread, so this can be called from a task callback; the team
        // name is appended to a fixed prefix.
        Toaster.ok("主队已设为" + teamName);
    }
}
