package com.lanrafen.utils;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanrafen.R;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a link card (title, description, url) to other apps: the app's own page, a textbook, or a
 * server-given WeChat link. The card goes out as text through Android's share sheet, or straight to
 * WeChat for showCustomWx; the thumbnail is not sent.
 */
public class ShareThirdParty {
    private static final String APP_URL = "http://www.reader-app.example/mobile.html";

    /**
     * 分享App
     */
    public static void show(Activity activity) {
        showCustom(activity, null, activity.getString(R.string.app_name), activity.getString(R.string.share_app_desc), APP_URL);
    }

    public static void showCustom(Activity activity, UMImage thumb, String title, String desc, String url) {
        activity.startActivity(Intent.createChooser(shareIntent(title, desc, url), title));
    }

    /**
     * 分享到微信
     */
    public static void showCustomWx(Activity activity, UMImage thumb, String title, String desc, String url) {
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort("请先安装微信!");
            return;
        }
        activity.startActivity(shareIntent(title, desc, url).setPackage("com.tencent.mm"));
    }

    private static Intent shareIntent(String title, String desc, String url) {
        return new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + url);
    }
}
