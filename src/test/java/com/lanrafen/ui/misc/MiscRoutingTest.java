/*
 * Checks Navigator.jumpByClickType for each click type from one CheckInActivity host. A table
 * gives, per type and value, the activity class it must start and one extra that start must carry;
 * then come the types that start no screen of the app (outLink as ACTION_VIEW, the Taobao and
 * WeChat toasts, the mini program) and the empty and unknown types. Every check pops one recorded
 * start with getNextStartedActivity, so a call that started an extra activity would shift every
 * later check.
 */
package com.lanrafen.ui.misc;

import com.lanrafen.ui.login.AccountTestSupport;
import android.content.Intent;

import com.lanrafen.R;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.CommonFragmentActivity;
import com.lanrafen.ui.activity.CommonWebViewActivity;
import com.lanrafen.ui.activity.CourseActivity;
import com.lanrafen.ui.activity.LearningKitListBySearchActivity;
import com.lanrafen.ui.checkin.activity.CheckInActivity;
import com.lanrafen.ui.course.activity.CourseListByClassifyActivity;
import com.lanrafen.ui.course.activity.CourseProductDetailActivity;
import com.lanrafen.ui.course.activity.TbCibnPlayActivity;
import com.lanrafen.ui.vip.VipInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Navigator.jumpByClickType: every click type of the server's banners, tips and ads reaches its screen. */
@RunWith(RobolectricTestRunner.class)
public class MiscRoutingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared(); // before the app starts, so that it talks to this server
    }

    @Test
    public void everyClickTypeOpensItsScreen() {
        // Numeric values turn into long extras, for example "7" gives courseId 7L, while classify
        // keeps "3" as a string; store and learningKits carry the layout id the shared fragment
        // activity should inflate.
        Object[][] routes = {
                // type, value, screen, extra, extra value
                {"vip", "", VipInfoActivity.class, "recommendProductionId", 0L},
                {"course", "7", CourseActivity.class, "courseId", 7L},
                {"cibn", "8", TbCibnPlayActivity.class, "courseId", 8L},
                {"inLink", "http://127.0.0.1/page.html", CommonWebViewActivity.class, "url", "http://127.0.0.1/page.html"},
                {"classify", "3", CourseListByClassifyActivity.class, "classifyId", "3"},
                {"store", "", CommonFragmentActivity.class, "layoutId", R.layout.activity_taobai},
                {"tbookProduct", "5", CourseProductDetailActivity.class, "courseId", 5L},
                {"learningKits", "", CommonFragmentActivity.class, "layoutId", R.layout.activity_learning_kit},
                {"learningKitsSearch", "英语", LearningKitListBySearchActivity.class, "keyword", "英语"},
        };
        CheckInActivity activity = Robolectric.setupActivity(CheckInActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        for (Object[] route : routes) {
            // Each call should start exactly one activity, popped on the next line before the
            // following route runs.
            Navigator.jumpByClickType(activity, (String) route[0], (String) route[1]);
            Intent started = shadow.getNextStartedActivity();
            // The type is the assert message, so a failure names the route that went wrong.
            assertEquals((String) route[0], ((Class<?>) route[2]).getName(), started.getComponent().getClassName());
            // Extras are compared with equals, so the boxed type matters: 7L would not equal an
            // Integer 7.
            assertEquals((String) route[0], route[4], started.getExtras().get((String) route[3]));
        }

        Navigator.jumpByClickType(activity, "outLink", "http://127.0.0.1/out.html");
        Intent view = shadow.getNextStartedActivity();
        // outLink leaves the app: the URL goes out in an ACTION_VIEW intent instead of a screen of
        // the app.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/out.html", view.getDataString());

        // without the Taobao and WeChat apps the user is told so, and nothing opens
        Navigator.jumpByClickType(activity, "taobao", "https://item.taobao.example/item.htm?id=1");
        // Under Robolectric neither the Taobao nor the WeChat app is installed, so each of these
        // calls ends in a toast.
        assertEquals("请下载淘宝app在进行商品的购买!", AccountTestSupport.lastToast());
        Navigator.jumpByClickType(activity, "wxLink", "{\"icon\":\"http://127.0.0.1/i.png\",\"title\":\"t\",\"description\":\"d\",\"url\":\"http://127.0.0.1/\"}");
        assertEquals("请先安装微信!", AccountTestSupport.lastToast());
        // The mini program call has no check of its own; the assertNull below covers it too, since
        // nothing has been popped since.
        Navigator.jumpByClickType(activity, "miniProgram", "{\"userName\":\"gh_1\",\"path\":\"pages/index\"}");
        // an empty or unknown type goes nowhere
        Navigator.jumpByClickType(activity, "", "x");
        Navigator.jumpByClickType(activity, "unknown", "x");
        // One null covers all three calls, as getNextStartedActivity would return any start made
        // since the last pop.
        assertNull(shadow.getNextStartedActivity());
    }
}
