/*
 * Reports usage: one method sends a goods-statistics request through a generated GoodsService, and
 * the others record fixed-name events with MobclickAgent. All methods are static and hold no
 * state, so any caller with the arguments can invoke them in any order.
 */
package com.lanrafen.analyze;

import android.content.Context;

import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.GoodsService;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EventAnalyze {

    public static void statTaobaoGoods(long goodsId) {
        // Fire-and-forget: the request runs on the IO scheduler, and its result arrives on the
        // main thread only to be dropped.
        HttpServiceGenerator.createService(GoodsService.class)
                .statisticsTaobaoGoods(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult>) result -> {
                    // the result of the statistics call is ignored
                });
    }

    public static void vipInfoFromMainTab(Context context) {
        MobclickAgent.onEvent(context, "vip_info_from_main_tab");
    }

    public static void vipInfoFromOther(Context context) {
        MobclickAgent.onEvent(context, "vip_info_from_other");
    }

    public static void textbookNew(Context context) {
        MobclickAgent.onEvent(context, "textbook_new");
    }

    public static void textbookOld(Context context) {
        MobclickAgent.onEvent(context, "textbook_old");
    }

}
