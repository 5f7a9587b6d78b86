/*
 * Builds a full-screen dialog listing team statistics from one StatisData object. The constructor
 * inflates the layout and wires everything at once, so callers only fetch the dialog through
 * getView() and show it themselves. Tapping the cancel image or touching outside the dialog
 * dismisses it.
 */
package com.ixsatro.chatball.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.adapter.StatisticsAdapter;
import com.ixsatro.chatball.bean.StatisDataBean;

public class StatisView {

	Context context;
	private LayoutInflater mInflater;
	private View view;
	private Dialog dialogForStatis;

	private ImageView cancel_img;

	StatisticsAdapter statisAdapter;
	private StatisDataBean.StatisData statisdata;

	private ListView staits_list_view;

	/**
	 * The inflater must be set before initView() runs, because initView() inflates the layout with
	 * it.
	 */
	public StatisView(Context context,StatisDataBean.StatisData statisdata) {

		mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.statisdata=statisdata;
		initView();

	}
	

	@SuppressLint("NewApi")
	private void initView() {

		view = mInflater.inflate(R.layout.team_statis_layout, null);


		cancel_img = (ImageView) view.findViewById(R.id.cancle_img);
		 
		
		staits_list_view=(ListView)view.findViewById(R.id.statis_list_view);

		dialogForStatis = new Dialog(context, R.style.CustomDialog);
		dialogForStatis.setCanceledOnTouchOutside(true);
		dialogForStatis.setContentView(view);
		Window window = dialogForStatis.getWindow();
		window.setWindowAnimations(R.style.AnimationBottonInBottomOut);
		// MATCH_PARENT in both directions with bottom gravity makes the window fill the screen,
		// anchored at the bottom where the slide animation enters and leaves.
		WindowManager.LayoutParams wml = window.getAttributes();
		wml.width = LayoutParams.MATCH_PARENT;
		wml.height = LayoutParams.MATCH_PARENT;
		wml.gravity = Gravity.BOTTOM;
		window.setAttributes(wml);

		cancel_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogForStatis.dismiss();

			}
		});
		
		// With null data no adapter is created, so the list stays unpopulated and the empty view
		// keeps whatever visibility the layout gives it.
		if(statisdata!=null){
			view.findViewById(R.id.empty).setVisibility(View.GONE);
			view.findViewById(R.id.statis_list_view).setVisibility(View.VISIBLE);
			statisAdapter=new StatisticsAdapter(context, statisdata);
			
			staits_list_view.setAdapter(statisAdapter);
		}
		

	}

	/**
	 * Returns the dialog itself, not the inflated view, and does not show it.
	 */
	public Dialog getView() {

		return dialogForStatis;
	}

}
