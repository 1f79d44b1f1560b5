/*
 * Defines a single callback that receives an Activity to act on.
 */
package ad.web;

import android.app.Activity;

public interface ActivityHandler {
    void handle(Activity activity);
}
