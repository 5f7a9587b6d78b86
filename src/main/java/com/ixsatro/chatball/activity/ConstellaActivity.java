/*
 * Lets the user pick a constellation from a list and returns the name to the calling screen. The
 * same CONSTELLATIONS array feeds the adapter and is indexed by the click position, so rows map to
 * names one to one.
 */
package com.ixsatro.chatball.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.feed.ConstellationAdapter;

/**
 * Lists the twelve constellations and returns the tapped one as the "constella" extra with
 * RESULT_OK.
 */
public class ConstellaActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private static final String[] CONSTELLATIONS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
			"天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("星座");
		setContentView(R.layout.activity_constella);
		ListView listView = (ListView) findViewById(R.id.constella_listview);
		listView.setOnItemClickListener(this);
		listView.setAdapter(new ConstellationAdapter(this, CONSTELLATIONS));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The result carries the name itself, not the position.
		intent.putExtra("constella", CONSTELLATIONS[position]);
		// Set before finish so that the caller's onActivityResult receives it.
		setResult(RESULT_OK, intent);
		finish();
	}

}
