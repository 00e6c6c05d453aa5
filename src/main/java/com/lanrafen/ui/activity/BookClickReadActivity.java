/*
 * Runs the textbook click-to-read screen. The activity receives a Book through its intent, loads
 * the full book detail, then builds one BookPageFragment per page in a ViewPager, a horizontal
 * page-navigation strip and a lesson list in a side drawer. Tapping a frame on a page posts a
 * MusicMessageEvent over EventBus. A MusicBackMessageEvent on completion then drives repeat or
 * sequential playback, according to the click mode held in the shared BookSettingConfig. Page
 * changes update the progress text and the nav strip, and can open a purchase dialog for paid
 * lessons. The current page and the settings are saved in onDestroy, and the page is restored
 * after the next load.
 */
package com.lanrafen.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.bean.BookSettingConfig;
import com.lanrafen.bean.Frame;
import com.lanrafen.bean.Lesson;
import com.lanrafen.bean.Page;
import com.lanrafen.config.AppConfig;
import com.lanrafen.data.BookData;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.data.UserData;
import com.lanrafen.messageEvent.MusicBackMessageEvent;
import com.lanrafen.messageEvent.MusicMessageEvent;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.service.MusicService;
import com.lanrafen.ui.adapter.BookDetailViewPagerFragmentAdapter;
import com.lanrafen.ui.adapter.BookLessonAdapter;
import com.lanrafen.ui.adapter.PageNavAdapter;
import com.lanrafen.ui.fragment.BookPageFragment;
import com.lanrafen.ui.widget.BookSettingPopupWindow;
import com.lanrafen.ui.widget.dialog.Go2ByTextbookDialog;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;
import com.lanrafen.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookClickReadActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BookPageFragment.BookPageFragmentListener, PageNavAdapter.OnPageNavItemClickListener, BookLessonAdapter.OnLessonItemClickListener, BookSettingPopupWindow.OnSettingStatusChange {

    /**
     * Click-mode values stored in BookSettingConfig; changePlayMode cycles them in the order 0, 1,
     * 2, then back to 0.
     */
    public static final int CLICK_ONE = 0;
    public static final int SEQUENCE_BOOK = 1;
    public static final int RECYCLE_ONE = 2;

    //点读结束时间偏移量, 点击完后可以多读一段时间
    public static final double END_TIME_OFFSET = 0.7; //s

    @BindView(R.id.view_pager)
    ViewPager vp_book;

    @BindView(R.id.tv_page_progress)
    TextView tv_page_progress;

    @BindView(R.id.tv_transltion)
    TextView tv_transltion;

    @BindView(R.id.rl_header)
    RelativeLayout rl_header;

    @BindView(R.id.rcv_nav)
    RecyclerView rcv_nav;

    @BindView(R.id.rcv_lesson)
    RecyclerView rcv_lesson;

    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    @BindView(R.id.main_left_drawer_layout)
    LinearLayout main_left_drawer_layout;

    @BindView(R.id.iv_play_mode)
    ImageView iv_play_mode;

    Book mBook;
    /**
     * Holds one fragment per book page, in page order, so a ViewPager position, a page index and a
     * nav-strip position all refer to the same page.
     */
    List<BookPageFragment> fragmentList = new ArrayList<>();
    BookDetailViewPagerFragmentAdapter adapter;
    /**
     * Built lazily by getAllFrameList as the frames of every page joined in page order.
     */
    List<Frame> allFrameList;
    PageNavAdapter pageNavAdapter = new PageNavAdapter(this);
    BookLessonAdapter bookLessonAdapter = new BookLessonAdapter(this);
    BookSettingPopupWindow bookSettingPopupWindow;
    BookSettingConfig bookSettingConfig = BookSettingConfig.getInstance();

    private MusicService.ServiceBinder serviceBinder;
    private MusicService musicService;
    /**
     * Keeps the binder and the service instance once the bind from onCreate connects; both stay
     * null until then.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (MusicService.ServiceBinder) service;
            musicService = serviceBinder.getServiceInstance();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * The book is put under the "book" key that loadData reads back as a Parcelable.
     */
    public static Intent getInitIntent(Context context, Book book) {
        Intent intent = new Intent(context, BookClickReadActivity.class);
        intent.putExtra("book", book);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_click_read);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        ButterKnife.bind(this);

        loadData();
        initView();

        Intent in = new Intent(this, MusicService.class);
        // BIND_AUTO_CREATE creates MusicService if it is not already running; the binding is
        // released in onDestroy.
        bindService(in, connection, Context.BIND_AUTO_CREATE);
        // Registration here is paired with unregister in onDestroy; without it the @Subscribe
        // handlers never receive playback-completion or login events.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        bookSettingPopupWindow = new BookSettingPopupWindow(this, this, this, bookSettingConfig);
        tv_transltion.setVisibility(View.GONE);
        // The icon shown mirrors the stored click mode, using the same mapping that changePlayMode
        // uses when cycling.
        int clickMode = bookSettingConfig.getClickMode();
        switch (clickMode) {
            case CLICK_ONE:
                iv_play_mode.setImageResource(R.mipmap.click_one);
                break;
            case SEQUENCE_BOOK:
                iv_play_mode.setImageResource(R.mipmap.sequence_play);
                break;
            case RECYCLE_ONE:
                iv_play_mode.setImageResource(R.mipmap.recycle_one);
                break;
        }
        vp_book.addOnPageChangeListener(this);
        // Keeps up to seven pages on each side of the current one alive, so those fragments are
        // not rebuilt when swiping near them.
        vp_book.setOffscreenPageLimit(7);
    }

    private void loadData() {
        // The intent's book is only used for its id; the full detail, with pages and lessons,
        // arrives later through onBookLoaded.
        mBook = getIntent().getParcelableExtra("book");
        BookData.getBookDetail(mBook.getObjectId())
                .subscribe(new SimpleObserver2<Book>() {
                    @Override
                    public void onNext(Book book) {
                        onBookLoaded(book);
                    }
                });
    }

    /**
     * Replaces the intent's book with the loaded detail, then builds the drawer and the pages
     * before calling turnPage, because turnPage needs the adapter and the page list to exist. The
     * page saved in onDestroy is restored here.
     */
    void onBookLoaded(Book book){
        this.mBook = book;
        initLessonView();
        initPageView();
        turnPage(SharePreferencesUtils.getLastBookPage(mBook.getObjectId()));
    }

    private void initLessonView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcv_lesson.setLayoutManager(layoutManager);

        bookLessonAdapter.updateLessonList(mBook.getLessonList());
        // Lessons are shown locked or unlocked by the textbook's payment status;
        // onUserLoginStatusChange refreshes this later.
        bookLessonAdapter.setUnlockStatus(UserData.getTextbookPaymentStatus(mBook.getObjectId()));
        rcv_lesson.setAdapter(bookLessonAdapter);
        rcv_lesson.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void initPageView() {
        // Clearing first keeps the fragment list from doubling if the detail is delivered more
        // than once.
        fragmentList.clear();
        for (Page page: mBook.getPageList()) {
            fragmentList.add(BookPageFragment.newInstance(page));
        }
        adapter = new BookDetailViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vp_book.setAdapter(adapter);
        initPageNav();
    }

    private void initPageNav() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rcv_nav.setLayoutManager(layoutManager);

        pageNavAdapter.updateData(mBook.getPageList());
        rcv_nav.setAdapter(pageNavAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Keeps the nav strip and the progress text in step with swipes; e.g. position 0 of 40
        // pages shows "1/40".
        pageNavAdapter.updateCurrentPosition(position);
        rcv_nav.smoothScrollToPosition(pageNavAdapter.getCurrentPosition());
        tv_page_progress.setText((position+1) + "/" + mBook.getPageList().size());
        //第四课为付费内容 (a book without a fourth lesson has none)
        int needPaymentPage = mBook.getLessonList().size() > 3 ? mBook.getLessonList().get(3).getBeginPage() - 1 : mBook.getPageList().size() + 1;
        // Triggers from the paid lesson's first page, e.g. index 19 for lesson four at page 20.
        int threoldPage = needPaymentPage;
        // The dialog appears only when all three hold: the textbook is not paid, the page is at or
        // past the paid lesson's first page, and the app does not mark textbooks free.
        if(!UserData.getTextbookPaymentStatus(mBook.getObjectId()) && position >= threoldPage && !AppConfig.getInstance().isTextbookFree()){
            showBuyVipDialog();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onViewPagerClick() {
        // A tap on the page toggles the header and the nav strip together; when they are shown
        // again, the strip scrolls back to the current page.
        if(rl_header.getVisibility() == View.VISIBLE){
            rl_header.setVisibility(View.GONE);
            rcv_nav.setVisibility(View.GONE);
        } else {
            rl_header.setVisibility(View.VISIBLE);
            rcv_nav.setVisibility(View.VISIBLE);
            rcv_nav.smoothScrollToPosition(pageNavAdapter.getCurrentPosition());
        }
    }

    @Override
    public BookSettingConfig getBookSettingConfig() {
        return bookSettingConfig;
    }

    @Override
    public void onFrameClick(Frame frame) {
        // The translation bar shows only when the setting is on and the frame has explain text; it
        // is hidden again when playback completes.
        tv_transltion.setVisibility(bookSettingConfig.isShowTranslation() && !TextUtils.isEmpty(frame.getExplainText()) ? View.VISIBLE : View.GONE);
        tv_transltion.setText(frame.getExplainText());
        MusicMessageEvent musicMessageEvent;
        if(mBook.getPublisherId().equals("PEP")){
            // The end time is extended by END_TIME_OFFSET, e.g. a frame ending at 5.0 plays to
            // 5.7.
            musicMessageEvent = new MusicMessageEvent(frame.getMp3Name(), frame.getMp3Uri(), frame.getAuStart(), frame.getAuEnd() + END_TIME_OFFSET);
        }else {
            // Other publishers also get the start clamped to at least 2, so a start of 1.5 becomes
            // 2 while 3.1 stays.
            musicMessageEvent = new MusicMessageEvent(frame.getMp3Name(), frame.getMp3Uri(), frame.getAuStart() > 2 ? frame.getAuStart() : 2, frame.getAuEnd() + END_TIME_OFFSET);
        }
        // Attaching the frame lets MusicBackMessageEvent hand it back on completion, for repeat or
        // next-frame playback.
        musicMessageEvent.setFrame(frame);
        EventBus.getDefault().post(musicMessageEvent);
    }

    @Override
    public Book getBook() {
        return mBook;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaPlayCompletion(MusicBackMessageEvent event) {
        tv_transltion.setVisibility(View.GONE);
        int clickMode = bookSettingConfig.getClickMode();
        // In loop mode the same frame is clicked again, so playback repeats until the mode
        // changes; single-click mode does nothing here.
        if(clickMode == RECYCLE_ONE){
            onFrameClick(event.getMusicMessageEvent().getFrame());
        }else if(clickMode == SEQUENCE_BOOK){
            List<Frame> allFrameList = getAllFrameList();
            // Starting at 1 pairs each frame with its successor. A match on the book's last frame
            // has no successor, so sequential playback stops there. Equality picks the first
            // matching frame in page order.
            for (int i = 1; i < allFrameList.size(); i++) {
                Frame frame = allFrameList.get(i-1);
                if(frame.equals(event.getMusicMessageEvent().getFrame())){
                    Frame nextFrame = allFrameList.get(i);
                    onFrameClick(nextFrame);
                    break;
                }
            }
        }
    }

    @OnClick(R.id.iv_back)
    void onIvBackClick(){
        onBackPressed();
    }

    @OnClick(R.id.iv_lesson)
    void onIvLessonListClick(){
        drawerLayout.openDrawer(main_left_drawer_layout);
    }

    @OnClick(R.id.iv_more)
    void onIvMoreClick(View view){
        // The popup toggles: a click while it is showing closes it, otherwise it opens against the
        // root view of the clicked icon.
        if(bookSettingPopupWindow.isShowing()){
            bookSettingPopupWindow.cancel();
        }else {
            bookSettingPopupWindow.showAsTop(view.getRootView());
        }
    }

    @Override
    public void onPageNavItemClick(int position) {
        turnPage(position);
    }

    /**
     * Used by nav clicks, lesson clicks, the purchase dialogs and the restore after load. It sets
     * the progress text and the nav position directly, as well as changing the pager item.
     */
    public void turnPage(int position){
        vp_book.setCurrentItem(position);
        tv_page_progress.setText((position+1) + "/" + mBook.getPageList().size());
        pageNavAdapter.updateCurrentPosition(position);
    }

    @Override
    public void onLessonItemClick(int position) {
        // Lesson begin pages are 1-based while pager positions are 0-based, so beginPage 5 becomes
        // position 4.
        int beginPage = mBook.getLessonList().get(position).getBeginPage()-1;
        turnPage(beginPage);
        drawerLayout.closeDrawer(main_left_drawer_layout);
    }

    private void showBuyVipDialog(){
        if(AppConfig.getInstance().isSingleTextbookSell()){
            // Either dialog sends the reader back to the first page when dismissed, so a paid page
            // is not left open after the prompt.
            Go2ByTextbookDialog.showDialog(this, mBook.getObjectId()).setOnDismissListener(dialog -> turnPage(0));
        }else {
            Go2ByVipDialog.showDialog(this).setOnDismissListener(dialog -> turnPage(0));
        }
    }

    @Override
    public void onShowFrameHint(boolean showFrameHint) {
        // Only fragments that are currently resumed are told of the hint change.
        for (BookPageFragment fragment : fragmentList) {
            if(fragment.isResumed()){
                fragment.onShowFrameHintChange(showFrameHint);
            }
        }
    }

    @Override
    public void onShowFrameTranslation(boolean isShowTranslation) {
        // Turning translation off hides the bar at once; turning it on shows nothing until the
        // next frame click.
        if(!isShowTranslation){
            tv_transltion.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_play_mode)
    void changePlayMode(){
        int clickMode = bookSettingConfig.getClickMode();
        // Cycles single click, whole-book sequence, single-sentence loop, then back to single
        // click; the choice is saved with the config in onDestroy.
        switch (clickMode){
            case CLICK_ONE:
                bookSettingConfig.setClickMode(SEQUENCE_BOOK);
                iv_play_mode.setImageResource(R.mipmap.sequence_play);
                ToastUtils.showShort("开启整书连读模式");
                break;
            case SEQUENCE_BOOK:
                bookSettingConfig.setClickMode(RECYCLE_ONE);
                iv_play_mode.setImageResource(R.mipmap.recycle_one);
                ToastUtils.showShort("开启单句循环模式");
                break;
            case RECYCLE_ONE:
                bookSettingConfig.setClickMode(CLICK_ONE);
                iv_play_mode.setImageResource(R.mipmap.click_one);
                ToastUtils.showShort("开启单句点读模式");
                break;
        }
    }

    public List<Frame> getAllFrameList(){
        // The cache is filled on the first call and returned as-is afterwards.
        if(allFrameList != null){
            return allFrameList;
        }
        allFrameList = new ArrayList<>();
        for (Page page: mBook.getPageList()) {
            allFrameList.addAll(page.getFrameList());
        }
        return allFrameList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(connection);
        // Saves the settings and the pager's current item; onBookLoaded passes that item to
        // turnPage the next time this book opens.
        bookSettingConfig.save2SP();
        //保存阅读页数
        SharePreferencesUtils.saveLastBookPage(mBook.getObjectId(), vp_book.getCurrentItem());
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginStatusChange(UserLoginMessageEvent event){
        // A login change can alter payment status, so the lesson list's lock state is read again.
        bookLessonAdapter.setUnlockStatus(UserData.getTextbookPaymentStatus(mBook.getObjectId()));
    }
}
