/*
 * Loads learning-kit data through SquareService and passes it to an ISquareTabView. Each request
 * runs on an IO thread and delivers its result on the Android main thread, so the view callbacks
 * can touch widgets. List loading is paged at ten items per request, and init starts at page 0.
 * getResInfo fetches one kit's details.
 */
package com.lanrafen.ui.presenter;

import android.app.Activity;

import com.lanrafen.bean.LearningKit;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.SquareService;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SquarePresenter {
    private ISquareTabView squareTabView;

    private SquareService squareService;

    public SquarePresenter(ISquareTabView squareTabView) {
        this.squareTabView = squareTabView;
        squareService = HttpServiceGenerator.createService(SquareService.class);
    }

    public void init() {
        loadData(0);
    }

    public void loadMoreData(int page) {
        loadData(page);
    }


    /**
     * The final page value is captured by the observer and handed back with the list, pairing each
     * result with the page it was requested for.
     */
    private void loadData(final int page) {
        squareService.getLearningKitList(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult>() {
                    @Override
                    public void onNext(ApiResult result) {
                        // The cast is unchecked: only the List type is checked here, so wrong
                        // element types would surface later, where the elements are used.
                        List<LearningKit> learningKitList = (List<LearningKit>) result.getData();
                        squareTabView.renderLearningKitList(learningKitList, page);
                    }
                });
    }

    public void getResInfo(long learningKitResId) {
        squareService.getLearningKitResInfo(learningKitResId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult>() {
                    @Override
                    public void onNext(ApiResult result) {
                        // Code 0 renders the details. Code 406 instead opens Go2ByVipDialog on the
                        // view's activity. Any other code is ignored here.
                        if (result.getCode() == 0) {
                            LearningKit learningKit = (LearningKit) result.getData();
                            squareTabView.renderLearningKitResInfo(learningKit);
                        } else if (result.getCode() == 406) {
                            Go2ByVipDialog.showDialog(squareTabView.getActivity());
                        }
                    }
                });
    }

    public interface ISquareTabView {
        /**
         * 渲染 学习包的列表数据
         */
        void renderLearningKitList(List<LearningKit> datas, int page);

        /**
         * 渲染学习包详情的数据
         */
        void renderLearningKitResInfo(LearningKit learningKit);

        /**
         * 获取当前页面的Activity
         */
        Activity getActivity();
    }
}
