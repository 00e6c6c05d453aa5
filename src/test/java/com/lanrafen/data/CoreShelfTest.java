/*
 * Fills the local database with four books through BookDaoHelper before each test, then checks the
 * home-page shelves that BookData and CourseDaoHelper build from it. Opened books come back
 * ordered by their last open time. The random list holds only some of the PEP books, and watched
 * courses are listed newest first with one row per course. MyDBHelper.init runs again before the
 * reads, so they come from the tables, and short sleeps keep successive timestamps apart.
 */
package com.lanrafen.data;

import android.app.Application;

import com.google.gson.Gson;
import com.lanrafen.bean.Book;
import com.lanrafen.bean.Course;
import com.lanrafen.dao.BookDaoHelper;
import com.lanrafen.dao.CourseDaoHelper;
import com.lanrafen.dao.MyDBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home page's shelves from the local database: recently opened and "random" PEP textbooks, recently watched courses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreShelfTest {

    private static List<Book> serverBooks() {
        return new ArrayList<>(Arrays.asList(
                book("b1", "PEP", "3b"), book("b2", "PEP", "3a"), book("b3", "other", "3b"), book("b4", "PEP", "4b")));
    }

    private static Book book(String id, String publisherId, String gradeId) {
        // Only the id, publisher id and grade id vary between the four books; the name is "Book "
        // plus the id.
        return new Book(id, publisherId, "Book " + id, null, null, 1, null, false, gradeId, "en", 0, 0, null, null, null);
    }

    private static List<String> ids(List<Book> books) {
        List<String> ids = new ArrayList<>();
        for (Book b : books) {
            ids.add(b.getObjectId());
        }
        return ids;
    }

    @Before
    public void storeServerBooks() {
        MyDBHelper.init(RuntimeEnvironment.getApplication());
        BookDaoHelper.saveBookInDB(serverBooks());
    }

    @Test
    public void openedBooksComeNewestFirstAndSurviveAServerRefresh() throws Exception {
        assertTrue(BookData.getLastOpenBookList(6).isEmpty());
        BookData.updateOpenTime("b2");
        // The 5 ms pause keeps the two open times distinct, so the expected order b4 then b2 is
        // decided by time alone.
        Thread.sleep(5);
        BookData.updateOpenTime("b4");
        assertEquals(Arrays.asList("b4", "b2"), ids(BookData.getLastOpenBookList(6)));
        assertEquals(Arrays.asList("b4"), ids(BookData.getLastOpenBookList(1)));

        // Saving the server list again must not clear the open times already stored; the order
        // checked after the new session proves it.
        BookDaoHelper.saveBookInDB(serverBooks()); // the list comes again from the server, without open times
        MyDBHelper.init(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("b4", "b2"), ids(BookData.getLastOpenBookList(6)));
    }

    @Test
    public void randomListHoldsPepSecondTermBooksUpToTheLimit() {
        // Of the four books only b1 (PEP, 3b) and b4 (PEP, 4b) are returned: b2 has grade 3a and
        // b3 another publisher; a limit of 1 cuts the list to one book.
        List<String> random = ids(BookData.getRandomBookList(6));
        assertEquals(2, random.size());
        assertTrue(random.containsAll(Arrays.asList("b1", "b4")));
        assertEquals(1, BookData.getRandomBookList(1).size());
    }

    @Test
    public void watchedCoursesComeNewestFirstOnceEach() throws Exception {
        Gson gson = new Gson();
        Course first = gson.fromJson("{\"courseId\":11,\"name\":\"Maths\",\"courseType\":\"tbook\",\"readCount\":5,\"free\":true}", Course.class);
        Course second = gson.fromJson("{\"courseId\":12,\"name\":\"English\",\"courseType\":\"cibn_video\"}", Course.class);
        CourseDaoHelper.saveLastWatchCourse(first);
        Thread.sleep(5);
        CourseDaoHelper.saveLastWatchCourse(second);
        Thread.sleep(5);
        // Course 11 is saved again, this time without a courseType; the list still has two rows
        // with course 11 first, and its readCount 5 and free flag are read back.
        CourseDaoHelper.saveLastWatchCourse(gson.fromJson("{\"courseId\":11,\"name\":\"Maths\",\"readCount\":5,\"free\":true}", Course.class));

        MyDBHelper.init(RuntimeEnvironment.getApplication());
        List<Course> watched = CourseDaoHelper.getLastWatchCourseList(10);
        assertEquals(2, watched.size());
        assertEquals(11, watched.get(0).getCourseId());
        assertEquals(5, watched.get(0).getReadCount());
        assertTrue(watched.get(0).isFree());
        // Course 12 keeps the courseType it was saved with.
        assertEquals("cibn_video", watched.get(1).getCourseType());
        assertEquals(1, CourseDaoHelper.getLastWatchCourseList(1).size());
    }
}
