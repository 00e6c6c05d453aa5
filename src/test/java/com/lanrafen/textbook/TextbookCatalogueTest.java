/*
 * Robolectric tests of the textbook catalogue, the my-textbooks list and the cover gallery.
 * catalogue() launches the book list and waits until its adapter has rows, and choose() drives the
 * grade or publisher filter the way a tap on a drop-down row does. The catalogue tests read the
 * list through rowTexts, in which each grade heading is followed by its subjects' rows. The
 * my-textbooks test edits the stub server's shared user record and puts it back in a finally block
 * so later tests see it unchanged.
 */
package com.lanrafen.textbook;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.stubserver.AccountRoutes;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.activity.BookListActivity;
import com.lanrafen.ui.activity.BookShowActivity;
import com.lanrafen.ui.activity.CoverImageGalleryActivity;
import com.lanrafen.ui.activity.MyTextbookActivity;
import com.lanrafen.ui.widget.GradePublisherFilter;
import com.lanrafen.utils.BookUtils;
import com.lanrafen.utils.SharePreferencesUtils;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import uk.co.senab.photoview.PhotoView;

import static com.lanrafen.ui.login.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The textbook catalogue (grade and publisher drop-downs, two-level list, open, delete), my textbooks, the gallery. */
@RunWith(RobolectricTestRunner.class)
public class TextbookCatalogueTest extends TextbookTestSupport {

    RecyclerView catalogue() throws InterruptedException {
        RecyclerView list = launch(BookListActivity.class, null).get().findViewById(R.id.rv_booklist);
        // The list fills asynchronously, so tests that read rows must wait for the first item.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Picks row `position` of the filter's drop-down (tab 0 = grade, 1 = publisher), as a tap does. */
    static void choose(GradePublisherFilter filter, int tab, int position) {
        // Tapping the tab opens a PopupWindow; the assertion makes sure the item click below goes
        // to a drop-down that is showing.
        click(filter.getChildAt(tab));
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        ((ListView) ((ViewGroup) popup.getContentView()).getChildAt(0)).performItemClick(null, position, position);
    }

    @Test
    public void listsThePublishersBooksByGrade_andOpensOne() throws Exception {
        RecyclerView list = catalogue();
        GradePublisherFilter filter = list.getRootView().findViewById(R.id.filter);
        assertEquals("全部年级", ((TextView) filter.getChildAt(0)).getText().toString());
        assertEquals("人教版", ((TextView) filter.getChildAt(1)).getText().toString());
        // Headings and subject rows share one list: 一年级上册 heads 英语 and 语文, so row 1 is the English
        // book b-en-1 opened below.
        assertEquals(Arrays.asList("一年级上册", "英语", "语文", "一年级下册", "语文", "三年级上册", "数学", "三年级下册", "英语"), rowTexts(list));

        click(row(list, 1));
        Intent started = shadowOf(activities.get(0).get()).getNextStartedActivity();
        assertEquals(BookShowActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("b-en-1", ((Book) started.getParcelableExtra("book")).getObjectId());
    }

    @Test
    public void gradeAndPublisherFilterTheList_andAreRemembered() throws Exception {
        RecyclerView list = catalogue();
        GradePublisherFilter filter = list.getRootView().findViewById(R.id.filter);
        // Row 3 of the grade drop-down keeps both third-grade terms, leaving four rows.
        choose(filter, 0, 3); // 三年级: "3a" and "3b"
        waitFor(() -> rowTexts(list).equals(Arrays.asList("三年级上册", "数学", "三年级下册", "英语")));
        // Adding publisher row 1 narrows third grade to its one English book.
        choose(filter, 1, 1); // 外研版
        waitFor(() -> rowTexts(list).equals(Arrays.asList("三年级上册", "英语")));
        // Both choices are saved in SharedPreferences, grade id "3" and publisher id "FLTRP".
        assertEquals("3", SharePreferencesUtils.getDefaultBookListGrade().getId());
        assertEquals("FLTRP", SharePreferencesUtils.getDefaultBookListPublisher().getPublisherId());
    }

    @Test
    public void longPressDeletesOnlyADownloadedBook() throws Exception {
        // An existing book directory with its JSON file is what makes b-cn-1 count as downloaded
        // here; the file's content is not needed.
        File dir = BookUtils.getBookMainDir("b-cn-1");
        dir.mkdirs();
        new FileOutputStream(BookUtils.getBookJsonFile("b-cn-1")).close();
        RecyclerView list = catalogue();

        row(list, 1).performLongClick(); // b-en-1: not downloaded
        assertNull(ShadowDialog.getLatestDialog());
        row(list, 2).performLongClick(); // b-cn-1
        // Confirming the dialog removes the whole book directory.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dir.exists());
    }

    @Test
    public void myTextbooksAreTheBooksOfTheUsersRecord_noneForAGuest() throws Exception {
        RecyclerView list = launch(MyTextbookActivity.class, null).get().findViewById(R.id.rcv_book_list);
        // A guest has no user record, so the list stays empty once pending work has run.
        settle();
        assertEquals(0, list.getAdapter().getItemCount());

        JsonObject record = AccountRoutes.findUser("13800000001");
        // deepCopy keeps an independent list, because the record belongs to the shared stub server
        // and the add below changes it in place.
        JsonArray saved = record.getAsJsonArray("bookIdList").deepCopy();
        try {
            record.getAsJsonArray("bookIdList").add("b-cn-1");
            loginAs("13800000001");
        } finally {
            // Restoring in finally keeps the record unchanged for other tests even if the login
            // fails; the assertions below show the logged-in user still has b-cn-1.
            record.add("bookIdList", saved);
        }
        MyTextbookActivity activity = launch(MyTextbookActivity.class, null).get();
        RecyclerView mine = activity.findViewById(R.id.rcv_book_list);
        // The user's list loads after launch, so the test waits for its single row.
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("语文"), rowTexts(mine));
        click(row(mine, 0));
        // Tapping the row opens the book's detail screen.
        assertEquals(BookShowActivity.class.getName(), started(activity));
    }

    @Test
    public void galleryShowsZoomableImagesFromTheChosenOne() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(StubServer.shared().fileUrl("textbook/cover_en.png"), StubServer.shared().fileUrl("textbook/cover_cn.png")));
        // Starts at index 1, the second cover, which the pager shows first.
        CoverImageGalleryActivity activity = launch(CoverImageGalleryActivity.class, CoverImageGalleryActivity.getCallingIntent(app(), urls, 1)).get();
        ViewPager pager = ((MZBannerView<?>) activity.findViewById(R.id.vp_gallery)).getViewPager();
        assertEquals(1, pager.getCurrentItem());
        // Both pages must exist before their PhotoViews can be checked; each then waits for its
        // image to load from the stub server.
        waitFor(() -> pager.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            PhotoView photo = pager.getChildAt(i).findViewById(R.id.pv);
            waitFor(() -> photo.getDrawable() != null);
        }
    }
}
