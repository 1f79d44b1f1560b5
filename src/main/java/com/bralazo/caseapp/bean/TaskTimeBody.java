/*
 * Request body that extends CommonRequest with two strings, tid and ev, both null until their
 * setters run.
 */
package com.bralazo.caseapp.bean;

public class TaskTimeBody extends CommonRequest{

    private String tid;
    private String ev;

    public String getEv() {
        return ev;
    }

    public String getTid() {
        return tid;
    }

    public void setEv(String ev) {
        this.ev = ev;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
