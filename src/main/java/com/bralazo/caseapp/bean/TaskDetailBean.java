/*
 * Serializable bean describing one task: two names, an id, two int time values, an int type and
 * two flags, all set and read through plain accessors with no checks.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;

public class TaskDetailBean implements Serializable {

    private String taskName;
    /**
     * oldTaskName is separate from taskName; setting one never changes the other.
     */
    private String oldTaskName;
    /**
     * currentTime and taskTime are written independently; nothing here compares them or sets
     * isDoneTask when they meet.
     */
    private int currentTime;
    /**
     * For the boolean fields isDoneTask and isInstallAndOpen, the getters keep the "is" name and
     * the setters drop it (setDoneTask, setInstallAndOpen); both are false until set.
     */
    private boolean isDoneTask;
    private String taskId;
    private int taskTime;
    /**
     * taskType is a bare int with no range check; 0 is both the default and a value a caller could
     * set.
     */
    private int taskType;
    private boolean isInstallAndOpen;

    public int getCurrentTime() {
        return currentTime;
    }

    public String getOldTaskName() {
        return oldTaskName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskTime() {
        return taskTime;
    }

    public int getTaskType() {
        return taskType;
    }

    public boolean isDoneTask() {
        return isDoneTask;
    }

    public boolean isInstallAndOpen() {
        return isInstallAndOpen;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setDoneTask(boolean doneTask) {
        isDoneTask = doneTask;
    }

    public void setInstallAndOpen(boolean installAndOpen) {
        isInstallAndOpen = installAndOpen;
    }

    public void setOldTaskName(String oldTaskName) {
        this.oldTaskName = oldTaskName;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskTime(int taskTime) {
        this.taskTime = taskTime;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
