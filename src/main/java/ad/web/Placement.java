/*
 * Holds the settings of one ad placement as read from the init response; PlacementParser fills the
 * public fields directly and rawJson keeps that placement's JSON text.
 */
package ad.web;

import android.text.TextUtils;

public class Placement {
    public String plmtId;         // 广告位id
    public String pubAppId;       // 应用id
    public String geoAccept;      // 地区限制
    public String iconTmpUrl;     // 图标地址
    public String tmplUrl;        // 模板地址
    public String iconUrl;
    /**
     * Filled from crvId inside the plmtEntr object.
     */
    public int iconUrlId;
    public int tmplId;            // 模板id
    public int width;
    public int height;
    public int enableGb;
    public int preload;           // 是否预加载
    public int plmtType;          // 广告位类型
    public int tmplType;          // 模板类型
    public int nextLoad;
    /**
     * The parser does not set this, so it stays false until other code changes it.
     */
    public boolean ready;
    public String rawJson;
    /**
     * Turns a null or empty id into "", so callers always get a non-null string.
     */
    public String getPlmtId() {
        return TextUtils.isEmpty(plmtId) ? "" : plmtId;
    }

    @Override
    public String toString() {
        // Leaves out tmplId and rawJson, and puts iconUrlId in quotes even though it is an int.
        return "Placement{" +
                "plmtId='" + plmtId + '\'' +
                ", pubAppId='" + pubAppId + '\'' +
                ", geoAccept='" + geoAccept + '\'' +
                ", iconTmpUrl='" + iconTmpUrl + '\'' +
                ", tmplUrl='" + tmplUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", iconUrlId='" + iconUrlId + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", enableGb=" + enableGb +
                ", preload=" + preload +
                ", plmtType=" + plmtType +
                ", tmplType=" + tmplType +
                ", nextLoad=" + nextLoad +
                ", isReady=" + ready +
                '}';
    }
}
