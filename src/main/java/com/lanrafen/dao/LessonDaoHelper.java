/*
 * Stores LessonCache rows and reads them, or their frames, back by objectId through the shared
 * session.
 */
package com.lanrafen.dao;

import com.lanrafen.bean.Frame;
import com.lanrafen.bean.LessonCache;
import com.lanrafen.bean.LessonCacheDao;

import java.util.Collections;
import java.util.List;

public class LessonDaoHelper {
    public static long saveLesson(LessonCache lesson) {
        // A null lesson is not stored, and -1 is returned instead of a row id.
        if (lesson == null) {
            return -1;
        }
        return getDao().insertOrReplace(lesson);
    }

    public static LessonCache getLesson(String lessonId) {
        // unique gives null when no lesson matches and throws if more than one does.
        return getDao().queryBuilder().where(LessonCacheDao.Properties.ObjectId.eq(lessonId))
                .build().unique();
    }

    public static List<LessonCache> getLessons() {
        return getDao().loadAll();
    }

    public static List<Frame> getFrames(String lessonId) {
        LessonCache lesson = getDao().queryBuilder().where(LessonCacheDao.Properties.ObjectId.eq(lessonId))
                .unique();
        // A missing lesson yields an immutable empty list rather than null, so callers can iterate
        // without a check.
        if (lesson != null) {
            return lesson.getFrameCaches();
        } else {
            return Collections.emptyList();
        }
    }

    private static LessonCacheDao getDao() {
        return MyDBHelper.getDaoSession().getLessonCacheDao();
    }
}
