/*
 * Shows a paged list of courses that the user narrows with three horizontal rows of filter chips
 * (sort, subject, grade) and extends with pull-to-refresh and scroll-to-load-more. Every fetch
 * goes through loadData. It sends the page number and the three chosen condition ids to
 * CourseService, then passes the reply on the main thread to handleListResult and renderDataView.
 * Filter taps, refresh and the first load all restart at page 0, while load-more asks for
 * currentPageNo + 1. The request and its reply share currentPageNo and requestSeq, so only the
 * reply to the newest request is drawn.
 */
package com.lanrafen.ui.course.activity;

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
import com.lanrafen.ui.course.adapter.CourseConditionAdapter;
import com.lanrafen.ui.course.bean.CourseCondition;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc 微课列表页
 */
public class AllCourseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Used both as the request size and as the end-of-data test in renderDataView, where a page
     * with fewer items stops further load-more.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.rcv_condition_sort)
    RecyclerView rcv_condition_sort;
    @BindView(R.id.rcv_condition_subject)
    RecyclerView rcv_condition_subject;
    @BindView(R.id.rcv_condition_grade)
    RecyclerView rcv_condition_grade;
    @BindView(R.id.rcv_course_List)
    RecyclerView rcv_course_List;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    // 所有用于筛选的条件
    CourseConditionAdapter conditionSortAdapter;
    CourseConditionAdapter conditionSubjectAdapter;
    CourseConditionAdapter conditionGradeAdapter;
    /**
     * These lists must be declared before the current-condition fields below, because those
     * initializers read index 0 from them. loadData sends the ids, not the labels.
     */
    List<CourseCondition> sortConditionList = new ArrayList<>(Arrays.asList(new CourseCondition("new", "新上线"), new CourseCondition("hot", "热播榜")));
    List<CourseCondition> subjectConditionList = new ArrayList<>(Arrays.asList(new CourseCondition("", "全部"), new CourseCondition("CN", "语文"), new CourseCondition("EN", "英语"), new CourseCondition("MA", "数学")));
    List<CourseCondition> gradeConditionList = new ArrayList<>(Arrays.asList(new CourseCondition("", "全部"), new CourseCondition("1", "一年级"), new CourseCondition("2", "二年级"), new CourseCondition("3", "三年级"), new CourseCondition("4", "四年级"), new CourseCondition("5", "五年级"), new CourseCondition("6", "六年级")));
    /**
     * Each filter starts on the first entry of its list, so the first load in initView uses those
     * three ids.
     */
    CourseCondition currentSortCondition = sortConditionList.get(0);
    CourseCondition currentSubjectCondition = subjectConditionList.get(0);
    CourseCondition currentGradeCondition = gradeConditionList.get(0);

    CoursePullUpMoreAdapter courseAdapter = new CoursePullUpMoreAdapter();

    /**
     * Created when the activity object is built, before onCreate, so it is ready for the first
     * loadData call.
     */
    CourseService courseService = HttpServiceGenerator.createService(CourseService.class);
    private int currentPageNo = 0;
    /**
     * Incremented for every request; only the reply to the latest one is rendered.
     */
    private int requestSeq = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_course);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setBack();

        setTitle("全部微课");

        // The search icon opens the search screen with an empty keyword.
        setHeaderRightImageView(R.mipmap.ic_search, v -> Navigator.go2CourseSearch(AllCourseActivity.this, ""));

        // 设置条件排序
        LinearLayoutManager sortLayoutManager = new LinearLayoutManager(this);
        sortLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_condition_sort.setLayoutManager(sortLayoutManager);
        conditionSortAdapter = new CourseConditionAdapter(sortConditionList);
        rcv_condition_sort.setAdapter(conditionSortAdapter);
        // Each chip row forwards the tapped position to its own handler, which stores the
        // condition and reloads from page 0.
        conditionSortAdapter.setOnItemClickListener((adapter, view, position) -> onSortConditionClick(position));

        // 科目条件排成
        LinearLayoutManager subjectLayoutManager = new LinearLayoutManager(this);
        subjectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_condition_subject.setLayoutManager(subjectLayoutManager);
        conditionSubjectAdapter = new CourseConditionAdapter(subjectConditionList);
        rcv_condition_subject.setAdapter(conditionSubjectAdapter);
        conditionSubjectAdapter.setOnItemClickListener((adapter, view, position) -> onSubjectConditionClick(position));

        // 年级条件排成
        LinearLayoutManager gradeLayoutManager = new LinearLayoutManager(this);
        gradeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_condition_grade.setLayoutManager(gradeLayoutManager);
        conditionGradeAdapter = new CourseConditionAdapter(gradeConditionList);
        rcv_condition_grade.setAdapter(conditionGradeAdapter);
        conditionGradeAdapter.setOnItemClickListener((adapter, view, position) -> onGradeConditionClick(position));

        //筛选之后刷新列表
        refresh_layout.setOnRefreshListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcv_course_List.setLayoutManager(layoutManager);
        rcv_course_List.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(this);

        // The adapter calls onLoadMoreRequested when the list is scrolled near its end.
        courseAdapter.setOnLoadMoreListener(this, rcv_course_List);

        // Loads the first page with the default filters; renderDataView replaces the list because
        // currentPageNo is 0.
        loadData(0);
    }

    /**
     * Sends the page with the current filters. currentPageNo changes at once, and a reply that
     * arrives after a newer request is dropped.
     */
    private void loadData(int page) {
        // Set before the request goes out, so renderDataView decides between replacing and
        // appending by the page of the latest request.
        currentPageNo = page;
        // The callback captures this number. For example, a filter tap sends request 3 and a swipe
        // sends request 4 before 3 returns; the reply to 3 then finds requestSeq at 4 and is
        // ignored.
        final int seq = ++requestSeq;
        courseService
                .getList(currentPageNo, PAGE_SIZE, currentSortCondition.getId(), currentGradeCondition.getId(), currentSubjectCondition.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2() {
                    @Override
                    public void onNext(Object o) {
                        if (seq != requestSeq) {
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
        // Unchecked cast, because the reply's data is expected to be a list of courses.
        List<Course> list = (List<Course>) result.getData();
        renderDataView(list);
    }

    private void renderDataView(List<Course> list) {
        // The spinner and the load-more footer are cleared before the data changes, whichever page
        // arrived.
        refresh_layout.setRefreshing(false);
        courseAdapter.loadMoreComplete();
        // Page 0 replaces the contents (new filters or a refresh); later pages are appended below
        // what is shown.
        if (currentPageNo == 0) {
            courseAdapter.setNewData(list);
        } else {
            courseAdapter.addData(list);
        }
        // For example, 10 items keep load-more open, while 7 items or an empty page tell the
        // adapter there is nothing further.
        if (list.size() < PAGE_SIZE) {
            courseAdapter.loadMoreEnd();
        }
    }


    void onSortConditionClick(int position) {
        // Position is the index into sortConditionList, since that list backs the adapter the tap
        // came from.
        currentSortCondition = sortConditionList.get(position);
        // Marks the chosen chip in its row.
        conditionSortAdapter.setCurrentCondition(currentSortCondition);
        loadData(0);
        // Shows the spinner by hand. Setting it in code does not call onRefresh, so no second
        // request is sent.
        refresh_layout.setRefreshing(true);
    }

    void onGradeConditionClick(int position) {
        currentGradeCondition = gradeConditionList.get(position);
        conditionGradeAdapter.setCurrentCondition(currentGradeCondition);
        loadData(0);
        refresh_layout.setRefreshing(true);
    }

    void onSubjectConditionClick(int position) {
        currentSubjectCondition = subjectConditionList.get(position);
        conditionSubjectAdapter.setCurrentCondition(currentSubjectCondition);
        loadData(0);
        refresh_layout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        loadData(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one requested; renderDataView appends its reply.
        loadData(currentPageNo + 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's own data, which holds the Course objects set by
        // renderDataView.
        Course course = (Course) adapter.getData().get(position);
        Navigator.go2CourseDetailPlay(this, course.getCourseType(), course.getCourseId());
    }
}
