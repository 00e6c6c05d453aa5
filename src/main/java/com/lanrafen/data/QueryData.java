/*
 * Wraps server requests as RxJava observables. getAllApp forwards the data part of each app-list
 * response. getAllPublisherList first reads publishers from the local greenDAO store. It goes to
 * the server only when the device is online and either a refresh is asked for or the local query
 * found nothing. A server result is written into the same store before it is emitted, so later
 * offline calls can answer from it.
 */
package com.lanrafen.data;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.lanrafen.bean.App;
import com.lanrafen.bean.Publisher;
import com.lanrafen.bean.PublisherDao;
import com.lanrafen.dao.MyDBHelper;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.AppService;
import com.lanrafen.http.service.BookService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class QueryData {
    public static Observable<List<App>> getAllApp() {
        // Observable.create holds back the request until something subscribes; the response
        // arrives on the main thread.
        return Observable.create(emitter -> {
            HttpServiceGenerator.createService(AppService.class).getAndroidAppList().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver2<ApiResult<List<App>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(ApiResult<List<App>> value) {
                    emitter.onNext(value.getData());
                }

                @Override
                public void onComplete() {
                }
            });
        });
    }

    public static Observable<List<Publisher>> getAllPublisherList(String appId, boolean refresh) {
        // The local query runs on the calling thread when this method is called, not when the
        // returned observable is subscribed.
        QueryBuilder<Publisher> publisherQueryBuilder = MyDBHelper.getDaoSession().getPublisherDao().queryBuilder();
        if(!TextUtils.isEmpty(appId))
            publisherQueryBuilder.where(PublisherDao.Properties.PublisherId.eq(appId));
        // Rows whose id is empty are always excluded, whether or not appId narrowed the query.
        publisherQueryBuilder.where(PublisherDao.Properties.PublisherId.notEq(""));
        publisherQueryBuilder.orderDesc(PublisherDao.Properties.Sort);
        List<Publisher> publisherList = publisherQueryBuilder.build().list();
        // Example: online, refresh false and an empty local result takes the server branch;
        // offline with the same empty result emits an empty list and completes.
        if (NetworkUtils.isConnected()&&(refresh || publisherList.size() == 0)) {
            return Observable.create(emitter -> {
                HttpServiceGenerator.createService(BookService.class).getPublisherListByApp().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver2<ApiResult<List<Publisher>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResult<List<Publisher>> value) {
                        // Replace-by-key writes the server list into the store on the main thread;
                        // the emitted list is the server's as received, not the result of the
                        // local query.
                        MyDBHelper.getDaoSession().getPublisherDao().insertOrReplaceInTx(value.getData());
                        emitter.onNext(value.getData());
                        emitter.onComplete();
                    }

                    @Override
                    public void onComplete() {
                    }

                });
            });
        } else {
            return Observable.create(emitter -> {
                emitter.onNext(publisherList);
                emitter.onComplete();
            });
        }
    }
}
