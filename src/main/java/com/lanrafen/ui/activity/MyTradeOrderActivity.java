/*
 * Shows the current user's trade orders in a vertical list. onCreate binds the layout, creates the
 * user service and builds the list, then requests the orders. The response is delivered on the
 * main thread and refills the shared list that the adapter was built on.
 */
package com.lanrafen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrafen.R;
import com.lanrafen.bean.TradeOrderDetail;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.UserService;
import com.lanrafen.ui.adapter.TradeOrderAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyTradeOrderActivity extends BaseActivity {

    UserService userService;
    /**
     * The adapter holds this same list instance. Each load therefore clears and refills it instead
     * of replacing it.
     */
    List<TradeOrderDetail> tradeOrderList = new ArrayList<>();
    TradeOrderAdapter tradeOrderAdapter;

    @BindView(R.id.rcv_order)
    RecyclerView rcv_order;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trade_order);
        // Binding must come after setContentView, because rcv_order is looked up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        setBack();
        setTitle("我的订单");

        // The service has to exist before loadData runs, since loadData calls it directly.
        userService = HttpServiceGenerator.createService(UserService.class);

        // initView
        initView();
        // 获取订单列表数据
        loadData();
    }

    private void initView() {
        // The adapter starts out wrapping the empty shared list, and rows appear once loadData
        // fills it.
        tradeOrderAdapter = new TradeOrderAdapter(tradeOrderList);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcv_order.setLayoutManager(manager);
        rcv_order.setAdapter(tradeOrderAdapter);
    }

    private void loadData() {
        // The request runs on an IO thread. Results are observed on the main thread so the adapter
        // update touches views safely from the UI thread.
        userService.orderList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2() {
                    @Override
                    public void onNext(Object result) {
                        // The cast assumes orderList emits an ApiResult whose data is a list of
                        // TradeOrderDetail.
                        ApiResult<List<TradeOrderDetail>> tradeOrderDetailList = (ApiResult<List<TradeOrderDetail>>)result;
                        // Clearing first makes a repeated load replace the rows rather than append
                        // duplicates.
                        tradeOrderList.clear();
                        tradeOrderList.addAll(tradeOrderDetailList.getData());
                        tradeOrderAdapter.setNewData(tradeOrderList);
                    }
                });
    }
}
