/*
 * Static utilities that open the app's store listing, build an install link carrying referrer
 * parameters, and read or write app-state flags and counters. Each flag and counter method wraps
 * SharedPreferenceHelper with a fixed Constants key and a default of false or 0. MainActivity and
 * RateAppDialog use the launch count and the rated flag together to decide when the rating prompt
 * appears.
 */
package com.dalravex.commons;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Helper {
    private static final String TAG = "Helper";

    public static void showAppInPlayStore(Activity context) {
        // The market: scheme targets an installed store app; if nothing handles it, the catch
        // retries with the web listing, and an exception from that second start is not caught
        // here.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }


    /**
     * Empty or null arguments are skipped; with all three skipped the result ends in '&referrer='
     * with nothing after it. Pair order follows HashMap iteration and is not fixed.
     */
    public static String getInstallURL(Context context, String utmSource, String utmMedium, String utmCampaign) {
        String packageName = context.getPackageName();
        StringBuilder market = new StringBuilder("https://play.google.com/store/apps/details?id=" + packageName);
        market.append("&referrer=");
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(utmSource)) {
            params.put(Constants.UTM_SOURCE, utmSource);
        }
        if (!TextUtils.isEmpty(utmMedium)) {
            params.put(Constants.UTM_MEDIUM, utmMedium);
        }
        if (!TextUtils.isEmpty(utmCampaign)) {
            params.put(Constants.UTM_CAMPAIGN, utmCampaign);
        }

        StringBuilder referrer = new StringBuilder();
        if (params.size() > 0) {
            for (String key : params.keySet()) {
                referrer.append(key + "=" + params.get(key) + "&");
            }
            // Drops the one trailing '&' left by the loop; the size check keeps an empty builder
            // from being trimmed.
            referrer.replace(referrer.length() - 1, referrer.length(), "");
        }
        try {
            // The whole referrer text is encoded as one value, so its own '=' and '&' become %3D
            // and %26 and cannot split the outer query; e.g. utm_source=share&utm_medium=app
            // becomes utm_source%3Dshare%26utm_medium%3Dapp.
            market.append(URLEncoder.encode(referrer.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException ue) {
            Log.e("Error encoding of url" + referrer.toString(), TAG, ue);
            market.append(referrer.toString());
        }
        return market.toString();
    }
    public static void setUserRatedApp(Context context) {
        SharedPreferenceHelper.setSharedPreferenceBoolean(context, Constants.USER_RATED_APP, true);
    }

    /**
     * Resets the launch count.
     */
    public static void resetLaunchCount(Context context) {
        SharedPreferenceHelper.setSharedPreferenceInt(context, Constants.LAUNCH_COUNT, 0);
    }

    /**
     * Get launch count.
     */
    public static int getLaunchCount(Context context) {
        return SharedPreferenceHelper.getSharedPreferenceInt(context, Constants.LAUNCH_COUNT, 0);
    }

    /**
     * Increments launch count.
     */
    public static void incrementLaunchCount(Context context) {
        // A missing key reads as 0, so the first launch stores 1.
        int launchCount = getLaunchCount(context);
        SharedPreferenceHelper.setSharedPreferenceInt(context, Constants.LAUNCH_COUNT, launchCount + 1);
    }

    public static boolean getUserRatedApp(Context context) {
        return SharedPreferenceHelper.getSharedPreferenceBoolean(context, Constants.USER_RATED_APP, false);
    }


    public static int getCurrentDBVersion(Context context) {
        return SharedPreferenceHelper.getSharedPreferenceInt(context, Constants.CURRENT_DB_VERSION, 0);
    }

    public static void setInitialSetupComplete(Context context) {
        // This overload always stores true.
        setInitialSetupComplete(context, true);
    }

    public static void setInitialSetupComplete(Context context, boolean initialSetupComplete) {
        SharedPreferenceHelper.setSharedPreferenceBoolean(context, Constants.INITIAL_SETUP_COMPLETE, initialSetupComplete);
    }

    public static void setDbMigrated(Context context, boolean dbMigrated) {
        SharedPreferenceHelper.setSharedPreferenceBoolean(context, Constants.DB_MIGRATED, dbMigrated);
    }


    public static boolean isDbMigrated(Context context) {
        return SharedPreferenceHelper.getSharedPreferenceBoolean(context, Constants.DB_MIGRATED, false);
    }

    public static boolean isInitialSetupComplete(Context context) {
        return SharedPreferenceHelper.getSharedPreferenceBoolean(context, Constants.INITIAL_SETUP_COMPLETE, false);
    }


}
