package com.galdeto.base.event;

/**
 * Posted when the user starts a task from the task detail screen: status, task type (the sport
 * page: 0 count, 1 countdown, 3 run), where it came from and the member task id.
 */
public class TaskDetailEvent {

    private int status;
    private int taskType;
    private String taskSource;
    private String memberTaskId;

    public TaskDetailEvent(int status, int taskType, String taskSource, String memberTaskId) {
        this.status = status;
        this.taskType = taskType;
        this.taskSource = taskSource;
        this.memberTaskId = memberTaskId;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskSource() {
        return taskSource;
    }

    public String getMemberTaskId() {
        return memberTaskId;
    }
}
