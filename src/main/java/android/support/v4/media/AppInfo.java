/*
 * Builds an AppInfo snapshot of the running app: the package name from the Context, the title from
 * the AppConfig, and the version data from the PackageManager. These are stored next to the key,
 * label, entries and callback wrapper that the caller passes in. A NameNotFoundException from the
 * package lookup is passed on to the caller.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import config.AppConfig;

import app.measurement.CallbackWrapper;

import java.util.ArrayList;

public final class AppInfo {
    public Object entries;
    public CharSequence label;
    public String key;
    public Comparable versionCode;
    public Object packageName;
    public Comparable versionName;
    public CharSequence title;
    public Object config;

    public static AppInfo create(Context context, AppConfig app, String key, String label, ArrayList entries, CallbackWrapper stateHelper) throws PackageManager.NameNotFoundException {
        AppInfo appInfo;
        String packageName = context.getPackageName();
        String title = app.getTitle();
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        // API 28 and later expose the version code as a long through getLongVersionCode, while
        // older releases only have the int field. Either way it is stored as a decimal string, for
        // example "42".
        String versionCode = Build.VERSION.SDK_INT >= 28 ? Long.toString(packageInfo.getLongVersionCode()) : Integer.toString(packageInfo.versionCode);
        String versionName = packageInfo.versionName;
        // A package with no versionName gets "0.0", so versionName is never null here. Both
        // branches create the AppInfo the same way.
        if (versionName == null) {
            appInfo = new AppInfo();
            versionName = "0.0";
        } else {
            appInfo = new AppInfo();
        }
        appInfo.key = key;
        appInfo.label = label;
        appInfo.entries = entries;
        appInfo.title = title;
        appInfo.packageName = packageName;
        appInfo.versionCode = versionCode;
        appInfo.versionName = versionName;
        appInfo.config = stateHelper;
        return appInfo;
    }
}
