/*
 * Serializable reply data made up of ints, a string-to-string map, strings, a list of banners, a
 * list of strings and an AlertInfoBean. The constructor fills eight of these fields; cfg, ridder,
 * alertInfo and toggleAlert stay null or 0 until their setters are called. Banners are instances
 * of the inner HomeBanner class, which is tied to an enclosing instance of this class.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InitReturnBean implements Serializable {

    private int d;
    private int login;
    /**
     * Keys and values are both Strings; the map is null unless setCfg is called, and it is stored
     * and returned without copying.
     */
    private Map<String, String> cfg;
    private String base;
    private int upgrade;
    private int fu;
    private String msg;
    private List<HomeBanner> bs;
    private List<String> gas;
    private int ridder;
    private AlertInfoBean alertInfo;
    private int toggleAlert;

    /**
     * gas must be passed as an ArrayList here, although the field and setGas accept any List; bs
     * takes any List. Both lists are stored by reference, so later changes the caller makes to
     * them show through the getters.
     */
    public InitReturnBean(int d, int login, String base, int upgrade, int fu, String msg, ArrayList<String> gas, List<HomeBanner> bs) {
        this.d = d;
        this.login = login;
        this.base = base;
        this.upgrade = upgrade;
        this.fu = fu;
        this.msg = msg;
        this.gas = gas;
        this.bs = bs;
    }

    public AlertInfoBean getAlertInfo() {
        return alertInfo;
    }

    public String getBase() {
        return base;
    }

    public List<HomeBanner> getBs() {
        return bs;
    }

    public Map<String, String> getCfg() {
        return cfg;
    }

    public int getD() {
        return d;
    }

    public int getFu() {
        return fu;
    }

    public List<String> getGas() {
        return gas;
    }

    public int getLogin() {
        return login;
    }

    public String getMsg() {
        return msg;
    }

    public int getRidder() {
        return ridder;
    }

    public int getToggleAlert() {
        return toggleAlert;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setAlertInfo(AlertInfoBean alertInfo) {
        this.alertInfo = alertInfo;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public void setBs(List<HomeBanner> bs) {
        this.bs = bs;
    }

    public void setCfg(Map<String, String> cfg) {
        this.cfg = cfg;
    }

    public void setD(int d) {
        this.d = d;
    }

    public void setFu(int fu) {
        this.fu = fu;
    }

    public void setGas(List<String> gas) {
        this.gas = gas;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRidder(int ridder) {
        this.ridder = ridder;
    }

    public void setToggleAlert(int toggleAlert) {
        this.toggleAlert = toggleAlert;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * A non-static, package-private inner class: each HomeBanner holds a hidden reference to an
     * enclosing InitReturnBean and can only be created through one, for example outer.new
     * HomeBanner(img, type), and code outside this package cannot name the element type returned
     * by getBs.
     */
    class HomeBanner implements Serializable {
        private String img;
        private int type;

        /**
         * This is the only constructor, so every banner must be built with both an image string
         * and an int type.
         */
        public HomeBanner(String img, int type) {
            this.img = img;
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public int getType() {
            return type;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
