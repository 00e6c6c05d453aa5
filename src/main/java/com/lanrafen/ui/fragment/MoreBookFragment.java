/*
 * Lists the apps returned by QueryData.getAllApp() in a pull-to-refresh RecyclerView and handles
 * taps on them. onActivityCreated sets up the list and starts the first load; each swipe runs the
 * same load, which replaces the adapter data and stops the spinner. A tapped app is launched if
 * its package is installed, otherwise its download URL is opened with a VIEW intent, or a toast is
 * shown when there is no URL. The Unbinder is released in onDestroyView.
 */
package com.lanrafen.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanrafen.R;
import com.lanrafen.bean.App;
import com.lanrafen.data.QueryData;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.MoreAppAdapter;
import com.lanrafen.ui.widget.CommItemDecoration;

import java.util.List;

public class MoreBookFragment extends BaseMainTabFragment implements MoreAppAdapter.OnAppClickListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rv_app_list)
    RecyclerView rv_app_list;

    Unbinder unbinder;

    /**
     * Created with the fragment, not the view, and given this as its listener, so it survives view
     * recreation and calls back onAppClick and go2feedback.
     */
    MoreAppAdapter moreAppAdapter = new MoreAppAdapter(this);

    public MoreBookFragment() {
    }

    public static MoreBookFragment newInstance() {
        MoreBookFragment fragment = new MoreBookFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_app, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        loadData();
    }

    private void loadData() {
        QueryData.getAllApp().subscribe((SimpleObserver2<List<App>>) app -> {
            moreAppAdapter.setData(app);
            // The result can arrive after onDestroyView has nulled the bound fields, so the null
            // check comes before stopping the spinner.
            if (refresh_layout != null) {
                refresh_layout.setRefreshing(false);
            }
        });
    }

    private void initView() {
        // The swipe gesture reuses loadData, the same call that makes the initial load.
        refresh_layout.setOnRefreshListener(this::loadData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_app_list.setLayoutManager(linearLayoutManager);
        rv_app_list.setAdapter(moreAppAdapter);
        CommItemDecoration commItemDecoration =
                CommItemDecoration.createVertical(getContext(),
                        getResources().getColor(R.color.alpha_common_blue),
                        (int) ConvertUtils.dp2px(1.6f));
        rv_app_list.addItemDecoration(commItemDecoration);
    }


    /**
     * This tab gives an empty label, and both icon methods below return 0, which is not a resource
     * id.
     */
    @Override
    public String getBottomNavText() {
        return "";
    }

    @Override
    public int getIconResSelected() {
        return 0;
    }

    @Override
    public int getIconResUnSelect() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onAppClick(App app) {
        if (AppUtils.isAppInstalled(app.getPackageName())) {
            AppUtils.launchApp(app.getPackageName());
        } else {
            if (!TextUtils.isEmpty(app.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");    //设置Action为查看
                Uri content_url = Uri.parse(app.getDownloadUrl());   //指定网址
                intent.setData(content_url);    //设置Data为uri
                startActivity(intent);    //启动视图
            } else {
                ToastUtils.showShort("暂未上架,敬请期待!");
            }

        }
    }

    /**
     * Adapter callback that opens the same feedback screen as MineFragment's feedback row.
     */
    @Override
    public void go2feedback() {
        Navigator.go2feedback(getActivity());
    }
}
