/*
 * Request body that extends CommonRequest with login fields: the strings ac and puid, the ints
 * ltype and gasc, a nested GgOrFbUserInfo, an appsflyerId string and an appsflyerData map. Every
 * field is reached through plain getters and setters.
 */
package com.bralazo.caseapp.bean;

import java.util.Map;

public class LoginBody extends CommonRequest{


    private String ac;

    /**
     * ltype and gasc are primitive ints, so an unset value reads 0 and cannot be told apart from
     * an explicit 0.
     */
    private int ltype;

    private int gasc;

    private String puid;

    private GgOrFbUserInfo ggOrFbUserInfo;

    private String appsflyerId;

    /**
     * The setter stores the caller's map reference, so later changes to that map show through
     * getAppsflyerData.
     */
    private Map<String,Object> appsflyerData;


    public String getAc() {
        return ac;
    }

    public Map<String, Object> getAppsflyerData() {
        return appsflyerData;
    }

    public String getAppsflyerId() {
        return appsflyerId;
    }

    public int getGasc() {
        return gasc;
    }

    public GgOrFbUserInfo getGgOrFbUserInfo() {
        return ggOrFbUserInfo;
    }

    public int getLtype() {
        return ltype;
    }

    public String getPuid() {
        return puid;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setAppsflyerData(Map<String, Object> appsflyerData) {
        this.appsflyerData = appsflyerData;
    }

    public void setAppsflyerId(String appsflyerId) {
        this.appsflyerId = appsflyerId;
    }

    public void setGasc(int gasc) {
        this.gasc = gasc;
    }

    public void setGgOrFbUserInfo(GgOrFbUserInfo ggOrFbUserInfo) {
        this.ggOrFbUserInfo = ggOrFbUserInfo;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }
}
