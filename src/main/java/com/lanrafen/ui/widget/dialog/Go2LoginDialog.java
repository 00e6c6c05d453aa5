/*
 * Non-cancelable login prompt with a transparent window background. The login and register buttons
 * open their screens but leave the dialog showing. Only the cancel icon dismisses it, and it then
 * notifies the caller through ILoginHintDialogCallBack.
 */
package com.lanrafen.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.ui.Navigator;

public class Go2LoginDialog extends Dialog {
    /**
     * Must be non-null, since close calls it without a check.
     */
    ILoginHintDialogCallBack iLoginHintDialogCallBack;

    public Go2LoginDialog(Context context, ILoginHintDialogCallBack iLoginHintDialogCallBack) {
        super(context);
        this.iLoginHintDialogCallBack = iLoginHintDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_hint);
        ButterKnife.bind(this, this);
        // Lets the layout's own background show instead of the default window background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setCancelable(false);
        // Neither the back key nor outside taps dismiss.
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.tv_go_login)
    void go2login() {
        // The dialog stays open after navigating.
        Navigator.LoginWithPasswordActivity(getContext());
    }

    @OnClick(R.id.tv_go_register)
    void go2register() {
        Navigator.go2LoginWithSmsActivity(getContext());

    }

    @OnClick(R.id.iv_cancel)
    void close() {
        dismiss();
        // Runs after dismiss, so the callback sees the dialog already closed.
        iLoginHintDialogCallBack.onCloseClick();
    }

    /**
     * Implemented by the caller to react when the user closes the prompt without logging in.
     */
    public interface ILoginHintDialogCallBack {
        void onCloseClick();
    }
}
