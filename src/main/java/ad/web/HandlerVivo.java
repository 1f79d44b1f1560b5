/*
 * Targets API 26; its handle method does nothing with the given activity.
 */
package ad.web;

import android.annotation.TargetApi;
import android.app.Activity;

@TargetApi(26)
public class HandlerVivo implements ActivityHandler {
    @Override
    @Deprecated
    public void handle(Activity activity) {
    }
}
