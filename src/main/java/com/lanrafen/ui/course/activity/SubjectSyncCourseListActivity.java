/*
 * Lists the courses of one subject. onCreate reads subjectId from the intent, binds the views,
 * sets the title and adapter, then requests that subject's courses once. CourseListObserver
 * delivers the response on the main thread to onCourseListLoaded, which passes the list to the
 * adapter. A tap on a course comes back through onCourseClick and opens the player for that
 * course.
 */
package com.lanrafen.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.CourseService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.adapter.CourseAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SubjectSyncCourseListActivity extends BaseActivity implements CourseAdapter.OnItemClick {
    @BindView(R.id.rcv_course_List)
    RecyclerView rcv_course_List;

    private String subjectId;

    /**
     * Receives this activity as its OnItemClick listener, so course taps arrive in onCourseClick.
     */
    CourseAdapter courseAdapter = new CourseAdapter(this);

    public static Intent getInitIntent(Context context, String subId) {
        Intent intent = new Intent(context, SubjectSyncCourseListActivity.class);
        intent.putExtra("subjectId", subId);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_sync_course_list);
        // Must be read before initView. The launching intent has to carry this extra, because a
        // switch on a null String throws NullPointerException.
        subjectId = getIntent().getStringExtra("subjectId");
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void loadData() {
        // A new service instance is created on each call. The request runs on the IO scheduler and
        // its result is delivered on the main thread.
        CourseService service = HttpServiceGenerator.createService(CourseService.class);
        service.getCourseListBySubjectId(subjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CourseListObserver(this));
    }

    final void onCourseListLoaded(ApiResult result) {
        // Unchecked cast that assumes the response data is a list of Course.
        List<Course> list = (List<Course>) result.getData();
        courseAdapter.setData(list);
    }

    private void initView() {
        // Only the codes "CN", "MA" and "EN" set a subject title; any other code keeps the default
        // title.
        switch (subjectId) {
            case "CN":
                this.setTitle("语文同步视频课");
                break;
            case "MA":
                this.setTitle("数学同步视频课");
                break;
            case "EN":
                this.setTitle("英语同步视频课");
                break;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv_course_List.setLayoutManager(linearLayoutManager);
        rcv_course_List.setAdapter(courseAdapter);
    }

    @Override
    public void onCourseClick(Course course) {
        // Uses the same navigator call as the product screen's play button, keyed by course type
        // and id.
        Navigator.go2CourseDetailPlay(this, course.getCourseType(), course.getCourseId());
    }
}
