/*
 * Holds shared constants for the server address and result codes, plus a mutable static tab
 * counter.
 */
package com.galrario.struts;

public class Common {

	public static String URL = "http://api.example/";
	/**
	 * Computed once when the class loads, so reassigning URL afterwards does not change this
	 * value.
	 */
	public static final String SERVER_URL = URL+"base";
	/** 请求成功 */
	public static final int SUCCESS = 10000;
	/** 没有登录 */
	public static final int NO_LOGIN = -6;
	
	public static int tabnumber = 0;
}
