/*
 * Keeps one IconWebView per placement id, built on first request with the SDK's Application as
 * context and reused for every later request with that id.
 */
package ad.web;

import android.app.Application;

import java.util.HashMap;

public class ModuleCache {

    public static HashMap<String, IconWebView> modules;

    public ModuleCache() {
        Sdk sdk = Sdk.getInstance();
        Application application = sdk.getApplication();
    }

    public static class InstanceHolder {
        public static final ModuleCache INSTANCE = new ModuleCache();
    }

    public static IconWebView getModule(String plmtId) {
        if (modules == null) {
            modules = new HashMap<>();
        }

        // A miss builds and stores the view once, so repeated calls for one id return the same
        // instance.
        if (!modules.containsKey(plmtId)) {
            Sdk sdk = Sdk.getInstance();
            Application application = sdk.getApplication();
            IconWebView webView = new IconWebView(application, plmtId);
            modules.put(plmtId, webView);
        }

        return modules.get(plmtId);
    }
}
