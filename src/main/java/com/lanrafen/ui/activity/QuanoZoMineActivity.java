/*
 * Shows the current user's books in one unpaged vertical list. onCreate binds the views, builds an
 * empty adapter in initView and only then calls loadData, whose reply replaces the adapter's
 * contents on the main thread.
 */
package com.lanrafen.ui.activity;

import android.os.Bundle;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrafen.R;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.ellaReader.QuanoZo;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.EllaService;
import com.lanrafen.ui.adapter.EllaListItemAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QuanoZoMineActivity extends BaseActivity {

    @BindView(R.id.rcv_ella_List)
    RecyclerView rcv_ella_List;
    EllaListItemAdapter ellaListItemAdapter;
    EllaService ellaService;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ella_book_mine);
        ButterKnife.bind(this);
        ellaService = HttpServiceGenerator.createService(EllaService.class);
        // initView must run before loadData, because the reply callback uses ellaListItemAdapter.
        initView();
        loadData();
    }

    private void loadData(){
        // userBook has no paging arguments, so each call gets the full list, and setNewData
        // replaces the old list rather than appending to it.
        ellaService.userBook().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult<List<QuanoZo>>>) listApiResult -> {
                    ellaListItemAdapter.setNewData(listApiResult.getData());
                });
    }

    private void initView() {
        setBack();
        setTitle("我的绘本");
        rcv_ella_List.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty and gets no load-more listener, because the list arrives whole.
        ellaListItemAdapter = new EllaListItemAdapter(new ArrayList<>());
        rcv_ella_List.setAdapter(ellaListItemAdapter);
    }
}
