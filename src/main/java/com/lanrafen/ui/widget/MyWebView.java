/*
 * A WebView that sets itself up in every constructor. It enables JavaScript, DOM storage, file
 * access and an application cache in the app's cache directory. It also logs page console output
 * and keeps followed links inside the view.
 */
package com.lanrafen.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrafen.MyApplication;

public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        initView();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        WebSettings webSettings = this.getSettings();
        webSettings.setAppCacheEnabled(false); //不支持APPH5页面缓存
        // LOAD_NO_CACHE sends every load to the network, regardless of the application cache
        // settings below.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setDomStorageEnabled(true); //设置是否开启DOM存储API权限，默认false，开启后，导致下面的API功能可用
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String cacheDirPath = MyApplication.appContext.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDirPath); //设置Application Caches 缓存目录
        webSettings.setAllowFileAccess(true);
        // The later call wins, so the application cache ends up enabled even though it was
        // disabled above.
        webSettings.setAppCacheEnabled(true);
        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Each JavaScript console message is logged with its line and source; returning
                // true marks the message as handled.
                Log.i("123", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                return true;
            }
        });
        this.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed URL loads in this same view, and returning true keeps the
                // navigation from going to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
