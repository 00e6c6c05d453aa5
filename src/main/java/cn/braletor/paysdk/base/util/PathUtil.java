/*
 * Builds the SDK's jni and download directory paths from PaySdkBase.appContext, which must be set
 * before either path method runs, and turns a package name into a slash path. Each path method
 * falls back to the internal cache directory on any exception.
 */
package cn.braletor.paysdk.base.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import cn.braletor.paysdk.base.PaySdkBase;

public class PathUtil {

    public static String getJniDir() {
        try {
            // The internal cache is chosen only when storage is both unmounted and removable;
            // otherwise the app's external cache is used.
            return (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() ? PaySdkBase.appContext.getCacheDir().getPath() : PaySdkBase.appContext.getExternalCacheDir().getPath()) + "/jni";
        } catch (Exception e) {
            e.printStackTrace();
            return PaySdkBase.appContext.getCacheDir().getPath() + "/jni";
        }
    }

    public static String getDownloadDir() {
        try {
            // From API 23 the app-specific external cache is used, while older releases write
            // under the shared storage root in a fixed cibn/download folder.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                return PaySdkBase.appContext.getCacheDir().getPath() + "/download";
            } else if (Build.VERSION.SDK_INT >= 23)
                return PaySdkBase.appContext.getExternalCacheDir().getPath() + "/download";
            else
                return Environment.getExternalStorageDirectory().getAbsolutePath() + "/cibn/download";
        } catch (Exception e) {
            e.printStackTrace();
            return PaySdkBase.appContext.getCacheDir().getPath() + "/download";
        }
    }

    public static String getPackageName2(Context context) {
        if (context == null) {
            return "";
        }
        return context.getApplicationContext().getPackageName();
    }

    public static String getPackagePath(Context context) {
        // Replaces every dot, so "a.b.c" becomes "a/b/c"; a null context yields an empty string.
        return getPackageName2(context).replace(".", "/");
    }

}
