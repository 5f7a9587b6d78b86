/*
 * Shows a list of regions parsed with Gson from the bundled bb_region.json asset, taking the
 * CityBean's province list. Tapping a row returns that region's region_name as the "city" extra
 * with RESULT_OK and closes the screen.
 */
package com.ixsatro.chatball.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrario.struts.parserjosn.GsonJsonParser;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.feed.AppUtils;
import com.ixsatro.chatball.feed.CityAdapter;
import com.ixsatro.chatball.bean.CityBean;

import java.util.List;

public class ProvinceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listView;
	private CityAdapter adapter;
	private List<CityBean.CityInfo> cities;
	private String selectedCity;

	public void initView() {
		listView = (ListView) findViewById(R.id.province_listview);
		listView.setOnItemClickListener(this);

		String cityJson = AppUtils.readAssets(ProvinceActivity.this, "bb_region.json");

		// A parse failure is only logged, and the list is then built from whatever cities holds.
		try {
			cities = ((CityBean) GsonJsonParser.parseStringToObject(cityJson,
					CityBean.class)).province;
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}

		adapter = new CityAdapter(ProvinceActivity.this, cities);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("居住地");
		setContentView(R.layout.activity_province);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The list has no header, so the click position maps directly to an index in cities.
		selectedCity = cities.get(arg2).region_name;
		Intent intent = new Intent();
		intent.putExtra("city", selectedCity);
		setResult(RESULT_OK, intent);
		finish();
	}

}
