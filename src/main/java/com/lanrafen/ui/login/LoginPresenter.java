/*
 * Sends the login screen's server calls through UserService on the io scheduler and handles the
 * results on the main thread. These calls request an SMS code, log in by SMS code, password or HMS
 * account id, and set a password. Each successful login runs the same steps: save the returned
 * user in UserData, read it back as the current user, give its uid and access token to the pay
 * SDK, then call onLoginSuccess. Only the HMS login acts on a non-success code: for 401 it sends
 * the activity to phone binding. getHuaweiUnionId only starts the sign-in activity; huaweiLogin
 * takes an id the caller already holds.
 */
package com.lanrafen.ui.login;

import android.app.Activity;
import android.content.Intent;

import cn.braletor.paysdk.CibnPaySdk;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.scottyab.aescrypt.AESCrypt;
import com.lanrafen.bean.User;
import com.lanrafen.cibn.listener.TbCIBNHttpListener;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.data.UserData;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.ApiResultCode;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.UserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public class LoginPresenter {

    // key used to encrypt the request signature and login parameters
    private static final String AES_SIGNATURE_KEY = "AES_KEY_PLACEHOLDER";

    /**
     * The view side implements this callback. onLoginSuccess receives the user from the response,
     * and setPasswordComplete follows a successful setPassword.
     */
    public interface ILoginView {
        void onLoginSuccess(User user);

        void setPasswordComplete();
    }

    private UserService userService;
    private ILoginView loginView;


    public LoginPresenter(ILoginView loginView) {
        this.loginView = loginView;
        userService = HttpServiceGenerator.createService(UserService.class);
    }

    public void getSmsCode(String phone) {
        String signature = "";

        try {
            // The timestamp is in whole seconds, moved 10 seconds ahead, and its decimal string is
            // what gets encrypted. For example, a clock reading of 12,345 ms gives 12 + 10 = 22,
            // encrypted as "22".
            long timestamp = System.currentTimeMillis() / 1000 + 10;
            signature = AESCrypt.encrypt(AES_SIGNATURE_KEY, "" + timestamp);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        userService.getSmsCode("login", phone, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult>) apiResult -> {
                    apiResult.getCode();
                });
    }

    /**
     * The map goes to the service as given, unlike password login, which encrypts its values
     * first.
     */
    public void go2LoginWithSmsCode(Map<String, String> phoneAndSmsCode) {
        userService.loginWithSmsCode(phoneAndSmsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult<User>>) result -> {
                    if (result.getCode() == ApiResultCode.SUCCESS) {
                        // The user is saved before it is read back, so the pay SDK gets the uid
                        // and token as UserData now holds them.
                        UserData.saveUser(result.getData());
                        User user = UserData.getCurrentUser();
                        CibnPaySdk
                                .getInstance()
                                .setUidAndToken(user.getCibnUid(),
                                        user.getCibnAccessToken(), new TbCIBNHttpListener());

                        // The view gets result.getData() directly, not the user read back from
                        // UserData.
                        loginView.onLoginSuccess(result.getData());
                    }
                });
    }

    public void go2LoginWithPassword(String phone, String password) {
        // Phone and password are each encrypted with the same key as the SMS signature before
        // being sent as phoneNumber and password.
        Map<String, String> param = new HashMap<>();

        try {
            param.put("phoneNumber", AESCrypt.encrypt(AES_SIGNATURE_KEY, phone));
            param.put("password", AESCrypt.encrypt(AES_SIGNATURE_KEY, password));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        userService.loginWithPasswordInSign(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult<User>>) result -> {
                    if (result.getCode() == ApiResultCode.SUCCESS) {
                        UserData.saveUser(result.getData());
                        User user = UserData.getCurrentUser();
                        CibnPaySdk
                                .getInstance()
                                .setUidAndToken(user.getCibnUid(),
                                        user.getCibnAccessToken(), new TbCIBNHttpListener());

                        loginView.onLoginSuccess(result.getData());

                    }
                });
    }

    public void setPassword(String password) {
        Map<String, String> param = new HashMap<>();
        param.put("password", password);

        userService.setPassword(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult>) result -> {
                    // setPasswordComplete is called only for the success code; any other result
                    // does nothing.
                    if (result.getCode() == ApiResultCode.SUCCESS) {
                        loginView.setPasswordComplete();
                    }
                });
    }

    public void getHuaweiUnionId(Activity activity) {
        // Builds a sign-in intent that also asks for an ID token. The result comes back to the
        // activity's onActivityResult under request code 8888.
        Intent signInIntent = HuaweiIdAuthManager.getService(activity,
                new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                        .setIdToken()
                        .createParams())
                .getSignInIntent();

        activity.startActivityForResult(signInIntent, 8888);
    }

    /**
     * Takes the concrete activity rather than the view interface because the 401 branch calls
     * go2bindPhoneWithHuaweiUnionId on it.
     */
    public void huaweiLogin(LoginWithPasswordActivity activity, String huaweiUnionId){
        userService.huaweiLogin(huaweiUnionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult<User>>) result -> {
                    if (result.getCode() == ApiResultCode.SUCCESS) {
                        UserData.saveUser(result.getData());
                        User user = UserData.getCurrentUser();
                        CibnPaySdk
                                .getInstance()
                                .setUidAndToken(user.getCibnUid(),
                                        user.getCibnAccessToken(), new TbCIBNHttpListener());
                        loginView.onLoginSuccess(result.getData());
                    } else if (result.getCode() == 401) {
                        activity.go2bindPhoneWithHuaweiUnionId(huaweiUnionId);
                    }
                });
    }
}
