/*
 * Checks when the textbook readers stop a pupil with a purchase dialog. SomeReadActivity and
 * BookClickReadActivity are opened on b-en-1 or b-cn-1b and turned past the free lessons, and then
 * ShadowDialog's latest dialog is inspected. The account is varied through loginWith, which edits
 * the stub server's user record for one login only. The selling rules are varied through
 * AppConfig, which the base resets before each test. Both reader services are bound in setUp,
 * before any reader is launched.
 */
package com.lanrafen.textbook;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanrafen.R;
import com.lanrafen.bean.Production;
import com.lanrafen.config.AppConfig;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.ProductionService;
import com.lanrafen.service.BookReadService;
import com.lanrafen.service.MusicService;
import com.lanrafen.stubserver.AccountRoutes;
import com.lanrafen.ui.activity.BookClickReadActivity;
import com.lanrafen.ui.activity.ConfirmOrderActivity;
import com.lanrafen.ui.activity.SomeReadActivity;
import com.lanrafen.ui.widget.dialog.Go2ByTextbookDialog;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;
import com.lanrafen.utils.SharePreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.lanrafen.ui.login.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The textbook paywall of both readers: past the free lessons, unless VIP, the book bought, or textbooks free. */
@RunWith(RobolectricTestRunner.class)
public class TextbookPaywallTest extends TextbookTestSupport {

    @Before
    public void setUp() {
        bind(BookReadService.class);
        bind(MusicService.class);
    }

    /** The new reader turned to page `page` of b-en-1 (lessons 4-6, pages 3-5, are paid). */
    ViewPager newReaderAt(int page) throws InterruptedException {
        // The book travels in the obj extra; pager returns only once the adapter is set, so the
        // page can then be turned.
        ViewPager pager = pager(launch(SomeReadActivity.class, new Intent(app(), SomeReadActivity.class).putExtra("obj", book("b-en-1"))).get());
        pager.setCurrentItem(page);
        return pager;
    }

    /** Logs in the server's user 13800000001 with its record changed for this login only. */
    static void loginWith(String key, JsonElement value) {
        JsonObject record = AccountRoutes.findUser("13800000001");
        JsonElement saved = record.get(key);
        // The changed value sits in the server's record while loginAs runs, so the app logs in a
        // user carrying it.
        record.add(key, value);
        try {
            loginAs("13800000001");
        } finally {
            // Restored in finally, even when the login throws, so the shared server record is
            // unchanged for later logins and tests.
            record.add(key, saved);
        }
    }

    @Test
    public void pastTheFreeLessons_aGuestGetsTheVipDialog_andIsSentBackToTheStart() throws Exception {
        ViewPager pager = newReaderAt(2);
        // Page 2 is still in the free lessons, so no dialog has been shown yet.
        assertNull(ShadowDialog.getLatestDialog());
        pager.setCurrentItem(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Go2ByVipDialog);
        dialog.dismiss();
        settle();
        // After dismissal the reader returns to page 0 and saves lesson position 0 for the book.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, SharePreferencesUtils.getChapter("b-en-1").getCurLessonPosition());
    }

    @Test
    public void whenBooksAreSoldSingly_theDialogOffersThisBookAtItsPrice() throws Exception {
        // With single-book sales on, the dialog offers the book itself instead of VIP.
        AppConfig.setInstance(new Gson().fromJson("{\"singleTextbookSell\":true}", AppConfig.class));
        newReaderAt(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Go2ByTextbookDialog);
        // The expected price is read from the same server the dialog uses, so the check holds
        // whatever amount the stub returns.
        Production production = HttpServiceGenerator.createService(ProductionService.class).getProductionDetail("b-en-1").blockingFirst().getData();
        TextView price = dialog.findViewById(R.id.tv_pay_single_book);
        // Polls because the price text is filled in after the dialog appears.
        waitFor(() -> price.getText().toString().equals("¥" + production.getAmountAndroid() + "单本购买"));
        click(price);
        // activities.get(0) is the reader that newReaderAt launched; the dialog starts the order
        // screen from it.
        Intent started = shadowOf(activities.get(0).get()).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(production.getProductionId(), ((Production) started.getParcelableExtra("production")).getProductionId());
    }

    @Test
    public void vipOrTheBoughtBookOrFreeTextbooksLetThePupilThrough() throws Exception {
        // A vipDate far in the future makes the pupil a VIP for this login only.
        loginWith("vipDate", new JsonPrimitive("2099-01-01 00:00:00"));
        newReaderAt(3);
        settle();
        assertNull(ShadowDialog.getLatestDialog());

        JsonArray books = new JsonArray();
        books.add("b-en-1");
        // Logging in again replaces the VIP user with one whose bookIdList holds b-en-1.
        loginWith("bookIdList", books);
        newReaderAt(3);
        settle();
        assertNull(ShadowDialog.getLatestDialog());

        // A plain login, neither VIP nor owner, so here only textbookFree can let the pupil
        // through.
        loginAs("13800000001");
        AppConfig.setInstance(new Gson().fromJson("{\"textbookFree\":true}", AppConfig.class));
        newReaderAt(3);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void oldReaderAsksFromTheFourthLessonsFirstPage_aBookWithoutOneHasNoPaidPage() throws Exception {
        // b-cn-1b has no fourth lesson, so turning to page 1 asks for nothing.
        pager(launch(BookClickReadActivity.class, BookClickReadActivity.getInitIntent(app(), book("b-cn-1b"))).get()).setCurrentItem(1);
        assertNull(ShadowDialog.getLatestDialog());

        ViewPager pager = pager(launch(BookClickReadActivity.class, BookClickReadActivity.getInitIntent(app(), book("b-en-1"))).get());
        pager.setCurrentItem(2); // the last page of the free third lesson
        assertNull(ShadowDialog.getLatestDialog());
        // Page 3 starts the fourth lesson, where the old reader asks too.
        pager.setCurrentItem(3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof Go2ByVipDialog);
    }
}
