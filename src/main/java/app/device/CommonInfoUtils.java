/*
 * Fills any CommonRequest subtype in place with ids, time, session, device, app, screen and
 * carrier fields, and returns the same object so calls can chain. Session and uid come from
 * PrefsManager, so a missing login leaves both as "". getCountryCode and getLanguageTag are also
 * used alone by callers that need only those values.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.pm.PackageInfoCompat;

import com.appsflyer.AppsFlyerLib;
import com.bralazo.caseapp.bean.CommonRequest;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import config.AppConstants;

/**
 * The device and session fields that every backend request carries, and the country and
 * language the login screens send.
 */
public final class CommonInfoUtils {
    private CommonInfoUtils() {
    }

    public static <T extends CommonRequest> T fillCommonRequest(Context context, T request) {
        // Each call gets a new random request id and the current time in milliseconds.
        request.setReqid(UUID.randomUUID().toString());
        request.setTs(System.currentTimeMillis());
        request.setPlat(1);
        // Whole hours of the standard offset, using integer division that truncates and ignores
        // daylight time; for example, +5:30 is 19800000 ms, which gives 5.
        request.setZo(TimeZone.getDefault().getRawOffset() / 3600000);
        request.setSession(PrefsManager.getInstance().getString(AppConstants.SESSION_KEY, ""));
        request.setUid(PrefsManager.getInstance().getString(AppConstants.UID_KEY, ""));
        // The Android id is sent as both did and aid.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        request.setDid(androidId);
        request.setAid(androidId);
        request.setLang(getLanguageTag());
        request.setBundle(context.getPackageName());
        request.setMake(Build.MANUFACTURER);
        request.setBrand(Build.BRAND);
        request.setModel(Build.MODEL);
        request.setOsv(Build.VERSION.RELEASE);
        // If the package lookup fails, appv and appvn stay unset and the request still goes on.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            request.setAppv(String.valueOf(PackageInfoCompat.getLongVersionCode(info)));
            request.setAppvn(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.d("own package not found: " + e.getMessage());
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        request.setWidth(metrics.widthPixels);
        request.setHeight(metrics.heightPixels);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service, the carrier and mccmnc fields stay unset.
        if (telephony != null) {
            request.setCarrier(telephony.getNetworkOperatorName());
            request.setMccmnc(telephony.getNetworkOperator());
        }
        request.setLcountry(Locale.getDefault().getCountry());
        request.setAfid(AppsFlyerLib.getInstance().getAppsFlyerUID(context));
        return request;
    }

    /** The SIM's country, else the network's, else the locale's; upper case. */
    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getSimCountryIso();
        // Falls back to the network country only when a telephony service exists and the SIM gives
        // nothing.
        if (TextUtils.isEmpty(country) && telephony != null) {
            country = telephony.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // If every source is empty the result is "", never null.
        return country.toUpperCase(Locale.ROOT);
    }

    /** The device language with its region, such as "en-US". */
    public static String getLanguageTag() {
        // Joins the language and region with a hyphen; a locale with no region gives just the
        // language, such as "en".
        return Locale.getDefault().toLanguageTag();
    }
}
