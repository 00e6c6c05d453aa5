/*
 * Shows a two-column grid of goods fetched in a single GoodsService request, and pull-to-refresh
 * runs the same request again. The fetch runs on the io scheduler and delivers on the main thread.
 * On success the result replaces the adapter's data; on success or error the refresh spinner is
 * stopped. initView builds the adapter before loadData subscribes, so the first result always has
 * an adapter to fill. Tapping a goods item opens its URL and records its id for event statistics.
 */
package com.lanrafen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrafen.R;
import com.lanrafen.analyze.EventAnalyze;
import com.lanrafen.bean.TaobaoGoods;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.GoodsService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.TaobaoGoodsAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TaobaoMallFragment extends BaseFragment implements TaobaoGoodsAdapter.OnGoodsListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rcv_feed_flow)
    RecyclerView rcv_feed_flow;
    TaobaoGoodsAdapter taobaoGoodsAdapter;
    private Unbinder unbinder;
    /**
     * Created once per fragment instance and reused for every refresh.
     */
    private GoodsService goodsService = HttpServiceGenerator.createService(GoodsService.class);

    public static TaobaoMallFragment newInstance() {
        return new TaobaoMallFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_flow, container, false);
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
        goodsService.getTaobaoGoodsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult<List<TaobaoGoods>>>() {

                    @Override
                    public void onNext(ApiResult<List<TaobaoGoods>> listApiResult) {
                        taobaoGoodsAdapter.setData(listApiResult.getData());

                        // unbind in onDestroyView nulls refresh_layout, and the request can still
                        // complete afterwards, so the spinner is touched only while the view is
                        // bound.
                        if (refresh_layout != null) {
                            refresh_layout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refresh_layout != null) {
                            refresh_layout.setRefreshing(false);
                        }
                    }
                });
    }

    private void initView() {
        // Each pull re-runs the whole fetch; there is no paging, and the returned list replaces
        // the old one.
        refresh_layout.setOnRefreshListener(() -> loadData());

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rcv_feed_flow.setLayoutManager(manager);
        taobaoGoodsAdapter = new TaobaoGoodsAdapter(getActivity(), this);
        rcv_feed_flow.setAdapter(taobaoGoodsAdapter);
    }

    @Override
    public void onDestroyView() {
        // Unbinding with the view, not the fragment, clears the view fields while the fragment
        // instance may live on.
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onGoodsClick(TaobaoGoods taobaoGoods) {
        Navigator.go2TaobaoGoods(getContext(), taobaoGoods.getGoodsUrl());
        EventAnalyze.statTaobaoGoods(taobaoGoods.getGoodId());
    }
}
