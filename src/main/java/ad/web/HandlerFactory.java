/*
 * Picks one ActivityHandler from the API level and device brand when an instance is built, and
 * keeps it in handler. The nested holder class creates a shared instance lazily. API 28 and up get
 * HandlerApi28. API 26 and 27 get one of four brand-specific handlers when the brand string
 * matches, and every other case leaves handler null, so callers must check for null.
 */
package ad.web;

import android.os.Build;

public class HandlerFactory {

    public final ActivityHandler handler;

    public static class HandlerFactoryHolder {
        /**
         * Built on first access to the holder class, which the class-loading rules make happen
         * once.
         */
        public static final HandlerFactory instance = new HandlerFactory();
    }

    public HandlerFactory() {
        this.handler = this.createHandler();
    }

    public final ActivityHandler createHandler() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new HandlerApi28();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if ("huawei".equals(DeviceBrand.getInstance().getBrand())) {
                    return new HandlerHuawei();
                }

                if ("oppo".equals(DeviceBrand.getInstance().getBrand())) {
                    return new OppoActivityHandler();
                }

                if ("vivo".equals(DeviceBrand.getInstance().getBrand())) {
                    return new HandlerVivo();
                }

                if ("xiaomi".equals(DeviceBrand.getInstance().getBrand())) {
                    return new HandlerXiaomi();
                }
            }

            // Below API 26, or with an unmatched brand, there is no handler.
            return null;
        }
    }
}
