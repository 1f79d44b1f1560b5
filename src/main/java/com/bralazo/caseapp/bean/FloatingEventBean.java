/*
 * Serializable pair of an int task type and a taskDec string, both given to the only constructor
 * and changeable through setters.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;

public class FloatingEventBean implements Serializable {
    private int taskType;
    private String taskDec;

    /**
     * There is no no-argument constructor, so code that creates this bean must supply both values.
     */
    public FloatingEventBean(int taskType, String taskDec) {
        this.taskType = taskType;
        this.taskDec = taskDec;
    }

    public String getTaskDec() {
        return taskDec;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskDec(String taskDec) {
        this.taskDec = taskDec;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
