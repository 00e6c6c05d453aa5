/*
 * Runs the picture-book tab: it fetches the picture-book home page through EllaService on an io
 * thread, observes on the main thread, and turns the response into HomeItem rows for
 * EllaHomeAdapter. onCreateView binds the views, then onActivityCreated creates the service and
 * the adapter before the first load. Pull-to-refresh repeats the request, and the spinner stops
 * when the stream ends, whether by error or by completion.
 */
package com.lanrafen.ui.fragment;

import android.os.Bundle;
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
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.data.EllaHome;
import com.lanrafen.http.service.EllaService;
import com.lanrafen.ui.adapter.EllaHomeAdapter;
import com.lanrafen.ui.widget.HomeItem;
import com.lanrafen.utils.SharePreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页互动绘本 tab fragment
 */
public class EllaTabFragment extends BaseMainTabFragment implements SwipeRefreshLayout.OnRefreshListener {
    private Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rcy_home)
    RecyclerView rcy_home;
    EllaService ellaService;
    /**
     * Latest response payload, read by renderDataView.
     */
    EllaHome mEllaHome;
    EllaHomeAdapter ellaHomeAdapter;

    public static EllaTabFragment getInstance() {
        return new EllaTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ella_tab, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ellaService = HttpServiceGenerator.createService(EllaService.class);
        initView();
        loadData();
    }

    private void loadData() {
        ellaService.getEllaHomePage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult<EllaHome>>() {
                    @Override
                    public void onNext(ApiResult<EllaHome> value) {
                        // Stored even when null; rendering then returns early, so the rows from
                        // the last good response stay on screen.
                        mEllaHome = value.getData();
                        //渲染
                        renderDataView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner stops on termination rather than in onNext, so it also stops
                        // when the stream ends with an error.
                        if (refresh_layout != null) {
                            refresh_layout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (refresh_layout != null) {
                            refresh_layout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * The row order is search, banner, picture-book nav, one row per classify, then the footer.
     * Nothing is rendered when mEllaHome is null.
     */
    private void renderDataView() {
        if (mEllaHome == null) {
            return;
        }
        List<HomeItem> dataList = new ArrayList<>();
        // The search row shows the keyword from the response, not the one in AppConfig.
        dataList.add(new HomeItem<>(0, mEllaHome == null ? "请输入关键词" : mEllaHome.getKeyword()));
        dataList.add(new HomeItem<>(1, mEllaHome.getBannerList()));
        // The nav row carries an empty string; convertEllaNav does not read it.
        dataList.add(new HomeItem<>(6, ""));
        List<EllaHome.ClassifyDTO> recommendList = this.mEllaHome.getRecommend();
        for (EllaHome.ClassifyDTO item : recommendList) {
            // “每日推荐”分类只在用户允许推荐时显示
            if (item.getTitle().equals("每日推荐")) {
                // The setting is read on every render, so a change shows after the next refresh;
                // with it off, a response of [daily recommend, A, B] yields classify rows for A
                // and B only.
                if (SharePreferencesUtils.allowRecommend()) {
                    dataList.add(new HomeItem<>(7, item));
                }
            } else {
                dataList.add(new HomeItem<>(7, item));
            }
        }
        dataList.add(new HomeItem<>(5, ""));
        // Replaces the whole row list in one step.
        ellaHomeAdapter.setNewData(dataList);
    }


    private void initView() {
        getNotchParams();
        setTitle("互动绘本");
        refresh_layout.setOnRefreshListener(this);
        // Starts empty; rows appear after the first non-null response.
        ellaHomeAdapter = new EllaHomeAdapter(new ArrayList<>());
        rcy_home.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_home.setAdapter(ellaHomeAdapter);
    }

    @Override
    public void onDestroy() {
        // unbinder is null when onCreateView never ran.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Called by the swipe gesture; reruns the full load.
     */
    @Override
    public void onRefresh() {
        loadData();
    }


    /**
     * Label and icons for this tab in the bottom navigation.
     */
    @Override
    public String getBottomNavText() {
        return "绘本";
    }

    @Override
    public int getIconResSelected() {
        return R.mipmap.ic_ella_selected;
    }

    @Override
    public int getIconResUnSelect() {
        return R.mipmap.ic_ella_unselected;
    }
}
