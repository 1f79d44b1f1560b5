/*
 * Targets API 28; its handle method does nothing with the given activity.
 */
package ad.web;

import android.annotation.TargetApi;
import android.app.Activity;

@TargetApi(28)
public class HandlerApi28 implements ActivityHandler {
    @Override
    @Deprecated
    public void handle(Activity activity) {
    }
}
