/*
 * Shows a two-level category browser, with a left list of top-level classifies and a right list of
 * the selected entry's children. onCreate binds the views, wires both lists, and then loads all
 * classifies from the server on an I/O thread, handling the result on the main thread. The loaded
 * list is shared state. The first entry is selected when the data arrives, a left tap swaps the
 * right list to that entry's children, and a right tap opens the course list for the tapped child.
 */
package com.lanrafen.ui.course.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrafen.R;
import com.lanrafen.bean.Classify;
import com.lanrafen.config.AppConfig;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.ClassifyService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.course.adapter.ClassifyListAdapter;
import com.lanrafen.ui.course.adapter.LeftClassifyConditionAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AllClassifyActivity extends BaseActivity {


    @BindView(R.id.rcv_classify_level_1)
    RecyclerView rcv_classify_level_1;

    @BindView(R.id.rcv_classify_level_2)
    RecyclerView rcv_classify_level_2;


    /**
     * Null until the load returns, and set only in the subscribe callback.
     */
    List<Classify> classifyList;
    LeftClassifyConditionAdapter leftClassifyConditionAdapter = new LeftClassifyConditionAdapter();
    ClassifyListAdapter classifyListAdapter = new ClassifyListAdapter();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_classify);
        ButterKnife.bind(this);
        initView();
        // Runs after initView so that the adapters are attached before any data can arrive.
        loadData();
    }

    private void loadData() {
        HttpServiceGenerator.createService(ClassifyService.class)
                .getAllList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2) result -> {
                    ApiResult<List<Classify>> apiResult = ((ApiResult<List<Classify>>) result);
                    classifyList = apiResult.getData();
                    if (AppConfig.getInstance().isAudit()) {
                        // In audit mode, removes the first classify whose id equals the given
                        // constant. The break ends the loop because removal shifts later indices
                        // down.
                        for (int i = 0; i < classifyList.size(); i++) {
                            if (classifyList.get(i).getClassifyId().equals("jiaocaitongbu")) {
                                classifyList.remove(i);
                                break;
                            }
                        }
                    }
                    renderDataView();
                });
    }


    private void renderDataView() {
        leftClassifyConditionAdapter.setNewData(classifyList);
        // Selects the first top-level entry so that the right list is filled as soon as the data
        // arrives.
        onClassifyLevel1Click(0);
    }


    private void initView() {

        setBack();

        setTitle("分类");
        setHeaderRightImageView(R.mipmap.ic_search, (view) -> Navigator.go2CourseSearch(AllClassifyActivity.this, ""));

        rcv_classify_level_1.setLayoutManager(new LinearLayoutManager(this));
        rcv_classify_level_1.setAdapter(leftClassifyConditionAdapter);
        leftClassifyConditionAdapter.setOnItemClickListener((adapter, view, position) -> onClassifyLevel1Click(position));

        rcv_classify_level_2.setLayoutManager(new LinearLayoutManager(this));
        rcv_classify_level_2.setAdapter(classifyListAdapter);
        classifyListAdapter.setOnItemClickListener((adapter, view, position) -> onClassifyLevel2Click(position));

    }


    private void onClassifyLevel2Click(int position) {

        // The right list holds the current classify's children, so the tapped position indexes
        // that same children list.
        Classify classify = leftClassifyConditionAdapter.getCurrentClassify().getChildren().get(position);

        Navigator.go2CourseListByClassify(AllClassifyActivity.this, classify.getClassifyId(), classify.getName());
    }

    private void onClassifyLevel1Click(int position) {

        // Guards against a selection past the end, including an empty list, where selecting
        // position 0 does nothing.
        if (position >= classifyList.size()) {
            return;
        }

        leftClassifyConditionAdapter.setCurrentClassify(classifyList.get(position));
        // Scrolls the right list back to its top before showing the new children.
        rcv_classify_level_2.smoothScrollToPosition(0);
        classifyListAdapter.setNewData(classifyList.get(position).getChildren());
    }
}
