/*
 * Builds one ViewPager page that holds an expandable list of match groups, with every group
 * expanded when the page is created, plus a back-to-top button. The page itself is the list's
 * touch listener: it tracks vertical drag distance and, when the finger lifts, shows the button
 * only after a downward drag of more than 100 pixels. Tapping the button jumps back up and hides
 * it. onResume stores the hosting ViewPager and refreshes the adapter if one is set. The schedule
 * request uses the same listener pattern: code 0 with JSON-object text leads to handleJson01, and
 * other codes go to the shared error handler.
 */
package com.ixsatro.chatball.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galrario.struts.Common;
import com.galrario.struts.http.ExceptionHanlder;
import com.galrario.struts.http.HttpRequest;
import com.galrario.struts.http.HttpRequestParamManager;
import com.galrario.struts.parserjosn.GsonJsonParser;
import com.galrario.struts.task.GenericTask;
import com.galrario.struts.task.TaskListener;
import com.galrario.struts.task.TaskResult;
import com.ixsatro.chatball.BuildConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.adapter.LiveListAdapter;
import com.ixsatro.chatball.bean.MatchGroup;
import com.ixsatro.chatball.bean.MatchListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveListPager implements View.OnTouchListener {
	int position;
	Context context;
	private LayoutInflater mInflater;
	private QQRefreshListView expandableListView;
	private LiveListAdapter videoLiveListAdapter;
	private ViewPager mContainer;
	private List<MatchGroup> matchlist;
	private View view;
	private ImageView one_key_top_img;
	public LiveListPager(Context context,int position,List<MatchGroup> matchlist2) {
		super();
		this.context = context;
		this.position = position;
		this.matchlist = matchlist2;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();
	}
	private void initView(){
        view = mInflater.inflate(R.layout.live_pager_layout,null);
        expandableListView = (QQRefreshListView) view.findViewById(R.id.expandableListView);
        one_key_top_img = (ImageView) view.findViewById(R.id.top_but);
		expandableListView.setOnTouchListener(this);
		expandableListView.setAdapter(videoLiveListAdapter);
		// Expands groups 0 through matchlist.size()-1, so matchlist must be non-null. An empty
		// list expands nothing.
		for(int i=0;i<matchlist.size();i++){//展开所有
			expandableListView.expandGroup(i);
		} 
		expandableListView.requestLayout();
		one_key_top_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Jumps to position 1, not 0, then hides the button until the next qualifying
				// downward drag.
				expandableListView.setSelection(1);
				one_key_top_img.setVisibility(View.GONE);
			}
		});
    }
	public View getView() {
		return view;
	}
	
	/**
	 * The container is only stored here. The adapter refresh is skipped while no adapter is set.
	 */
	public void onResume(ViewPager container) {
		mContainer = container;
		if(videoLiveListAdapter!=null){
			videoLiveListAdapter.notifyDataSetChanged();
		}
	}
	//请求赛程
	private void reqestMatchList() {
		HttpRequestParamManager httpRequestParamManager = new HttpRequestParamManager();
		// Blank strings are sent for offset and order_type, and page_size and competition_id go as
		// fixed string values.
		httpRequestParamManager.add("offset", "");// 从第offset条数据开始取
		httpRequestParamManager.add("page_size", "20");//列表中返回的数据条数（默认20），为0时返回全部
		httpRequestParamManager.add("order_type", "");//默认升序
		httpRequestParamManager.add("competition_id", "8");//赛事id
		taskListener.taskName="matchlist";
		HttpRequest httpRequest = new HttpRequest(Common.URL + "Schedule/getScheduleList", httpRequestParamManager, taskListener);
		httpRequest.sendGetRequest(context);

	}
	
	/**
	 * Hook that runs before the default result handling. Returning true skips it entirely. This
	 * version always returns false.
	 */
	protected boolean onFinishTask01(TaskResult taskResult) {
		return false;
	}
	protected void handleJson01(String text) {
		try {
			MatchListBean matchListBean = (MatchListBean)GsonJsonParser.parseStringToObject(text, MatchListBean.class);//赛程列表
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
		
	}
	
	protected TaskListener taskListener = new TaskListener() {

		@Override
		public void onPreExecute(GenericTask task) {

		}

		@Override
		public void onProgressUpdate(GenericTask task, Object param) {

		}

		@Override
		public void onPostExecute(GenericTask task, TaskResult result) {
			if (!onFinishTask01(result)) {
				if (result == null) {
					ExceptionHanlder.showMsg(context, "返回数为null！");
				} else {
					// A code of 0 is success, but the text still has to parse as a JSON object. If
					// it does not, the raw text is shown instead, and the return below keeps
					// success out of the generic error path.
					if (result.code == 0) {
						String text = (String) result.obj;
						if (BuildConfig.DEBUG) System.out.println(text);
						try {
							// 校验返回内容是否为合法JSON
							new JSONObject(text);
							handleJson01(text);
						} catch (JSONException e) {
							ExceptionHanlder.showMsg(context, ""+text);
							e.printStackTrace();
						}
						return;
					}

					ExceptionHanlder.handleTaskResult(context, result.code);

				}
			}
		}

		@Override
		public void onCancelled(GenericTask task) {

		}
	};


	/**
	 * mStartY is fixed at ACTION_DOWN, mLastY follows each ACTION_MOVE, and mLastDeltaY keeps the
	 * size of the most recent move step.
	 */
	private float mLastY = 0;//滑动后的Y坐标
	private float mStartY = 0;//第一次点击时的Y
	private float mLastDeltaY;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float currentY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = currentY;
			mLastY = mStartY;
			break;
		case MotionEvent.ACTION_MOVE:
			float currentDeltaY = currentY - mLastY;
			mLastY = currentY;
			mLastDeltaY = currentDeltaY;
			break;
		case MotionEvent.ACTION_UP:
			// 向下滑动超过100时显示回到顶部按钮
			if(mLastY > mStartY && mLastY - mStartY > 100) {
				one_key_top_img.setVisibility(View.VISIBLE);
			} else {
				one_key_top_img.setVisibility(View.GONE);
			}
			break;
		}
		return false;
	}


}
