/*
 * Robolectric tests for feedback, favourites, the store, the more-apps list, the bundled article
 * page and the H5 game, all against the stub server. Several tests set up a CheckInActivity only
 * as a host: Navigator or a fragment transaction runs from it, and the intent it recorded is used
 * to build the target screen. Lists are read once waitFor has seen the expected adapter count, and
 * server state a test adds, such as a favourite, is removed again in finally.
 */
package com.lanrafen.ui.misc;

import com.lanrafen.ui.login.AccountTestSupport;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrafen.R;
import com.lanrafen.stubserver.AccountRoutes;
import com.lanrafen.stubserver.CourseRoutes;
import com.lanrafen.stubserver.MiscRoutes;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.CommonFragmentActivity;
import com.lanrafen.ui.activity.CommonWebViewActivity;
import com.lanrafen.ui.activity.FavoriteActivity;
import com.lanrafen.ui.activity.H5GameActivity;
import com.lanrafen.ui.checkin.activity.CheckInActivity;
import com.lanrafen.ui.feedback.activity.FeedbackActivity;
import com.lanrafen.ui.fragment.MoreBookFragment;
import com.lanrafen.ui.widget.MyWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

import static com.lanrafen.ui.misc.MiscSupport.click;
import static com.lanrafen.ui.misc.MiscSupport.row;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, the store, "more apps", the in-app web pages and the H5 game. */
@RunWith(RobolectricTestRunner.class)
public class MiscPagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared(); // before the app starts, so that it talks to this server
    }

    @Before
    @After
    public void logOutAndRestoreRecords() {
        // Carrying both @Before and @After makes MiscSupport.restore run on entry to and exit from
        // every test.
        MiscSupport.restore();
    }

    @Test
    public void feedbackSendsAMessageButNotAnEmptyOne() throws Exception {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_feedback);
        // The feedback list starts with the one message the server already holds.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        EditText input = activity.findViewById(R.id.et_message);

        // This first send has an empty box; the refresh below shows it sent nothing to the server.
        click(activity.findViewById(R.id.iv_send));
        input.setText("希望多一些绘本");
        click(activity.findViewById(R.id.iv_send));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // After a successful send the input box is cleared.
        assertEquals("", input.getText().toString());
        assertEquals("希望多一些绘本", ((TextView) row(list, 1).findViewById(R.id.tv_message)).getText().toString());
        // the server holds the message, and only it: the empty one was never sent
        activity.onRefresh();
        // The refresh indicator turning off marks that the reply has been handled, so the count
        // below is final.
        waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout)).isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void favouritesListTheUsersCourses() throws Exception {
        MiscSupport.login("13800000001", false);
        // Course 2 is added to this user's favourites on the server and removed in finally, so
        // other tests see the list unchanged.
        CourseRoutes.favorites(AccountRoutes.findUser("13800000001")).add(2L);
        try {
            FavoriteActivity activity = Robolectric.setupActivity(FavoriteActivity.class);
            RecyclerView list = activity.findViewById(R.id.rcv_course_List);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            click(row(list, 0));
            // A row tap starts the course screen with courseId 2; getLongExtra gives 0 if the
            // extra is missing, which would fail the check.
            assertEquals(2L, shadowOf(activity).getNextStartedActivity().getLongExtra("courseId", 0));
        } finally {
            CourseRoutes.favorites(AccountRoutes.findUser("13800000001")).remove(2L);
        }
    }

    @Test
    public void storeListsGoodsAndATapIsCounted() throws Exception {
        CheckInActivity host = Robolectric.setupActivity(CheckInActivity.class);
        Navigator.go2store(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The store screen is built from the intent Navigator recorded on the host, so the same
        // extras reach it.
        CommonFragmentActivity store = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        assertEquals("商城", ((TextView) store.findViewById(R.id.tv_header_title)).getText().toString());
        RecyclerView goods = store.findViewById(R.id.rcv_feed_flow);
        waitFor(() -> goods.getAdapter().getItemCount() == 4);
        assertEquals("儿童护眼台灯", ((TextView) row(goods, 1).findViewById(R.id.tv_goods_name)).getText().toString());

        // The tap count is read before the click; the toast shows at once, while the count reaches
        // the server later, so it is waited for.
        int taps = MiscRoutes.goodsTaps(2);
        click(row(goods, 1));
        assertEquals("请下载淘宝app在进行商品的购买!", AccountTestSupport.lastToast());
        waitFor(() -> MiscRoutes.goodsTaps(2) == taps + 1);
    }

    @Test
    public void moreAppsOpenTheDownloadOrSayNotYetAndTheFooterOpensFeedback() throws Exception {
        CheckInActivity host = Robolectric.setupActivity(CheckInActivity.class);
        // commitNow attaches the fragment at once, so its list can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MoreBookFragment.newInstance()).commitNow();
        RecyclerView apps = host.findViewById(R.id.rv_app_list);
        waitFor(() -> apps.getAdapter().getItemCount() == 3);

        // App 0 has a download link and opens it with ACTION_VIEW; app 1 has none and only shows a
        // toast; row 2 opens feedback.
        click(row(apps, 0).findViewById(R.id.tv_download));
        Intent download = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://apps.example/kousuan.apk", download.getDataString());
        click(row(apps, 1).findViewById(R.id.tv_download));
        assertEquals("暂未上架,敬请期待!", AccountTestSupport.lastToast());
        click(row(apps, 2));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articlePageIsBundledAndBackWalksThePageHistory() throws Exception {
        CheckInActivity host = Robolectric.setupActivity(CheckInActivity.class);
        Navigator.go2Article(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        assertEquals("知识花园", ((TextView) page.findViewById(R.id.tv_header_title)).getText().toString());
        MyWebView web = page.findViewById(R.id.webview);
        assertEquals("file:////android_asset/article/index.html", shadowOf(web).getLastLoadedUrl());
        // The asset file itself is read in full, since the \A delimiter gives the whole stream as
        // one token, to check it is bundled with the label the header shows.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("article/index.html")) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("知识花园"));
        }

        // the engine's part: the history of the two pages loaded
        shadowOf(web).pushEntryToHistory("file:////android_asset/article/index.html");
        web.loadUrl("http://127.0.0.1/next.html");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/next.html");
        // With two pages in history, back calls goBack once and the activity stays open; the next
        // back press finishes it.
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void h5GameLoadsItsUrlAndShares() {
        Intent intent = H5GameActivity.getInitIntent(RuntimeEnvironment.getApplication(), "小游戏", "http://127.0.0.1/game.html");
        H5GameActivity game = Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
        // The shadow records the URL passed to the web view, which is the one given in
        // getInitIntent.
        assertEquals("http://127.0.0.1/game.html", shadowOf((MyWebView) game.findViewById(R.id.webview)).getLastLoadedUrl());
        click(game.findViewById(R.id.iv_header_share));
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; its text carries the app's
        // mobile page link.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http://www.reader-app.example/mobile.html"));
    }
}
