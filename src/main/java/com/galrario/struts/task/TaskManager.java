package com.galrario.struts.task;

import java.util.Observable;

/**
 * 记录已发出的任务（观察者），通知时可取消的任务自行取消
 */
public class TaskManager extends Observable {
}
