/*
 * Saves lessons through LessonData, reinitialises MyDBHelper to start a new session, and reads the
 * lessons back with their frames and per-word text scores. A second test covers an unknown lesson
 * id and a null save. MyDBHelper.init runs before every test, and the extra init in the middle of
 * the first test makes the reads come from the table rather than from objects still held in
 * memory.
 */
package com.lanrafen.data;

import android.app.Application;

import com.lanrafen.bean.Frame;
import com.lanrafen.bean.LessonCache;
import com.lanrafen.bean.TextScoresCache;
import com.lanrafen.dao.MyDBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The read-aloud score store (LESSON_CACHE) through LessonData, across a restart of the database session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreLessonTest {

    @Before
    public void openDatabase() {
        MyDBHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedLessonComesBackWithFramesAndTextScores() {
        TextScoresCache word = new TextScoresCache();
        word.setScore(90);
        word.setBeginindex(0);
        word.setEndindex(4);
        // Of these values the frame's score 85 and its value 2.5 are checked after the reload,
        // together with the word's score 90 and end index 4.
        Frame frame = new Frame("f1", "Hello!", "你好！", 0.1, 0.2, 0.3, 0.4, 1.5, 2.5,
                "http://x/f1.mp3", null, "f1.mp3", 85, Collections.singletonList(word));
        List<Frame> frames = new ArrayList<>();
        frames.add(frame);
        // saveLesson returns a positive value on success; the second lesson reuses the same frame
        // list, which is why getLessons counts 2.
        assertTrue(LessonData.saveLesson(new LessonCache("lesson1", "Unit 1", "Hello", frames)) > 0);
        LessonData.saveLesson(new LessonCache("lesson2", "Unit 2", "Bye", frames));

        MyDBHelper.init(RuntimeEnvironment.getApplication()); // new session: rows are read back from the table
        LessonCache lesson = LessonData.getLesson("lesson1");
        assertEquals("Unit 1", lesson.getUnit());
        assertEquals("Hello", lesson.getTitle());
        Frame read = lesson.getFrameCaches().get(0);
        assertEquals("Hello!", read.getDisplayText());
        assertEquals(85, read.getScore());
        assertEquals(2.5, read.getAuEnd(), 0);
        assertEquals(90, read.getTextScores().get(0).getScore());
        assertEquals(4, read.getTextScores().get(0).getEndindex());
        assertEquals(1, LessonData.getFrames("lesson1").size());
        assertEquals(2, LessonData.getLessons().size());
    }

    @Test
    public void unknownLessonHasNoFramesAndNullIsNotSaved() {
        assertNull(LessonData.getLesson("none"));
        assertNotNull(LessonData.getFrames("none"));
        assertTrue(LessonData.getFrames("none").isEmpty());
        // A null lesson is refused with -1 rather than an exception, and getFrames on an unknown
        // id gives an empty list, not null.
        assertEquals(-1, LessonData.saveLesson(null));
    }
}
