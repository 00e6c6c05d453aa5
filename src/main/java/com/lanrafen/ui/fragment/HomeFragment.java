/*
 * Runs the home tab: a banner carousel, a course list and two horizontal history rows, filled from
 * the shared AppConfig singleton and from locally stored book and course history.
 * onActivityCreated wires the views first, then fills them. Pull-to-refresh does three things: it
 * fetches a new config off the main thread, swaps the singleton and refills the views; when logged
 * in, it refreshes the stored user; and it re-reads history. Banner auto-play is started and
 * paused as the tab's visibility and the scroll position change. View fields exist only between
 * the ButterKnife bind in onCreateView and the unbind in onDestroyView.
 */
package com.lanrafen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.braletor.paysdk.CibnPaySdk;

import com.lanrafen.MyApplication;
import com.lanrafen.R;
import com.lanrafen.bean.Banner;
import com.lanrafen.bean.Book;
import com.lanrafen.bean.Course;
import com.lanrafen.bean.User;
import com.lanrafen.cibn.listener.TbCIBNHttpListener;
import com.lanrafen.config.AppConfig;
import com.lanrafen.dao.CourseDaoHelper;
import com.lanrafen.data.BookData;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.data.UserData;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.AppService;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.MainActivity;
import com.lanrafen.ui.adapter.CourseAdapter;
import com.lanrafen.ui.adapter.GalleryBookAdapter;
import com.lanrafen.ui.adapter.GalleryCourseAdapter;
import com.lanrafen.ui.widget.viewHelper.BannerViewHolder;
import com.lanrafen.utils.ShareThirdParty;
import com.zhouwei.mzbanner.MZBannerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseMainTabFragment implements SwipeRefreshLayout.OnRefreshListener, CourseAdapter.OnItemClick, MZBannerView.BannerPageClickListener, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.banner)
    MZBannerView bannerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.tv_last_read)
    TextView tv_last_read;
    @BindView(R.id.ll_last_read)
    LinearLayout ll_last_read;
    @BindView(R.id.ll_last_watch)
    LinearLayout ll_last_watch;
    @BindView(R.id.rcv_last_read)
    RecyclerView rcv_last_read;
    @BindView(R.id.rcv_last_watch)
    RecyclerView rcv_last_watch;
    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tv_keyword)
    TextView tv_keyword;

    Unbinder unbinder;
    /**
     * Built once with the fragment rather than per view, so each initView reattaches this same
     * instance to rv_course_list, and initData replaces its data from AppConfig.
     */
    CourseAdapter courseAdapter = new CourseAdapter(this);
    // The pages shown by the banner, the ad page included; a tap indexes this list.
    List<Banner> bannerList = new ArrayList<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; binding here must precede
        // onActivityCreated, which reads the bound fields.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView installs layout managers and the course adapter before initData
        // and renderHistory feed data into them.
        initView();
        initData();
        renderHistory();
    }

    private void initData() {

        // Copies the config list so that the optional ad entry goes into this new list, leaving
        // the list held by AppConfig unchanged.
        bannerList = new ArrayList<>();
        bannerList.addAll(AppConfig.getInstance().getHomePageBannerList());
        // With ads supported, an empty Banner is appended as the last page; for example, three
        // configured banners give four pages.
        if (MyApplication.supportAd) {
            bannerList.add(new Banner());
        }
        // The factory lambda gives each page its own new BannerViewHolder.
        bannerView.setPages(bannerList, () -> new BannerViewHolder());
        bannerView.start();


        courseAdapter.setData(AppConfig.getInstance().getCourseList());


        // Falls back to a fixed placeholder prompt when the configured keyword is null or empty.
        tv_keyword.setText(TextUtils.isEmpty(AppConfig.getInstance().getKeyword()) ? "请输入关键词" : AppConfig.getInstance().getKeyword());
    }

    private void renderHistory() {
        // Takes up to six recently opened books; if there are none, it shows six random books
        // instead and switches the heading from the last-read string to the recommend-read string.
        List<Book> bookList = BookData.getLastOpenBookList(6);
        if (bookList.size() == 0) {
            bookList = BookData.getRandomBookList(6);
            tv_last_read.setText(R.string.recommend_read);
        } else {
            tv_last_read.setText(R.string.last_read);
        }

        rcv_last_read.setAdapter(new GalleryBookAdapter(getActivity(), bookList));


        // Takes up to ten recently watched courses and hides the whole section when there are
        // none; the adapter is set either way.
        List<Course> courseList = CourseDaoHelper.getLastWatchCourseList(10);
        if (courseList.size() == 0) {
            ll_last_watch.setVisibility(View.GONE);
        } else {
            ll_last_watch.setVisibility(View.VISIBLE);
        }
        rcv_last_watch.setAdapter(new GalleryCourseAdapter(getActivity(), courseList));


    }

    private void initView() {
        getNotchParams();
        setTitle("首页");
        refresh_layout.setOnRefreshListener(this);
        bannerView.setBannerPageClickListener(this);

        // Both history rows scroll horizontally, and each has its own LinearSnapHelper so that a
        // fling settles with one item snapped into place.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_last_read.setLayoutManager(layoutManager);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rcv_last_read);

        LinearLayoutManager layoutManager_last_watch = new LinearLayoutManager(getActivity());
        layoutManager_last_watch.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_last_watch.setLayoutManager(layoutManager_last_watch);
        LinearSnapHelper linearSnapHelper_last_watch = new LinearSnapHelper();
        linearSnapHelper_last_watch.attachToRecyclerView(rcv_last_watch);


        LinearLayoutManager layoutManager_rv_course_list = new LinearLayoutManager(getActivity());
        rv_course_list.setLayoutManager(layoutManager_rv_course_list);
        rv_course_list.setAdapter(courseAdapter);
        // Nested scrolling is off so the vertical course list moves with the outer
        // NestedScrollView instead of scrolling on its own.
        rv_course_list.setNestedScrollingEnabled(false);

        scroll_view.setOnScrollChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh() {

        // The config request runs on an io thread and its reply is delivered on the main thread,
        // where onAppConfigLoaded touches views.
        HttpServiceGenerator.createService(AppService.class)
                .getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    if (refresh_layout != null) {
                        refresh_layout.setRefreshing(false);
                    }
                })
                .subscribe((SimpleObserver2<ApiResult>) apiResult -> onAppConfigLoaded(apiResult));


        // The user refresh is requested only while logged in.
        if (UserData.isLogin()) {
            UserData.refreshUser().subscribe((SimpleObserver2<ApiResult>) apiResult -> onUserRefreshed(apiResult));
        }

        // History is re-read from local storage straight away, without waiting for either network
        // reply.
        renderHistory();


    }

    final void onAppConfigLoaded(ApiResult apiResult) {
        // Replaces the global config with the server's copy, stops the spinner, then rebuilds the
        // banners, course list and keyword from it; the null check covers a reply that lands after
        // onDestroyView has cleared the bindings, and the next view is built from the new config.
        AppConfig.setInstance((AppConfig) apiResult.getData());
        if (refresh_layout != null) {
            refresh_layout.setRefreshing(false);
            initData();
        }
    }

    /**
     * Static because it touches no fragment state. It saves the returned user, hands that user's
     * uid and access token to the pay SDK if the saved state counts as logged in, and always posts
     * a UserLoginMessageEvent with the user on the default EventBus.
     */
    static final void onUserRefreshed(ApiResult apiResult) {
        UserData.saveUser((User) apiResult.getData());
        if (UserData.isLogin()) {
            User user = UserData.getCurrentUser();

            CibnPaySdk.getInstance().setUidAndToken(user.getCibnUid(), user.getCibnAccessToken(), new TbCIBNHttpListener());
        }


        EventBus.getDefault().post(new UserLoginMessageEvent((User) apiResult.getData()));
    }


    @OnClick(R.id.ll_go_series)
    void go2SeriesFragment() {
        // Switches to the tab at index 1 only when the host is MainActivity; otherwise the click
        // does nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onNavigationItemSelected(1);
        }
    }


    @Override
    public void onCourseClick(Course course) {
        // Opens the detail-play screen using the clicked course's type and id.
        Navigator.go2CourseDetailPlay(getActivity(), course.getCourseType(), course.getCourseId());
    }


    /**
     * Looks up the clicked position in the banner pages and navigates by that banner's click type
     * and click params; the empty ad page has no click type, so it goes nowhere.
     */
    @Override
    public void onPageClick(View v, int position) {

        //这里对点击事件进行处理
        Navigator.jumpByClickType(getActivity(), bannerList.get(position).getClickType(),
                bannerList.get(position).getClickParams());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resumes auto-play when the tab becomes visible and pauses it when hidden; bannerView is
        // null before binding and after unbinding, hence both checks.
        if (isVisibleToUser) {
            if (bannerView != null) {
                bannerView.start();
            }
        } else {
            if (bannerView != null) {
                bannerView.pause();
            }
        }
    }

    @Override
    public int getIconResSelected() {
        return R.mipmap.ic_lean_selected;
    }

    @Override
    public int getIconResUnSelect() {
        return R.mipmap.ic_lean_unselect;
    }

    @Override
    public String getBottomNavText() {
        // getString needs an attached context, so a fixed fallback label is returned while the
        // fragment is not added.
        return isAdded() ? getString(R.string.home_tab_name) : "首页";
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Auto-play runs only while the scroll offset is less than the header height; for example,
        // with a 600px header, scrolling to 650 pauses it and scrolling back to 100 restarts it.
        if (scrollY < ll_header.getHeight()) {
            bannerView.start();
        } else {
            bannerView.pause();
        }
    }

    @OnClick(R.id.tv_bottom_share)
    void bottomShare() {
        ShareThirdParty.show(getActivity());
    }


    @OnClick(R.id.ll_search)
    void go2CourseSearch(View v ) {
        // Passes the configured keyword to the search screen, or an empty string when none is set.
        Navigator.go2CourseSearch(getActivity(), TextUtils.isEmpty(AppConfig.getInstance().getKeyword()) ? "" : AppConfig.getInstance().getKeyword());
    }
}
