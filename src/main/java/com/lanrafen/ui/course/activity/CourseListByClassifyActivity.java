/*
 * Lists the courses of one classification, chosen by the id passed in the starting Intent, with
 * pull-to-refresh and scroll-to-load-more. getCallingIntent puts the id and display name under the
 * keys that onCreate reads back, so callers should build the Intent through it. loadData records
 * the page and asks CourseService for that page of PAGE_SIZE courses. On the main thread it passes
 * the reply through handleListResult to renderDataView, which replaces the list for page 0 and
 * appends otherwise. A reply is drawn only if its page still equals currentPageNo.
 */
package com.lanrafen.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.CourseService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.adapter.CoursePullUpMoreAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CourseListByClassifyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private static final int PAGE_SIZE = 10;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    CoursePullUpMoreAdapter courseAdapter = new CoursePullUpMoreAdapter();
    /**
     * Created in onCreate, before the first loadData call that needs it.
     */
    CourseService courseService;
    private int currentPageNo = 0;

    private String classifyId;
    private String classifyName;

    public static Intent getCallingIntent(Context context, String id, String name) {
        Intent callingIntent = new Intent(context, CourseListByClassifyActivity.class);
        callingIntent.putExtra("classifyId", id);
        callingIntent.putExtra("classifyName", name);
        return callingIntent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
        // The id is sent with every page request; the name is used only as the title.
        classifyId = getIntent().getStringExtra("classifyId");
        classifyName = getIntent().getStringExtra("classifyName");
        courseService = HttpServiceGenerator.createService(CourseService.class);
        setBack();
        setTitle(classifyName);
        //筛选之后刷新列表
        refresh_layout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(this);
        // The adapter calls onLoadMoreRequested when the list is scrolled near its end.
        courseAdapter.setOnLoadMoreListener(this, rv_list);
        loadData(0);
    }

    private void loadData(final int page) {
        // Set before sending, so renderDataView and the stale-reply check below both see the page
        // of the latest request.
        currentPageNo = page;
        courseService
                .getCourseListByClassify(classifyId, currentPageNo, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2() {
                    @Override
                    public void onNext(Object o) {
                        // A reply whose page no longer matches is dropped. For example, load-more
                        // asks for page 2, then a swipe resets to page 0, so the page-2 reply is
                        // ignored.
                        if (page != currentPageNo) {
                            return;
                        }
                        ApiResult result = (ApiResult) o;
                        handleListResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SimpleObserver2.super.onError(e);
                        // Stops the spinner on failure so the screen does not stay in the
                        // refreshing state.
                        refresh_layout.setRefreshing(false);
                    }
                });
    }

    final void handleListResult(ApiResult result) {
        List<Course> list = (List<Course>) result.getData();
        renderDataView(list);
    }

    private void renderDataView(List<Course> list) {
        refresh_layout.setRefreshing(false);
        courseAdapter.loadMoreComplete();
        // Page 0 replaces the contents; later pages are added after what is shown.
        if (currentPageNo == 0) {
            courseAdapter.setNewData(list);
        } else {
            courseAdapter.addData(list);
        }
        // A short page, for example 4 items against a size of 10, closes load-more for this list.
        if (list.size() < PAGE_SIZE) {
            courseAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        loadData(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page, whose reply is appended.
        loadData(currentPageNo + 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Course course = (Course) adapter.getData().get(position);
        Navigator.go2CourseDetailPlay(this, course.getCourseType(), course.getCourseId());
    }
}
