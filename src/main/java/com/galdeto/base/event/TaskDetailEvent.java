package com.galdeto.base.event;

/**
 * Posted when the user starts a task from the task detail screen. Of what it is built with
 * (status, task type, source, member task id) it keeps the task type (the sport page: 0 count,
 * 1 countdown, 3 run) and where the task came from.
 */
public class TaskDetailEvent {

    private int taskType;
    private String taskSource;

    public TaskDetailEvent(int status, int taskType, String taskSource, String memberTaskId) {
        this.taskType = taskType;
        this.taskSource = taskSource;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskSource() {
        return taskSource;
    }
}
