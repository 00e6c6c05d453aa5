/*
 * Robolectric tests of the textbook detail screen: what it shows, the login its reader buttons
 * require, downloading and unpacking a book, opening it online, and where book details are read
 * from. open() launches the screen with BookShowActivity's own intent for a catalogue book.
 * Logged-in tests use 13800000001. The download tests go through the dialog the reader buttons
 * raise, using its tv_download, tv_progress and tv_open_book views.
 */
package com.lanrafen.textbook;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.bean.Frame;
import com.lanrafen.bean.Page;
import com.lanrafen.data.BookData;
import com.lanrafen.ui.activity.BookClickReadActivity;
import com.lanrafen.ui.activity.BookShowActivity;
import com.lanrafen.ui.activity.SomeReadActivity;
import com.lanrafen.ui.login.LoginWithSmsActivity;
import com.lanrafen.utils.BookUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import static com.lanrafen.ui.login.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The textbook detail: what it shows, the login the readers need, download or open online. */
@RunWith(RobolectricTestRunner.class)
public class TextbookDetailTest extends TextbookTestSupport {

    BookShowActivity open(String bookId) {
        return launch(BookShowActivity.class, BookShowActivity.getIntent(app(), book(bookId))).get();
    }

    @Test
    public void showsTheBookAndOtherBooksOfItsGrade_theReadersNeedALogin() throws Exception {
        BookShowActivity activity = open("b-en-1");
        assertEquals("英语一年级上册", text(activity.findViewById(R.id.tv_book_title)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_textvideo).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_vip_banner).getVisibility());
        RecyclerView recommended = activity.findViewById(R.id.rcv_recommend_book_1);
        waitFor(() -> recommended.getAdapter() != null);
        assertEquals(1, recommended.getAdapter().getItemCount()); // 语文 一年级上册, not this book
        // Opening the detail stamps the book's last-open time.
        assertTrue(book("b-en-1").getLastOpenTimestamp() > 0);

        click(activity.findViewById(R.id.btn_textbook_old));
        // A guest who taps a reader is sent to SMS login, and the detail screen finishes.
        assertEquals(LoginWithSmsActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadsAndUnpacksTheBook_thenOpensItInTheOldReader() throws Exception {
        loginAs("13800000001");
        BookShowActivity activity = open("b-en-1");
        click(activity.findViewById(R.id.btn_textbook_old));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_download));
        TextView openBook = dialog.findViewById(R.id.tv_open_book);
        // The open button is enabled only once the download finishes, so it serves as the wait
        // condition.
        waitFor(openBook::isEnabled);
        assertEquals("100%", text(dialog.findViewById(R.id.tv_progress)));
        assertTrue(BookUtils.isHaveLocal("b-en-1"));
        // page_006.jpg proves the archive was unpacked into the page directory, and the zip is
        // removed afterwards.
        assertTrue(new File(BookUtils.getBookPageDir("b-en-1"), "page_006.jpg").isFile());
        assertFalse(BookUtils.getBookZip("b-en-1").exists());

        click(openBook);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookClickReadActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("b-en-1", ((Book) started.getParcelableExtra("book")).getObjectId());
    }

    @Test
    public void aDownloadTheServerRefusesIsAFailure_theHintShowsAgain() throws Exception {
        loginAs("13800000001");
        Book missing = book("b-en-1");
        // Appending .missing to the download URL makes the stub server refuse it.
        missing.setDownUrl(missing.getDownUrl() + ".missing");
        BookShowActivity activity = launch(BookShowActivity.class, BookShowActivity.getIntent(app(), missing)).get();
        click(activity.findViewById(R.id.btn_textbook_old));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_download));
        // A failed download shows the hint again and leaves the open button disabled with nothing
        // saved locally.
        waitFor(() -> dialog.findViewById(R.id.ll_down_hint).getVisibility() == View.VISIBLE);
        assertFalse(dialog.findViewById(R.id.tv_open_book).isEnabled());
        assertFalse(BookUtils.isHaveLocal("b-en-1"));
    }

    @Test
    public void opensOnlineInTheNewReaderWithoutDownloading() throws Exception {
        loginAs("13800000001");
        BookShowActivity activity = open("b-cn-1");
        click(activity.findViewById(R.id.btn_textbook_new));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_online));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SomeReadActivity.class.getName(), started.getComponent().getClassName());
        // The new reader takes the book under the key "obj", the old one under "book".
        assertEquals("b-cn-1", ((Book) started.getParcelableExtra("obj")).getObjectId());
        assertFalse(BookUtils.isHaveLocal("b-cn-1"));

        // the same dialog, asked for by the old reader's button, opens the old reader
        click(activity.findViewById(R.id.btn_textbook_old));
        // The dialog opened through the old reader's button sends open-online to
        // BookClickReadActivity instead.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_online));
        assertEquals(BookClickReadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDownloadedBookReadsPagesAndAudioFromDisk_anOtherOneFromTheServer() throws Exception {
        // Only b-en-1 is downloaded, so b-cn-1's detail comes from the server.
        download(book("b-en-1"));
        AtomicReference<Book> local = new AtomicReference<>();
        AtomicReference<Book> online = new AtomicReference<>();
        BookData.getBookDetail("b-en-1").subscribe(local::set);
        BookData.getBookDetail("b-cn-1").subscribe(online::set);
        // Both detail calls deliver asynchronously; the wait ends when each has produced a Book.
        waitFor(() -> local.get() != null && online.get() != null);

        // Index 5 is the sixth page, whose image is page_006.jpg on disk.
        Page page = local.get().getPageList().get(5);
        assertEquals("page_006.jpg", new File(page.getLocalPath()).getName());
        assertTrue(new File(page.getLocalPath()).isFile());
        Frame frame = page.getFrameList().get(0);
        assertTrue(new File(frame.getLocalMp3Path()).isFile());
        // A downloaded frame's audio URI points at the local file, not an http address.
        assertFalse(frame.getMp3Uri().getScheme().startsWith("http"));

        page = online.get().getPageList().get(0);
        // An online page has no local path; its image and audio come from the stub server at
        // 127.0.0.1.
        assertNull(page.getLocalPath());
        assertTrue(page.getPageUrl().startsWith("http://127.0.0.1:"));
        assertEquals("http", page.getFrameList().get(0).getMp3Uri().getScheme());
    }
}
