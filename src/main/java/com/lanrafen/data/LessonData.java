/*
 * Passes lesson storage and lookups straight through to LessonDaoHelper, so null and missing cases
 * behave exactly as there. A null save gives -1, and an unknown lesson id gives null or an empty
 * frame list.
 */
package com.lanrafen.data;

import com.lanrafen.bean.Frame;
import com.lanrafen.bean.LessonCache;
import com.lanrafen.dao.LessonDaoHelper;

import java.util.List;

public class LessonData {
    public static long saveLesson(LessonCache lesson) {
        return LessonDaoHelper.saveLesson(lesson);
    }

    public static List<LessonCache> getLessons() {
        return LessonDaoHelper.getLessons();
    }

    public static LessonCache getLesson(String lessonId) {
        return LessonDaoHelper.getLesson(lessonId);
    }

    public static List<Frame> getFrames(String lessonId) {
        return LessonDaoHelper.getFrames(lessonId);
    }

}
