/*
 * Shows a textbook page by page in a swipeable pager with a lesson catalogue in a side drawer, and
 * drives click-to-read audio, auto page turning, AB repeat and follow-along recording for it.
 * onCreate binds the views, registers for EventBus events, binds BookReadService and then loads
 * the book; one SomeReadFragment is built per page. Taps on a page's frames come back through the
 * fragment listener and are turned into play lists for the service's AudioBinder. The service
 * reports progress as BookReadAction events, which update the play icon, hint text and frame
 * highlights. Lesson position, page position and play settings are shared fields kept in step with
 * SharedPreferences on every page change.
 */
package com.lanrafen.ui.activity;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.bean.Frame;
import com.lanrafen.bean.Lesson;
import com.lanrafen.bean.Page;
import com.lanrafen.bean.ReadChapter;
import com.lanrafen.bean.RecordReview;
import com.lanrafen.bean.SomeReadSetting;
import com.lanrafen.config.AppConfig;
import com.lanrafen.data.BookData;
import com.lanrafen.data.UserData;
import com.lanrafen.messageEvent.AudioEvent;
import com.lanrafen.messageEvent.AudioVolumeEvent;
import com.lanrafen.messageEvent.BookReadAction;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.service.BookReadService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.BookCatalogueAdapter;
import com.lanrafen.ui.adapter.BookPagerAdapter;
import com.lanrafen.ui.fragment.SomeReadFragment;
import com.lanrafen.ui.presenter.SomeReadPresenter;
import com.lanrafen.ui.widget.FrameView2;
import com.lanrafen.ui.widget.ReadViewPager;
import com.lanrafen.ui.widget.dialog.Go2ByTextbookDialog;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;
import com.lanrafen.ui.widget.popup.AudioInputPopupWindow;
import com.lanrafen.ui.widget.popup.AudioResultPopupWindow;
import com.lanrafen.ui.widget.popup.BookFollowPopupWindow;
import com.lanrafen.ui.widget.popup.ClickReadModePopupWindow;
import com.lanrafen.ui.widget.popup.ClickReadSettingPopupWindow;
import com.lanrafen.utils.ClickReadTipsFactory;
import com.lanrafen.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SomeReadActivity extends BaseAudioInputActivity implements
        BaseQuickAdapter.OnItemChildClickListener,
        SomeReadFragment.BookPageFragmentListener {

    /**
     * Gravity.START is the left edge in left-to-right layouts; openCategory and closeCategory use
     * it to address the catalogue drawer.
     */
    private static final int GRAVITY_LEFT = Gravity.START;

    //按钮
    @BindView(R.id.iv_playOrPause)
    ImageView ivPlayOrPause;
    @BindView(R.id.iv_playMode)
    ImageView ivPlayMode;
    @BindView(R.id.iv_follow)    //跟读
    ImageView ivFollow;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    //Fragment相关
    @BindView(R.id.view_pager)
    ReadViewPager viewPager;
    /**
     * Zero-based pager index, which also indexes fragmentList and mBook.getPageList(); the printed
     * page number is defBeginPage + currentPage.
     */
    private int currentPage;

    //目录相关
    @BindView(R.id.rv_catalogue)
    RecyclerView rvCatalogue;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_open_category)
    ImageView ivOpenCategory;
    private BookCatalogueAdapter catalogueAdapter;
    private String subjectId;


    //跟读相关
    private ClickReadSettingPopupWindow bookSettingPop;
    private BookFollowPopupWindow followPop;
    private ClickReadModePopupWindow readModePopupWindow;
    private AudioInputPopupWindow audioInputPopupWindow;
    private AudioResultPopupWindow audioResultPopupWindow;


    //音频相关
    private int currentFramePosition = 0; //当前播放的帧下标
    /**
     * In read modes other than 3, playAudio() refills this from the current page; in mode 3 it
     * keeps whatever list the five-argument playAudio last set.
     */
    private List<Frame> currentPlayList;//当前需要播放的帧的集合
    private FrameView2 curFrameView;   //当前点击的frameView

    private FrameView2.BgColor oldBackgroundColor;  //当前点击的frameView原来的背景颜色
    /**
     * Read mode values 0 to 3, mapped to icons in setClickReadMode; mode 2 turns the page after
     * the last frame and mode 3 is AB repeat.
     */
    private int currentReadMode;
    /**
     * Stays null until onServiceConnected runs, because bindService connects asynchronously.
     */
    private BookReadService.AudioBinder audioBinder;
    private Bitmap mBitmap;   //被选中的那一页的图片
    /**
     * Indexed by the same frame positions as currentPlayList; the BookReadAction handler looks up
     * the view to highlight by the position in the event.
     */
    private List<FrameView2> pageFrameViews; //被选中的那一页的区域frameView
    private int curLessonPosition;  //当前所进入的章节的下标


    Unbinder unbinder;
    private Book mBook;
    private SomeReadPresenter readPresenter;
    private List<SomeReadFragment> fragmentList = new ArrayList<>();
    @BindView(R.id.root)
    RelativeLayout rootView;
    private SomeReadSetting readSetting;
    private boolean isFollowRead;//是否对录跟读
    /**
     * True from onPause until the next onResume; while set, playback and volume events are
     * ignored.
     */
    private boolean isPause;
    /**
     * A printed page number, not a pager index: it is compared with defBeginPage + position when
     * detecting that the reader has crossed into the next lesson.
     */
    private int nextBeginPage;  //下一章节的开始页码

    /**
     * Begin page of the first lesson; subtracting it from a lesson's begin page gives that
     * lesson's pager index.
     */
    private int defBeginPage; //第一课的开始下标
    private final String TAG = SomeReadActivity.class.getSimpleName();


    /**
     * 释义提示
     */
    @BindView(R.id.tv_textHint)
    TextView tvTextHint;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while reading; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_some_read);
        // Must run before initView and initData, which use the @BindView fields.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();

    }

    /**
     * 初始化View
     */
    private void initView() {
        // Unregistered in onDestroy; the @Subscribe methods below receive events on the main
        // thread.
        EventBus.getDefault().register(this);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // BIND_AUTO_CREATE starts the service if needed; the binder only arrives later through
        // connection.
        bindService(new Intent(this, BookReadService.class), connection, Service.BIND_AUTO_CREATE);
        //设置目录
        rvCatalogue.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the book detail subscriber fills it with the lesson list.
        catalogueAdapter = new BookCatalogueAdapter(null);
        rvCatalogue.setAdapter(catalogueAdapter);
        catalogueAdapter.setOnItemChildClickListener(this);

        //读取点读引导状态，结果未使用
        SharePreferencesUtils.getPreViewClickReadGuide();


    }

    /**
     * 初始数据
     */
    @SuppressLint("LongLogTag")
    private void initData() {
        // getParcelableExtra returns null when the "obj" extra is missing, so the caller must
        // always pass the Book under that key.
        Book mData = getIntent().getParcelableExtra("obj");
        subjectId = mData.getSubjectId();
        BookData.updateOpenTime(mData.getObjectId());
        // The subscriber assigns mBook, fills the catalogue with lock status and builds one
        // fragment per page; every method that reads mBook relies on this having run.
        BookData.getBookDetail(mData.getObjectId())
                .subscribe(book -> {
                    mBook = book;
                    catalogueAdapter.setNewData(mBook.getLessonList());
                    catalogueAdapter.setUnlockStatus(UserData.getTextbookPaymentStatus(mBook.getObjectId()));
                    setFragmentView(mBook.getPageList());
                    restoreChapter();
                }, Throwable::printStackTrace);
        readPresenter = SomeReadPresenter.getInstance();

        // The saved play mode becomes the starting read mode, and its icon is set straight away.
        readSetting = SharePreferencesUtils.getPlaySetting();
        currentReadMode = readSetting.getPlayMode();
        setClickReadMode(currentReadMode);

        isFollowRead = SharePreferencesUtils.getFollowRead();
        ivFollow.setImageResource(isFollowRead ? R.mipmap.follow_on : R.mipmap.follow_off);

        Log.e("init curMode", "" + readSetting.getPlayMode());
        setClickReadMode(readSetting.getPlayMode());

        //侧滑目录
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                catalogueAdapter.setCurrentPage(curLessonPosition);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    /**
     * Runs from the book detail subscriber, once mBook is assigned. It restores the saved lesson
     * and page, or starts from the first lesson when no chapter id was saved.
     */
    private void restoreChapter() {
        if (mBook != null) {
            List<Lesson> lessonList = mBook.getLessonList();
            ReadChapter savedChapter = SharePreferencesUtils.getChapter(mBook.getObjectId());
            String chapterId = savedChapter.getObjectId();
            defBeginPage = lessonList.get(0).getBeginPage();
            if (TextUtils.isEmpty(chapterId)) {
                // With no saved chapter the reader is in lesson 0, so the next boundary is lesson
                // 1's begin page when the book has a second lesson.
                if (lessonList.size() > 1) {
                    nextBeginPage = lessonList.get(1).getBeginPage();
                }
            } else {
                curLessonPosition = savedChapter.getCurLessonPosition();
                currentPage = savedChapter.getCurPagePosition();
                // On the last lesson there is no following lesson, so nextBeginPage keeps its
                // previous value.
                if (curLessonPosition + 1 < lessonList.size()) {
                    nextBeginPage = lessonList.get(curLessonPosition + 1).getBeginPage();
                }
            }
            Log.d("SomeReadActivity currentPage start", "" + currentPage);
            Log.d("SomeReadActivity defBeginPage", "" + defBeginPage);
            Log.d("SomeReadActivity nextBeginPage", "" + nextBeginPage);
            viewPager.setCurrentItem(currentPage);

        }
    }

    /**
     * 设置Fragment
     */
    private void setFragmentView(List<Page> pages) {
        // Fragments are added in page order, so fragmentList index, pager index and page list
        // index all refer to the same page; the activity is each fragment's listener for frame
        // clicks.
        SomeReadFragment fragment;
        for (int position = 0; position < pages.size(); position++) {
            Page page = pages.get(position);
            fragment = SomeReadFragment.newInstance(page);
            fragment.setBookPageFragmentListener(this);
            fragmentList.add(fragment);
        }
        BookPagerAdapter mPagerAdapter = new BookPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }


    /**
     * Handles every toolbar button; play/pause is the only one that depends on the service binder
     * being connected.
     */
    @OnClick({R.id.iv_back, R.id.iv_open_category, R.id.iv_close_category,
            R.id.iv_follow, R.id.iv_setting, R.id.iv_playOrPause, R.id.iv_playMode})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_playOrPause:                 //播放或停止
                // In AB repeat mode, play is refused until the current fragment shows an AB
                // selection.
                if (isSkip() || audioBinder == null) {
                    return;
                }
                if (audioBinder.isPlaying()) {
                    audioBinder.pauseAudio();
                } else {
                    // Frame views and background bitmap are taken from the current fragment before
                    // playing, so that later highlight events draw on the page being played.
                    pageFrameViews = fragmentList.get(currentPage).getFrameViewList();
                    mBitmap = fragmentList.get(currentPage).getBgBitmap();
                    playAudio();
                }
                break;
            case R.id.iv_follow:                       //对录跟读
                openFollowPop();
                break;
            case R.id.iv_playMode:                     //播放模式
                openReadModePop();
                break;
            case R.id.iv_setting:                       //设置
                openSettingPop();
                break;
            case R.id.iv_close_category:              //关闭课程列表
                closeCategory();
                break;
            case R.id.iv_open_category:               //打开课程列表
                openCategory();
                break;
            case R.id.iv_back:             //返回
                finish();
                break;

        }

    }


    /**
     * 播放当前页面的音频
     */
    public void playAudio() {
        // Plays from currentFramePosition, which page changes reset to 0 and frame taps set to the
        // tapped frame; mode, speed and list are pushed to the binder first so that the service
        // starts with current settings.
        Page page = mBook.getPageList().get(currentPage);
        if (currentReadMode != ClickReadModePopupWindow.AB_ANSWER_READ) {
            currentPlayList = page.getFrameList();
        }
        if (currentPlayList == null || currentPlayList.isEmpty()) {
            Toast.makeText(this, "当前页面没有可播放区域", Toast.LENGTH_SHORT).show();
            return;
        }
        audioBinder.setPlayData(currentPlayList);
        audioBinder.setPlayMode(readSetting.getPlayMode());
        audioBinder.setSpeed(readSetting.getSpeed());
        audioBinder.playAudio(currentFramePosition);
    }

    /**
     * 播放指定的帧集合
     */
    public void playAudio(Bitmap mBitmap, List<Frame> frameList, int playMode, int position, List<FrameView2> frameView2s) {
        this.mBitmap = mBitmap;
        this.pageFrameViews = frameView2s;
        this.currentPlayList = frameList;
        if (currentPlayList == null || currentPlayList.isEmpty()) {
            Toast.makeText(this, "当前页面没有可播放区域", Toast.LENGTH_SHORT).show();
            return;
        }
        audioBinder.setPlayData(currentPlayList);
        audioBinder.setPlayMode(playMode);
        currentFramePosition = position;
        audioBinder.playAudio(currentFramePosition);
    }

    /**
     * 停止播放
     */
    public void stop(int mode) {
        if (audioBinder != null) {
            audioBinder.pauseAudio();
        }

        EventBus.getDefault().post(new BookReadAction(2, mode));
    }


    /**
     * 重置播放数据
     */
    private void resetData() {
        if (audioBinder != null && audioBinder.isPlaying()) {
            audioBinder.pauseAudio();
        }
        currentFramePosition = 0;

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<Lesson> lessons = mBook.getLessonList();
        Lesson item = lessons.get(position);
        int pageIndex = item.getBeginPage(); // 当前章节的beginpage

        //更新当前章节的的下标和下一章节的beginPage
        setNextLessonPosition(position);
        viewPager.setCurrentItem((pageIndex - defBeginPage));
        SharePreferencesUtils.saveChapter(mBook.getObjectId(), position, currentPage);
        closeCategory();
    }

    /**
     * Records the chosen lesson and caches the following lesson's begin page; on the last lesson
     * nextBeginPage is left unchanged.
     */
    private void setNextLessonPosition(int position) {
        curLessonPosition = position;
        if (curLessonPosition + 1 < catalogueAdapter.getData().size()) {
            nextBeginPage = catalogueAdapter.getCurBeginPage(curLessonPosition + 1);
        }
    }


    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onPageSelected(int position) {
            // getFreeCount() is used as a lesson index: the first locked lesson's begin page minus
            // defBeginPage is the first locked pager index. For example, free count 3, lesson 3
            // beginning on page 14 and defBeginPage 2 give 12, so items 12 and above show a
            // purchase dialog unless the book is paid or all textbooks are free.
            int freelesson = getFirstPaidPage();
            if (!UserData.getTextbookPaymentStatus(mBook.getObjectId()) &&
                    position >= freelesson && !AppConfig.getInstance().isTextbookFree()) {
                //弹窗提示
                showBuyVipDialog();
            } else {
                // Converts the pager index back to a printed page number so that it can be
                // compared with lesson begin pages.
                int currentbeginpage = defBeginPage + position;

                //判断是往前还是往后
                if (currentbeginpage == nextBeginPage && currentPage < position) {
                    curLessonPosition++;
                    if (curLessonPosition + 1 < catalogueAdapter.getData().size()) {
                        nextBeginPage = catalogueAdapter.getCurBeginPage(curLessonPosition + 1);
                        Log.d("SomeReadActivity curLessonPosition", "" + curLessonPosition);
                    }
                } else if ((curLessonPosition > 0) && (currentPage > position)) {
                    if (currentbeginpage == catalogueAdapter.getCurBeginPage(curLessonPosition) - 1) {
                        curLessonPosition--;
                        nextBeginPage = catalogueAdapter.getCurBeginPage(curLessonPosition + 1);
                        Log.d("SomeReadActivity curLessonPosition", "" + curLessonPosition);
                    }
                }

                // Updated only after the direction tests above, which compare the new position
                // with the old currentPage.
                currentPage = position;
                //更新数据
                pageFrameViews = fragmentList.get(currentPage).getFrameViewList();
                mBitmap = fragmentList.get(currentPage).getBgBitmap();
                // Stops any audio from the previous page and rewinds the frame position; the
                // settings are then re-read because the settings popup may have changed them.
                resetData();
                readSetting = SharePreferencesUtils.getPlaySetting();
                SharePreferencesUtils.saveChapter(mBook.getObjectId(), curLessonPosition, currentPage);
                Log.d("pages onPageSelected ", curLessonPosition + ":" + currentPage);
                // When readable areas are hidden and miss hints are on, every fragment is reset,
                // not only the current one.
                if (!readSetting.isShowCanReadArea()) {
                    if (readSetting.isShowMissHint()) {
                        int count = fragmentList.size();
                        for (int i = 0; i < count; i++) {
                            fragmentList.get(i).resetCurPage();
                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Pager index of the first page past the free lessons; past the last page when the book has
     * no paid lesson.
     */
    private int getFirstPaidPage() {
        List<Lesson> lessons = mBook.getLessonList();
        int freeCount = catalogueAdapter.getFreeCount();
        return freeCount < lessons.size() ? lessons.get(freeCount).getBeginPage() - defBeginPage : fragmentList.size();
    }

    /**
     * Which dialog appears depends on whether textbooks are sold one at a time. Either way,
     * dismissing it returns the reader to page 0 and the catalogue highlight and the current
     * lesson to index 0.
     */
    private void showBuyVipDialog() {
        if (AppConfig.getInstance().isSingleTextbookSell()) {
            Go2ByTextbookDialog go2ByTextbookDialog = Go2ByTextbookDialog.showDialog(this, mBook.getObjectId());
            go2ByTextbookDialog.setOnDismissListener(dialog -> {
                currentPage = 0;
                setNextLessonPosition(0);
                viewPager.setCurrentItem(currentPage);
                catalogueAdapter.setCurrentPage(currentPage);
            });
        } else {
            Go2ByVipDialog go2ByVipDialog = Go2ByVipDialog.showDialog(this);
            go2ByVipDialog.setOnDismissListener(dialog -> {
                currentPage = 0;
                setNextLessonPosition(0);
                viewPager.setCurrentItem(currentPage);
                catalogueAdapter.setCurrentPage(currentPage);
            });
        }
    }


    @Override
    public void onFrameClick(Bitmap bitmap, List<FrameView2> mFrameViews, int position) {
        this.pageFrameViews = mFrameViews;
        currentFramePosition = position;
        mBitmap = bitmap;
        if (audioBinder != null && audioBinder.isPlaying()) {
            audioBinder.pauseAudio(); //若是音频在播放，暂停音频
        }
        FrameView2 mFrameView2 = mFrameViews.get(position);   //当前点击的frameView
        // In AB repeat mode a tap only marks an A or B point on the fragment and does not play.
        if (currentReadMode == ClickReadModePopupWindow.AB_ANSWER_READ) {
            showABTips(mFrameView2, currentPage, currentFramePosition);
        } else {
            // The frame's current color is saved so that event action 2 can restore it when
            // playback stops.
            curFrameView = mFrameView2;
            oldBackgroundColor = mFrameView2.getCurColor();
            playAudio();
            showTips(bitmap, mFrameView2);
        }

    }

    @Override
    public void onFrameLongClick(FrameView2 mFrameView2, Frame curFrame, Bitmap bitmap, int position) {
        isFollowRead = SharePreferencesUtils.getFollowRead();
        if (isFollowRead) {
            showInputAudioPop(mFrameView2, curFrame, position);
        }
    }


    /**
     * 处理播放状态的更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BookReadAction action) {
        if (isPause) {
            return;
        }
        readSetting = SharePreferencesUtils.getPlaySetting();
        SomeReadFragment currentFragment = fragmentList.get(currentPage);
        int framePosition = action.getPosition();
        switch (action.getAction()) {
            case 1:
                if (currentPlayList != null && !currentPlayList.isEmpty()) {
                    // The event position must be a valid index into both currentPlayList and
                    // pageFrameViews.
                    Frame frame = currentPlayList.get(action.getPosition());
                    ivPlayOrPause.setImageResource(R.mipmap.ic_woluyin_off);
                    String explainText = frame.getExplainText();
                    // The explanation text is shown only when it is not empty and the Chinese
                    // display setting is on; action 2 hides it again.
                    if (!TextUtils.isEmpty(explainText) && readSetting.isShowChinese()) {
                        tvTextHint.setText(explainText);
                        tvTextHint.setVisibility(View.VISIBLE);
                    }

                    FrameView2 frameView2 = pageFrameViews.get(framePosition);
                    if (readSetting.getReadShowType() == 2) {
                        currentFragment.getCropView().setVisibility(View.VISIBLE);
                    }
                    showTips(mBitmap, frameView2);
                } else {
                    Toast.makeText(this, "当前页面没有可播放区域", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            // With show type 2, the crop view is hidden and the tapped frame gets its saved color
            // back. Otherwise the frame is redrawn blue or white, depending on whether readable
            // areas are shown.
            case 2:
                ivPlayOrPause.setImageResource(R.mipmap.ic_woluyin_on);
                if (tvTextHint.getVisibility() == View.VISIBLE) {
                    tvTextHint.setVisibility(View.GONE);
                }
                if (readSetting.getReadShowType() == 2) {
                    currentFragment.getCropView().setVisibility(View.GONE);
                    if (curFrameView != null) {
                        curFrameView.setBackgroundColor(oldBackgroundColor);
                    }

                } else {
                    if (readSetting.isShowCanReadArea()) {
                        pageFrameViews.get(framePosition).setBackgroundColor(FrameView2.BgColor.BLUE);
                    } else {
                        pageFrameViews.get(framePosition).setBackgroundColor(FrameView2.BgColor.WHITE);
                    }
                }
                // In auto page mode, finishing the last frame of the list moves the pager forward
                // by one, which runs onPageSelected and its purchase check.
                if (currentReadMode == ClickReadModePopupWindow.BOOK_EVEN_READ) {
                    if (action.getPosition() == currentPlayList.size() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        currentPage = viewPager.getCurrentItem();
                    }
                }
                break;
            // When the book is paid, the current page's frames play from 0. When it is not paid,
            // the purchase dialog is shown beyond the free count unless textbooks are free;
            // otherwise the page plays the same way.
            case 3:
                if (UserData.getTextbookPaymentStatus(mBook.getObjectId())) {
                    currentPlayList = mBook.getPageList().get(currentPage).getFrameList();
                    if (currentPlayList == null || currentPlayList.isEmpty()) {
                        Toast.makeText(this, "当前页面没有可播放区域", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (audioBinder != null) {
                        audioBinder.setPlayData(currentPlayList);
                        audioBinder.playAudio(0);
                    }
                } else if (currentPage >= getFirstPaidPage() && !AppConfig.getInstance().isTextbookFree()) {
                    audioBinder.pauseAudio();
                    ivPlayOrPause.setImageResource(R.mipmap.ic_woluyin_n);
                    showBuyVipDialog();
                } else {
                    currentPlayList = mBook.getPageList().get(currentPage).getFrameList();
                    if (currentPlayList == null || currentPlayList.isEmpty()) {
                        Toast.makeText(this, "当前页面没有可播放区域", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (audioBinder != null) {
                        audioBinder.setPlayData(currentPlayList);
                        audioBinder.playAudio(0);
                    }
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object action) {
        if (action instanceof UserLoginMessageEvent) {
            if (bookSettingPop != null) {
                bookSettingPop.dissmissLoginView();
            }
            catalogueAdapter.notifyDataSetChanged();
        } else if (action instanceof AudioEvent) {
            if (isPause) {
                return;
            }
            // audioResultPopupWindow is created only by showInputAudioPop, so this depends on a
            // recording popup having been opened first.
            audioResultPopupWindow.setPlayback(false);
        } else if (action instanceof AudioVolumeEvent) {
            if (isPause) {
                return;
            }
            AudioVolumeEvent event = (AudioVolumeEvent) action;
            refreshVolume(event.getVolume());
        }

    }


    /**
     * The input popup takes precedence; the result popup gets the volume only when the input popup
     * is not showing.
     */
    private void refreshVolume(int volume) {
        if (audioInputPopupWindow != null && audioInputPopupWindow.isShowing()) {
            audioInputPopupWindow.refreshVolume(volume);
        } else if (audioResultPopupWindow != null && audioResultPopupWindow.isShowing()) {
            audioResultPopupWindow.refreshVolume(volume);
        }
    }


    @Override
    public void onRecordSuccess(int score, List<RecordReview.ResultBean.DetailsBean> details) {
        if (audioResultPopupWindow != null) {
            audioResultPopupWindow.setScore(score);
        }
        super.saveLessonCache(score,
                details, mBook.getLessonList().get(curLessonPosition));
    }

    @Override
    public void onRecordError(String error) {
        Toast.makeText(this, "" + error, Toast.LENGTH_LONG).show();
    }

    /**
     * 播放模式选择框
     */
    private void openReadModePop() {
        if (readModePopupWindow == null) {
            readModePopupWindow = new ClickReadModePopupWindow(this);
        }
        readModePopupWindow.showAsDropDown(rootView);
        readModePopupWindow.setClickReadModeListener(clickReadModeListener);
        if (audioBinder.isPlaying()) {
            audioBinder.pauseAudio();
        }

    }

    /**
     * Leaving AB repeat hides the A/B markers on the current page. The new mode is then saved,
     * pushed to the binder and reflected in the mode icon.
     */
    private ClickReadModePopupWindow.OnClickReadModeListener clickReadModeListener = new ClickReadModePopupWindow.OnClickReadModeListener() {
        @Override
        public void clickReadMode(int curMode) {
            Log.e("set curMode", "" + curMode);
            if (readSetting.getPlayMode() == ClickReadModePopupWindow.AB_ANSWER_READ) {
                hideABTips();
            }
            currentReadMode = curMode;
            readSetting.setPlayMode(currentReadMode);
            SharePreferencesUtils.savePlaySetting(readSetting);
            audioBinder.setPlayMode(curMode);
            setClickReadMode(curMode);
        }
    };

    /**
     * 跟读选择框
     */
    private void openFollowPop() {

        if (audioBinder != null && audioBinder.isPlaying()) {
            audioBinder.pauseAudio();
        }
        if (followPop == null) {
            followPop = new BookFollowPopupWindow(SomeReadActivity.this);
            followPop.setOnFollowReadListener(new BookFollowPopupWindow.OnFollowReadListener() {
                @Override
                public void changeMode(boolean flag) { //切换跟读开关

                    ivFollow.setImageResource(flag ? R.mipmap.follow_on : R.mipmap.follow_off);
                }

                @Override
                public void watchRecord() {
                    Navigator.go2RecordList(SomeReadActivity.this, subjectId);
                }
            });
        }
        followPop.refresh();
        followPop.showAsDropDown(rootView);
    }

    /**
     * 进入点读设置
     */
    private void openSettingPop() {
        if (bookSettingPop == null) {
            bookSettingPop = new ClickReadSettingPopupWindow(SomeReadActivity.this);
        }
        bookSettingPop.showAsDropDown(rootView);
        bookSettingPop.setBookSettingListener(() -> {
            //菜单隐藏
            readSetting = SharePreferencesUtils.getPlaySetting();
            Log.e("TAG", new Gson().toJson(readSetting));
            //更新操作
            boolean isShowCanReadArea = readSetting.isShowCanReadArea();
            int count = fragmentList.size();
            for (int i = 0; i < count; i++) {
                SomeReadFragment fragment = fragmentList.get(i);
                if (isShowCanReadArea) {
                    fragment.setcurPage2Blue();
                } else {
                    fragment.resetCurPage();
                }
            }
        });
        // The new speed reaches the binder here only if audio is playing; playAudio() pushes the
        // speed again on the next start in any case.
        if (null != audioBinder) {
            if (audioBinder.isPlaying()) {
                audioBinder.setSpeed(readSetting.getSpeed());
                audioBinder.pauseAudio();
            }
        }
    }

    /**
     * 输入音频出现的选择框
     */
    private void showInputAudioPop(FrameView2 mFrameView2, Frame frame, int position) {
        if (frame == null || TextUtils.isEmpty(frame.getDisplayText())) {
            Toast.makeText(this, getResources().getString(R.string.immeasurement), Toast.LENGTH_SHORT).show();
            return;
        }

        // The whole page's frames and the tapped index go to the base class before recording
        // starts, so that the recording can be tied to this frame.
        List<Frame> frames = mBook.getPageList().get(currentPage).getFrameList();
        audioResultPopupWindow = new AudioResultPopupWindow(this);
        audioResultPopupWindow.setOnRecordListener(new AudioResultPopupWindow.OnRecordListener() {
            @Override
            public void onAudioStart() {
                SomeReadActivity.super.setPosition(position);
                SomeReadActivity.super.setFrames(subjectId, frames);
                startAudio();
            }

            @Override
            public void onAudioStop() {
                if (isPlaying()) {
                    stopAudio();
                }
            }

            @Override
            public void onAudioResult() {   //显示成绩回放
                ivFollow.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        audioResultPopupWindow.setPlayback(true);
                        audioResultPopupWindow.refreshVolume(100);
                        audioResultPopupWindow.setFrame(frame);
                        audioResultPopupWindow.showAtLocation(mFrameView2);
                        playback();
                    }
                }, 200);
            }

            @Override
            public void playBack() {    //再来一次
                audioResultPopupWindow.setPlayback(true);
                audioResultPopupWindow.setFrame(frame);
                // the sentence's own recording, also when it was made before this screen opened
                setWavPath(frame.getObjectId());
                ivFollow.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playback();
                    }
                }, 500);

            }
        });
        // A frame with an existing recording goes straight to the result popup with its stored
        // score. Otherwise the input popup records first and then opens the result popup after a
        // 200 ms delay.
        boolean checkExists = super.isExists(frame.getObjectId());

        if (!checkExists) {
            audioInputPopupWindow = new AudioInputPopupWindow(this);
            audioInputPopupWindow.setOnRecordListener(new AudioInputPopupWindow.OnRecordListener() {
                @Override
                public void onAudioStart() {
                    SomeReadActivity.super.setPosition(position);
                    SomeReadActivity.super.setFrames(subjectId, frames);
                    startAudio();
                }

                @Override
                public void onAudioStop() {
                    // Stopping only counts as finishing when a recording is in progress; only then
                    // is the result popup shown.
                    if (isPlaying()) {
                        stopAudio();
                        onAudioResult();
                    }
                }

                @Override
                public void onAudioResult() {
                    ivFollow.postDelayed(() -> {
                        audioResultPopupWindow.setFrame(frame);
                        audioResultPopupWindow
                                .setPlayback(true);
                        audioResultPopupWindow.showAtLocation(mFrameView2);
                        playback();
                    }, 200);
                }
            });
            audioInputPopupWindow.showAtLocation(mFrameView2);
        } else {
            audioResultPopupWindow.setFrame(frame);
            Lesson lesson = mBook.getLessonList().get(curLessonPosition);
            audioResultPopupWindow.refreshScore(lesson.getObjectId(), frame.getObjectId());
            audioResultPopupWindow.showAtLocation(mFrameView2);
        }

    }

    /**
     * 打开目录
     */
    private void openCategory() {
        if (drawerLayout != null) {
            if (!drawerLayout.isDrawerOpen(GRAVITY_LEFT)) {
                drawerLayout.openDrawer(GRAVITY_LEFT);
            }
        }
    }

    /**
     * 关闭目录
     */
    private void closeCategory() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(GRAVITY_LEFT)) {
                drawerLayout.closeDrawer(GRAVITY_LEFT);
            }
        }
    }

    /**
     * 设置阅读标签
     */
    private void setClickReadMode(int mode) {
        if (mode == 0) {
            ivPlayMode.setImageResource(R.mipmap.ic_play_mode_0);
        } else if (mode == 2) {
            ivPlayMode.setImageResource(R.mipmap.ic_play_mode_1);
        } else if (mode == 1) {
            ivPlayMode.setImageResource(R.mipmap.ic_play_mode_2);
        } else if (mode == 3) {
            ivPlayMode.setImageResource(R.mipmap.ic_play_mode_4);
        }
    }

    //ab复读模式
    private void showABTips(FrameView2 frameView, int currentPage, int currentFramePosition) {
        SomeReadFragment currentFragment = fragmentList.get(currentPage);
        currentFragment.showABTips(frameView, currentFramePosition);
    }

    private void hideABTips() {
        SomeReadFragment currentFragment = fragmentList.get(currentPage);
        currentFragment.hideABTips();
    }

    //点读提示
    private void showTips(Bitmap bitmap, FrameView2 mFrameView2) {
        SomeReadFragment currentFragment = fragmentList.get(currentPage);
        int showType = readSetting.getReadShowType();
        ClickReadTipsFactory.getInstance().createClickReadTips(currentFragment.getCropView(), bitmap, mFrameView2, showType).showTips();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        SharePreferencesUtils.savePlaySetting(readSetting);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isPause = false;
    }

    @Override
    public void onDestroy() {
        unbindService(connection);
        EventBus.getDefault().unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (bookSettingPop != null) {
            bookSettingPop = null;
        }

        if (followPop != null) {
            followPop = null;
        }

        if (readModePopupWindow != null) {
            readModePopupWindow = null;
        }
        super.onDestroy();
    }

    @Override
    public SomeReadSetting getBookSetting() {
        return readSetting;
    }

    /**
     * Only stores the binder; onServiceDisconnected leaves the old reference in place.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioBinder = (BookReadService.AudioBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * Returns true, after showing a toast, when AB repeat mode has no A/B selection on the current
     * page.
     */
    private boolean isSkip() {
        if (currentReadMode == ClickReadModePopupWindow.AB_ANSWER_READ && !fragmentList.get(currentPage).isABShow()) {
            Toast.makeText(this, "当前为AB复读模式，需要选择A，B点句子", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginStatusChange(UserLoginMessageEvent event) {
        catalogueAdapter.setUnlockStatus(UserData.getTextbookPaymentStatus(mBook.getObjectId()));
    }

}
