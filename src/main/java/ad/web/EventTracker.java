/*
 * Reports analytics events. Each track method logs at debug level and queues the matching send
 * method on the SDK's background pool, so callers don't wait on the request. The send methods call
 * RequestUtil.sendEvent with zeros for the fields they lack and log any response body at error
 * level. They swallow every exception.
 */
package ad.web;

import java.util.Map;

public class EventTracker {
    public static void trackEvent(String evName, String evDes, String extendData) {
        AdLog.debug("event ："+evName + " " + evDes);
        Sdk.InstanceHolder.instance.getBackgroundPool().execute(() -> sendEvent(evName, evDes, extendData));
    }

    public static void trackCampaignEvent(String evName, String evDes, String plmtId, int tmplId, int campId, int prId, int endCardId,String extendData) {
        AdLog.debug("event ："+"evName : " + evName +" evDes："+ evDes+ "plmtId: "+ plmtId + " tmplId: " + tmplId+" campId: "+ campId+" prId: " + prId+" endCardId: "+ endCardId+" extendData: " + extendData);
        Sdk.InstanceHolder.instance.getBackgroundPool().execute(() -> sendCampaignEvent(plmtId, evName, evDes, campId, tmplId, prId, endCardId, extendData));
    }
    public static void trackEventWithExtra(String evName, String evDes, String plmtId, String extendData) {
        AdLog.debug("event ："+evName + " " + evDes);
        Sdk.InstanceHolder.instance.getBackgroundPool().execute(() -> sendEventWithExtra(plmtId, evName, evDes, extendData));
    }


    /**
     * Sends an empty placement id and 0 for all five numeric ids.
     */
    public static void sendEvent(String evName, String evDes, String extendData) {
        try {
            HttpResponse response = RequestUtil.sendEvent(evName, evDes, "", 0, 0, 0, 0, 0, extendData);
            if (response != null) {
                AdLog.error("event : " + evName + " " + new String(response.body, Sdk.charset));
            }

        } catch (Exception e) {
        }

    }

    public static void sendCampaignEvent(String plmtId, String evName, String evDes, int campId, int tmplId, int prId, int endCardId, String extendData) {
        try {
            int plmtIconId = 0;
            // If the placement config isn't loaded, or plmtId isn't in it, the icon id stays 0.
            InitConfig config = Sdk.InstanceHolder.instance.placementConfig;
            Map<String, Placement> placements;
            if (config != null && (placements = config.placements) != null && placements.size() > 0) {
                Placement p = placements.get(plmtId);
                if (p != null) {
                    plmtIconId = p.iconUrlId;
                }
            }
            HttpResponse response = RequestUtil.sendEvent(evName, evDes, plmtId, campId, tmplId, plmtIconId, prId, endCardId, extendData);
            if (response != null) {
                AdLog.error("event : " + evName + " " + new String(response.body, Sdk.charset));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Uses the same icon lookup as sendCampaignEvent, but sends 0 for the campaign, template, prId
     * and end card ids.
     */
    public static void sendEventWithExtra(String plmtId, String evName, String evDes, String extendData) {
        try {
            int plmtIconId = 0;
            InitConfig config = Sdk.InstanceHolder.instance.placementConfig;
            Map<String, Placement> placements;
            if (config != null && (placements = config.placements) != null && placements.size() > 0) {
                Placement p = placements.get(plmtId);
                if (p != null) {
                    plmtIconId = p.iconUrlId;
                }
            }
            HttpResponse response = RequestUtil.sendEvent(evName, evDes, plmtId, 0, 0, plmtIconId, 0, 0, extendData);
            if (response != null) {
                AdLog.error("event : " + evName + " " + new String(response.body, Sdk.charset));
            }

        } catch (Exception e) {
        }
    }
}
