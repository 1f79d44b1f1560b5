/*
 * Serializable bean of user fields (strings, primitive ints and one boxed Long id), read and
 * written only through getters and setters with no validation or derived values.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    private String avatar;

    /**
     * balance, expend, total and minExchange are independent ints; nothing here keeps any relation
     * among them, so for example a balance below minExchange is allowed.
     */
    private int balance;

    private String email;

    private int expend;

    private String gender;

    /**
     * Unlike the other numbers, id is a boxed Long and can be null; unboxing getId() into a long
     * while it is unset throws NullPointerException.
     */
    private Long id;

    private String locale;

    private int media;

    private int minExchange;

    private String name;

    /**
     * newUser, newUserRate and newUserReward are primitive ints that read 0 until set, so an unset
     * value looks the same as an explicit 0.
     */
    private int newUser;

    private int newUserRate;

    private int newUserReward;

    /**
     * LoginBody also has a puid field; the two are separate, and nothing here copies one into the
     * other.
     */
    private String puid;

    private String region;

    /**
     * session is stored exactly as given, with no format check, and stays null until setSession is
     * called.
     */
    private String session;

    private String symbol;

    private int total;

    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public int getBalance() {
        return balance;
    }

    public String getEmail() {
        return email;
    }

    public int getExpend() {
        return expend;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns the boxed value as is, so callers must be ready for null.
     */
    public Long getId() {
        return id;
    }

    public String getLocale() {
        return locale;
    }

    public int getMedia() {
        return media;
    }

    public int getMinExchange() {
        return minExchange;
    }

    public String getName() {
        return name;
    }

    public int getNewUser() {
        return newUser;
    }

    public int getNewUserRate() {
        return newUserRate;
    }

    public int getNewUserReward() {
        return newUserReward;
    }

    public String getPuid() {
        return puid;
    }

    public String getRegion() {
        return region;
    }

    public String getSession() {
        return session;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getTotal() {
        return total;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpend(int expend) {
        this.expend = expend;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Accepts null, which puts the bean back into its unset state for id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public void setMinExchange(int minExchange) {
        this.minExchange = minExchange;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    public void setNewUserRate(int newUserRate) {
        this.newUserRate = newUserRate;
    }

    public void setNewUserReward(int newUserReward) {
        this.newUserReward = newUserReward;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
