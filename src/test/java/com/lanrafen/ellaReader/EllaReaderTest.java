/*
 * Runs the picture-book flow end to end against StubServer and the records EllaRoutes keeps. A
 * book's detail page is opened, a tap on read downloads the book through EllaReaderApi, and a
 * second tap starts EllaReaderActivity, whose pages are followed through QuanoZoViewer. Unlocking
 * a book goes through login, VIP, and an order that is first unpaid and then paid. The last test
 * calls EllaReaderApi directly and checks its error codes for a book not on disk, a start too soon
 * after another, an active reader, a busy SDK and a download with an unknown sign. The api's flags
 * requesting, downloading, readerActive and lastStartTime are read and set by the tests, and
 * EllaSupport.reset runs before each one.
 */
package com.lanrafen.ellaReader;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanrafen.R;
import com.lanrafen.stubserver.EllaRoutes;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.activity.QuanoZoShowActivity;
import com.lanrafen.ui.vip.VipInfoActivity;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;
import com.lanrafen.ui.widget.dialog.Go2LoginDialog;
import com.quanozo.saassdk.EllaReaderActivity;
import com.quanozo.saassdk.EllaReaderApi;
import com.quanozo.saassdk.IDownloadListener;
import com.quanozo.saassdk.IRequestListener;

