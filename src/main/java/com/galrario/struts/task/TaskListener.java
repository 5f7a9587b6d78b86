/*
 * Listener base with a no-op callback for each task stage, so subclasses override only what they
 * need; taskName defaults to "taskname".
 */
package com.galrario.struts.task;

public class TaskListener {
    public String taskName = "taskname";

    public String getTaskName() {
        return taskName;
    }

    public void onCancelled(GenericTask mTask) {
    }

    public void onPostExecute(GenericTask mTask, TaskResult result) {
    }

    public void onPreExecute(GenericTask mTask) {
    }

    public void onProgressUpdate(GenericTask mTask, Object param) {
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
