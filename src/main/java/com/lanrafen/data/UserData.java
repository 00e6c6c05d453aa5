/*
 * Holds the signed-in user in a static field backed by shared preferences, loading it lazily on
 * first read and writing both on save or logout. Membership and textbook checks all go through
 * getCurrentUser, so they work before anything has set the field in this process.
 */
package com.lanrafen.data;

import com.lanrafen.bean.User;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.UserService;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.utils.SharePreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class UserData {
    private static User mUser;

    private UserData() {
    }

    public static void saveUser(User user) {
        mUser = user;
        SharePreferencesUtils.saveUser(user);
    }

    public static User getCurrentUser() {
        // While the field is null, each call reads preferences again.
        if (mUser == null) {
            mUser = SharePreferencesUtils.getUser();
        }
        return mUser;
    }

    public static boolean isLogin() {
        return null != getCurrentUser();
    }

    /**
     * A null date means not a member.
     */
    public static boolean isVip() {
        // getCurrentUser runs first so that mUser is loaded before it is read; membership holds
        // while the current time is before the stored date.
        if (getCurrentUser() != null && mUser.getVipDate() != null)
            return new Date().before(mUser.getVipDate());
        else
            return false;
    }

    public static boolean isCibnVip() {
        if (getCurrentUser() != null && mUser.getCibnDate() != null)
            return new Date().before(mUser.getCibnDate());
        else
            return false;
    }

    public static void loginOut() {
        // Cache and preferences are cleared before the event is posted, so listeners that check
        // isLogin already see false.
        mUser = null;
        SharePreferencesUtils.saveUser(null);
        EventBus.getDefault().post(new UserLoginMessageEvent(null));
    }

    /**
     * Returns the request unsubscribed; nothing here stores the returned user.
     */
    public static Observable<ApiResult<User>> refreshUser() {
        return HttpServiceGenerator.createService(UserService.class).getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 检测教材的支付状态（收费状态）
     */
    public static boolean getTextbookPaymentStatus(String textbookId) {
        if (!UserData.isLogin()) {
            return false;
        }
        if (UserData.isVip()) {
            return true;
        }
        // Reached only for a logged-in non-VIP user, so mUser is set; with list ["b1"], "b1" gives
        // true and "b2" false.
        if (mUser.getBookIdList().contains(textbookId)) {
            return true;
        } else
            return false;
    }
}
