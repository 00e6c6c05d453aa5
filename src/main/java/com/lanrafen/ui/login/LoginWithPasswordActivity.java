/*
 * Password login screen: it checks that phone number and password are non-empty, hands them to
 * LoginPresenter, and on success posts a UserLoginMessageEvent over EventBus before closing. The
 * presenter reports back through the ILoginView callbacks this activity implements. A Huawei ID
 * button shows only when the Huawei channel, Huawei pay setting and a Huawei ROM all hold. Its
 * auth result is read in onActivityResult and passed to the presenter as a union id. A failed
 * Huawei sign-in and the SMS links send the user to the SMS login screen and close this one.
 */
package com.lanrafen.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.lanrafen.R;
import com.lanrafen.bean.User;
import com.lanrafen.config.AppConfig;
import com.lanrafen.config.UmengConfig;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class LoginWithPasswordActivity extends BaseActivity implements LoginPresenter.ILoginView {

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_huawei_login)
    ImageView iv_huawei_login;
    /**
     * Created in onCreate with this activity as its view, and every login action goes through it.
     */
    LoginPresenter loginPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setTitle("登录");
        setBack();
        loginPresenter = new LoginPresenter(this);

        initView();


    }

    private void initView() {
        // All three checks must pass. If any fails the button is GONE, so it also takes no layout
        // space.
        if (UmengConfig.isHuaweiChannel(this) && AppConfig.getInstance().isHuaweiPay() && RomUtils.isHuawei()) {
            iv_huawei_login.setVisibility(View.VISIBLE);
        } else {
            iv_huawei_login.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.tv_submit)
    void go2Login(){
        String phoneNumber=et_phone_number.getText().toString();
        String password=et_password.getText().toString();
        // Empty input stops here with a toast, so the presenter never receives a blank phone
        // number or password.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("密码不能为空");
            return;
        }
        loginPresenter.go2LoginWithPassword(phoneNumber,password);
    }

    @OnClick({R.id.tv_sms_login,R.id.tv_new_user_register})
    void go2LoginWithSmsActivity(){
        Navigator.go2LoginWithSmsActivity(this);
        // Closing this screen makes the password and SMS screens replace each other instead of
        // stacking on the back stack.
        finish();
    }

    @Override
    public void setPasswordComplete() {
        finish();
    }

    @Override
    public void onLoginSuccess(User user) {
        EventBus.getDefault().post(new UserLoginMessageEvent(user));
        finish();
    }

    //华为登陆
    @OnClick(R.id.iv_huawei_login)
    public void huaweiLogin() {
        loginPresenter.getHuaweiUnionId(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are ignored, and only 8888 is parsed as a Huawei ID
        // auth result.
        if (requestCode == 8888) {
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            if (authHuaweiIdTask.isSuccessful()) {
                AuthHuaweiId huaweiAccount = authHuaweiIdTask.getResult();
                loginPresenter.huaweiLogin(this, huaweiAccount.getUnionId());
            } else {
                // 登录失败
                go2LoginWithSmsActivity();
            }
        }
    }

    /**
     * Passes the union id to Navigator for the SMS login screen, where a phone number is then
     * bound, and closes this screen.
     */
    public void go2bindPhoneWithHuaweiUnionId(String huaweiUnionId) {
        Navigator.go2LoginWithSmsActivityAndHuaweiUnionId(this, huaweiUnionId);
        ToastUtils.showLong("华为账号登陆成功请绑定手机号");
        finish();
    }
}
