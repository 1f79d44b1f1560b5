package ad.web;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.io.File;

public class PlacementJsInterface {
    public final IconWebView bridgeConfig;

    public PlacementJsInterface(IconWebView bridgeConfig) {
        this.bridgeConfig = bridgeConfig;
    }

    @JavascriptInterface
    public String getPlacement() {

        String iconUrl = "";
        if(!TextUtils.isEmpty(bridgeConfig.placementId)){
            InitConfig initConfig = Sdk.getInstance().placementConfig;
            if(initConfig != null && initConfig.getPlacements() != null && initConfig.getPlacements().size() != 0){
                Placement currentPlacement = initConfig.getPlacements().get(bridgeConfig.placementId);
                if(currentPlacement != null){
                    iconUrl = TextUtils.isEmpty(currentPlacement.iconUrl) ? "" : currentPlacement.iconUrl;
                    if(!bridgeConfig.loading){
                        // The stored size for this URL's key must be above zero for the cache to
                        // be considered.
                        long size =  PrefsReader.getLongPref(FileKeys.keyFor(iconUrl));
                        if(size > 0){
                            File iconFile = CacheFiles.resolveFile(iconUrl);
                            AdLog.error("ICON:"+size + " - "+iconFile.length()+" - "+iconFile.getAbsolutePath());
                            // The file length must equal the stored size, so a file whose length
                            // differs from that record is not used.
                            if(iconFile.exists() && iconFile.isFile() && iconFile.length() == size){
                                iconUrl = StringBuilders.newBuilder("file://").append(iconFile.getAbsolutePath()).toString();
                            }
                        }
                    }
                }
            }
        }
        AdLog.error("iconUrl \uff1a "+ iconUrl);
        return iconUrl;
    }

    @JavascriptInterface
    public void openInteractive() {
        AdLog.error("click_openInteractive");
        // Reports the icon click before opening the interactive page with openType 1.
        ListenerRelay.onIconClicked(bridgeConfig.placementId);
        InteractiveLauncher.open(bridgeConfig.placementId,1);
    }
}