import cn.quanozo.QuanoZoViewer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.lanrafen.ui.login.AccountTestSupport.click;
import static com.lanrafen.ui.login.AccountTestSupport.lastToast;
import static com.lanrafen.ellaReader.EllaSupport.login;
import static com.lanrafen.ui.login.AccountTestSupport.text;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A book's download, its reader (trial or whole book) and its unlock, from the detail page, through the
 * reader SDK and the viewer library's stand-in; then the SDK's own refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class EllaReaderTest {
    /**
     * The same singleton for every test, so any flag a test sets by hand has to be put back before
     * that test ends.
     */
    private final EllaReaderApi api = EllaReaderApi.getInstance();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared(); // before the first Application: the app reads the server's address once
    }

    @Before
    public void setUp() throws Exception {
        EllaSupport.reset();
    }

    /**
     * The detail page fills in its book asynchronously; waiting for a non-empty name means the
     * server's answer has been applied before anything is tapped.
     */
    private static QuanoZoShowActivity detail(String bookCode) throws InterruptedException {
        Intent intent = QuanoZoShowActivity.getCallingIntent(RuntimeEnvironment.getApplication(), bookCode, "");
        QuanoZoShowActivity activity = Robolectric.buildActivity(QuanoZoShowActivity.class, intent).setup().get();
        waitFor(() -> !text(activity.findViewById(R.id.tv_detail_name)).isEmpty());
        return activity;
    }

    /** Taps "read" on a book not on disk: it downloads, and its label says which version it is. */
    private void download(QuanoZoShowActivity activity, String label) throws InterruptedException {
        View read = activity.findViewById(R.id.tv_read);
        click(read);
        // The label changing to the expected text marks the end of the download; afterwards the
        // button must be enabled again and both SDK flags clear.
        waitFor(() -> label.equals(text(read)));
        assertEquals("绘本下载完成！", lastToast());
        assertTrue(read.isEnabled());
        assertFalse(api.requesting || api.downloading);
    }

    /** Taps "read" on a downloaded book and starts the reader the SDK asked for, as the host would. */
    private static Activity openReader(QuanoZoShowActivity activity) throws InterruptedException {
        click(activity.findViewById(R.id.tv_read));
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in
        // started[0] once seen, and the short-circuit stops later polls from overwriting it with
        // null.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(EllaReaderActivity.class.getName(), started[0].getComponent().getClassName());
        // Robolectric does not launch a started intent by itself, so the reader activity is built
        // from it here.
        Activity reader = Robolectric.buildActivity(EllaReaderActivity.class, started[0]).setup().get();
        waitFor(() -> QuanoZoViewer.getCurrentPage() == 1); // the viewer granted the sign and shows page 1
        return reader;
    }

    private static String lastSignMode() {
        // The readMode of the last sign request recorded by EllaRoutes shows whether the reader
        // opened as a trial or a formal read.
        return EllaRoutes.signs().get(EllaRoutes.signs().size() - 1).getAsJsonObject().get("readMode").getAsString();
    }

    @Test
    public void downloadThenReadTheTrialUntilItEnds() throws Exception {
        QuanoZoShowActivity activity = detail("QZ0003");
        download(activity, "打开绘本（试读版）");
        // An unpacked book is recognised by its json.txt under the book code and the Iphone1334
        // folder inside the SDK's root path.
        File book = new File(api.getRootPath(), "QZ0003/Iphone1334/json.txt");
        assertTrue(book.exists());
        assertTrue(api.checkIsDownloaded("QZ0003", 1));

        Activity reader = openReader(activity);
        assertEquals("TRIAL_READ", lastSignMode());
        assertTrue(reader.findViewById(R.id.tv_close).isShown());
        // Two page-downs from page 1 reach page 3 with the reader still open; the third page-down
        // closes it and shows the trial-ended toast.
        QuanoZoViewer.pageDown();
        QuanoZoViewer.pageDown();
        waitFor(() -> QuanoZoViewer.getCurrentPage() == 3);
        assertFalse(reader.isFinishing());
        QuanoZoViewer.pageDown(); // past the trial pages
        waitFor(reader::isFinishing);
        assertEquals("试读结束，解锁后可阅读完整版", lastToast());
    }

    @Test
    public void theOwnerReadsTheWholeBookAndClosesTheReader() throws Exception {
        login("13800000001", false); // owns QZ0002
        QuanoZoShowActivity activity = detail("QZ0002");
        // The unlock button is hidden for a book this user owns.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_unlock).getVisibility());
        download(activity, "打开绘本(完整版)");
        Activity reader = openReader(activity);
        assertEquals("FORMAL_READ", lastSignMode());
        // A formal read may jump straight to page 8 without the reader finishing.
        QuanoZoViewer.gotoPage(8);
        waitFor(() -> QuanoZoViewer.getCurrentPage() == 8);
        assertFalse(reader.isFinishing());
        click(reader.findViewById(R.id.tv_close));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void unlockAsksForLoginThenVipThenNotOwnedAndAnUnpaidOrderUnlocksNothing() throws Exception {
        QuanoZoShowActivity activity = detail("QZ0004");
        // Without a login the tap shows Go2LoginDialog; logged in without VIP, it shows
        // Go2ByVipDialog instead.
        click(activity.findViewById(R.id.tv_unlock));
        assertTrue(ShadowDialog.getLatestDialog() instanceof Go2LoginDialog);

        login("13800000001", false);
        click(activity.findViewById(R.id.tv_unlock));
        assertTrue(ShadowDialog.getLatestDialog() instanceof Go2ByVipDialog);

        login("13800000001", true);
        QuanoZoShowActivity owned = detail("QZ0002");
        click(owned.findViewById(R.id.tv_unlock)); // hidden for an owned book; the guard holds all the same
        assertEquals("您已解锁当前绘本无需重复解锁", lastToast());
        // Besides the toast, the tap on an owned book starts VipInfoActivity.
        assertEquals(VipInfoActivity.class.getName(), shadowOf(owned).getNextStartedActivity().getComponent().getClassName());

        // the vendor's billing answers unpaid: nothing is unlocked
        int rights = EllaRoutes.owned().size();
        // The count of owned rights taken before this tap is compared afterwards; with an unpaid
        // order it must not change, the button stays visible and requesting is cleared.
        click(activity.findViewById(R.id.tv_unlock));
        // String.valueOf turns a still-null toast into "null", so the poll does not throw before
        // any toast has appeared.
        waitFor(() -> String.valueOf(lastToast()).contains("订单未支付"));
        assertEquals(rights, EllaRoutes.owned().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_unlock).getVisibility());
        assertFalse(api.requesting);

        // once the order's record says paid (test code only), the same order unlocks the book
        JsonObject order = EllaRoutes.orders().get(EllaRoutes.orders().size() - 1).getAsJsonObject();
        // The newest order EllaRoutes holds is the one just placed for QZ0004; marking it paid
        // lets the next tap finish with that same order.
        assertEquals("QZ0004", order.get("bookCode").getAsString());
        order.addProperty("paid", true);
        try {
            click(activity.findViewById(R.id.tv_unlock));
            waitFor(() -> activity.findViewById(R.id.tv_unlock).getVisibility() == View.GONE);
            assertTrue(lastToast().endsWith("解锁成功"));
            assertEquals(rights + 1, EllaRoutes.owned().size());
        } finally {
            // Removes the order and the new right and logs back in without VIP, so later tests do
            // not see this unlock.
            EllaRoutes.orders().remove(order);
            EllaRoutes.owned().remove(EllaRoutes.owned().size() - 1);
            EllaSupport.login("13800000001", false);
        }
    }

    /** Records what the SDK reports to a reader session. */
    private static class Recorder extends EllaReaderUseImpl {
        /**
         * Codes from onError in the order they arrive; readError returns the first one.
         */
        final List<Integer> errors = new ArrayList<>();

        Recorder(Activity activity) {
            // Passes an empty string and false to EllaReaderUseImpl; only onError is overridden.
            super(activity, "", false);
        }

        @Override
        public void onError(int code, String msg) {
            errors.add(code);
        }
    }

    private int readError(Activity activity, String bookCode) throws InterruptedException {
        Recorder use = new Recorder(activity);
        // Starts the reader directly, bypassing the detail page, and waits until the SDK reports
        // an error.
        api.startReader(activity, bookCode, "sign", use);
        waitFor(() -> !use.errors.isEmpty());
        return use.errors.get(0);
    }

    @Test
    public void theSdkRefusesBooksNotOnDiskTooQuickStartsAndBusyTimes() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertFalse(api.checkIsDownloaded("QZ0009", 1));
        // With no zip and no unpacked folder, the book is refused with 1043.
        assertEquals(1043, readError(activity, "QZ0009"));
        // a zip at the root counts as downloaded, as does an unpacked book
        assertTrue(new File(api.getRootPath(), "QZ0009.zip").createNewFile());
        assertTrue(api.checkIsDownloaded("QZ0009", 1));

        // lastStartTime set to now makes this start count as too soon (1047); it is zeroed before
        // each later start so that only the flag under test causes the refusal, readerActive
        // giving 1042 and requesting 1012.
        api.lastStartTime = System.currentTimeMillis();
        assertEquals(1047, readError(activity, "QZ0009"));
        api.lastStartTime = 0;
        api.readerActive = true;
        assertEquals(1042, readError(activity, "QZ0009"));
        api.readerActive = false;
        api.lastStartTime = 0;
        api.requesting = true;
        assertEquals(1012, readError(activity, "QZ0009"));

        List<String> orderErrors = new ArrayList<>();
        // While requesting is set, requestOrder reports the same busy code 1012, here as a string.
        api.requestOrder(activity, "QZ0009", "sign", new IRequestListener() {
            @Override
            public void onSuccess(String bookCode) {
            }

            @Override
            public void onError(String bookCode, String code, String message) {
                orderErrors.add(code);
            }
        });
        waitFor(() -> !orderErrors.isEmpty());
        assertEquals("1012", orderErrors.get(0));
        api.requesting = false;

        // a download with a sign the vendor does not know ends in 1024 and leaves the SDK free
        List<String> events = new ArrayList<>();
        api.startDownload(activity, "QZ0010", "unknown-sign", new IDownloadListener() {
            @Override
            public void onStart(String bookCode) {
                events.add("start");
            }

            @Override
            public void onProgress(String bookCode, float percent) {
            }

            @Override
            public void onFinish(String bookCode) {
                events.add("finish");
            }

            @Override
            public void onError(String bookCode, int code, String errorMsg) {
                events.add("error " + code);
            }
        });
        // Waiting for exactly two events and then comparing the whole list shows that start was
        // followed by error 1024, with no finish in between.
        waitFor(() -> events.size() == 2);
        assertEquals("[start, error 1024]", events.toString());
        assertFalse(api.requesting || api.downloading);
    }
}
