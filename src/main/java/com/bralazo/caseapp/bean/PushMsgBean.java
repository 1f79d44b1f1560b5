/*
 * Serializable bean for tid, appid, type and sentTime, created empty and then filled through
 * setters.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;

public class PushMsgBean implements Serializable {

    private String tid;
    private String appid;
    private String type;
    /**
     * sentTime is a primitive long, so it reads 0 until setSentTime is called, while the three
     * strings read null.
     */
    private long sentTime;

    public PushMsgBean(){

    }

    public String getAppid() {
        return appid;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
