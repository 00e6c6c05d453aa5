/*
 * Fetches and posts feedback messages through a FeedbackService built by HttpServiceGenerator.
 * Each request runs on the IO scheduler and delivers its result on the main thread. Results go
 * straight to the owning FeedbackActivity: the full list to initMessageList and a newly created
 * message to sendMessageSuccess.
 */
package com.lanrafen.ui.feedback.presenter;

import com.lanrafen.bean.Feedback;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.ApiResultCode;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.FeedbackService;
import com.lanrafen.ui.feedback.activity.FeedbackActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FeedbackPresenter {
    private FeedbackActivity feedbackActivity;
    private FeedbackService feedbackService;

    public FeedbackPresenter(FeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
        feedbackService = HttpServiceGenerator.createService(FeedbackService.class);
    }

    public void loadData() {
        // observeOn the main thread is needed because the callback updates views.
        feedbackService.getMessageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2() {
                    @Override
                    public void onNext(Object value) {
                        // The observer's value is untyped, so it is cast to ApiResult and its data
                        // to a list of Feedback.
                        ApiResult apiResult = (ApiResult) value;
                        feedbackActivity.initMessageList((List<Feedback>) apiResult.getData());
                    }
                });
    }

    public void sendMessage(String message) {
        feedbackService.sendMessage(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2() {
                    @Override
                    public void onNext(Object value) {
                        ApiResult apiResult = (ApiResult) value;
                        // Only result code 0 counts as success. Any other code leaves the activity
                        // untouched, so the typed text stays in the input.
                        if (apiResult.getCode() == ApiResultCode.SUCCESS) {
                            feedbackActivity.sendMessageSuccess((Feedback) apiResult.getData());
                        }
                    }
                });
    }
}
