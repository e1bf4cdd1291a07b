/*
 * Static helpers shared across screens: day formatting, the device id, file extensions, store and
 * web links, sharing, and pixel sizes. The link helpers try a direct intent and fall back when no
 * app can take it. rateApp first tries the store app, then its web page through openUrl. openUrl
 * shows the URL in a toast when nothing can open it.
 */
package com.dorrotro.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /** The day of a time, as the daily wallpaper compares days. */
    public static String formatDate(long time) {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits plain whatever the device locale, so two times on the same
        // local day always give equal strings.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** This device's id, the account that a subscription is saved under. */
    public static String getAccountId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getExtension(String path) {
        // With no dot the result is an empty string. Only the part after the last dot counts, so
        // "a.b.mp4" gives "mp4" and "clip." gives "".
        if (path == null || path.lastIndexOf('.') < 0) {
            return "";
        }
        return path.substring(path.lastIndexOf('.') + 1);
    }

    /** The store page that the feature page names, else the app's own store page. */
    public static String getStoreUrl(Context context) {
        String store = AppPrefs.getInstance(context).getStore();
        // An empty or missing stored link falls through to the package's own store page.
        if (!TextUtils.isEmpty(store)) {
            return store;
        }
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /** Opens the app's page in the store, where a compatible version can be had. */
    public static void openAppStore(Activity activity) {
        rateApp(activity);
    }

    public static void rateApp(Activity activity) {
        try {
            // startActivity throws ActivityNotFoundException when no app handles the market
            // scheme, which sends the call to the web page instead.
            openMarket(activity, "market://details?id=" + activity.getPackageName());
        } catch (ActivityNotFoundException e) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        }
    }

    public static void openMarket(Activity activity, String marketUrl) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, since there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app to open it, the URL is at least shown to the user.
            Toast.makeText(context, url, Toast.LENGTH_SHORT).show();
        }
    }

    public static void share(Activity activity, String title, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The URL follows the text after one space: text "Look" and url "u" give "Look u".
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // The result is cut toward zero: 1.5dp at density 2.0 gives 3, while 0.3dp at density 3.0
        // gives 0.9, which becomes 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
