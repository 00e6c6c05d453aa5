/*
 * Fetches one course's detail for TbCibnPlayActivity. init asks the activity for its course id and
 * requests the detail through CourseService on the io scheduler. The result is then handed to the
 * activity's renderCourseDetail on the main thread.
 */
package com.lanrafen.ui.course.presenter;

import com.lanrafen.bean.Course;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.CourseService;
import com.lanrafen.ui.course.activity.TbCibnPlayActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CibnPlayPresenter {
    TbCibnPlayActivity cibnPlayActivity;
    private CourseService courseService;
    public CibnPlayPresenter(TbCibnPlayActivity cibnPlayActivity) {
        this.cibnPlayActivity=cibnPlayActivity;
        courseService = HttpServiceGenerator.createService(CourseService.class);
    }

    public void init() {
        courseService.getCourseDetail(cibnPlayActivity.getCourseId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult>) result -> cibnPlayActivity.renderCourseDetail((Course) result.getData()));
    }
}
