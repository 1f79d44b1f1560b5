/*
 * Reads a long from the SDK preferences, giving 0 when the key is absent.
 */
package ad.web;

public class PrefsReader {

  public static long getLongPref(String key) {
    return SdkPrefs.prefs().getLong(key, 0);
  }
}
