/*
 * The second profile step: a grid of leagues loaded by GetMatchListTask2, whose result goes to
 * AllianceListener. A tap opens the team step for that league with request 1. When that step
 * returns RESULT_OK, this one passes RESULT_OK up and closes, so the chain unwinds to the first
 * step.
 */
package com.ixsatro.chatball.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AllianceBean;
import com.ixsatro.chatball.feed.AllianceAdapter;
import com.ixsatro.chatball.task.GetMatchListTask2;

import java.util.List;

/**
 * 完善资料第二步：选择联赛。A tapped league opens its teams; when a team is chosen this step closes
 * with RESULT_OK too.
 */
public class PerfectInfoActivity2 extends ActivityStack implements AdapterView.OnItemClickListener {

    /**
     * Filled outside onCreate; the click position indexes it, so it must follow the adapter's
     * order.
     */
    List<AllianceBean.Alliance> alliances;
    AllianceAdapter adapter;
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info2);
        setTitle("选择联赛");
        gridView = (GridView) findViewById(R.id.alliance_gridview);
        gridView.setOnItemClickListener(this);

        GetMatchListTask2 task = new GetMatchListTask2(this);
        task.setListener(new AllianceListener(this, task)).doTask();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectid records the tapped position, and notifyDataSetChanged redraws the grid with it.
        adapter.selectid = position;
        adapter.notifyDataSetChanged();
        Intent intent = new Intent(this, PerfectInfoActivity3.class);
        intent.putExtra("competition_id", alliances.get(position).competition_id);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Without this, the first step, which waits on its own request 1, would never see the
            // team step finish.
            setResult(RESULT_OK);
            finish();
        }
    }
}
