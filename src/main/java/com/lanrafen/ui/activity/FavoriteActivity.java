/*
 * Lists the user's favourite courses. onCreate binds the RecyclerView and attaches the adapter,
 * then loadData fetches the favourite list on an IO thread and hands the result to the adapter on
 * the main thread. Tapping a course opens its detail playback screen through Navigator, using the
 * course's type and id.
 */
package com.lanrafen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.CourseService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.CourseAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FavoriteActivity extends BaseActivity implements CourseAdapter.OnItemClick {

    @BindView(R.id.rcv_course_List)
    RecyclerView rcv_course_List;
    /**
     * Created during field initialisation with this activity as its click callback, so it already
     * exists when initView attaches it.
     */
    CourseAdapter courseAdapter = new CourseAdapter(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);

        initView();
        loadData();
    }

    private void loadData(){
        // The request runs on Schedulers.io, and onNext is delivered on the main thread, where
        // RecyclerView adapter updates must happen.
        HttpServiceGenerator.createService(CourseService.class)
                .getFavoriteList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult<List<Course>>>(){
                    @Override
                    public void onNext(ApiResult<List<Course>> listApiResult) {
                       // Only onNext is overridden here; the returned list replaces the adapter's
                       // data once the response arrives.
                       courseAdapter.setData(listApiResult.getData());
                    }
                });
    }

    private void initView(){
        setTitle("收藏列表");
        setBack();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv_course_List.setLayoutManager(linearLayoutManager);
        rcv_course_List.setAdapter(courseAdapter);
    }

    @Override
    public void onCourseClick(Course course) {
        Navigator.go2CourseDetailPlay(this, course.getCourseType(), course.getCourseId());
    }
}
