/*
 * Turns integer result codes into short user-facing toasts, or into a log entry. handleTaskResult
 * covers task and network failures, including codes 5 and 6 that HttpRequest produces when the
 * device is offline. handle covers server business codes such as phone number and login errors,
 * and the empty-data code -100. Both are stateless static switches. Any code they don't list is
 * ignored without a message.
 */
package com.galrario.struts.http;

import android.content.Context;
import android.util.Log;

import com.galrario.struts.util.ToastUtils;

/**
 * 异常处理
 */
public class ExceptionHanlder {
	/** 服务端无数据返回 */  
	public static final int TS_EXCEPTION_JSON_DATA_NULL = -100;
	
	public static final int RESPONSE_OK = 0;
	public static final int SYSTEM_ERROR = -1;
	/** 服务端session 过期 */
	public static final int SESSION_OVERDUE = -2;
	/** 客户端权限不足 */
	public static final int client_error = -3;
	
	public static final int session_null = -4;
	
	public static final int TS_EXCPETION_NOTICE = 5000;
	
	/** 手机号存在 */
	public static final int DROLO_PHONE_NUMBER_EXIT = 1002;
	/** 手机号有误*/
	public static final int DROLO_PHONE_NUMBER_ERROR = 1001;
	/** 用户名或密码为空*/
	public static final int USERNAME_OR_PASSWORD_NULL = 1003;
	/** 用户不存在*/
	public static final int USERNAME_NO_EXIT = 1004;
	/** 用户名或密码错误*/
	public static final int USERNAME_OR_PASSWORD_ERROR = 1005;	
	
	
	
	 /**
	  * Writes the message to the info log with an empty tag and shows nothing to the user.
	  */
	 public static void showMsg(Context context, String err){
		 Log.i("", err);
	 }
	 
	 
	/**
	 * task执行结果异常
	 * @param context
	 * @param code
	 */
	public static void handleTaskResult(Context context, int code) {
			// Codes 5, 6 and 7 are plain literals, not named constants; 5 and 6 match the values
			// HttpRequest.checkNetInfo puts into TaskResult.code.
			switch (code) {
			case SESSION_OVERDUE:
				ToastUtils.showToastShort(context, "任务被取消");
				break;
			case client_error:
				ToastUtils.showToastShort(context, "权限不足");
				break;
			case session_null:
				ToastUtils.showToastShort(context, "网络不佳，请稍后再试");
				break;
			case SYSTEM_ERROR:
				ToastUtils.showToastShort(context, "网络不佳，请稍后再试");
				break;
			// Network cases use the long toast, while the session and permission cases above use
			// the short one.
			case 5: // 网络未连接
				ToastUtils.showToastLong(context, "网络不佳，请稍后再试");
				break;
			case 6: // 网络不可用
				ToastUtils.showToastLong(context, "网络不佳，请稍后再试");
				break;
			case 7:
				ToastUtils.showToastLong(context, "网络不佳，请稍后再试");
				break;
			default:
				break;
		}
	}
	
	
	
	/**
	 * Handles a separate code range from handleTaskResult, so a caller has to pick the method that
	 * matches where the code came from.
	 */
	public static void handle(Context context, int code) {
		switch (code) {
		case DROLO_PHONE_NUMBER_ERROR:
			ToastUtils.showToastShort(context, "请输入正确的手机号");
			break;
		case DROLO_PHONE_NUMBER_EXIT:
			ToastUtils.showToastShort(context, "手机号已经存在");
			break;
		case USERNAME_OR_PASSWORD_NULL:
			ToastUtils.showToastShort(context, "用户名或密码不能为空)");
			break;
		case USERNAME_NO_EXIT:
			ToastUtils.showToastShort(context, "用户不存在");
			break;
		case USERNAME_OR_PASSWORD_ERROR:
			ToastUtils.showToastShort(context, "用户名或密码错误)");
			break;
		case TS_EXCEPTION_JSON_DATA_NULL:
			ToastUtils.showToastShort(context, "数据加载失败，请重试...");
			break;
		default:
			break;
		}
	}
		
}
