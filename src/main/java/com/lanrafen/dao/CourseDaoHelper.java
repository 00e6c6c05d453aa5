/*
 * Records a course as watched with the current time and lists courses newest first through the
 * shared DAO session.
 */
package com.lanrafen.dao;

import android.util.Log;

import com.lanrafen.bean.Course;
import com.lanrafen.bean.CourseDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CourseDaoHelper {

    public static void saveLastWatchCourse(Course currentCourse) {
        // The timestamp is set on the caller's object itself before insertOrReplace, so the passed
        // Course also carries the new value.
        currentCourse.setLastOpenTimestamp(System.currentTimeMillis());
        Log.i("123", "saveLastWatchCourse:" + currentCourse.getLastOpenTimestamp());
        MyDBHelper.getDaoSession().getCourseDao().insertOrReplace(currentCourse);
    }

    /**
     * 获取最近观看的课程列表
     */
    public static List<Course> getLastWatchCourseList(int limit) {
        QueryBuilder<Course> qb = MyDBHelper.getDaoSession().getCourseDao().queryBuilder();
        qb.limit(limit);
        qb.orderDesc(CourseDao.Properties.LastOpenTimestamp);
        return qb.list();
    }
}
