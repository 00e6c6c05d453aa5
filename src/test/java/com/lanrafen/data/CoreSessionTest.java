/*
 * Checks UserData's session rules using users built from JSON. VIP status is decided by vipDate
 * against the current time, and a textbook counts as paid through bookIdList or through VIP. The
 * tests also cover reading back a user stored only by SharePreferencesUtils, and logout posting a
 * UserLoginMessageEvent with no user. Utils.init and loginOut run before and after every test, so
 * no user or stored preference carries over.
 */
package com.lanrafen.data;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.lanrafen.bean.User;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.utils.SharePreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The session rules of UserData: login, VIP by date, paid textbooks, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreSessionTest {
    private final List<UserLoginMessageEvent> events = new ArrayList<>();

    /**
     * Gson parses vipDate with the same pattern, so "2000-01-01 00:00:00" is a past date and
     * "2999-01-01 00:00:00" a future one; bookIds is pasted raw inside the JSON array, so each id
     * must come already quoted, as "\"b1\"".
     */
    private static User user(String vipDate, String bookIds) {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(
                "{\"userId\":\"7\",\"token\":\"t7\",\"phoneNumber\":\"13800000000\",\"vipDate\":\"" + vipDate
                        + "\",\"bookIdList\":[" + bookIds + "]}", User.class);
    }

    @Subscribe
    public void onLogin(UserLoginMessageEvent event) {
        events.add(event);
    }

    @Before
    @After
    public void loggedOut() {
        Utils.init(RuntimeEnvironment.getApplication()); // as MyApplication does
        UserData.loginOut();
    }

    @Test
    public void vipByDateAndPaidTextbooks() {
        assertFalse(UserData.isLogin());
        assertFalse(UserData.getTextbookPaymentStatus("b1"));

        UserData.saveUser(user("2000-01-01 00:00:00", "\"b1\""));
        assertTrue(UserData.isLogin());
        // A past vipDate gives no VIP, so b1 counts as paid only because it is in bookIdList, and
        // b2 does not.
        assertFalse(UserData.isVip());
        assertTrue(UserData.getTextbookPaymentStatus("b1"));
        assertFalse(UserData.getTextbookPaymentStatus("b2"));

        UserData.saveUser(user("2999-01-01 00:00:00", ""));
        assertTrue(UserData.isVip());
        // With a future vipDate, b2 counts as paid even though bookIdList is now empty.
        assertTrue(UserData.getTextbookPaymentStatus("b2"));
    }

    @Test
    public void storedVipUserIsVipAfterAColdStart() {
        // Only the preference is written, not UserData, yet isVip and getCurrentUser both see this
        // user and its token t7.
        SharePreferencesUtils.saveUser(user("2999-01-01 00:00:00", "")); // stored by an earlier run
        assertTrue(UserData.isVip());
        assertEquals("t7", UserData.getCurrentUser().getToken());
    }

    @Test
    public void logoutForgetsTheUserAndPostsANullLogin() {
        UserData.saveUser(user("2999-01-01 00:00:00", ""));
        // Registered only around loginOut, so exactly the event of this logout is recorded;
        // unregistering in finally keeps this test instance off the bus even if loginOut throws.
        EventBus.getDefault().register(this);
        try {
            UserData.loginOut();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        assertNull(events.get(0).getUser());
        assertFalse(UserData.isLogin());
        assertFalse(UserData.isVip());
        assertNull(SharePreferencesUtils.getUser());
    }
}
