/*
 * SMS code login and registration screen. The user requests a code for a phone number, then
 * submits the number and code to LoginPresenter, together with any Huawei union id from the
 * launching intent. On success, a user who already has a password is announced with a
 * UserLoginMessageEvent and the screen closes. Otherwise a dialog offers to set a password first.
 * Setting it goes back to the presenter, and setPasswordComplete then announces the current user
 * from UserData. The password link swaps this screen for the password login screen.
 */
package com.lanrafen.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lanrafen.R;
import com.lanrafen.bean.User;
import com.lanrafen.data.UserData;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.widget.CountDownTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginWithSmsActivity extends BaseActivity implements LoginPresenter.ILoginView {
    @BindView(R.id.tv_send_sms)
    CountDownTextView tv_send_sms;
    @BindView(R.id.et_sms_code)
    EditText et_sms_code;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    LoginPresenter loginPresenter;
    /**
     * Null unless the activity was started with the huaweiUnionId extra, as
     * getCallingIntentWithHuaweiUnionId provides.
     */
    private String huaweiUnionId;
    private AlertDialog setPasswordDialog;

    public static Intent getCallingIntentWithHuaweiUnionId(Context context, String huaweiUnionId) {
        Intent intent = new Intent(context, LoginWithSmsActivity.class);
        intent.putExtra("huaweiUnionId", huaweiUnionId);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_sms);
        ButterKnife.bind(this);
        setTitle("登录/注册");
        setBack();
        loginPresenter = new LoginPresenter(this);
        if (getIntent().hasExtra("huaweiUnionId")) {
            huaweiUnionId = getIntent().getStringExtra("huaweiUnionId");
        }
    }

    @OnClick(R.id.tv_send_sms)
    public void onCountDownClick() {
        String phoneNumber = et_phone_number.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("手机号码不能为空");
            return;
        }
        // The countdown starts right after the request, whatever its outcome. An empty number
        // returns earlier, so neither the request nor the countdown happens.
        loginPresenter.getSmsCode(phoneNumber);
        tv_send_sms.startCountDown(this);
    }

    @OnClick(R.id.tv_submit)
    void go2Login() {
        String phoneNumber = et_phone_number.getText().toString();
        String smsCode = et_sms_code.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort("短信验证码不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("smsCode", smsCode);
        // Without a union id this puts a null value under huaweiUnionId, so the presenter gets the
        // same three keys either way.
        map.put("huaweiUnionId", huaweiUnionId);
        loginPresenter.go2LoginWithSmsCode(map);
    }

    @OnClick(R.id.tv_login_with_password)
    void loginWithPass() {
        Navigator.LoginWithPasswordActivity(this);
        finish();
    }


    @Override
    public void onLoginSuccess(User user) {
        if (user.isSetPassword()) {
            EventBus.getDefault().post(new UserLoginMessageEvent(user));
            finish();
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_password, null);
            EditText et_password = view.findViewById(R.id.et_password);
            TextView tv_no_set = view.findViewById(R.id.tv_no_set);
            TextView tv_set = view.findViewById(R.id.tv_set);
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .create();
            setPasswordDialog = alertDialog;
            // Any dismissal finishes the activity, whether it comes from tv_no_set or the back
            // key, so leaving the dialog always leaves the screen. Only tv_no_set also posts the
            // login event.
            alertDialog.setOnDismissListener(dialogInterface -> {
                dialogInterface.dismiss();
                finish();
            });
            alertDialog.show();
            tv_no_set.setOnClickListener(view1 -> {
                alertDialog.dismiss();
                EventBus.getDefault().post(new UserLoginMessageEvent(user));
            });
            // An empty password keeps the dialog open with a toast. A non-empty one goes to the
            // presenter, and the dialog is not dismissed here.
            tv_set.setOnClickListener(view1 -> {
                String password = et_password.getText().toString();
                if (!TextUtils.isEmpty(password)) {
                    loginPresenter.setPassword(password);
                } else {
                    ToastUtils.showShort("密码不能为空");
                }
            });
        }
    }

    /**
     * Reads the user from UserData rather than from the onLoginSuccess argument, because this
     * callback carries no user.
     */
    @Override
    public void setPasswordComplete() {
        //设置密码成功后 发送一个用户登录消息
        EventBus.getDefault().post(new UserLoginMessageEvent(UserData.getCurrentUser()));
        if (setPasswordDialog != null) {
            setPasswordDialog.dismiss();
        }
        finish();
    }
}
