/*
 * Static helpers that turn a UI action into a screen change: each one builds an Intent, often
 * through the target activity's own factory method, and starts it from the given Context.
 * jumpByClickType maps a click type and value pair onto these helpers, parsing numeric ids or JSON
 * where needed. A few helpers leave the app: a store app opened by explicit component, an external
 * ACTION_VIEW link, and a mini program request sent through the application's message API.
 * go2rewardAd wraps the ad SDK's load-and-show callbacks in an RxJava Observable that reports
 * whether the reward video was watched or skipped. No state is kept between calls.
 */
package com.lanrafen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.lanrafen.MyApplication;
import com.lanrafen.R;
import com.lanrafen.analyze.EventAnalyze;
import com.lanrafen.bean.Book;
import com.lanrafen.bean.LessonCache;
import com.lanrafen.bean.Production;
import com.lanrafen.http.data.WxLinkParams;
import com.lanrafen.http.data.WxMiniProgramParam;
import com.lanrafen.ui.activity.BookClickReadActivity;
import com.lanrafen.ui.activity.BookListActivity;
import com.lanrafen.ui.activity.BookShowActivity;
import com.lanrafen.ui.activity.CommonFragmentActivity;
import com.lanrafen.ui.activity.CommonWebViewActivity;
import com.lanrafen.ui.activity.ConfirmOrderActivity;
import com.lanrafen.ui.activity.CourseActivity;
import com.lanrafen.ui.activity.CourseListActivity;
import com.lanrafen.ui.activity.CoverImageGalleryActivity;
import com.lanrafen.ui.activity.FavoriteActivity;
import com.lanrafen.ui.activity.GradeSelectActivity;
import com.lanrafen.ui.activity.LearningKitListBySearchActivity;
import com.lanrafen.ui.activity.MyTextbookActivity;
import com.lanrafen.ui.activity.MyTradeOrderActivity;
import com.lanrafen.ui.activity.QuanoZoListActivity;
import com.lanrafen.ui.activity.QuanoZoMineActivity;
import com.lanrafen.ui.activity.QuanoZoShowActivity;
import com.lanrafen.ui.activity.RecordingDetailsActivity;
import com.lanrafen.ui.activity.RecordingListActivity;
import com.lanrafen.ui.activity.SomeReadActivity;
import com.lanrafen.ui.activity.SplashActivity;
import com.lanrafen.ui.activity.SplashTTAdActivity;
import com.lanrafen.ui.checkin.activity.CheckInActivity;
import com.lanrafen.ui.course.activity.AllClassifyActivity;
import com.lanrafen.ui.course.activity.AllCourseActivity;
import com.lanrafen.ui.course.activity.CourseListByClassifyActivity;
import com.lanrafen.ui.course.activity.CourseListBySearchActivity;
import com.lanrafen.ui.course.activity.CourseProductDetailActivity;
import com.lanrafen.ui.course.activity.SubjectSyncCourseListActivity;
import com.lanrafen.ui.course.activity.TbCibnPlayActivity;
import com.lanrafen.ui.course.activity.TextbookCourseActivity;
import com.lanrafen.ui.feedback.activity.FeedbackActivity;
import com.lanrafen.ui.login.LoginWithPasswordActivity;
import com.lanrafen.ui.login.LoginWithSmsActivity;
import com.lanrafen.ui.usercenter.UserCenterActivity;
import com.lanrafen.ui.vip.VipInfoActivity;
import com.lanrafen.ui.ximalaya.XmlyAlbumPlayActivity;
import com.lanrafen.ui.ximalaya.XmlyHomeActivity;
import com.lanrafen.ui.ximalaya.XmlySearchActivity;
import com.lanrafen.utils.ShareThirdParty;
import com.lanrafen.utils.TTAdManagerHolder;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class Navigator {

    // 去反馈界面
    public static void go2feedback(Activity context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    // 去反馈界面, 带上预填的消息
    public static void go2feedbackWithMessage(Activity context, String message) {
        // The text travels under the "message" extra key, so FeedbackActivity must read that same
        // key to prefill its input.
        context.startActivity(new Intent(context, FeedbackActivity.class).putExtra("message", message));
    }

    /**
     * 淘宝购买相关的商品
     */
    public static void go2taobao(Context context) {
        // Builds the same intent as go2store: CommonFragmentActivity hosts the given layout
        // resource under the given title.
        Intent intent = CommonFragmentActivity.getInitIntent(context, R.layout.activity_taobai, "商城");
        context.startActivity(intent);
    }

    /**
     * 教材详情
     */
    public static void go2BookShow(Activity activity, Book book) {
        Intent intent = BookShowActivity.getIntent(activity, book);
        activity.startActivity(intent);
    }

    /**
     * 老教材阅读
     */
    public static void go2TextbookOld(Activity activity, Book book) {
        activity.startActivity(BookClickReadActivity.getInitIntent(activity, book));
        // startActivity only queues the launch and returns, so this analytics event records the
        // request to open, not that the screen finished loading.
        EventAnalyze.textbookOld(activity);
    }

    /**
     * 临时教材 新阅读
     */
    public static void go2TempTextbook(Activity activity, Book book) {
        Intent intent = new Intent(activity, SomeReadActivity.class);
        // The whole Book goes under the "obj" key, which putExtra only accepts when Book is
        // Serializable or Parcelable.
        intent.putExtra("obj", book);
        activity.startActivity(intent);
        EventAnalyze.textbookNew(activity);
    }

    /**
     * 内置网页
     */
    public static void go2WebViewActivity(Context context, String title, String url, boolean showTitle, boolean showMenu) {
        context.startActivity(CommonWebViewActivity.getInitIntent(context, title, url, showTitle, showMenu));
    }

    /**
     * 开通VIP
     *
     * @param context
     */
    public static void go2VipInfoActivity(Context context) {
        // The overload without an id passes 0 as the vip id; what VipInfoActivity does with 0 is
        // decided there.
        context.startActivity(VipInfoActivity.getInitIntent(context, 0));
    }

    public static void go2VipInfoActivity(Context context, long vipId) {
        context.startActivity(VipInfoActivity.getInitIntent(context, vipId));
    }

    /**
     * 穿山甲開屏廣告
     *
     * @param context
     */
    public static void go2TTAdSplashActivity(Context context, boolean go2Main) {
        Intent intent = new Intent(context, SplashTTAdActivity.class);
        // setFlags replaces any existing flags with NEW_TASK, which lets this splash start even
        // when context is not an Activity; the go2Main choice rides along as a boolean extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("go2Main", go2Main);
        context.startActivity(intent);
    }

    /**
     * 广点通开屏广告
     *
     * @param context
     */
    public static void go2SplashAdActivity(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is added so a non-Activity context can start this screen without a runtime
        // exception.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 课程列表界面
     *
     * @param context
     */
    public static void go2CourseListActivity(Context context, long itemId, String itemTitle) {
        Intent intent = CourseListActivity.getCallingIntent(context, itemId, itemTitle);
        context.startActivity(intent);
    }

    /**
     * 课程播放详情
     *
     * @param context
     */
    public static void go2CourseActivity(Context context, long itemId) {
        Intent intent = CourseActivity.getInitIntent(context, itemId);
        context.startActivity(intent);
    }

    /**
     * 去短信登录
     *
     * @param context
     */
    public static void go2LoginWithSmsActivity(Context context) {
        context.startActivity(new Intent(context, LoginWithSmsActivity.class));
    }

    /**
     * 去短信登录
     *
     * @param context
     */
    public static void go2LoginWithSmsActivityAndHuaweiUnionId(Context context, String unionId) {
        // The union id is packed by LoginWithSmsActivity's own factory, so the extra key is chosen
        // by that class and not here.
        Intent intent = LoginWithSmsActivity.getCallingIntentWithHuaweiUnionId(context, unionId);
        context.startActivity(intent);
    }

    /**
     * 去账号密码登录
     *
     * @param context
     */
    public static void LoginWithPasswordActivity(Context context) {
        context.startActivity(new Intent(context, LoginWithPasswordActivity.class));
    }

    /**
     * 淘宝跳转商品购买
     *
     * @param context
     * @param key
     */
    public static void go2TaobaoGoods(Context context, String key) {
        // Only proceeds when the app with this package is installed; starting an explicit
        // component that does not exist would throw ActivityNotFoundException.
        if (AppUtils.isAppInstalled("com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // key is expected to be a link the detail screen understands; Uri.parse does not
            // validate it, so a malformed key is handed over as is.
            Uri contentUrl = Uri.parse(key);
            intent.setData(contentUrl);
            // setClassName pins the exact detail activity instead of letting the system choose a
            // handler for the VIEW action.
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("请下载淘宝app在进行商品的购买!");
        }
    }

    /**
     * 去个人中心
     *
     * @param context
     */
    public static void go2UserCenterActivity(Context context) {
        context.startActivity(new Intent(context, UserCenterActivity.class));
    }

    /**
     * 书友会
     *
     * @param context
     */
    public static void go2BookListActivity(Context context) {
        context.startActivity(new Intent(context, BookListActivity.class));
    }

    /**
     * 实用工具
     *
     * @param context
     */
    public static void go2ToolActivity(Context context) {
        // Reuses the in-app web view with both the title bar and menu shown.
        go2WebViewActivity(context, "实用工具", "http://www.learning-app.example/tool", true, true);
    }

    /**
     * 喜马拉雅相关界面
     */
    public static void go2XmlyHomeActivity(Context context) {
        context.startActivity(new Intent(context, XmlyHomeActivity.class));
    }

    public static void go2XmlyAlbumPlayActivity(Context context, long albumId) {
        context.startActivity(XmlyAlbumPlayActivity.getIntent(context, albumId));
    }

    public static void go2XmlyAlbumSearchActivity(Context context) {
        context.startActivity(new Intent(context, XmlySearchActivity.class));
    }

    /**
     * Dispatches a click type and value, usually from server data, to the matching helper. Null or
     * empty types return early, and any type not listed falls through the switch and does nothing.
     * Numeric types need clickValue to parse as a long: "course" with "1024" opens CourseActivity
     * for id 1024, while a non-numeric value makes Long.parseLong throw NumberFormatException out
     * of this method.
     */
    public static void jumpByClickType(Context context, String clickType, String clickValue) {
        if (TextUtils.isEmpty(clickType)) {
            return;
        }
        switch (clickType) {
            case "vip":
                go2VipInfoActivity(context);
                break;
            case "course":
                go2CourseActivity(context, Long.parseLong(clickValue));
                break;
            case "cibn":
                go2CibnCourseActivity(context, Long.parseLong(clickValue));
                break;
            case "taobao":
                go2TaobaoGoods(context, clickValue);
                break;
            case "inLink":
                // An empty title is passed because only the URL is known for this click type.
                go2WebViewActivity(context, "", clickValue, true, true);
                break;
            case "outLink":
                // The link opens outside the app in whatever handles ACTION_VIEW; NEW_TASK lets
                // this work from a non-Activity context.
                Uri uri = Uri.parse(clickValue);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
                break;
            case "classify":
                go2CourseListByClassify(context, clickValue, "");
                break;
            case "store":
                go2store(context);
                break;
            case "miniProgram":
                // The mini program and share types need an Activity; with any other Context the
                // click is ignored without feedback.
                if (context instanceof Activity) {
                    // clickValue holds JSON that Gson maps onto the parameter object; malformed
                    // JSON makes Gson throw JsonSyntaxException here.
                    WxMiniProgramParam param = new Gson().fromJson(clickValue, WxMiniProgramParam.class);
                    go2WXMiniProgram(((Activity) context), param);
                }
                break;
            case "wxLink":
                if (context instanceof Activity) {
                    // The JSON supplies icon, title, description and url for a custom share card;
                    // the icon is wrapped in a UMImage built from the activity.
                    WxLinkParams param = new Gson().fromJson(clickValue, WxLinkParams.class);
                    ShareThirdParty.showCustomWx(((Activity) context),
                            new UMImage(((Activity) context), param.getIcon()),
                            param.getTitle(), param.getDescription(), param.getUrl());
                }
                break;
            case "tbookProduct": // 专辑课
                // Album courses open the product detail screen rather than the course player.
                go2courseProductDetailActivity(context, Long.parseLong(clickValue));
                break;
            case "learningKits": // 学习资料
                go2LearningKitActivity(context);
                break;
            case "learningKitsSearch": // 学习资料
                // clickValue is used directly as the search text.
                go2LearningKitSearchActivity(context, clickValue);
                break;
        }
    }

    /**
     * 分类下课程列表
     *
     * @param context
     */
    public static void go2CourseListByClassify(Context context, String classifyId, String classifyName) {
        context.startActivity(CourseListByClassifyActivity.getCallingIntent(context, classifyId, classifyName));
    }

    /**
     * 课程搜索
     *
     * @param context
     */
    public static void go2CourseSearch(Context context, String searchContent) {
        Intent intent = CourseListBySearchActivity.getCallingIntent(context, searchContent);
        context.startActivity(intent);
    }

    /**
     * 课程详情
     *
     * @param context
     */
    public static void go2CourseDetailPlay(Context context, String courseResType, long goodsId) {
        // Only "cibn_video" reaches the cibn player; "tbook", "tbook_product" and any unknown type
        // all open CourseActivity with the same id. A null courseResType throws
        // NullPointerException, because a switch on a String calls hashCode on it.
        switch (courseResType) {
            case "cibn_video":
                go2CibnCourseActivity(context, goodsId);
                break;
            case "tbook":
                go2CourseActivity(context, goodsId);
                break;
            case "tbook_product":
                go2CourseActivity(context, goodsId);
                break;
            default:
                go2CourseActivity(context, goodsId);
                break;
        }
    }

    /**
     * 小课堂课程
     **/
    public static void go2CibnCourseActivity(Context context, Long mediaAssetId) {
        // Takes a boxed Long, so callers passing a primitive long are autoboxed, as
        // jumpByClickType and go2CourseDetailPlay do.
        context.startActivity(TbCibnPlayActivity.getInitIntent(context, mediaAssetId));
    }

    /**
     * 系列课
     */
    public static void go2SeriesActivity(Context context) {
        // Another CommonFragmentActivity screen; only the layout resource and title differ from
        // the store and learning kit screens.
        Intent intent = CommonFragmentActivity.getInitIntent(context, R.layout.activity_series, "系列课程");
        context.startActivity(intent);
    }

    /**
     * 学习资料包
     **/
    public static void go2LearningKitActivity(Context context) {
        // Also reached from jumpByClickType for the "learningKits" type.
        Intent intent = CommonFragmentActivity.getInitIntent(context, R.layout.activity_learning_kit, "学习资料包");
        context.startActivity(intent);
    }

    /**
     * 年级选择
     *
     * @param context
     */
    public static void go2GradeSelect(Context context) {
        context.startActivity(new Intent(context, GradeSelectActivity.class));
    }

    /**
     * 同步课程
     *
     * @param context
     * @param gradeAndTextbookId
     */
    public static void go2SyncCourseListActivity(Context context, String gradeAndTextbookId) {
        // The grade and textbook arrive as a single string and are forwarded untouched to the
        // activity's factory.
        Intent intent = SubjectSyncCourseListActivity.getInitIntent(context, gradeAndTextbookId);
        context.startActivity(intent);
    }

    /**
     * 我收藏的
     *
     * @param context
     */
    public static void go2FavoriteActivity(Context context) {
        context.startActivity(new Intent(context, FavoriteActivity.class));
    }

    /**
     * 绘本详情
     *
     * @param context
     */
    public static void go2QuanoZoShowActivity(Context context, String bookCode, String bookName) {
        context.startActivity(QuanoZoShowActivity.getCallingIntent(context, bookCode, bookName));
    }

    /**
     * 全部绘本
     *
     * @param context
     */
    public static void go2QuanoZoListActivity(Context context) {
        context.startActivity(new Intent(context, QuanoZoListActivity.class));
    }

    /**
     * 我的绘本
     *
     * @param context
     */
    public static void go2QuanoZoMineActivity(Context context) {
        context.startActivity(new Intent(context, QuanoZoMineActivity.class));
    }

    /**
     * 全部课程
     *
     * @param context
     */
    public static void go2AllCourseActivity(Context context) {
        context.startActivity(new Intent(context, AllCourseActivity.class));
    }

    /**
     * 同步课程
     *
     * @param context
     */
    public static void go2TextbookCourseActivity(Context context) {
        context.startActivity(new Intent(context, TextbookCourseActivity.class));
    }

    /**
     * 所有分类
     *
     * @param context
     */
    public static void go2AllClassifyActivity(Context context) {
        context.startActivity(new Intent(context, AllClassifyActivity.class));
    }

    /**
     * 知识花园
     *
     * @param context
     */
    public static void go2Article(Context context) {
        // Loads a page bundled in the APK assets, so it needs no network; the title comes from a
        // string resource.
        go2WebViewActivity(context, context.getString(R.string.article_garden),
                "file:////android_asset/article/index.html", true, true);
    }

    /**
     * 商城
     *
     * @param context
     */
    public static void go2store(Context context) {
        // Called by jumpByClickType for the "store" type.
        context.startActivity(CommonFragmentActivity.getInitIntent(context, R.layout.activity_taobai, "商城"));
    }

    /**
     * 录音列表
     *
     * @param context
     */
    public static void go2RecordList(Activity context, String caseId) {
        Intent intent = new Intent(context, RecordingListActivity.class);
        // caseId is stored under the key "subjectId"; the receiving activity reads it by that key,
        // not by the parameter name.
        intent.putExtra("subjectId", caseId);
        context.startActivity(intent);
    }

    /**
     * 录音详情
     *
     * @param context
     * @param cache
     */
    public static void go2RecordDetail(Activity context, LessonCache cache, String caseId) {
        Intent intent = new Intent(context, RecordingDetailsActivity.class);
        // cache is put as an extra, so LessonCache must be Serializable or Parcelable for putExtra
        // to accept it; the same "subjectId" key as in go2RecordList carries caseId.
        intent.putExtra("cache", cache);
        intent.putExtra("subjectId", caseId);
        context.startActivity(intent);
    }

    /**
     * 封面图画廊查看详情
     *
     * @param context
     * @param arrayList
     * @param curItem
     */
    public static void go2CoverImageGalleryActivity(Context context, ArrayList<String> arrayList, int curItem) {
        // The image list and start index are forwarded through the gallery's own intent factory.
        context.startActivity(CoverImageGalleryActivity.getCallingIntent(context, arrayList, curItem));
    }

    /**
     * 学习资料库搜索
     *
     * @param context
     */
    public static void go2LearningKitSearchActivity(Context context, String searchContent) {
        context.startActivity(LearningKitListBySearchActivity.getCallingIntent(context, searchContent));
    }

    /**
     * 微信小程序
     *
     * @param context
     * @param param
     */
    public static void go2WXMiniProgram(Activity context, WxMiniProgramParam param) {
        // Builds a mini program launch request from the parameter's user name and path and sends
        // it through msgApi held by the application. This needs the application object to be
        // MyApplication, or the cast throws ClassCastException. Nothing is returned, so the caller
        // learns nothing about whether the launch succeeded.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = param.getUserName();
        req.path = param.getPath();
        ((MyApplication) context.getApplication()).msgApi.sendReq(req);
    }

    /**
     * 专辑课
     *
     * @param context
     */
    public static void go2courseProductDetailActivity(Context context, long productId) {
        // Same screen that jumpByClickType opens for "tbookProduct".
        context.startActivity(CourseProductDetailActivity.getCallingIntent(context, productId));
    }

    /**
     * 去下单
     */
    public static void go2ConfirmOrderActivity(Activity context, Production production) {
        // Requires an Activity; the product to order is handed to ConfirmOrderActivity's own
        // factory.
        context.startActivity(ConfirmOrderActivity.getCallingIntent(context, production));
    }

    /**
     * 去签到
     */
    public static void go2CheckInActivity(Context context) {
        context.startActivity(new Intent(context, CheckInActivity.class));
    }

    /**
     * 我的订单
     */
    public static void go2myTradeOrderActivity(Context context) {
        context.startActivity(new Intent(context, MyTradeOrderActivity.class));
    }

    /**
     * 我的教材
     */
    public static void go2myTextbookActivity(Context context) {
        context.startActivity(new Intent(context, MyTextbookActivity.class));
    }

    /**
     * 播放全屏视频广告，看完发出 true，跳过发出 false
     */
    public static Observable<Boolean> go2rewardAd(Activity context) {
        //激励视频广告类型
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(context.getString(R.string.tt_ad_fullscreen_video_id))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();

        // The AdSlot above is built once, when go2rewardAd is called, but nothing loads until
        // subscription. Each subscriber triggers its own loadFullScreenVideoAd with that slot. The
        // flow is load, then show on load, then one emission of true on completion or false on
        // skip, followed by onComplete.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // createAdNative is given the activity so the loaded ad can later be shown from
                // that same activity.
                TTAdManagerHolder.get().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The SDK's error message is logged and shown to the user as a long toast.
                        Log.i("123", message);
                        ToastUtils.showLong(message);
                    }

                    /**
                     * 视频缓存到本地的回调，本地有video缓存后调用
                     */
                    @Override
                    public void onFullScreenVideoCached() {
                        // Caching only logs; showing starts in onFullScreenVideoAdLoad without
                        // waiting for this callback.
                        Log.i("123", "onFullScreenVideoCached");
                    }

                    // Runs when the ad has loaded; the ad is shown at once from the same activity.
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // The interaction listener is attached before showFullScreenVideoAd so
                        // that no playback callback is missed.
                        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            /**
                             * 广告展示回调，建议在广告onAdShow回调时展示视频进度条
                             */
                            @Override
                            public void onAdShow() {

                            }

                            /**
                             * 广告点击 建议在该回调时，暂停视频进度条
                             */
                            @Override
                            public void onAdVideoBarClick() {

                            }

                            /**
                             * 视频广告播放完成的回调
                             */
                            @Override
                            public void onVideoComplete() {
                                ToastUtils.showLong("激励视频播放已完成,请点击右上角按钮关闭~");
                                // Completion emits true and then completes, so the subscriber gets
                                // a single value from this path.
                                emitter.onNext(true);
                                emitter.onComplete();
                            }

                            /**
                             * 广告展示关闭回调
                             */
                            @Override
                            public void onAdClose() {

                            }

                            /**
                             * 视频广告点击跳过的回调
                             */
                            @Override
                            public void onSkippedVideo() {
                                // Skipping emits false; if the video already completed, the
                                // emitter has already completed and RxJava drops this later
                                // emission.
                                emitter.onNext(false);
                                emitter.onComplete();
                            }

                        });
                        //在获取到广告后展示
                        ad.showFullScreenVideoAd(context);
                    }
                });

            }
        });

    }

}
