/*
 * Routes SDK log text to Android's Log and splits any message of 3072 characters or more into
 * consecutive pieces at one level. debug and error each check that the SDK is configured before
 * calling print, and error also requires test mode. print maps the numeric level to a Log method
 * and drops levels outside 1 to 4 without output.
 */
package ad.web;

import android.util.Log;

/**
 * Logs under the tag "SyleLin" and only once the SDK is configured.
 */
public class AdLog {

    public static void debug(String message) {
        if (!Sdk.getInstance().isConfigured()) {
            return;
        }

        print(2, "SyleLin", message);
    }

    public static void error(String message) {
        // Error output is dropped outside test mode, and that is checked before the configured
        // flag.
        if (!ConfigChecks.isTestMode() ) {
            return;
        }

        if (!Sdk.getInstance().isConfigured()) {
            return;
        }
        print(4, "SyleLin", message);
    }


    // logLevel: 1 info, 2 debug, 3 warn, 4 error; long messages are logged in chunks
    public static void print(int logLevel, String tag, String message){
        // Chunk size. For example, a 7000-character message is logged as 3072, 3072, then 904
        // characters.
        final long maxLogCount = 3072;
        // A null message throws here, because length() is called whatever the level.
        final long messageLength = message.length();
        // Only strictly shorter messages take the single-call path. A message of exactly 3072 goes
        // to the chunk path but still logs once, because the loop needs more than 3072 characters.
        if (messageLength < maxLogCount) {
            switch (logLevel) {
                case 2:
                    Log.d(tag, message);
                    break;
                case 1:
                    Log.i(tag, message);
                    break;
                case 3:
                    Log.w(tag, message);
                    break;
                case 4:
                    Log.e(tag, message);
                    break;
                default:
                    break;
            }
        } else {
            String substring;
            switch (logLevel) {
                case 2:
                    // Each pass cuts one full chunk off the front while more than 3072 characters
                    // remain. The remainder, from 1 up to 3072 characters, is logged after the
                    // loop.
                    while (message.length() > maxLogCount) {
                        substring = message.substring(0, (int) maxLogCount);
                        message = message.substring((int) maxLogCount);
                        Log.d(tag, substring);
                    }
                    Log.d(tag, message);

                    break;
                case 1:
                    while (message.length() > maxLogCount) {
                        substring = message.substring(0, (int) maxLogCount);
                        message = message.substring((int) maxLogCount);
                        Log.i(tag, substring);
                    }
                    Log.i(tag, message);

                    break;
                case 3:
                    while (message.length() > maxLogCount) {
                        substring = message.substring(0, (int) maxLogCount);
                        message = message.substring((int) maxLogCount);
                        Log.w(tag, substring);
                    }
                    Log.w(tag, message);

                    break;
                case 4:
                    while (message.length() > maxLogCount) {
                        substring = message.substring(0, (int) maxLogCount);
                        message = message.substring((int) maxLogCount);
                        Log.e(tag, substring);
                    }
                    Log.e(tag, message);

                    break;
                // An unknown level logs nothing even for long messages.
                default:
                    break;
            }
        }
    }
}
