/*
 * Opens a URL in a web view with an optional header and swipe-back. getInitIntent stores the
 * title, the URL and two flags, and onCreate reads them back, configures the page and loads the
 * URL. The back key walks the page's history before leaving the screen.
 */
package com.lanrafen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.lanrafen.R;
import com.lanrafen.ui.widget.MyWebView;

public class CommonWebViewActivity extends BaseActivity {


    String url;
    String title;

    @BindView(R.id.webview)
    MyWebView webView;

    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    /**
     * Read from the intent with a default of false, so the header stays hidden unless it was
     * requested.
     */
    boolean showActionbar;
    /**
     * Defaults to true, so swipe-back stays enabled when the flag is absent.
     */
    boolean canSwipeBack;

    public static Intent getInitIntent(Context context, String title, String url, boolean showActionbar, boolean canSwipeBack) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("showActionbar",showActionbar);
        intent.putExtra("canSwipeBack", canSwipeBack);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Must follow setContentView, since webView and ll_header come from that layout and are
        // used below.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        showActionbar = getIntent().getBooleanExtra("showActionbar", false);
        canSwipeBack = getIntent().getBooleanExtra("canSwipeBack", true);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(canSwipeBack);

        ll_header.setVisibility(showActionbar ? View.VISIBLE : View.GONE);

        webView.loadUrl(url);
        setBack();
        setTitle(title);

    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the web view, and only when there is no
        // earlier page does it close the activity.
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }
}
