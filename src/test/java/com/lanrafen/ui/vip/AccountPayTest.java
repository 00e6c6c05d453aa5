/*
 * Drives the VIP screen and tab, textbook checkout, the order list, ad removal and the pay
 * presenters under Robolectric against a stub server that the class starts once, with a fresh
 * AccountTestSupport made before each test and closed after it. The tests read the server's state
 * straight from AccountRoutes and StubServer: ordersOf counts orders per user and product,
 * coursesOf counts courses of a subject, and serverPaid decides from the user record whether the
 * server holds the user as paid. Each test clicks through a screen, waits for the order or data to
 * arrive, then checks that an order was made while no payment event, local VIP state or server
 * paid state appeared.
 */
package com.lanrafen.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrafen.R;
import com.lanrafen.bean.Production;
import com.lanrafen.bean.User;
import com.lanrafen.data.UserData;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.ProductionService;
import com.lanrafen.http.service.UserService;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.stubserver.AccountRoutes;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.activity.ConfirmOrderActivity;
import com.lanrafen.ui.activity.DeleteAdActivity;
import com.lanrafen.ui.activity.HuaweiPayActivity;
import com.lanrafen.ui.activity.MyTradeOrderActivity;
import com.lanrafen.ui.login.AccountTestSupport;
import com.lanrafen.ui.login.LoginWithPasswordActivity;
import com.lanrafen.ui.presenter.PayPresenter;
import com.lanrafen.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import static com.lanrafen.ui.login.AccountTestSupport.click;
import static com.lanrafen.ui.login.AccountTestSupport.lastToast;
import static com.lanrafen.ui.login.AccountTestSupport.layOut;
import static com.lanrafen.ui.login.AccountTestSupport.loginAs;
import static com.lanrafen.ui.login.AccountTestSupport.settle;
import static com.lanrafen.ui.login.AccountTestSupport.text;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static com.lanrafen.ui.login.AccountTestSupport.withRequestsHeld;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP screen and tab, buying (always unpaid here), orders, ad removal, and the paid-state rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountPayTest {
    /**
     * Made in setUp and closed in tearDown, so each test starts with its own support; the tests
     * read its events list to see what was announced.
     */
    AccountTestSupport support;

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        support = new AccountTestSupport();
    }

    @After
    public void tearDown() {
        support.close();
    }

    /**
     * Scans every order the server holds and counts those whose userId and productionId both
     * match; both fields are read with getAsInt, so every order must carry them. Taking the count
     * before an action and waiting for it plus one keeps a test independent of orders left by
     * earlier tests.
     */
    static int ordersOf(int userId, int productionId) {
        int n = 0;
        for (JsonElement e : AccountRoutes.orders()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == userId && o.get("productionId").getAsInt() == productionId) n++;
        }
        return n;
    }

    /**
     * Counts the entries of the "courses" array in course.json whose subjectId equals the
     * argument, which gives the number the course list should show for that subject tab.
     */
    static int coursesOf(String subjectId) {
        int n = 0;
        for (JsonElement c : StubServer.data("course.json").getAsJsonObject().getAsJsonArray("courses")) {
            if (subjectId.equals(c.getAsJsonObject().get("subjectId").getAsString())) n++;
        }
        return n;
    }

    /** The paid state the server keeps for the user: nothing here may change it. */
    static boolean serverPaid(String phone) {
        // The record must carry a bookIdList array, since its size is read without a check. Paid
        // means a non-null vipDate after now, or at least one bought book: a vipDate in 2020 with
        // an empty bookIdList gives false.
        JsonObject u = AccountRoutes.findUser(phone);
        return (u.has("vipDate") && !u.get("vipDate").isJsonNull() && DateUtil.StringDate(u.get("vipDate").getAsString()).after(new Date()))
                || u.getAsJsonArray("bookIdList").size() > 0;
    }

    @Test
    public void vipScreenSendsToLoginThenPaysTheChosenProductUnpaid() throws Exception {
        // The 2 passed here is the product whose order appears after login (ordersOf(1001, 2)), so
        // it is the one the screen preselects.
        ActivityController<VipInfoActivity> screen = Robolectric.buildActivity(VipInfoActivity.class,
                VipInfoActivity.getInitIntent(RuntimeEnvironment.getApplication(), 2)).setup();
        VipInfoActivity vip = screen.get();
        // Baselines for user 1001 on product 2 and product 3, compared against plus one below.
        int quarter = ordersOf(1001, 2), year = ordersOf(1001, 3);
        RecyclerView products = vip.findViewById(R.id.rcv_vip);
        // The products arrive asynchronously; the three rows must be there before the price can be
        // read or a row clicked.
        waitFor(() -> products.getAdapter().getItemCount() == 3);
        assertEquals(5, ((RecyclerView) vip.findViewById(R.id.rcv_rights)).getAdapter().getItemCount());
        // the recommended product is preselected
        assertEquals("¥68.0", text(vip.tv_price));

        // Nobody is logged in yet, so paying must open the password login screen instead of making
        // an order.
        click(vip.findViewById(R.id.tv_pay));
        assertEquals(LoginWithPasswordActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        // the login event starts the payment of the chosen product; the billing stand-in answers unpaid
        User user = loginAs("13800000001");
        // The login screen is never run, so the test posts the login event itself; the VIP screen
        // reacts to it by paying the product chosen before.
        EventBus.getDefault().post(new UserLoginMessageEvent(user));
        // Waiting for exactly one new order of product 2 shows the login event paid the
        // preselected product and no other; settle then lets the remaining work finish.
        waitFor(() -> ordersOf(1001, 2) == quarter + 1);
        settle();

        // a one-month product: the one-year suggestion, agreed, pays the year product
        layOut(products);
        // Row 0 is the one-month product, at 30.0; laying the list out first makes its view holder
        // exist.
        click(products.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("¥30.0", text(vip.tv_price));
        click(vip.findViewById(R.id.tv_pay));
        // Agreeing in the suggestion dialog switches the selection to the year product, which is
        // why the price turns to 198.0 and the new order is for product 3.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        assertEquals("¥198.0", text(vip.tv_price));
        waitFor(() -> ordersOf(1001, 3) == year + 1);
        settle();

        // One event only, the login posted above, so neither purchase announced a success.
        assertEquals(1, support.events.size()); // the login event only: no payment succeeded
        assertFalse(UserData.isVip());
        assertFalse(serverPaid("13800000001"));
        // Destroying the screen takes it off the event bus, so later tests' login events can't
        // reach it.
        screen.destroy(); // leaves the event bus
    }

    @Test
    public void vipTabShowsCardCoursesBySubjectAndOpensTheRecommendedProduct() throws Exception {
        // A bare FragmentActivity hosts the fragment, so any started activity seen on it comes
        // from the fragment.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // While requests are held the tab has no data, so both taps must do nothing; the null
        // check below shows no screen was opened.
        withRequestsHeld(() -> { // taps before the tab's data has come do nothing
            VipInfoFragment early = VipInfoFragment.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, early).commitNow();
            click(early.tv_course_ma);
            click(early.tv_pay);
        });
        assertNull(shadowOf(host).getNextStartedActivity());
        // A second fragment is added after the hold ends, so its requests go through and its data
        // arrives.
        VipInfoFragment tab = VipInfoFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // vipMainTabInfo is set once the tab's data has loaded; the texts below depend on it.
        waitFor(() -> tab.vipMainTabInfo != null);
        assertEquals("会员", tab.getBottomNavText());
        assertEquals("立即开通 ¥198/年", text(tab.tv_pay));
        // the textbooks and the courses of the textbook and course data, the courses by subject, CN first
        assertEquals(StubServer.data("textbook.json").getAsJsonObject().getAsJsonArray("books").size(),
                tab.rcy_book_list.getAdapter().getItemCount());
        // The course list starts on the CN subject, and the MA tap switches it to that subject's
        // courses.
        assertEquals(coursesOf("CN"), tab.courseOnlyCoverAdapter.getItemCount());
        click(tab.tv_course_ma);
        assertEquals(coursesOf("MA"), tab.courseOnlyCoverAdapter.getItemCount());

        click(tab.tv_pay);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VipInfoActivity.class.getName(), started.getComponent().getClassName());
        // The pay button opens the VIP screen with product 3, the year product whose 198 per year
        // the button shows.
        assertEquals(3L, started.getLongExtra("recommendProductionId", 0));
    }

    @Test
    public void buyingOneTextbookNeedsLoginAndLeavesTheUserUnpaid() throws Exception {
        // The product is fetched through the app's own service, blocking, so the order screen gets
        // the same object the app would.
        Production book = HttpServiceGenerator.createService(ProductionService.class).getProductionDetail("b-cn-1").blockingFirst().getData();
        ActivityController<ConfirmOrderActivity> screen = Robolectric.buildActivity(ConfirmOrderActivity.class,
                ConfirmOrderActivity.getCallingIntent(RuntimeEnvironment.getApplication(), book)).setup();
        Activity order = screen.get();
        assertEquals("语文 一年级上册", text(order.findViewById(R.id.tv_name)));
        assertEquals("有效期:  永久", text(order.findViewById(R.id.tv_validity_days)));
        assertEquals("¥9.9", text(order.findViewById(R.id.tv_price_total)));

        click(order.findViewById(R.id.tv_pay));
        assertEquals(LoginWithPasswordActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        settle();
        // The tap while logged out made no order: none exists for user 0 on product 22.
        assertEquals(0, ordersOf(0, 22));

        loginAs("13800000001");
        click(order.findViewById(R.id.tv_pay));
        // Once logged in, the same tap makes exactly one order of product 22 for user 1001.
        waitFor(() -> ordersOf(1001, 22) == 1);
        settle();
        // No event, the screen stays open and the book stays unpaid locally and on the server, as
        // the purchase never completes.
        assertTrue(support.events.isEmpty());
        assertFalse(order.isFinishing());
        assertFalse(UserData.getTextbookPaymentStatus("b-cn-1"));
        assertFalse(serverPaid("13800000001"));
        screen.destroy();
    }

    @Test
    public void myOrdersListsThePaidOrdersOfTheUserOnly() throws Exception {
        // User 13800000002 has one paid order, the year VIP order shown below.
        loginAs("13800000002");
        MyTradeOrderActivity orders = Robolectric.setupActivity(MyTradeOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rcv_order);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("年度会员", text(row.findViewById(R.id.tv_production_name)));
        assertEquals("201905011020001", text(row.findViewById(R.id.tv_trade_no)));
        // The amount starts with a yen sign and a space before two decimals.
        assertEquals("\u00A5 198.00", text(row.findViewById(R.id.tv_trade_amount)));
        assertEquals("2019-05-01 10:20:00", text(row.findViewById(R.id.tv_pay_time)));

        // a user with no paid order (unpaid orders don't count), and nobody logged in
        loginAs("13800000001");
        MyTradeOrderActivity none = Robolectric.setupActivity(MyTradeOrderActivity.class);
        settle();
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rcv_order)).getAdapter().getItemCount());
        // With nobody logged in the list must also stay empty.
        UserData.loginOut();
        MyTradeOrderActivity loggedOut = Robolectric.setupActivity(MyTradeOrderActivity.class);
        settle();
        assertEquals(0, ((RecyclerView) loggedOut.findViewById(R.id.rcv_order)).getAdapter().getItemCount());
    }

    @Test
    public void removeAdsShowsTheDeviceAndOfferAndStaysUnpaid() throws Exception {
        // The device id the screen shows is the secure ANDROID_ID, set here to a known value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-77");
        DeleteAdActivity activity = Robolectric.setupActivity(DeleteAdActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog); // first open: the pay hint
        waitFor(() -> text(activity.findViewById(R.id.tv_production_name)).equals("去除广告一年"));
        assertEquals("device-77", text(activity.findViewById(R.id.tv_device_id)));
        assertEquals("无", text(activity.findViewById(R.id.tv_current_status)));
        // The expected end date is today plus 365 days, formatted by DateUtil.
        assertEquals(DateUtil.simpleFormatDays(DateUtil.getDelayDays(new Date(), 365)), text(activity.findViewById(R.id.tv_past_date)));

        // No one is logged in here, so the new order is found by the total count, not by user.
        int before = AccountRoutes.orders().size();
        click(activity.findViewById(R.id.tv_pay));
        waitFor(() -> AccountRoutes.orders().size() == before + 1);
        settle();
        assertNotEquals("感谢您的支付", lastToast());
        assertEquals("无", text(activity.findViewById(R.id.tv_current_status)));
        // No device record gained a deleteAdDate, so the server did not record the removal as
        // paid.
        for (JsonElement d : AccountRoutes.devices()) assertFalse(d.getAsJsonObject().has("deleteAdDate"));

        Robolectric.setupActivity(DeleteAdActivity.class);
        // Counted over every dialog shown in the test: the second open added no hint sheet.
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof BottomSheetDialog).count()); // the hint shows on the first open only
    }

    @Test
    public void vipFollowsTheServerDateOnly() throws Exception {
        // This user's vipDate lies in 2020, so the saved login is not VIP.
        loginAs("13800000002"); // VIP until 2020
        assertFalse(UserData.isVip());
        UserService users = HttpServiceGenerator.createService(UserService.class);
        JsonObject record = AccountRoutes.findUser("13800000002");
        JsonElement until = record.get("vipDate");
        // The try/finally puts the original vipDate element back even if an assertion fails, so
        // later tests see the record unchanged.
        record.addProperty("vipDate", "2099-01-01 00:00:00"); // a paid record, set by the test only
        try {
            // The user is fetched from the server and saved, so isVip reflects the record's new
            // date.
            UserData.saveUser(users.getInfo().blockingFirst().getData());
            assertTrue(UserData.isVip());
            // A VIP counts as having paid for any textbook, even one that doesn't exist.
            assertTrue(UserData.getTextbookPaymentStatus("any-book"));
        } finally {
            record.add("vipDate", until);
        }
        // Fetching again after the restore brings back the 2020 date, so VIP ends with it.
        UserData.saveUser(users.getInfo().blockingFirst().getData());
        assertFalse(UserData.isVip());
    }

    @Test
    public void huaweiAndWeixinStandInsNeverReportAPayment() throws Exception {
        loginAs("13800000001");
        // The product is built from a JSON literal, so this test needs no product request.
        Production vip = new com.google.gson.Gson().fromJson(
                "{\"productionId\":3,\"name\":\"年度会员\",\"amountAndroid\":198.0,\"validityDays\":365}", Production.class);
        HuaweiPayActivity huawei = Robolectric.buildActivity(HuaweiPayActivity.class,
                HuaweiPayActivity.getCallingIntent(RuntimeEnvironment.getApplication(), vip)).setup().get();
        // The Huawei screen ends itself and toasts that the phone is unsupported.
        waitFor(huawei::isFinishing);
        assertEquals("当前手机不支持,请联系客服!", lastToast());

        // a purchase reported to the server is not verified there, so nothing is announced
        new PayPresenter().huaweiNotify(huawei, "{\"purchaseToken\":\"t1\",\"purchaseState\":0}");
        new PayPresenter().weixin(huawei, vip);
        settle();
        assertTrue(support.events.isEmpty());
        assertFalse(serverPaid("13800000001"));
    }
}
