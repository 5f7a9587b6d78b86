/*
 * Shows a course list in a full-screen dialog that is cancelled by an outside touch. The
 * constructor inflates the layout, builds the dialog and binds a CourseAdapter over the list it
 * receives. getView hands that dialog to the caller to show. The task listener handles an
 * asynchronous result: when the code is 0 and the text parses as a JSON object, handleJson01
 * replaces the adapter with one built from the parsed CourseBean. Other codes go to the shared
 * exception handler.
 */
package com.ixsatro.chatball.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.galrario.struts.http.ExceptionHanlder;
import com.galrario.struts.parserjosn.GsonJsonParser;
import com.galrario.struts.task.GenericTask;
import com.galrario.struts.task.TaskListener;
import com.galrario.struts.task.TaskResult;
import com.ixsatro.chatball.BuildConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.adapter.CourseAdapter;
import com.ixsatro.chatball.bean.CourseBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseView {
	Context context;
	List<CourseBean.Course> coursebean;
     private Dialog dialogForCourse;//创建对象
     private View view ;//创建对象view
     private LayoutInflater mInflater;
     CourseAdapter courseAdapter;
	private ImageView cancel_img;
	private ListView course_list_view;

	public CourseView(Context context,List<CourseBean.Course> coursebean) {
		this.context=context;
		this.coursebean=coursebean;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();
	}
	
	@SuppressLint("NewApi")
	private void initView(){
        view = mInflater.inflate(R.layout.team_course_layout,null);//设置布局文件
        cancel_img = (ImageView) view.findViewById(R.id.cancle_img);
		course_list_view = (ListView) view.findViewById(R.id.course_list_view);
        dialogForCourse=new Dialog(context, R.style.CustomDialog);//指定自定义样式
        dialogForCourse.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        dialogForCourse.setContentView(view);
        Window window = dialogForCourse.getWindow();
        window.setWindowAnimations(R.style.AnimationBottonInBottomOut);//设置窗口弹出动画
		// Both dimensions are set to MATCH_PARENT and written back through setAttributes, so the
		// window fills the screen and does not wrap the content.
		WindowManager.LayoutParams wml = window.getAttributes();//设置窗口宽度为充满全屏
		wml.width=WindowManager.LayoutParams.MATCH_PARENT;
		wml.height=WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(wml);
        
        
        cancel_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// cancel() rather than dismiss(), so any cancel listener the caller sets on the
				// returned dialog also fires.
				dialogForCourse.cancel();
			}
		});

		courseAdapter=new CourseAdapter(context,coursebean);
		course_list_view.setAdapter(courseAdapter);
        
	}
	public Dialog getView() {
		return dialogForCourse;
	}

	/**
	 * Hook that runs before the default result handling. Returning true makes onPostExecute skip
	 * all of its own processing. This version always returns false.
	 */
	protected boolean onFinishTask01(TaskResult taskResult) {
		return false;
	}
	/**
	 * If parsing fails, the exception is only printed and the list keeps its current adapter and
	 * rows.
	 */
	protected void handleJson01(String text) {
		try {
			CourseBean coursebean = (CourseBean)GsonJsonParser.parseStringToObject(text, CourseBean.class);
			courseAdapter=new CourseAdapter(context,coursebean.result);
			course_list_view.setAdapter(courseAdapter);
			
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
					// A code of 0 means success. The text is first checked to be a JSON object. If
					// that check throws, the raw text is shown as the message and is not parsed.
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
						// Returning here keeps a code of 0 from also reaching the generic error
						// handler below.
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


}
