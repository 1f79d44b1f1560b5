/*
 * Serializable record of one task's state: the two-argument constructor sets a name and an int
 * task time, and setters fill in the tid and oid strings, a long time value, an ev string and a
 * done flag.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;

public class AppProgressBean implements Serializable {

    private String name;
    private String tid;
    private String oid;
    private long currentTime;
    private String ev;
    /**
     * Starts false with either constructor, and only setDone changes it, so a newly built bean
     * always reads as not done.
     */
    private boolean isDone = false;

    private int taskTime;

    public AppProgressBean() {
    }

    /**
     * Leaves tid, oid, ev and currentTime at their defaults (null or 0) until their setters run.
     */
    public AppProgressBean(String name, int taskTime) {
        this.name = name;
        this.taskTime = taskTime;
    }

    public boolean isDone() {
        return isDone;
    }

    public int getTaskTime() {
        return taskTime;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public String getTid() {
        return tid;
    }

    public String getOid() {
        return oid;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getEv() {
        return ev;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTaskTime(int taskTime) {
        this.taskTime = taskTime;
    }

    public void setEv(String ev) {
        this.ev = ev;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
