/*
 * Test mode is on only when Sdk's mode is exactly "z".
 */
package ad.web;

import android.text.TextUtils;

public class ConfigChecks {

   public static boolean isTestMode() {
		return TextUtils.isEmpty(Sdk.getInstance().mode) ? false : Sdk.getInstance().mode.equals("z");
	}

}
