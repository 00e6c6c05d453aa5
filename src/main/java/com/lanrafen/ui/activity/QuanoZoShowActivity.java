/*
 * Shows the detail page of one book, identified by the code passed through getCallingIntent. On
 * create it asks the server for the user's order on that book, then for the book details, and
 * initView redraws the page after each step. Whether userQuanoZo is null picks trial or full
 * reading and shows or hides the unlock button. The read button either downloads the book through
 * the reader SDK or gets a sign from the server and starts the reader. Unlocking checks login and
 * membership, places an order through the SDK and posts the server's confirmation on EventBus,
 * which requestOrderSuccess receives to refresh the page.
 */
package com.lanrafen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.quanozo.saassdk.EllaReaderApi;
import com.quanozo.saassdk.IDownloadListener;
import com.quanozo.saassdk.IRequestListener;
import com.lanrafen.R;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.data.UserData;
import com.lanrafen.ellaReader.BookShowBean;
import com.lanrafen.ellaReader.QuanoZo;
import com.lanrafen.ellaReader.EllaPreviewAdapter;
import com.lanrafen.ellaReader.EllaReaderUseImpl;
import com.lanrafen.ellaReader.EllaSignBean;
import com.lanrafen.ellaReader.ReadMode;
import com.lanrafen.ellaReader.UserQuanoZo;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.EllaService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.EllaListItemAdapter;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;
import com.lanrafen.ui.widget.dialog.Go2LoginDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuanoZoShowActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate through QuanoZoShowActivity_ViewBinding, which
     * assigns these fields directly, so they cannot be private.
     */
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.tv_detail_name)
    TextView tv_detail_name;
    @BindView(R.id.tv_detail_press_name)
    TextView tv_detail_press_name;
    @BindView(R.id.tv_detail_author)
    TextView tv_detail_author;
    @BindView(R.id.tv_detail_score)
    TextView tv_detail_score;
    @BindView(R.id.tv_prize_name)
    TextView tv_prize_name;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.tv_operating_copywriter)
    TextView tv_operating_copywriter;
    @BindView(R.id.tv_unlock)
    TextView tv_unlock;
    @BindView(R.id.rating_bar)
    MaterialRatingBar rating_bar;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.rcv_preview)
    RecyclerView rcv_preview;
    @BindView(R.id.rcv_recommend)
    RecyclerView rcv_recommend;

    /**
     * Intent extra keys that getCallingIntent writes and onCreate reads; changing the key on one
     * side only leaves bookName or bookCode null.
     */
    private final static String BOOK_NAME = "bookName";
    private final static String BOOK_CODE = "bookCode";
    String bookName;
    String bookCode;
    EllaService ellaService;
    EllaPreviewAdapter ellaPreviewAdapter;
    EllaListItemAdapter ellaListItemAdapter;
    /**
     * Set true by the download onStart and onProgress callbacks and false by onFinish and onError;
     * only onBackPressed reads it, to ask before leaving mid-download.
     */
    boolean isDownloading = false;

    /**
     * Null until loadBook succeeds; initView stops before the detail section while it is null.
     */
    QuanoZo mQuanoZo;
    /**
     * Any non-null value counts as owning the book: getReadMode returns FORMAL_READ and initView
     * hides the unlock button.
     */
    UserQuanoZo userQuanoZo;
    /**
     * Shared with the recommend click handler, so an adapter position indexes this same list.
     */
    List<QuanoZo> quanoZoRecommendList;

    /**
     * Builds the only intent shown that sets both extras under the keys onCreate reads.
     */
    public static Intent getCallingIntent(Context context, String bookCode, String bookName) {
        Intent intent = new Intent(context, QuanoZoShowActivity.class);
        intent.putExtra(BOOK_CODE, bookCode);
        intent.putExtra(BOOK_NAME, bookName);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ella_book_show);
        ButterKnife.bind(this);
        // Views are bound before anything else because initView writes to them straight away.
        ellaService = HttpServiceGenerator.createService(EllaService.class);
        bookName = getIntent().getStringExtra(BOOK_NAME);
        bookCode = getIntent().getStringExtra(BOOK_CODE);
        // Registered before any request starts so a purchase posted later reaches
        // requestOrderSuccess; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // First pass draws only the title from the intent and the read button state, since no
        // server data has arrived yet.
        initView();
        loadData();
    }

    private void loadData() {
        // Runs twice in sequence: the order check first, so userQuanoZo is known before the book
        // details arrive and initView redraws with both. A null data result from checkOrder leaves
        // the user on trial reading.
        ellaService.checkOrder(bookCode, EllaReaderApi.getInstance().getDeviceId(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver2<ApiResult>() {
            @Override
            public void onNext(ApiResult apiResult) {
                userQuanoZo = (UserQuanoZo) apiResult.getData();
                loadBook();
            }

            @Override
            public void onError(Throwable e) {
                // Keeps SimpleObserver2's own error handling, then loads the book anyway;
                // userQuanoZo stays null on a first load, so the page shows trial mode.
                SimpleObserver2.super.onError(e);
                loadBook();
            }
        });
    }

    private void loadBook() {
        // No onError override here, so a failure gets only SimpleObserver2's default handling and
        // the page keeps its first-pass state.
        ellaService.getBook(bookCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver2<ApiResult>() {
            @Override
            public void onNext(ApiResult apiResult) {
                mQuanoZo = ((BookShowBean) apiResult.getData()).getQuanoZo();
                quanoZoRecommendList = ((BookShowBean) apiResult.getData()).getRecommend();
                // Second initView call; the first, from onCreate, only set the title and
                // read-button text because mQuanoZo was still null then.
                initView();
            }
        });
    }

    //获取当前阅读模式：试读部分 or 完整版
    final ReadMode getReadMode() {
        // Only null is checked, not the contents of the object; a purchase event or any order
        // result switches the mode to FORMAL_READ.
        if (userQuanoZo == null) {
            return ReadMode.TRIAL_READ;
        } else {
            return ReadMode.FORMAL_READ;
        }
    }

    /**
     * Asked fresh on every call, so the button text and the click branch follow what is on the
     * device at that moment.
     */
    private boolean isDownload() {
        return EllaReaderApi.getInstance().checkIsDownloaded(bookCode, 1);
    }

    /**
     * Safe to call repeatedly: the part above the mQuanoZo null check runs on every call, and
     * everything below rebuilds both adapters from scratch each time.
     */
    private void initView() {
        setTitle(bookName);
        setBack();

        // Not downloaded gives a single fixed text; once downloaded, the suffix comes from
        // getReadMode.
        if (!isDownload()) {
            tv_read.setText("打开绘本（未下载）");
        } else {
            tv_read.setText("打开绘本");
            tv_read.append(getReadMode().equals(ReadMode.FORMAL_READ) ? "(完整版)" : "（试读版）");
        }
        if (mQuanoZo == null) return;
        setTitle(mQuanoZo.getBookName());
        Glide.with(this).load(mQuanoZo.getCoverUrl()).into(iv_cover);
        tv_detail_author.setText(mQuanoZo.getAuthor());
        tv_detail_name.setText(mQuanoZo.getBookName());
        tv_detail_press_name.setText(mQuanoZo.getPressName());
        // The label and the rating bar both come from getBookScore; the bar gets it cast to float.
        tv_detail_score.setText("评分：" + mQuanoZo.getBookScore() + "分");
        rating_bar.setRating((float) mQuanoZo.getBookScore());
        tv_introduction.setText(mQuanoZo.getBookIntroduction());
        // TextUtils.isEmpty treats null and "" alike, so a missing prize hides the view instead of
        // showing empty text.
        if (TextUtils.isEmpty(mQuanoZo.getPrizeName())) {
            tv_prize_name.setVisibility(View.GONE);
        } else {
            tv_prize_name.setVisibility(View.VISIBLE);
            tv_prize_name.setText(mQuanoZo.getPrizeName());
        }
        if (TextUtils.isEmpty(mQuanoZo.getOperatingCopywriter())) {
            tv_operating_copywriter.setVisibility(View.GONE);
        } else {
            tv_operating_copywriter.setVisibility(View.VISIBLE);
            tv_operating_copywriter.setText(mQuanoZo.getOperatingCopywriter());
        }

        // A set drops a video URL that also appears in the preview list; LinkedHashSet keeps the
        // video first and the previews in server order.
        Set<String> previewSet = new LinkedHashSet<>();
        // The video is added only when it has a URL, so it takes slot 0 of the grid whenever
        // present.
        if (!TextUtils.isEmpty(mQuanoZo.getVideoUrl())) {
            previewSet.add(mQuanoZo.getVideoUrl());
        }
        previewSet.addAll(mQuanoZo.getPreviewList());

        // Example: video v.mp4 and previews [a.jpg, b.jpg, a.jpg] give [v.mp4, a.jpg, b.jpg];
        // adapter positions follow this order.
        ellaPreviewAdapter = new EllaPreviewAdapter(new ArrayList<>(previewSet));
        ellaPreviewAdapter.setOnItemClickListener((adapter, view, position) -> {
            List list = ((EllaPreviewAdapter) adapter).getData();
            // 视频类型播放的时候单独处理
            if (((String) list.get(position)).endsWith("mp4")) {
                Navigator.go2WebViewActivity(QuanoZoShowActivity.this,
                        bookName + "预览（" + (position + 1) + "）",
                        (String) list.get(position),
                        true, true);
            } else {
                // The gallery gets images only, so indexes shift: for [v.mp4, a.jpg, b.jpg],
                // clicking position 2 gives imgList [a.jpg, b.jpg] and indexOf returns 1. indexOf
                // finds the exact item because the set removed duplicates.
                ArrayList<String> imgList = new ArrayList();
                for (Object item : list) {
                    if (((String) item).endsWith("mp4")) {
                        continue;
                    }
                    imgList.add((String) item);

                }
                Navigator.go2CoverImageGalleryActivity(QuanoZoShowActivity.this, imgList, imgList.indexOf((String) list.get(position)));
            }
        });

        // Two-column grid for previews; nested scrolling is turned off on both lists.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rcv_preview.setLayoutManager(gridLayoutManager);
        rcv_preview.setAdapter(ellaPreviewAdapter);
        rcv_preview.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);    //垂直
        rcv_recommend.setLayoutManager(linearLayoutManager);
        // The adapter and the click handler below use the same list reference, so position maps to
        // the same book in both.
        ellaListItemAdapter = new EllaListItemAdapter(quanoZoRecommendList);
        rcv_recommend.setAdapter(ellaListItemAdapter);
        rcv_recommend.setNestedScrollingEnabled(false);

        // Opens a new copy of this page for the recommended book and finishes this one, so back
        // does not return to it.
        ellaListItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Navigator.go2QuanoZoShowActivity(this,
                    quanoZoRecommendList.get(position).getBookCode(),
                    quanoZoRecommendList.get(position).getBookName());
            finish();
        });
        // The unlock button stays visible until an order check or a purchase event supplies a
        // UserQuanoZo.
        tv_unlock.setVisibility(userQuanoZo == null ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_read)
    void readBookClick() {
        // A first tap only downloads; the user taps again after onFinish to open the book.
        if (!isDownload()) {
            downloadBook();
        } else {
            openBook();
        }
    }

    /**
     * The server sign is requested for getReadMode().name(), TRIAL_READ or FORMAL_READ, and the
     * same mode is passed to EllaReaderUseImpl as a boolean.
     */
    private void openBook() {
        //获取打开绘本的签名
        ellaService.getSignByBookCode(bookCode, getReadMode().name())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult>() {
                    @Override
                    public void onNext(ApiResult apiResult) {
                        //调用打开绘本接口，传入书籍编号和打开阅读器的签名信息
                        String bookSign = ((EllaSignBean) apiResult.getData()).getSign();
                        EllaReaderApi.getInstance().startReader(QuanoZoShowActivity.this, bookCode, bookSign, new EllaReaderUseImpl(QuanoZoShowActivity.this, bookCode, getReadMode().equals(ReadMode.FORMAL_READ)) {

                        });

                    }
                });
    }

    @OnClick(R.id.tv_unlock)
    void unlock() {
        // Checks run in order: login, membership, existing ownership, then purchase. The login
        // dialog callback does nothing, so the user taps unlock again after logging in.
        if (!UserData.isLogin()) {
            new Go2LoginDialog(this, () -> {
                //登录后不做额外处理
            }).show();
            return;
        }

        if (!UserData.isVip()) {
            //非会员弹窗展示
            Go2ByVipDialog.showDialog(this);
            return;
        }
        //如果用户已经有权益，那么不再重复购买，跳转会员信息页即可
        if (userQuanoZo != null) {
            ToastUtils.showLong("您已解锁当前绘本无需重复解锁");
            Navigator.go2VipInfoActivity(this);
            return;
        }
        //购买当前绘本
        buyBook();
    }

    /**
     * Three steps: the server returns a sign and an outTradeNo, the SDK places the order with the
     * sign, and on SDK success outTradeNo is sent back to the server.
     */
    private void buyBook() {
        ellaService.getRequestOrderSign(bookCode, EllaReaderApi.getInstance().getDeviceId(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult>() {
                    @Override
                    public void onNext(ApiResult apiResult) {
                        String sign = ((EllaSignBean) apiResult.getData()).getSign();
                        String outTradeNo = ((EllaSignBean) apiResult.getData()).getOutTradeNo();
                        EllaReaderApi.getInstance().requestOrder(QuanoZoShowActivity.this, bookCode, sign, new IRequestListener() {
                            @Override
                            public void onSuccess(String s) {
                                // 通知后台下单成功，并广播返回的用户绘本信息
                                ellaService.orderSuccess(outTradeNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver2<ApiResult>() {
                                    @Override
                                    public void onNext(ApiResult apiResult) {
                                        // The server's data is posted as is; requestOrderSuccess
                                        // receives it only when it is a UserQuanoZo.
                                        EventBus.getDefault().post(apiResult.getData());
                                    }
                                });
                            }

                            @Override
                            public void onError(String code, String msg, String msg2) {
                                Log.i("123", code);
                                Log.i("123", msg);
                                Log.i("123", msg2);
                                // Shows the three SDK error strings joined with no separator.
                                ToastUtils.showLong(code + msg + msg2);
                            }
                        });
                    }
                });
    }

    /**
     * Uses the same sign request as openBook for the current read mode; the four listener
     * callbacks drive tv_read and isDownloading.
     */
    private void downloadBook() {
        //获取打开绘本的签名
        ellaService.getSignByBookCode(bookCode, getReadMode().name())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult>() {
                    @Override
                    public void onNext(ApiResult apiResult) {
                        String sign = ((EllaSignBean) apiResult.getData()).getSign();
                        EllaReaderApi.getInstance().startDownload(QuanoZoShowActivity.this, bookCode, sign, new IDownloadListener() {
                            @Override
                            public void onStart(String path) {
                                ToastUtils.showLong("绘本正在下载，请不要退出！");
                                // Disabling the button stops a second tap from starting another
                                // download while this one runs.
                                tv_read.setEnabled(false);
                                isDownloading = true;
                            }

                            @Override
                            public void onFinish(String path) {
                                Log.i("123", "onFinish:" + path);
                                ToastUtils.showLong("绘本下载完成！");
                                tv_read.setEnabled(true);
                                tv_read.setText("打开绘本");
                                // Repeats the downloaded-state text from initView; the two places
                                // must change together.
                                tv_read.append(getReadMode().equals(ReadMode.FORMAL_READ) ? "(完整版)" : "（试读版）");
                                isDownloading = false;
                            }

                            @Override
                            public void onProgress(String path, float progress) {
                                Log.i("123", "onProgress:" + progress);
                                // The cast truncates, so a progress of 42.7 shows as 42%.
                                tv_read.setText("正在下载（" + (int) progress + "%）");
                                isDownloading = true;
                            }

                            @Override
                            public void onError(String path, int errcode, String message) {
                                Log.i("123", path + errcode + message);
                                ToastUtils.showLong(message);
                                tv_read.setText("下载出错请稍后再试~~~");
                                // Re-enabled so the user can tap again, which retries the download
                                // because isDownload is still false.
                                tv_read.setEnabled(true);
                                isDownloading = false;
                            }
                        });
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives any UserQuanoZo posted on the default bus, whichever book it belongs to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestOrderSuccess(UserQuanoZo userQuanoZo) {
        ToastUtils.showLong(bookName + "解锁成功");
        // Storing the object switches getReadMode to FORMAL_READ, and initView then hides the
        // unlock button and updates the read button suffix.
        this.userQuanoZo = userQuanoZo;
        initView();
    }

    @Override
    public void onBackPressed() {
        // Without a download in progress, back behaves normally; otherwise a dialog asks first and
        // only its exit button finishes the activity.
        if (!isDownloading) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this).setTitle("书本下载提示！").setMessage("当前书本正在下载，是否确定要退出？").setNegativeButton("确定退出", (dialog, which) -> {
                finish();
                dialog.dismiss();
            }).setPositiveButton("暂不退出", (dialog, which) -> dialog.dismiss()).show();
        }
    }
}
