package ad.web;

import android.content.Context;

public class PrefsReader {

  public static long getLongPref(String key) {
    if (SdkPrefs.prefs == null) {
      SdkPrefs.prefs = Sdk.getInstance().getApplication().getSharedPreferences("SyleLin", Context.MODE_PRIVATE);
    }

    return SdkPrefs.prefs.getLong(key, 0);
  }
}
