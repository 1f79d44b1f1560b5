package ad.web;

import android.content.Context;

public class PrefsReader {

  public static long getLongPref(String key) {
    if (PointerPrefs.prefs == null) {
      PointerPrefs.prefs = Sdk.getInstance().getApplication().getSharedPreferences("SyleLin", Context.MODE_PRIVATE);
    }

    return PointerPrefs.prefs.getLong(key, 0);
  }
}
