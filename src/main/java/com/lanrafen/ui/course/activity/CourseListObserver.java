/*
 * Forwards each value delivered to onNext, cast to ApiResult, into the course list activity's
 * onCourseListLoaded so the list can be filled on arrival.
 */
package com.lanrafen.ui.course.activity;

import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;

final class CourseListObserver implements SimpleObserver2 {
    private final SubjectSyncCourseListActivity activity;

    CourseListObserver(SubjectSyncCourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        activity.onCourseListLoaded((ApiResult) result);
    }
}
