/*
 * Turns the init response text into an InitConfig. It passes the role to the Sdk, builds one
 * Placement per entry of the plmts array, keyed by its plmtId as a string, and collects each
 * entry's template and icon URLs into one resource set. The config also carries nextInit and is
 * handed back to SdkInitializer for checking.
 */
package ad.web;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacementParser{
    public static InitConfig parseInitData(String resStr) throws Exception {
        // Null or empty text is rejected before any JSON parsing.
        if (TextUtils.isEmpty(resStr)) {
            throw new Exception("init response data error.");
        }

        HashMap<String, Placement> placements = new HashMap<>();
        HashSet<String> resources = new HashSet<>();
        JSONObject infoObj = new JSONObject(resStr);
        String role = infoObj.optString("role");
        // The mode is set before the placements are read, so it stays set even if a later entry
        // makes parsing throw.
        Sdk.getInstance().setMode(role);

        JSONArray plmts = infoObj.optJSONArray("plmts");
        for (int i = 0; i < plmts.length(); i++) {
            JSONObject item = plmts.getJSONObject(i);
            // The id is read as an int and turned into text, so 1203 becomes "1203" and a missing
            // id becomes "0".
            String plmtId = String.valueOf(item.optInt("plmtId"));
            String pubAppId = item.optString("pubAppId");
            String geoAccept = item.optString("geoAccept");
            String entrUrl = item.optString("entrUrl");
            String tmplUrl = item.optString("tmplUrl");
            int tmplId = item.optInt("tmplId");
            int enableGb = item.optInt("enableGb");
            int preload = item.optInt("preload");
            int plmtType = item.optInt("plmtType");
            int tmplType = item.optInt("tmplType");
            int nextLoad = item.optInt("nextLoad");

            JSONObject plmtEntr = item.optJSONObject("plmtEntr");
            String url = plmtEntr.optString("url");
            int crvId = plmtEntr.optInt("crvId");
            int w = plmtEntr.optInt("w");
            int h = plmtEntr.optInt("h");

            // The set drops duplicate URLs shared by placements; a missing key still adds "",
            // since optString returns an empty string.
            resources.add(entrUrl);
            resources.add(url);

            Placement placement = new Placement();
            placement.plmtId = plmtId;
            placement.pubAppId = pubAppId;
            placement.geoAccept = geoAccept;
            placement.tmplUrl = tmplUrl;
            placement.tmplId = tmplId;
            placement.enableGb = enableGb;
            placement.preload = preload;
            placement.iconUrlId = crvId;
            placement.width = w;
            placement.height = h;
            placement.iconUrl = url;

            placement.plmtType = plmtType;
            placement.iconTmpUrl = entrUrl;
            placement.tmplType = tmplType;
            placement.nextLoad = nextLoad;
            // Keeps the text of the whole array entry, not only the fields copied above.
            placement.rawJson = plmts.optString(i);
            // Two entries with the same id leave only the later one in the map.
            placements.put(plmtId, placement);
        }

        InitConfig holder = new InitConfig();
        // SdkInitializer uses nextInit as the minutes until the next init.
        holder.nextInit = infoObj.optInt("nextInit");
        infoObj.optString("role");
        holder.resources = resources;
        holder.placements = placements;
        return holder;
    }
}
