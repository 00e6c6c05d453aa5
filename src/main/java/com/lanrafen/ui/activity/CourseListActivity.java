/*
 * Fetches the courses of one series from the server and shows them in a list, fetching again on
 * pull-to-refresh. onCreate reads the series id and title from the intent, sets up the list and
 * then fetches. Each fetch is added to a disposable set that onDestroy clears before the views are
 * unbound. The refresh spinner is stopped on both success and error.
 */
package com.lanrafen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.SeriesService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.CourseAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Lists a series' courses with pull-to-refresh; tapping one opens its play screen.
 */
public class CourseListActivity extends BaseActivity implements CourseAdapter.OnItemClick, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    /**
     * The adapter reports row taps back through onCourseClick.
     */
    CourseAdapter courseAdapter = new CourseAdapter(this);
    private SeriesService seriesService;
    /**
     * Holds every pending fetch so that onDestroy can cancel them all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;

    private String title;
    private long seriesId;

    /**
     * The "title" and "seriesId" keys must match the keys read in onCreate.
     */
    public static Intent getCallingIntent(Context context, long seriesId, String title) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("seriesId", seriesId);
        return intent;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        unbinder = ButterKnife.bind(this);

        // Defaults to series 1 when no "seriesId" extra is present; title is null if the intent
        // carries none.
        seriesId = getIntent().getLongExtra("seriesId", 1);
        title = getIntent().getStringExtra("title");
        seriesService = HttpServiceGenerator.createService(SeriesService.class);

        // The title must be read before initView, which shows it as the screen title.
        initView();
        loadData();
    }

    private void loadData() {
        seriesService
                .getCourseList(seriesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(new SimpleObserver2() {
                    @Override
                    public void onError(Throwable e) {
                        // Keeps the default error handling and then stops the spinner; the null
                        // check covers views that are already unbound.
                        SimpleObserver2.super.onError(e);
                        if (refresh_layout != null)
                            refresh_layout.setRefreshing(false);
                    }
                    @Override
                    public void onNext(Object t) {
                        ApiResult<List<Course>> courseListApiResult = (ApiResult<List<Course>>) t;
                        // Replaces the adapter's whole data set with the fetched list.
                        courseAdapter.setData(courseListApiResult.getData());

                        if (refresh_layout != null)
                            refresh_layout.setRefreshing(false);
                    }
                });
    }

    private void initView() {
        setBack();
        setTitle(title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(courseAdapter);

        refresh_layout.setOnRefreshListener(this);
    }

    @Override
    public void onCourseClick(Course course) {
        // The destination is chosen from the course type and id.
        Navigator.go2CourseDetailPlay(this, course.getCourseType(), course.getCourseId());
    }

    @Override
    public void onRefresh() {
        // A pull fetches the full list again; the spinner stays until that fetch ends.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Disposing before unbinding means no pending fetch callback runs after the views are set
        // to null.
        disposables.clear();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
