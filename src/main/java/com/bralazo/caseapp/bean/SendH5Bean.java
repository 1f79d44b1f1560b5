/*
 * Serializable bean with two int bar heights plus two strings, versionName and cacheSize, read and
 * written through getters and setters.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;

/**
 * The fields have no access modifier, so classes in the same package can reach them directly
 * without the accessors.
 */
public class SendH5Bean implements Serializable {

    /**
     * 状态栏高度
     */
    int statusBarHeight;

    /**
     * 导航栏高度
     */
    int navigationBarHeight ;

    /**
     * 应用版本号
     */
    String versionName;

    /**
     * 缓存大小
     */
    String cacheSize;

    /**
     * cacheSize is kept as text, not as a number, so any unit or formatting comes from whoever
     * sets it.
     */
    public String getCacheSize() {
        return cacheSize;
    }

    /**
     * The two heights are primitive ints and read 0 until set.
     */
    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
