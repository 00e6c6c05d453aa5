/*
 * Non-cancelable dialog that leads to the VIP info screen. showDialog creates and shows it;
 * onCreate sets the layout and binds the tv_go and iv_close clicks, and both clicks dismiss.
 */
package com.lanrafen.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.ui.Navigator;

public class Go2ByVipDialog extends Dialog {
    private Activity mActivity;

    /**
     * Private; instances come from showDialog.
     */
    private Go2ByVipDialog(@NonNull Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public static Go2ByVipDialog showDialog(Activity activity) {
        Go2ByVipDialog go2ByTextbookDialog = new Go2ByVipDialog(activity);
        go2ByTextbookDialog.show();
        return go2ByTextbookDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_2_buy_vip);
        ButterKnife.bind(this, this);
        // The back key does not close it.
        setCancelable(false);
    }

    @OnClick(R.id.tv_go)
    void go2BuyVip() {
        // Opens VIP info from the stored Activity before dismissing.
        Navigator.go2VipInfoActivity(mActivity);
        dismiss();
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }
}
