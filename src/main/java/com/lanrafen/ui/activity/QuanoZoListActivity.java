/*
 * Shows the QuanoZo catalogue as a paged list filtered by language. A row of language chips at the
 * top chooses the filter. onCreate and each chip tap request page 0, and scrolling to the end asks
 * onLoadMoreRequested for the next page. Every reply goes through renderDataView, which replaces
 * the list on page 0, appends to it otherwise, and stops paging when a page is short. A generation
 * counter that rises on each page 0 request lets replies from an earlier filter be dropped.
 */
package com.lanrafen.ui.activity;

import android.os.Bundle;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrafen.R;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.ellaReader.QuanoZo;
import com.lanrafen.ellaReader.QuanoZoConditionAdapter;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.EllaService;
import com.lanrafen.ui.adapter.EllaListItemAdapter;
import com.lanrafen.ui.course.bean.CourseCondition;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuanoZoListActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sets the page length sent to the server, and renderDataView also uses it as the threshold
     * below which load-more ends.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.rcv_condition_language)
    RecyclerView rcv_condition_language;
    @BindView(R.id.rcv_ella_List)
    RecyclerView rcv_ella_List;
    EllaListItemAdapter ellaListItemAdapter;
    EllaService ellaService;
    QuanoZoConditionAdapter languageAdapter;
    /**
     * Lists the language filters, and the first entry, whose id is empty, is the default selection
     * at startup.
     */
    List<CourseCondition> languageList = new ArrayList<>(Arrays.asList(
            new CourseCondition("", "全部绘本"),
            new CourseCondition("CHINESE", "中文绘本"),
            new CourseCondition("ENGLISH", "英文绘本")
    ));
    CourseCondition currentCondition = languageList.get(0);
    /**
     * Holds the page of the latest request, set before its reply arrives; both renderDataView and
     * onLoadMoreRequested read it.
     */
    private int currentPageNo = 0;
    /**
     * Bumped on every page 0 request; responses from an older generation are ignored.
     */
    private int loadGeneration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ella_book_list);
        ButterKnife.bind(this);
        ellaService = HttpServiceGenerator.createService(EllaService.class);
        initView();
        loadData(0);
    }

    private void initView() {
        setBack();
        setTitle("全部绘本");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_condition_language.setLayoutManager(linearLayoutManager);
        languageAdapter = new QuanoZoConditionAdapter(languageList);
        rcv_condition_language.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener((adapter, view, position) -> {
            onLanguageConditionClick(position);
        });

        rcv_ella_List.setLayoutManager(new LinearLayoutManager(this));
        ellaListItemAdapter = new EllaListItemAdapter(new ArrayList<>());
        rcv_ella_List.setAdapter(ellaListItemAdapter);
        // The adapter calls onLoadMoreRequested when rcv_ella_List scrolls to its end.
        ellaListItemAdapter.setOnLoadMoreListener(this, rcv_ella_List);
    }


    private void onLanguageConditionClick(int position) {
        currentCondition = languageList.get(position);
        languageAdapter.setCurrentCondition(currentCondition);
        // Returns the view to the top, because page 0 will replace the old list.
        rcv_ella_List.scrollToPosition(0);
        loadData(0);
    }

    private void loadData(int page){
        // Setting this at request time means a filter tap made during a pending load-more already
        // marks page 0 for the render.
        currentPageNo = page;
        if (page == 0) {
            // For example, pages 0 and 1 are loaded under generation 1, then a filter tap sends
            // page 0 as generation 2, so a late page 1 reply tagged 1 is dropped rather than
            // appended to the new list.
            loadGeneration++;
        }
        // Copies the counter into a final local so the callback can compare it with the counter's
        // value when the reply arrives.
        final int generation = loadGeneration;
        ellaService.list(page,PAGE_SIZE, currentCondition.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult<List<QuanoZo>>>) listResult -> {
                    if (generation != loadGeneration) {
                        return;
                    }
                    renderDataView(listResult.getData());
                });
    }

    private void renderDataView(List<QuanoZo> addList) {
        // Clears the adapter's loading state for the request that just finished, before the data
        // changes.
        ellaListItemAdapter.loadMoreComplete();
        if(currentPageNo == 0){
            ellaListItemAdapter.setNewData(addList);
        }else{
            ellaListItemAdapter.addData(addList);
        }
        // a short page means there is nothing more to load
        if(addList.size()<PAGE_SIZE){
            ellaListItemAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one asked for, so after a filter reset to 0 it
        // continues that filter's listing.
        loadData(currentPageNo+1);
    }
}
