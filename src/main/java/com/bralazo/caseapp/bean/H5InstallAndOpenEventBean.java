/*
 * Event payload holding an int type, the current page, an int open type, a target link and an app
 * id, all set and read through accessors.
 */
package com.bralazo.caseapp.bean;

public class H5InstallAndOpenEventBean {

    private int type;//Current activation type
    private String lp;//Current page
    private int openType;
    private String tar;//target link

    /**
     * Never returns null: when appId was not set or was set to null, the empty string comes back
     * instead, while every other getter returns its field unchanged.
     */
    public String getAppId() {
        if (appId == null) {
            return "";
        }
        return appId;
    }

    /**
     * Declared after its getter; in Java a field's position in the class has no effect on how it
     * behaves.
     */
    private String appId;

    public String getLp() {
        return lp;
    }

    public int getOpenType() {
        return openType;
    }

    public String getTar() {
        return tar;
    }

    public int getType() {
        return type;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setTar(String tar) {
        this.tar = tar;
    }

    public void setType(int type) {
        this.type = type;
    }
}
