/*
 * Shows a modal prompt suggesting a yearly membership instead of the chosen one-month plan, and
 * reports the user's choice through IPayYearVipDialogCallBack. onCreate sets the layout, binds the
 * three text views and colours two phrases red and bold. Each button dismisses the dialog and then
 * calls exactly one callback method.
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

import com.jaychang.st.SimpleText;
import com.lanrafen.R;

public class PayYearVipDialog extends Dialog {
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_content)
    TextView tv_content;

    IPayYearVipDialogCallBack iPayYearVipDialogCallBack;

    public PayYearVipDialog(@NonNull Activity activity, IPayYearVipDialogCallBack iPayYearVipDialogCallBack) {
        super(activity);
        this.iPayYearVipDialogCallBack = iPayYearVipDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_year_vip_suggest);
        ButterKnife.bind(this, this);
        // Back key and outside taps are ignored, so only the two buttons (or a dismiss from code)
        // close the dialog, and one of agree or disagree is reported.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        SimpleText text = SimpleText.from("您当前选择开通的是VIP一个月,建议开通会员一年,让孩子的畅学时间更长,每日学习费用更低!!!")
                .all("VIP一个月").textColor(R.color.md_red_400).bold()
                .all("会员一年").textColor(R.color.md_red_400).bold();
        tv_content.setText(text);

    }

    @OnClick(R.id.tv_cancel)
    void onFinish() {
        // The dialog is closed before the callback runs, so the callback sees it already
        // dismissed.
        dismiss();
        iPayYearVipDialogCallBack.disagree();
    }

    @OnClick(R.id.tv_agree)
    void agree() {
        dismiss();
        iPayYearVipDialogCallBack.agree();
    }

    public interface IPayYearVipDialogCallBack {
        void agree();

        void disagree();
    }
}
