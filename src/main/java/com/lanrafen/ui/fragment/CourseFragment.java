/*
 * Course home tab. After the activity is created it builds the CourseService, wires listeners in
 * initView, then calls loadData. loadData fetches CourseHome off the main thread, and
 * renderDataView hands its banners (plus an empty Banner when ads are supported) to the banner
 * view and its recommendations to the adapter. Pull-to-refresh reruns loadData. Banner autoplay
 * follows both tab visibility and whether the header is still scrolled into view. Click handlers
 * bound by ButterKnife open other screens through Navigator, and the favorites entry requires
 * login.
 */
package com.lanrafen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.lanrafen.MyApplication;
import com.lanrafen.R;
import com.lanrafen.bean.Banner;
import com.lanrafen.bean.Classify;
import com.lanrafen.bean.Course;
import com.lanrafen.config.AppConfig;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.data.UserData;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.data.CourseHome;
import com.lanrafen.http.service.CourseService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.CourseRecommendAdapter;
import com.lanrafen.ui.widget.viewHelper.BannerViewHolder;
import com.zhouwei.mzbanner.MZBannerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseMainTabFragment implements SwipeRefreshLayout.OnRefreshListener, MZBannerView.BannerPageClickListener, NestedScrollView.OnScrollChangeListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.banner)
    MZBannerView bannerView;
    @BindView(R.id.rcv_recommend)
    RecyclerView rcv_recommend;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_textbook_course)
    LinearLayout ll_textbook_course;
    CourseRecommendAdapter courseRecommendAdapter;
    private Unbinder unbinder;
    /**
     * Null until the first response arrives; each successful response replaces it. onPageClick and
     * renderDataView read it.
     */
    private CourseHome mCourseHome;
    private CourseService courseService;


    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service must exist before loadData runs, so it is created ahead of initView and
        // loadData.
        courseService=HttpServiceGenerator.createService(CourseService.class);
        initView();
        loadData();
    }



    private void initView() {
        getNotchParams();
        setTitle("微课");
        refresh_layout.setOnRefreshListener(this);
        bannerView.setBannerPageClickListener(this);
        courseRecommendAdapter = new CourseRecommendAdapter();
        rcv_recommend.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_recommend.setAdapter(courseRecommendAdapter);
        // With nested scrolling off, the list scrolls as part of the NestedScrollView and not on
        // its own.
        rcv_recommend.setNestedScrollingEnabled(false);
        courseRecommendAdapter.setOnClassifyClickListener(this::go2CourseListByClassify);
        courseRecommendAdapter.setOnCourseClickListener(this::go2CourseDetailPlay);
        scroll_view.setOnScrollChangeListener(this);
        // When the audit flag is set, the textbook course entry is hidden.
        ll_textbook_course.setVisibility(AppConfig.getInstance().isAudit()?View.GONE:View.VISIBLE);
    }

    private void go2CourseDetailPlay(Course course) {
        Navigator.go2CourseDetailPlay(getContext(),course.getCourseType(),course.getCourseId());
    }

    private void go2CourseListByClassify(Classify classify) {
        Navigator.go2CourseListByClassify(getContext(),classify.getClassifyId(),classify.getName());
    }

    /**
     * Runs at startup and on every pull-to-refresh; each call starts a separate request.
     */
    private void loadData(){
        // Runs on the io scheduler and delivers on the main thread. The refresh spinner is
        // stopped when the request ends, whether it succeeds or fails.
        courseService.getCourseHomeData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate(() -> {
            if(refresh_layout!=null) {
                refresh_layout.setRefreshing(false);
            }
        }).subscribe(new SimpleObserver2<ApiResult<CourseHome>>() {
            @Override
            public void onNext(ApiResult<CourseHome> result) {
                if(refresh_layout!=null) {
                    refresh_layout.setRefreshing(false);
                }
                mCourseHome=result.getData();
                renderDataView();
            }
        });
    }

    private void renderDataView() {
        if(bannerView!=null) {
            // Copies into a new list so the appended ad entry does not change mCourseHome's list.
            // Indexes then still match for onPageClick, e.g. three server banners plus an ad give
            // pages 0–3, with 3 being the ad.
            List<Banner> bannerList=new ArrayList<>();
            bannerList.addAll(mCourseHome.getBannerList());
            if(MyApplication.supportAd){
                // An empty Banner stands for the ad page; BannerViewHolder renders it like the
                // others.
                bannerList.add(new Banner());
            }
            bannerView.setPages(bannerList, BannerViewHolder::new);
        }
        courseRecommendAdapter.setRecommend(mCourseHome.getRecommend());
    }


    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings here, in onDestroy.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if (bannerView!=null) {
                bannerView.start();
            }
        }else {
            if (bannerView!=null) {
                bannerView.pause();
            }
        }
    }

    @Override
    public void onPageClick(View view, int i) {
        // Indexes the server list, not the displayed one; the appended ad page (index equal to
        // the list size) has no click target.
        if(i>=mCourseHome.getBannerList().size()) return;
        Banner banner=mCourseHome.getBannerList().get(i);
        Navigator.jumpByClickType(getActivity(),banner.getClickType(),banner.getClickParams());
    }

    @OnClick({R.id.ll_all_course,R.id.tv_find_all_course})
    public void go2AllCourse(){
        Navigator.go2AllCourseActivity(getContext());
    }

    @OnClick(R.id.ll_favorite)
    public void go2favorite(){
        // Logged-out users get a toast asking them to log in and stay on this screen.
        if(!UserData.isLogin()){
            ToastUtils.showShort(getString(R.string.suggest_login));
            return;
        }
        Navigator.go2FavoriteActivity(getContext());
    }

    @OnClick(R.id.ll_textbook_course)
    public void go2TextbookCourse(){
        Navigator.go2TextbookCourseActivity(getContext());
    }

    @OnClick(R.id.ll_all_classify)
    public void go2AllClassify(){
        Navigator.go2AllClassifyActivity(getContext());
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Autoplay runs while part of the header is still visible. Example: with a 600px header,
        // scrollY 599 starts it and scrollY 600 pauses it.
        if(scrollY<ll_header.getHeight()){
            bannerView.start();
        }else{
            bannerView.pause();
        }
    }

    @OnClick(R.id.ll_search)
    void go2CourseSearch(View view){
        // Opens search with an empty query.
        Navigator.go2CourseSearch(getActivity(),"");
    }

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
