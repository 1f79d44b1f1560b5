/*
 * Serializable profile of a signed-in user: shared fields first, then the fields grouped under the
 * Google and Facebook comments. An instance is made either with the empty constructor followed by
 * setters, or with the eleven-argument constructor that fills every field in one call. Nothing
 * enforces which group is set, so fields that were never set stay null or 0.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;

public class GgOrFbUserInfo implements Serializable {
    /**
     * ltype, emailVerified and gender are plain ints; no allowed values are defined or checked in
     * this class, and each defaults to 0 when unset.
     */
    private int ltype;
    private String userId;

    private String email;
    private int emailVerified;
    private String name;
    private String language;
    private String avatar;

    //Google Parameter
    private String familyName;
    private String givenName;

    //Facebook Parameter
    private int gender;
    private String region;


    /**
     * Leaves every field null or 0, for callers that fill the profile through setters.
     */
    public GgOrFbUserInfo() {
    }

    /**
     * Argument order matters: email, name, language, avatar, familyName and givenName are all
     * Strings, and ltype, emailVerified and gender are all ints, so swapping two neighbours still
     * compiles and silently stores values in the wrong fields.
     */
    public GgOrFbUserInfo(int ltype, String userId, String email, int emailVerified, String name, String language, String avatar, String familyName, String givenName, int gender, String region) {
        this.ltype = ltype;
        this.userId = userId;
        this.email = email;
        this.emailVerified = emailVerified;
        this.name = name;
        this.language = language;
        this.avatar = avatar;
        this.familyName = familyName;
        this.givenName = givenName;
        this.gender = gender;
        this.region = region;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public int getEmailVerified() {
        return emailVerified;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getGender() {
        return gender;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getLanguage() {
        return language;
    }

    public int getLtype() {
        return ltype;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(int emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
