/*
 * Hosts a web game in a MyWebView and loads the url extra from the launch intent. A custom
 * WebViewClient handles every navigation itself: two payment URL schemes are handed to the system
 * as VIEW intents, and every other page is loaded in the same view with a Referer header equal to
 * the previous page. The header back icon closes the screen, the share icon opens the share panel,
 * and the system back key steps back through web history first.
 */
package com.lanrafen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lanrafen.R;
import com.lanrafen.ui.widget.MyWebView;
import com.lanrafen.utils.ShareThirdParty;

import java.util.HashMap;
import java.util.Map;

/**
 * h5 游戏
 */
public class H5GameActivity extends BaseActivity {

    @BindView(R.id.iv_header_back) ImageView iv_header_back;
    @BindView(R.id.iv_header_share) ImageView iv_header_share;
    @BindView(R.id.webview) MyWebView webView;

    String url;

    public static Intent getInitIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, H5GameActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_game);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");

        // With swipe-back disabled, a horizontal swipe inside the game cannot close the activity.
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(false);

        webView.setWebViewClient(new WebViewClient() {

            // Starts at a fixed site root and afterwards holds the last url loaded through this
            // client, so each request names the page it came from.
            String referer = "http://www.shandw.com/";

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", referer);

                // For the weixin pay scheme the intent is sent only if the app package is
                // installed; otherwise a toast asks the user to install it. Both branches return
                // true, so the WebView never tries to load the custom scheme itself.
                if (url.startsWith("weixin://wap/pay?")){
                    if (AppUtils.isAppInstalled("com.tencent.mm")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    } else {
                        ToastUtils.showShort("请先安装微信!");
                        return true;
                    }
                } else if (url.startsWith("alipays://platformapi")){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                } else {
                    // Ordinary urls are loaded here with the header and then become the next
                    // referer. For example, going from page A to page B sends A, and leaving B
                    // sends B. Returning true stops the WebView from loading the same url a second
                    // time.
                    view.loadUrl(url, extraHeaders);
                    referer = url;
                    return true;
                }
            }

        });
        // The first load goes out without the extra header, because a direct loadUrl call does not
        // pass through shouldOverrideUrlLoading.
        webView.loadUrl(url);
    }

    // 返回上一页面
    @OnClick(R.id.iv_header_back) void onBackClick() {
        finish();
    }

    // 分享游戏
    @OnClick(R.id.iv_header_share) void onShareClick() {
        ShareThirdParty.show(this);
    }

    @Override
    public void onBackPressed() {
        // Web history is used up first, so the activity finishes only when no earlier page
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
