/*
 * Holds the details of one installed app in a mutable bean filled through setters. getJsonString
 * turns only five of them (name, appId, version, fit and lut) into a URI-encoded JSON string.
 * hasLauncherIntent, versionCode, versionName, flags and installerPkgName stay on the object and
 * are never written into that string.
 */
package com.bralazo.caseapp.bean;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class InstalledApp {

    private String name;
    private String appId;
    private String version;
    /**
     * lut and fit are primitive longs, so they read 0 until their setters run and are written to
     * the JSON as 0 in that case.
     */
    private long lut;
    private long fit;
    private boolean hasLauncherIntent;
    private long versionCode;
    private String versionName;
    private int flags;
    private String installerPkgName;

    /**
     * Builds a JSONObject with the keys name, appId, version, fit and lut, then percent-encodes
     * its text with Uri.encode so it can sit inside a URI. With org.json, putting a null String
     * value removes the key, so an unset name leaves no "name" key at all. A JSONException is
     * swallowed and turned into an empty string.
     */
    public String getJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("appId", appId);
            jsonObject.put("version", version);
            jsonObject.put("fit", fit);
            jsonObject.put("lut", lut);
            return Uri.encode(jsonObject.toString());
        } catch (JSONException j) {
            return "";
        }
    }

    /**
     * The setter name differs from the getter hasLauncherIntent(), but both work on the same
     * boolean, which is false until set.
     */
    public void setHasLaIntent(boolean intent) {
        hasLauncherIntent = intent;
    }

    public boolean hasLauncherIntent() {
        return hasLauncherIntent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getLut() {
        return lut;
    }

    public void setLut(long lut) {
        this.lut = lut;
    }

    public long getFit() {
        return fit;
    }

    public void setFit(long fit) {
        this.fit = fit;
    }
    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long version) {
        versionCode = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String name) {
        versionName = name;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flag) {
        flags = flag;
    }

    public String getInstallerPkgName() {
        return installerPkgName;
    }

    /**
     * Named setInstaller, yet it stores into installerPkgName, which getInstallerPkgName returns.
     */
    public void setInstaller(String name) {
        installerPkgName = name;
    }
}
