/*
 * Robolectric tests drive the course tab and the course-list screens against the shared stub
 * server. Each test waits for an adapter item count, then checks rows, visibilities and the
 * intents that clicks start. The stub server is created once per class, before any activity
 * exists. Before each test, setUp waits for the start configuration, re-arms the click debouncer
 * and turns audit mode on, so a test that needs the non-audit layout switches it off itself. Of
 * the helpers, count, row, layOut and started come from CourseTestSupport, while click, text,
 * lastToast and waitFor come from AccountTestSupport.
 */
package com.lanrafen.ui.course;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrafen.MyApplication;
import com.lanrafen.R;
import com.lanrafen.config.AppConfig;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.CommonFragmentActivity;
import com.lanrafen.ui.activity.CourseListActivity;
import com.lanrafen.ui.activity.MainActivity;
import com.lanrafen.ui.course.activity.AllClassifyActivity;
import com.lanrafen.ui.course.activity.AllCourseActivity;
import com.lanrafen.ui.course.activity.CourseListByClassifyActivity;
import com.lanrafen.ui.course.activity.CourseListBySearchActivity;
import com.lanrafen.ui.course.activity.SubjectSyncCourseListActivity;
import com.lanrafen.ui.course.activity.TextbookCourseActivity;
import com.lanrafen.ui.fragment.CourseFragment;
import com.lanrafen.ui.fragment.CourseSingleAdapterFragment;
import com.lanrafen.ui.fragment.SeriesFragment;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanrafen.ui.course.CourseTestSupport.count;
import static com.lanrafen.ui.course.CourseTestSupport.layOut;
import static com.lanrafen.ui.course.CourseTestSupport.row;
import static com.lanrafen.ui.course.CourseTestSupport.started;
import static com.lanrafen.ui.login.AccountTestSupport.click;
import static com.lanrafen.ui.login.AccountTestSupport.lastToast;
import static com.lanrafen.ui.login.AccountTestSupport.text;
import static com.lanrafen.ui.login.AccountTestSupport.awaitStartConfig;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The course tab and the course lists: search, all courses, classifies, textbook sync, series. */
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared(); // before the app starts, so that it talks to this server
    }

    @Before
    public void setUp() throws Exception {
        awaitStartConfig();
        CourseTestSupport.rearmClicks();
        AppConfig.getInstance().setAudit(true);
    }

    /**
     * MyApplication.supportAd is static and outlives a test, so it is put back to false here after
     * a test that enabled ads.
     */
    @After
    public void tearDown() {
        MyApplication.supportAd = false;
    }

    @Test
    public void courseTabOfTheMainScreenShowsItsRowsAndShortcuts() throws Exception {
        // setupActivity runs the main screen through its lifecycle, but its pager adapter arrives
        // later, hence the wait before using it.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.vp_container);
        waitFor(() -> pager.getAdapter() != null);
        // Position 1 of the pager's FragmentPagerAdapter is the course tab, which must be a
        // CourseSingleAdapterFragment.
        Fragment tab = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals(CourseSingleAdapterFragment.class, tab.getClass());
        // The rows come from the tab fragment's own view; the wait below expects 1 search + 1
        // banner + 1 shortcuts + 3 headers + (2 + 2 + 1) courses + 1 footer = 12 items.
        RecyclerView home = tab.getView().findViewById(R.id.rcy_home);
        // search, banner, shortcuts, 3 classify headers with 2 + 2 + 1 course rows, footer
        waitFor(() -> count(home) == 12);

        // Row 2 is the shortcuts row, and with audit mode on from setUp its textbook shortcut is
        // gone.
        View nav = row(home, 2);
        assertEquals(View.GONE, nav.findViewById(R.id.ll_textbook_course).getVisibility());
        // No user is logged in, so the favourite shortcut only shows the login suggestion toast
        // and starts nothing; started pops the next started intent and returns null when there is
        // none.
        click(nav.findViewById(R.id.ll_favorite));
        assertEquals(main.getString(R.string.suggest_login), lastToast());
        assertNull(started(main));

        // Row 0 is the search row; it opens the search list carrying the configured keyword as the
        // keyword extra.
        click(row(home, 0));
        Intent search = started(main);
        assertEquals(CourseListBySearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(AppConfig.getInstance().getKeyword(), search.getStringExtra("keyword"));
        // Row 4 is the first course row, right after the first classify header at row 3; its first
        // cell opens playback with courseId 1, the course named in that row.
        click(row(home, 4).findViewById(R.id.ll_course_1));
        Intent play = started(main);
        assertEquals("拼音入门", text(row(home, 4).findViewById(R.id.tv_course_name)));
        assertEquals(1L, play.getLongExtra("courseId", 0));
    }

    @Test
    public void courseFragmentShowsBannerWithAdPageAndRecommendations() throws Exception {
        // With ads on and audit off, the banner gains an ad page and the textbook shortcut becomes
        // visible.
        MyApplication.supportAd = true;
        AppConfig.getInstance().setAudit(false);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        CourseFragment fragment = CourseFragment.newInstance();
        // commitNow adds the fragment synchronously, so its view exists before findViewById is
        // called on it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView recommend = fragment.getView().findViewById(R.id.rcv_recommend);
        waitFor(() -> count(recommend) == 3);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_textbook_course).getVisibility());

        MZBannerView banner = fragment.getView().findViewById(R.id.banner);
        // The banner holds 5 pages, and index 4, the last one, is the ad page clicked below.
        assertEquals(5, banner.getViewPager().getAdapter().getCount());
        fragment.onPageClick(banner, 4); // the ad page: nothing to open
        assertNull(started(host));
        // Page 0 opens the course list of its classify, passing classifyId qimeng.
        fragment.onPageClick(banner, 0);
        Intent classify = started(host);
        assertEquals(CourseListByClassifyActivity.class.getName(), classify.getComponent().getClassName());
        assertEquals("qimeng", classify.getStringExtra("classifyId"));
    }

    @Test
    public void searchShowsTheCoursesOfTheKeywordAndOfEachNewText() throws Exception {
        // The calling intent carries the initial keyword, and the first query for it returns 2
        // courses.
        CourseListBySearchActivity search = Robolectric.buildActivity(CourseListBySearchActivity.class,
                CourseListBySearchActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "一年级语文")).setup().get();
        RecyclerView list = search.findViewById(R.id.rcy_search);
        waitFor(() -> count(list) == 2);

        ((EditText) search.findViewById(R.id.et_search)).setText("科普");
        // Setting the search text alone, with no submit click, runs a new query whose 6 results
        // replace the 2.
        waitFor(() -> count(list) == 6);
        click(row(list, 0));
        // The player is checked by class-name string rather than by class.
        assertEquals("com.lanrafen.ui.course.activity.TbCibnPlayActivity", started(search).getComponent().getClassName());
    }

    @Test
    public void allCoursesPageToTheEndAndFilterByGradeAndSubject() throws Exception {
        AllCourseActivity all = Robolectric.setupActivity(AllCourseActivity.class);
        RecyclerView list = all.findViewById(R.id.rcv_course_List);
        waitFor(() -> count(list) == 11); // 10 courses and the load-more row
        // layOut binds the load-more footer in a 100000 px tall window, which triggers the next
        // page: 10 + 10 courses + footer = 21 items.
        layOut(list);
        waitFor(() -> count(list) == 21);
        // A second layout loads a page of only 2 courses, giving 22 courses + end row = 23 items,
        // with the end row at index 22 where load-more used to be.
        layOut(list);
        waitFor(() -> count(list) == 23); // 22 courses: the short page ends paging
        assertEquals("没有更多了", text(row(list, 22)));

        // Grade row 1 is a filter choice, and selecting it reloads the list to 6 items.
        click(row(all.findViewById(R.id.rcv_condition_grade), 1)); // 一年级
        waitFor(() -> count(list) == 6);
        // Subject row 1 then narrows the list to 3 items.
        click(row(all.findViewById(R.id.rcv_condition_subject), 1)); // 语文
        waitFor(() -> count(list) == 3);
        assertEquals("一年级语文同步", text(row(list, 0).findViewById(R.id.tv_name)));
    }

    @Test
    public void classifyBrowserHidesTextbookSyncInAuditModeAndOpensAClassifysCourses() throws Exception {
        AllClassifyActivity browser = Robolectric.setupActivity(AllClassifyActivity.class);
        RecyclerView left = browser.findViewById(R.id.rcv_classify_level_1);
        // Audit mode is on from setUp, so the left column lists 3 level-1 classifies.
        waitFor(() -> count(left) == 3);
        assertEquals("启蒙", text(row(left, 0).findViewById(R.id.text)));
        // The first level-2 item of the level-1 classify selected at start opens its course list
        // with classifyId pinyin.
        click(row(browser.findViewById(R.id.rcv_classify_level_2), 0));
        Intent classify = started(browser);
        assertEquals("pinyin", classify.getStringExtra("classifyId"));

        // With audit off, a fresh browser lists 4 level-1 classifies, one more than in audit mode.
        AppConfig.getInstance().setAudit(false);
        RecyclerView allLeft = Robolectric.setupActivity(AllClassifyActivity.class).findViewById(R.id.rcv_classify_level_1);
        waitFor(() -> count(allLeft) == 4);

        // The classify id and title come from the calling intent, and the title is shown in the
        // header.
        CourseListByClassifyActivity courses = Robolectric.buildActivity(CourseListByClassifyActivity.class,
                CourseListByClassifyActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "kexue", "科普")).setup().get();
        RecyclerView list = courses.findViewById(R.id.rv_list);
        // 6 courses plus the end row make 7 items, so the end row sits at index 6.
        waitFor(() -> count(list) == 7);
        assertEquals("没有更多了", text(row(list, 6)));
        assertEquals("科普", text(courses.findViewById(R.id.tv_header_title)));
    }

    @Test
    public void textbookSyncBookOpensTheSearchWithItsKeyword() throws Exception {
        TextbookCourseActivity textbooks = Robolectric.setupActivity(TextbookCourseActivity.class);
        RecyclerView books = textbooks.findViewById(R.id.rcv_book_list);
        // Both lists load on their own, so the wait covers 2 publishers and 3 books at once.
        waitFor(() -> count(textbooks.findViewById(R.id.rcv_publisher)) == 2 && count(books) == 3);
        // Book row 1 starts the search with that book's keyword.
        click(row(books, 1));
        assertEquals("一年级英语", started(textbooks).getStringExtra("keyword"));

        // getInitIntent passes the subject code MA, and the list shows 4 items for it.
        SubjectSyncCourseListActivity subject = Robolectric.buildActivity(SubjectSyncCourseListActivity.class,
                SubjectSyncCourseListActivity.getInitIntent(RuntimeEnvironment.getApplication(), "MA")).setup().get();
        waitFor(() -> count(subject.findViewById(R.id.rcv_course_List)) == 4);
    }

    @Test
    public void seriesScreenListsTheSeriesAndOpensTheirCourses() throws Exception {
        FragmentActivity caller = Robolectric.setupActivity(FragmentActivity.class);
        // Navigator only starts an intent from the caller, so that intent is replayed into a built
        // CommonFragmentActivity to get the real screen.
        Navigator.go2SeriesActivity(caller);
        CommonFragmentActivity screen = Robolectric.buildActivity(CommonFragmentActivity.class, started(caller)).setup().get();
        SeriesFragment fragment = (SeriesFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_series);
        RecyclerView series = (RecyclerView) fragment.getView(); // its root, given the id of the fragment tag
        // The series list shows 2 series.
        waitFor(() -> count(series) == 2);
        // Series row 1 starts CourseListActivity.
        click(row(series, 1));
        Intent list = started(screen);
        assertEquals(CourseListActivity.class.getName(), list.getComponent().getClassName());

        // The intent from the series click drives the course list, which shows 4 items and the
        // series title in its header.
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class, list).setup().get();
        RecyclerView rows = courses.findViewById(R.id.rv_list);
        waitFor(() -> count(rows) == 4);
        assertEquals("科普动画", ((TextView) courses.findViewById(R.id.tv_header_title)).getText().toString());
        // A course row starts the player activity, again checked by class-name string.
        click(row(rows, 0));
        assertEquals("com.lanrafen.ui.course.activity.TbCibnPlayActivity", started(courses).getComponent().getClassName());
    }
}
