/*
 * Runs the course tab: it fetches course home data through CourseService on an io thread, receives
 * it on the main thread, and flattens it into HomeItem rows for CourseHomeAdapter. onCreateView
 * binds the views, then onActivityCreated creates the service and the adapter before the first
 * load, because rendering needs the adapter. Pull-to-refresh repeats the same request, and each
 * response replaces the whole row list.
 */
package com.lanrafen.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.config.AppConfig;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.data.CourseHome;
import com.lanrafen.http.service.CourseService;
import com.lanrafen.ui.adapter.CourseHomeAdapter;
import com.lanrafen.ui.widget.HomeItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 微课页面
 */
public class CourseSingleAdapterFragment extends BaseMainTabFragment implements SwipeRefreshLayout.OnRefreshListener {
    private Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rcy_home)
    RecyclerView rcy_home;
    private CourseService courseService;
    private CourseHomeAdapter courseHomeAdapter;
    /**
     * Latest response payload, replaced on every successful load and read by renderDataView.
     */
    private CourseHome mCourseHome;

    public static CourseSingleAdapterFragment newInstance() {
        return new CourseSingleAdapterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_single_adapter, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        courseService = HttpServiceGenerator.createService(CourseService.class);
        // initView must run before loadData, since a response renders into the adapter created
        // there.
        initView();
        loadData();
    }

    private void initView() {
        getNotchParams();
        setTitle("微课");
        refresh_layout.setOnRefreshListener(this);
        // The adapter starts empty and stays that way until the first response arrives.
        courseHomeAdapter = new CourseHomeAdapter(new ArrayList<>());
        rcy_home.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_home.setAdapter(courseHomeAdapter);

    }

    /**
     * Each call starts an independent request; if a refresh overlaps an earlier one, whichever
     * response arrives last decides the list.
     */
    private void loadData() {
        courseService.getCourseHomeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult<CourseHome>>() {
                    @Override
                    public void onNext(ApiResult<CourseHome> value) {
                        // The field is null once onDestroy clears the bindings, so a late response
                        // must not touch it.
                        if (refresh_layout != null) {
                            refresh_layout.setRefreshing(false);
                        }
                        mCourseHome = value.getData();
                        //渲染
                        renderDataView();


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs SimpleObserver2's default error handling before stopping the
                        // spinner.
                        SimpleObserver2.super.onError(e);
                        if (refresh_layout != null) {
                            refresh_layout.setRefreshing(false);
                        }
                    }

                });

    }

    /**
     * Row order is keyword search (type 0), banners (1), nav (2), then a header (3) and course
     * rows (4) for each recommended classify, and the footer (5) last. The keyword falls back to
     * fixed placeholder text when AppConfig's keyword is null or empty.
     */
    private void renderDataView() {
        List<HomeItem> dataList = new ArrayList<>();
        dataList.add(new HomeItem<>(0,
                TextUtils.isEmpty(AppConfig.getInstance().getKeyword()) ? "请输入关键词" : AppConfig.getInstance().getKeyword())
        );
        dataList.add(new HomeItem<>(1, mCourseHome.getBannerList()));
        dataList.add(new HomeItem<>(2, ""));
        List<CourseHome.RecommendBean> recommendList = mCourseHome.getRecommend();
        for (CourseHome.RecommendBean item : recommendList) {
            dataList.add(new HomeItem<>(3, item));
            // 每两门课程合为一行
            for (int i = 0; i < item.getCourseList().size(); i++) {
                Course course = item.getCourseList().get(i);
                // Even indexes open a new type-4 row and odd ones join the row just added, so five
                // courses give rows [c0, c1], [c2, c3], [c4]. Pairing restarts for each classify
                // because i resets after each header.
                if (i % 2 == 0) {
                    List<Course> courseList = new ArrayList<>();
                    courseList.add(course);
                    dataList.add(new HomeItem<>(4, courseList));
                } else {
                    ((List<Course>) dataList.get(dataList.size() - 1).getData()).add(course);
                }
            }
        }
        dataList.add(new HomeItem<>(5, ""));
        // setNewData swaps in the whole list instead of merging rows.
        courseHomeAdapter.setNewData(dataList);
    }

    @Override
    public void onDestroy() {
        // Clearing the bindings nulls refresh_layout and rcy_home, which is why the callbacks
        // check for null.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadData();
    }


    /**
     * Label and icons for this tab in the bottom navigation.
     */
    @Override
    public String getBottomNavText() {
        return "微课";
    }

    @Override
    public int getIconResSelected() {
        return R.mipmap.ic_course_selected;
    }

    @Override
    public int getIconResUnSelect() {
        return R.mipmap.ic_course_unselect;
    }
}
