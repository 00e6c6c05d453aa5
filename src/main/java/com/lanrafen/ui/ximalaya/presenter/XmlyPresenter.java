/*
 * Fetches the audio category list from the app's backend on an IO thread and hands its data to the
 * home activity on the main thread. Nothing is requested until init is called.
 */
package com.lanrafen.ui.ximalaya.presenter;

import com.lanrafen.bean.XimalayaCategroy;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.BookService;
import com.lanrafen.ui.ximalaya.XmlyHomeActivity;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the audio categories from the backend for the audio home screen.
 */
public class XmlyPresenter {
    XmlyHomeActivity xmlyHomeActivity;

    public XmlyPresenter(XmlyHomeActivity xmlyHomeActivity) {
        this.xmlyHomeActivity = xmlyHomeActivity;
    }

    public void init() {
        // The lambda is cast to SimpleObserver2, so it implements that type's single abstract
        // method and receives the whole ApiResult. Only its data list is passed on.
        HttpServiceGenerator.createService(BookService.class).getXimalayaCategroies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult<List<XimalayaCategroy>>>) result -> xmlyHomeActivity.renderCategoryList(result.getData()));
    }
}
