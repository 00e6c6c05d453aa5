/*
 * Drives the CIBN pay SDK inside the running app against StubServer. One test checks the state the
 * app's start leaves behind. One checks that play reports carry the logged-in pupil's CIBN token
 * and lose it on logout. One checks that PrefCache reads a value back after the app's own
 * preferences file is cleared. StubServer.shared() runs once, before any Application is created,
 * and each test begins logged out. The pupil's JSON record is changed by the token test and put
 * back in tearDown, so it is state shared between tests.
 */
package com.lanrafen.cibn;

import android.content.Context;
import android.os.Environment;

import cn.braletor.paysdk.base.PaySdkBase;
import cn.braletor.paysdk.base.cache.PrefCache;
import cn.braletor.paysdk.base.config.SdkConfig;
import cn.braletor.paysdk.base.jni.HttpResponseListener;
import cn.braletor.paysdk.base.util.UrlBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.lanrafen.R;
import com.lanrafen.data.UserData;
import com.lanrafen.stubserver.AccountRoutes;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.course.activity.TbCibnPlayActivity;
import com.lanrafen.ui.usercenter.UserCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.lanrafen.ui.login.AccountTestSupport.click;
import static com.lanrafen.ui.login.AccountTestSupport.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The CIBN pay SDK as the app starts and uses it: the refused device licence, the user's token, the caches. */
@RunWith(RobolectricTestRunner.class)
public class CibnSdkTest {
    /**
     * Properties added to this record are expected to show up in the login that follows: the token
     * test sets the CIBN uid and token here before loginAs and then finds the token in the report.
     */
    private final JsonObject pupil = AccountRoutes.findUser("13800000001");

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared(); // before the app starts, so its requests go to the stub server
    }

    @Before
    public void setUp() {
        // Logs out only when someone is logged in, so each test starts with no user whichever test
        // ran before it.
        if (UserData.isLogin()) UserData.loginOut();
    }

    @After
    public void tearDown() {
        // Sets the CIBN fields back to zero and empty, so a later login with this account carries
        // no token.
        pupil.addProperty("cibnUid", 0);
        pupil.addProperty("cibnAccessToken", "");
    }

    @Test
    public void deviceLicenceIsRefusedSoTheSdkKeepsNoTerminalIdAndTheChannelsEpgId() {
        // MyApplication started the SDK with the app's channel; no entry server answered, so its default epg id holds.
        assertEquals(1101, PaySdkBase.epgId);
        assertFalse(PaySdkBase.getInstance().epgIdFromEntry);
        List<String> answers = new ArrayList<>();
        // The list is read straight after the call with no waiting, so the assertion shows only
        // that neither callback ran synchronously; deviceTid is still empty.
        PaySdkBase.getInstance().requestDeviceAuth(new HttpResponseListener() {
            @Override
            public void onSuccess(String text) {
                answers.add(text);
            }

            @Override
            public void onError(String error) {
                answers.add(error);
            }
        });
        assertTrue(answers.isEmpty());
        assertEquals("", PaySdkBase.deviceTid);
    }

    @Test
    public void playRequestCarriesTheUsersTokenUntilLogout() throws Exception {
        pupil.addProperty("cibnUid", 2001);
        pupil.addProperty("cibnAccessToken", "cibn-token-1001");
        loginAs("13800000001");
        // The play screen for course 15 is set up between the login and the report, and the report
        // then carries the token put on the pupil's record.
        Robolectric.buildActivity(TbCibnPlayActivity.class,
                TbCibnPlayActivity.getInitIntent(RuntimeEnvironment.getApplication(), 15)).setup();
        JSONObject play = JSON.parseObject(UrlBuilder.buildReportJson("cibn-ep-2001-1", 0));
        assertEquals("cibn-token-1001", play.getString("token"));
        assertEquals("video", play.getString("contentType"));
        assertEquals("1101", play.getString("epgId"));
        assertEquals("", play.getString("termId"));
        // A second argument of 3 gives a report without contentType, while 0 gives "video".
        assertFalse(JSON.parseObject(UrlBuilder.buildReportJson("x", 3)).containsKey("contentType"));

        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // Tapping logout on the user center empties the token both in the next report and in the
        // SDK's prefStore.
        click(center.findViewById(R.id.tv_logout));
        assertEquals("", JSON.parseObject(UrlBuilder.buildReportJson("cibn-ep-2001-1", 0)).getString("token"));
        assertEquals("", PaySdkBase.prefStore.getString("token"));
    }

    @Test
    public void sdkCacheKeepsItsValuesOnExternalStorageWhenTheAppPreferencesAreGone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        // A relative directory handed to PrefCache; with external storage mounted, the value is
        // expected to be kept there as well as in the "CIBNTEST" preferences.
        String dir = ".CIBNUTSystemConfig" + File.separator + "Global";
        PrefCache cache = new PrefCache(context, dir, "CIBNTEST", false, true);
        cache.putString("uid", "2001");
        assertTrue(cache.commit());
        // The app's preferences are wiped, yet a new PrefCache over the same directory and name
        // still returns "2001", so the value was read from the external copy.
        context.getSharedPreferences("CIBNTEST", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("2001", new PrefCache(context, dir, "CIBNTEST", false, true).getString("uid"));
    }
}
