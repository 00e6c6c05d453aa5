/*
 * Shows a modal consent prompt for the service agreement and privacy policy. The greeting includes
 * the app name, and both document titles are shown red, bold and tappable. Tapping a title opens
 * an in-app web page through Navigator without closing the dialog. Only the two buttons close it,
 * each dismissing first and then reporting agree or disagree to IServicePrivacyCallBack.
 */
package com.lanrafen.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.jaychang.st.SimpleText;
import com.lanrafen.R;
import com.lanrafen.ui.Navigator;

public class ServiceAndPrivacyDialog extends Dialog {
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_content)
    TextView tv_content;

    IServicePrivacyCallBack iServicePrivacyCallBack;

    public ServiceAndPrivacyDialog(@NonNull Activity activity, IServicePrivacyCallBack iServicePrivacyCallBack) {
        super(activity);
        this.iServicePrivacyCallBack = iServicePrivacyCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_privacy);
        ButterKnife.bind(this, this);
        // Neither the back key nor an outside tap cancels it, so the user can leave the prompt
        // only by agreeing or declining.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // In this chain, each textColor, bold and onClick applies to the phrase chosen by the
        // all() call before it.
        SimpleText text = SimpleText.from("欢迎您使用" + AppUtils.getAppName()
                + "\n请您务必审慎阅读并充分了解《服务协议》和《隐私政策》中的各项条款,点击同意表示您已阅读并同意全部条款。")
                .all("《服务协议》").textColor(R.color.md_red_400).bold()
                .onClick(tv_content, (sequence, range, o) -> {
                    // The page address is a fixed host followed by the privacy_html string
                    // resource. The two trailing flags are passed to Navigator unchanged.
                    Navigator.go2WebViewActivity(getContext(), "用户服务协议", "http://www.site.example" + getContext().getString(R.string.privacy_html), true, true);
                })
                .all("《隐私政策》").textColor(R.color.md_red_400).bold()
                .onClick(tv_content, (sequence, range, o) -> {
                    Navigator.go2WebViewActivity(getContext(), "用户隐私政策", "http://www.site.example" + getContext().getString(R.string.privacy_html), true, true);
                });
        tv_content.setText(text);
    }

    @OnClick(R.id.tv_finish)
    void onFinish() {
        // The dialog is closed before disagree runs, so the callback sees it already dismissed.
        dismiss();
        iServicePrivacyCallBack.disagree();
    }

    @OnClick(R.id.tv_agree)
    void agree() {
        dismiss();
        iServicePrivacyCallBack.agree();
    }

    public interface IServicePrivacyCallBack {
        void agree();

        void disagree();
    }
}
