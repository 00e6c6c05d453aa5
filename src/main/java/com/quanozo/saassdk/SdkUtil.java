package com.quanozo.saassdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.quanozo.QuanoZoViewer;

import java.security.MessageDigest;

import org.quanozo.lib.Cocos2dxHelper;

/**
 * SDK helpers: logging, the book layout for this display, the app's signature, and handing a
 * download or a reader session to the viewer.
 */
final class SdkUtil {
    static boolean debug;
    /**
     * "Iphone2208" for displays longer than 1.8:1, else "Iphone1334"; set by getModel.
     */
    static String model;
    /**
     * {width, height} the viewer renders at; filled by buildReaderBundle.
     */
    static int[] screenDimension;

    static void logDebug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    static String getModel() {
        if (model == null) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            float longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
            float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
            model = shortSide > 0 && longSide / shortSide > 1.8f ? "Iphone2208" : "Iphone1334";
        }
        return model;
    }

    /**
     * SHA1 of the app's signing certificate in upper-case hex, or "" when it cannot be read.
     */
    static String getAppSign() {
        try {
            Context context = EllaReaderApi.getInstance().getApplicationContext();
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA1").digest(cert)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Registers the controller with the viewer before EllaReaderActivity starts, so the viewer finds it
     * when it is created; the request is over once the activity is on its way.
     */
    static void startReader(Activity activity, ReaderController controller, Bundle bundle) {
        QuanoZoViewer.setBookViewerCallback(controller);
        Intent intent = new Intent(activity, EllaReaderActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        EllaReaderApi.getInstance().requesting = false;
    }

    /**
     * Loads the viewer library, gives it the book's download settings and starts the download; the
     * controller receives its progress.
     */
    static void startDownload(Activity activity, DownloadController controller, Bundle bundle) {
        QuanoZoViewer.initLib(activity);
        QuanoZoViewer.initJNI(activity, activity.getAssets());
        QuanoZoViewer.setServerMode(bundle.getInt("linkMode"));
        QuanoZoViewer.setDownloadDomainUrl(bundle.getString("downloadDomainUrl"));
        QuanoZoViewer.setReadBookZipType(bundle.getByte("downloadZipMode"));
        QuanoZoViewer.setSign(bundle.getString("sign"));
        QuanoZoViewer.setUserDataInfomation(bundle.getString("userInfo"));
        QuanoZoViewer.setBookPath(bundle.getString("bookPath"), (int) bundle.getFloat("memorySize"));
        QuanoZoViewer.setBookViewerCallback(controller);
        QuanoZoViewer.startDownload();
        controller.downloadListener.onStart(controller.bookCode);
    }

    /**
     * Drops the activity initJNI registered for a one-shot native call.
     */
    static void cleanup() {
        Cocos2dxHelper.sActivity = null;
    }
}
