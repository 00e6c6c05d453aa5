/*
 * Opens the picture-book screens against StubServer and checks what they show and what their taps
 * start. The screens are the Ella tab inside MainActivity, the paged and language-filtered list of
 * all books, the user's own books, and a book's detail page with its previews and recommendations.
 * Activities are not really started: each check reads the next started intent from Robolectric's
 * shadow and compares its class or its bookCode extra. awaitStartConfig and EllaSupport.reset run
 * before each test. Screens that load from the server are polled with waitFor until their data
 * appears.
 */
package com.lanrafen.ellaReader;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrafen.R;
import com.lanrafen.ui.activity.CommonWebViewActivity;
import com.lanrafen.ui.activity.CoverImageGalleryActivity;
import com.lanrafen.ui.activity.MainActivity;
import com.lanrafen.ui.activity.QuanoZoListActivity;
import com.lanrafen.ui.activity.QuanoZoMineActivity;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.activity.QuanoZoShowActivity;
import com.lanrafen.ui.adapter.EllaListItemAdapter;
import com.lanrafen.ui.course.activity.CourseListBySearchActivity;
import com.lanrafen.ui.fragment.EllaTabFragment;
import com.lanrafen.ui.widget.dialog.Go2LoginDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.lanrafen.ui.login.AccountTestSupport.click;
import static com.lanrafen.ui.login.AccountTestSupport.layOut;
import static com.lanrafen.ellaReader.EllaSupport.login;
import static com.lanrafen.ui.login.AccountTestSupport.text;
import static com.lanrafen.ui.login.AccountTestSupport.awaitStartConfig;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture-book tab, all books, my books and a book's detail page. */
@RunWith(RobolectricTestRunner.class)
public class EllaScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared(); // before the first Application: the app reads the server's address once
    }

    @Before
    public void setUp() throws Exception {
        awaitStartConfig();
        EllaSupport.reset();
    }

    /**
     * The list is laid out first so the view holder for the position exists; for a position that
     * was not laid out, findViewHolderForAdapterPosition returns null and this throws.
     */
    private static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Removes the next started intent and returns its class name, or null if nothing was started
     * since the last call.
     */
    private static String started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void tabShowsTheHomePageAndItsEntriesOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        EllaTabFragment[] tab = new EllaTabFragment[1];
        // The tab fragment is found by polling the fragment manager, because it has no view yet,
        // or an empty list, when MainActivity's setup returns.
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof EllaTabFragment && f.getView() != null) tab[0] = (EllaTabFragment) f;
            }
            return tab[0] != null && ((RecyclerView) tab[0].getView().findViewById(R.id.rcy_home)).getAdapter().getItemCount() > 0;
        });
        RecyclerView list = tab[0].getView().findViewById(R.id.rcy_home);
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the main screen started on its own
        // search, banner, shortcuts, the three groups ("每日推荐" allowed by default), footer
        assertEquals(7, list.getAdapter().getItemCount());
        // Row 0 is the search entry with its keyword, row 3 the daily recommendation title, and
        // row 4 its grid of six books.
        assertEquals("小熊", text(row(list, 0).findViewById(R.id.tv_keyword)));
        assertEquals("每日推荐", text(row(list, 3).findViewById(R.id.tv_title)));
        RecyclerView grid = row(list, 4).findViewById(R.id.rcy_daily_book);
        assertEquals(6, grid.getAdapter().getItemCount());

        click(row(list, 0));
        assertEquals(CourseListBySearchActivity.class.getName(), started(main));
        // The second book in the grid opens the detail page with bookCode QZ0002.
        click(row(grid, 1));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(QuanoZoShowActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("QZ0002", detail.getStringExtra("bookCode"));
        click(row(list, 2).findViewById(R.id.ll_all_book));
        assertEquals(QuanoZoListActivity.class.getName(), started(main));
        // Row 6, the footer, opens the same all-books list as the all-books shortcut in row 2.
        click(row(list, 6));
        assertEquals(QuanoZoListActivity.class.getName(), started(main));

        // my books: a login first
        click(row(list, 2).findViewById(R.id.ll_mine));
        assertTrue(ShadowDialog.getLatestDialog() instanceof Go2LoginDialog);
        assertNull(started(main));
        // The login dialog is closed with its cancel icon; once logged in, the same tap on my
        // books starts QuanoZoMineActivity with no dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel).performClick();
        login("13800000001", false);
        click(row(list, 2).findViewById(R.id.ll_mine));
        assertEquals(QuanoZoMineActivity.class.getName(), started(main));

        // pull to refresh loads the page again and stops the spinner
        SwipeRefreshLayout refresh = tab[0].getView().findViewById(R.id.refresh_layout);
        // onRefresh is called directly with the spinner switched on; the wait ends when the reload
        // turns it off, and the page again has 7 rows.
        refresh.setRefreshing(true);
        tab[0].onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void allBooksPagesOnAndFiltersByLanguage() throws Exception {
        QuanoZoListActivity activity = Robolectric.setupActivity(QuanoZoListActivity.class);
        RecyclerView list = activity.findViewById(R.id.rcv_ella_List);
        EllaListItemAdapter books = (EllaListItemAdapter) list.getAdapter();
        // The first page holds 20 books; laying out the list shows the load-more footer, which
        // fetches page 1 and brings the total to 22.
        waitFor(() -> books.getData().size() == 20);
        layOut(list);
        waitFor(() -> books.getData().size() == 22); // the footer asked for page 1
        View first = row(list, 0);
        assertEquals("小熊找妈妈", text(first.findViewById(R.id.tv_name)));
        assertEquals("4.0分", text(first.findViewById(R.id.tv_score)));

        // Position 2 of the language filter keeps only English books, eight of them, and the first
        // of these now opens QZ0015.
        click(row(activity.findViewById(R.id.rcv_condition_language), 2));
        waitFor(() -> books.getData().size() == 8);
        for (QuanoZo book : books.getData()) assertEquals("ENGLISH", book.getLanguage());
        click(row(list, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("QZ0015", detail.getStringExtra("bookCode"));
    }

    @Test
    public void myBooksAreTheUsersBooks() throws Exception {
        login("13800000001", false);
        QuanoZoMineActivity activity = Robolectric.setupActivity(QuanoZoMineActivity.class);
        RecyclerView list = activity.findViewById(R.id.rcv_ella_List);
        // This user's own books come to a single entry.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("月亮船", text(row(list, 0).findViewById(R.id.tv_name)));
    }

    @Test
    public void detailShowsTheBookItsPreviewsAndRecommendations() throws Exception {
        Intent intent = QuanoZoShowActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "QZ0005", "猜猜我有多爱你");
        QuanoZoShowActivity activity = Robolectric.buildActivity(QuanoZoShowActivity.class, intent).setup().get();
        waitFor(() -> !text(activity.findViewById(R.id.tv_detail_name)).isEmpty());
        assertEquals("晨光出版社", text(activity.findViewById(R.id.tv_detail_press_name)));
        assertEquals("评分：4.0分", text(activity.findViewById(R.id.tv_detail_score)));
        assertEquals("年度最佳绘本奖", text(activity.findViewById(R.id.tv_prize_name)));
        // For this book the copywriter text is hidden and the read button shows the label of a
        // book that has not been downloaded.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_operating_copywriter).getVisibility());
        assertEquals("打开绘本（未下载）", text(activity.findViewById(R.id.tv_read)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_unlock).getVisibility()); // not owned
        RecyclerView previews = activity.findViewById(R.id.rcv_preview);
        RecyclerView recommend = activity.findViewById(R.id.rcv_recommend);

        // the video opens in the web view, an image in the gallery at its place among the images
        assertEquals(3, previews.getAdapter().getItemCount());
        List<String> shown = ((EllaPreviewAdapter) previews.getAdapter()).getData(); // the video first, then the server's order
        assertTrue(shown.get(0).endsWith("/preview.mp4") && shown.get(1).endsWith("/preview1.png") && shown.get(2).endsWith("/preview2.png"));
        // Each of the three preview rows is tapped in turn and its intent is taken right away, so
        // each check sees only the screen started by that tap.
        for (int i = 0; i < 3; i++) {
            click(row(previews, i));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            String url = ((EllaPreviewAdapter) previews.getAdapter()).getData().get(i);
            if (url.endsWith("mp4")) {
                assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());
            } else {
                assertEquals(CoverImageGalleryActivity.class.getName(), opened.getComponent().getClassName());
            }
        }

        assertEquals(3, recommend.getAdapter().getItemCount()); // other Chinese books
        // The first recommendation opens QZ0001.
        click(row(recommend, 0));
        assertEquals("QZ0001", shadowOf(activity).getNextStartedActivity().getStringExtra("bookCode"));
    }
}
