/*
 * Holds stateless checks, each returning the AdError to report or null when the check passes. The
 * init answer is checked in stages: the HTTP result, then the decoded JSON, then the parsed
 * config. The open check reads the Sdk ready flag, its placement config and the WebViewPool map.
 */
package ad.web;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import error.AdError;

/**
 * Checks on the init answer and on opening a placement; each gives the error to report, or null.
 */
public class ResponseValidator {
    public static AdError validateInitResponse(HttpResponse response) {
        if (response == null) {
            return new AdError(10004, "init request failed");
        }
        if (response.code != 200) {
            return new AdError(10004, "init request failed: HTTP " + response.code);
        }
        // A body of 16 bytes or fewer counts as empty; for example, length 16 fails and length 17
        // passes.
        if (response.body == null || response.body.length <= 16) {
            return new AdError(10004, "init response is empty");
        }
        return null;
    }

    public static AdError parseInitResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A missing code reads as -1, so it is reported as refused.
            int code = json.optInt("code", -1);
            if (code != 0) {
                return new AdError(10005, "init refused: " + code + " " + json.optString("msg"));
            }
            // Only the presence of the array is checked, so an empty plmts list passes.
            if (json.optJSONArray("plmts") == null) {
                return new AdError(10005, "init response has no placement list");
            }
            return null;
        } catch (JSONException e) {
            return new AdError(10005, "init response is not JSON");
        }
    }

    public static AdError validateInitConfig(InitConfig config) {
        if (config == null || config.placements == null || config.placements.isEmpty()) {
            return new AdError(10006, "no placement in init config");
        }
        return null;
    }

    public static AdError validateOpenInteractive(String placementId) {
        if (!Sdk.getInstance().isReady()) {
            return new AdError(10007, "SDK is not initialized");
        }
        InitConfig config = Sdk.getInstance().placementConfig;
        // Checks the id first, so an empty id never reaches the map lookup.
        if (TextUtils.isEmpty(placementId) || config == null || config.placements.get(placementId) == null) {
            return new AdError(10008, "placement not found: " + placementId);
        }
        PlacementWebView page = WebViewPool.InstanceHolder.instance.webViews.get(placementId);
        // A page whose loadState is 4 is handled the same as a missing page.
        if (page == null || page.loadState == 4) {
            return new AdError(10008, "placement page not loaded: " + placementId);
        }
        return null;
    }
}
