/*
 * Bean built in one step from code, url and responseMsg. It has no empty constructor, so each
 * instance starts from these three values, though setters can replace any of them later.
 */
package com.bralazo.caseapp.bean;

public class RedirectUrlBean {
    private String code;
    private String url;
    private String responseMsg;

    public RedirectUrlBean(String code, String url, String responseMsg) {
        this.code = code;
        this.url = url;
        this.responseMsg = responseMsg;
    }

    public String getCode() {
        return code;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
