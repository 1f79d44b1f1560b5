/*
 * Gathers device facts through Android and reflective system APIs: the carrier name, a system
 * property, the locale's country, and whether an su binary exists with an executable or setuid
 * owner bit. isRooted checks two fixed paths and calls isSetuidFile for each existing one.
 * isSetuidFile runs ls -l and reads a single permission character from the output. Reflection and
 * shell failures go to the SDK error handler instead of propagating, and the method then returns
 * its default.
 */
package ad.web;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class DeviceInfo {
    public static String cachedNetworkOperator;

    public static String getNetworkOperator() {
        Context context = Sdk.getInstance().getApplication();
        // Without an application context the carrier name is an empty string rather than null.
        if(context==null){
            return "";
        }else{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getNetworkOperatorName();
        }
    }

    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is not public API, so it is reached by reflection. A failed lookup
            // or a null result makes this return null.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class);
            Object result = method.invoke(null, key);
            if (result != null) {
                return result.toString();
            }
        } catch (Throwable t) {
            Sdk.getInstance().getErrorHandler().recordException(t);
        }
        return null;
    }

    public static boolean isSetuidFile(String path) {

        Process p = null;
        boolean isSetuid = false;


        try {
            p = Runtime.getRuntime().exec("ls -l " + path);

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(p.getInputStream()));

            String line = reader.readLine();

            // ls -l output begins with the mode string. In "-rwsr-xr-x", index 3 is the owner
            // execute slot and holds 's' when setuid is set.
            if (line != null && (line.length() >= 4)) {
                char flag = line.charAt(3);

                // owner execute or setuid bit on
                if ((flag == 's') || (flag == 'x')) {
                    isSetuid = true;
                }
            }
        } catch (Exception ex) {
            Sdk.getInstance().getErrorHandler().recordException(ex);
        } finally {
            // This cleanup runs whether or not the read succeeded.
            if (p != null) {
                try {
                    // exitValue throws if the process is still running.
                    p.exitValue();
                } catch (Exception ex) {
                    Sdk.getInstance().getErrorHandler().recordException(ex);
                }
                // destroy ends a process still running and closes its streams.
                p.destroy();
            }
        }

        return isSetuid;
    } // isSetuidFile

    @SuppressWarnings("deprecation") // some of the methods are deprecated depending on API level
    public static String getCountryCode(Context context){
        // API 24 and up read the first entry of the locale list. Older versions read the single
        // locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            return context.getResources().getConfiguration().locale.getCountry();
        }
    }

    public static boolean isRooted() {

        // check if /system/bin/su is present
        String path = "/system/bin/su";
        File file = new File(path);
        // The file must both exist and pass the permission check. The first path that qualifies
        // returns true, and the second is tried only otherwise.
        if (file.exists() && isSetuidFile(path))
            return true;

        // check if /system/xbin/su is present
        path = "/system/xbin/su";
        file = new File(path);
        if (file.exists() && isSetuidFile(path))
            return true;

        return false;
    }
}
