/*
 * Plain holder for an appk string and a msg string; unlike most beans here, it does not implement
 * Serializable.
 */
package com.bralazo.caseapp.bean;

public class CommonBean {
    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly without the accessors.
     */
    String appk;
    String msg;

    public String getAppk() {
        return appk;
    }

    public String getMsg() {
        return msg;
    }

    public void setAppk(String appk) {
        this.appk = appk;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
