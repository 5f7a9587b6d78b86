/*
 * Holds one task's outcome: code takes one of the constants below, msg a short description, and
 * obj any payload, such as the response body string from HttpRequestTask.
 */
package com.galrario.struts.task;

public class TaskResult {
    public static final int TASK_RESULT_OK = 0;
    public static final int TASK_RESULT_FAILED = -1;
    public static final int TASK_RESULT_CANCELLED = -2;
    public static final int TASK_RESULT_AUTH_ERROR = -3;
    public static final int TASK_RESULT_IO_ERROR = -4;
    public static final int TASK_RESULT_NET_UNCONNECT = 5;

    public static final int TASK_RESULT_NET_UNAVILABLE = 6;
    public static final int TASK_RESULT_TIMEOUT = 7;

    public int code;
    public String msg;
    public Object obj;
}
