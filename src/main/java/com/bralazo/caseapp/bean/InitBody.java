/*
 * Request body that adds an appsflyerId string, an AppSourceBean and a token string to all the
 * CommonRequest fields.
 */
package com.bralazo.caseapp.bean;

public class InitBody extends CommonRequest {
    private String appsflyerId;//appsflyer id
    /**
     * Nested object that stays null until setAs runs; getAs returns the same instance that was
     * stored.
     */
    private AppSourceBean as;//app source
    private String token;

    public String getAppsflyerId() {
        return appsflyerId;
    }

    public AppSourceBean getAs() {
        return as;
    }

    public String getToken() {
        return token;
    }

    public void setAppsflyerId(String appsflyerId) {
        this.appsflyerId = appsflyerId;
    }

    public void setAs(AppSourceBean as) {
        this.as = as;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
