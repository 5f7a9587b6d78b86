/*
 * Holds a URL, a parameter manager and a listener, and sends them as one asynchronous request.
 * Each send method first checks connectivity through NetInfoParams. It then creates an
 * HttpRequestTask, starts it with the method name, URL, params and Context, and registers the task
 * with the app-wide TaskManager on ProjectApplication. The GET and POST paths differ only in the
 * method string passed to the task.
 */
package com.galrario.struts.http;

import android.content.Context;

import com.galrario.struts.task.HttpRequestTask;
import com.galrario.struts.task.TaskListener;
import com.galrario.struts.task.TaskManager;
import com.galrario.struts.task.TaskResult;
import com.galrario.struts.util.NetInfoParams;
import com.ixsatro.chatball.ProjectApplication;

/**
 * HTTP通信处理类
 */
public class HttpRequest {

	private String url;
	private HttpRequestParamManager params;
	private TaskListener taskListener;
	
	public static final String HTTP_POST = "POST";
	public static final String HTTP_GET = "GET";
	
	public HttpRequest(String url,HttpRequestParamManager params,TaskListener taskListener) {
		this.url = url;
		this.params = params;
		this.taskListener = taskListener;
	}
	
	/**
	 * 检测网络状态
	 * @return 是否成功
	 */
	private boolean checkNetInfo(){
		//1.检测网络情况
		NetInfoParams net = NetInfoParams.getInstacne(ProjectApplication.mContext);
		// With no connection the listener gets result code 5, and with a connected but unavailable
		// network it gets code 6. The first argument is null in both cases. When taskListener is
		// null both checks are skipped and the method returns true, so the request goes ahead even
		// when offline.
		if(!net.isConnected() && taskListener != null){
			TaskResult res = new TaskResult();
			res.code = 5;
			res.msg = "net unconnect";
			taskListener.onPostExecute(null, res);
			return false;
		}else if(!net.isAvailable() && taskListener != null){
			TaskResult res = new TaskResult();
			res.code = 6;
			res.msg = "net unavilable";
			taskListener.onPostExecute(null, res);
			return false;
		}
		return true;
	}
	
	/**
	 * 发送一个GET请求
	 */
	public void sendGetRequest(Context context){
		// The one-argument form always creates a cancelable task.
		this.sendGetRequest(context, true);
	}
	/**
	 * 发送一个GET请求
	 * @param cancelable 任务是否可取消
	 */
	public void sendGetRequest(Context context,boolean cancelable){
		if(!checkNetInfo()){
			return;
		}
		HttpRequestTask task = new HttpRequestTask();
		task.setCancelable(cancelable);
		task.setListener(taskListener);
		// A null parameter manager is replaced by an empty one that stays on this object, so the
		// task never receives null params.
		if(params == null){
			params = new HttpRequestParamManager();
		}
		task.execute(HTTP_GET, this.url, params, context);
		// The shared TaskManager is created lazily on first use. The task is registered after
		// execute has been called.
		if(ProjectApplication.taskManager == null){
			ProjectApplication.taskManager = new TaskManager();
		}
		ProjectApplication.taskManager.addObserver(task);
	}
	
	/**
	 * 发送一个POST请求
	 */
	public void sendPostRequest(Context context){
		this.sendPostRequest(context, true);
	}
	/**
	 * 发送一个POST请求
	 * @param cancelable 任务是否可取消
	 */
	public void sendPostRequest(Context context,boolean cancelable){
		if(!checkNetInfo()){
			return;
		}
		HttpRequestTask task = new HttpRequestTask();
		task.setCancelable(cancelable);
		task.setListener(taskListener);
		if(params == null){
			params = new HttpRequestParamManager();
		}
		task.execute(HTTP_POST, this.url, params, context);
		if(ProjectApplication.taskManager == null){
			ProjectApplication.taskManager = new TaskManager();
		}
		ProjectApplication.taskManager.addObserver(task);
	}
}
