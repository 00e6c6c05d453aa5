/*
 * Shows one textbook's detail screen. The book arrives as a parcelable extra built by getIntent.
 * onCreate binds the views, records the open time and calls initView, which fills the title, cover
 * and video button, fetches recommendations asynchronously and decides which textbook buttons
 * show. Every click handler reads the same mBook. Both textbook buttons first require login, then
 * either open a reader directly or, when no local copy exists, go through one shared download
 * dialog.
 */
package com.lanrafen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.config.AppConfig;
import com.lanrafen.data.BookData;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.data.UserData;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.GalleryBookAdapter2;
import com.lanrafen.ui.widget.DownloadHintDialog;
import com.lanrafen.utils.BookUtils;
import com.lanrafen.utils.DateUtil;
import com.lanrafen.utils.ShareThirdParty;
import com.umeng.socialize.media.UMImage;

import java.util.Date;
import java.util.List;

public class BookShowActivity extends BaseActivity {

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.iv_cover_bg)
    ImageView iv_cover_bg;
    @BindView(R.id.btn_textbook_new)
    ConstraintLayout btn_textbook_new;
    @BindView(R.id.btn_textbook_old)
    TextView btn_textbook_old;
    @BindView(R.id.btn_textvideo)
    TextView btn_textvideo;
    @BindView(R.id.ll_recommend_book_1)
    LinearLayout ll_recommend_book_1;
    @BindView(R.id.rcv_recommend_book_1)
    RecyclerView rcv_recommend_book_1;
    @BindView(R.id.iv_vip_banner)
    ImageView iv_vip_banner;
    @BindView(R.id.tv_book_title)
    TextView tv_book_title;

    /**
     * Set once in onCreate from the "book" extra and read by every handler; it is never
     * reassigned.
     */
    Book mBook;

    /**
     * Created on the first textbook click that finds no local copy, and kept for later clicks.
     */
    DownloadHintDialog downloadHintDialog;

    /**
     * Builds the only intent shape onCreate understands, because onCreate reads exactly the "book"
     * key.
     */
    public static Intent getIntent(Context context, Book book) {
        Intent intent = new Intent(context, BookShowActivity.class);
        intent.putExtra("book", book);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_show);
        // Binding must follow setContentView, since the bound views are looked up in the layout
        // just set, and initView needs them non-null.
        ButterKnife.bind(this);

        getNotchParams();

        // Assumes the intent carries a book under "book"; without it mBook is null and the next
        // line throws.
        mBook = getIntent().getParcelableExtra("book");
        BookData.updateOpenTime(mBook.getObjectId());
        initView();
    }

    private void initView() {
        setBack();
        // Name and grade are joined with no separator; for example, "Math" and "Grade 3" give
        // "MathGrade 3".
        tv_book_title.setText(mBook.getName()+mBook.getGradeName());
        Glide.with(this).load(mBook.getCoverImageUrl()).into(iv_cover);
        btn_textvideo.setVisibility(mBook.getHasVideo() ? View.VISIBLE : View.GONE);
        // The callback runs when the list arrives, after initView has returned, and it changes the
        // list in place.
        BookData.getRecommendBookList(mBook).subscribe((SimpleObserver2<List<Book>>) books -> {
            // List.remove(Object) drops the first element equal to the current book, so the book
            // is not recommended to itself; if it is absent, the list is unchanged.
            books.remove(mBook);
            // If the current book was the only result, removal leaves the list empty, and the
            // whole block is hidden rather than showing an empty strip.
            if (books.isEmpty()) {
                ll_recommend_book_1.setVisibility(View.GONE);
            } else {
                ll_recommend_book_1.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BookShowActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rcv_recommend_book_1.setLayoutManager(linearLayoutManager);
                GalleryBookAdapter2 bookAdapter = new GalleryBookAdapter2(BookShowActivity.this, books);
                rcv_recommend_book_1.setAdapter(bookAdapter);
            }
        });


        iv_vip_banner.setVisibility(!UserData.isVip() ? View.VISIBLE : View.GONE);

        renderTextbookBtn();
    }

    /**
     * 控制教材按钮的显示
     */
    private void renderTextbookBtn() {
        // With no download URL there is nothing to open, so both buttons are hidden and the VIP
        // and limit checks are skipped.
        if (TextUtils.isEmpty(mBook.getDownUrl())){
            btn_textbook_new.setVisibility(View.GONE);
            btn_textbook_old.setVisibility(View.GONE);
            return;
        }

        //如果用户是vip，则判断大版本是否过期
        if (UserData.isVip()) {
            // For VIP users this fixed version date is compared with the VIP start date. If the
            // version date is later, both buttons show and the method returns at once; otherwise
            // they are hidden and the IP and phone checks below still run.
            Date bigVersionDate = DateUtil.StringDate("2019-10-01");    //大版本日期
            //如果大版本早于vip开始时间，则不可用
            if (bigVersionDate.after(UserData.getCurrentUser().getVipDateBegin())) {
                btn_textbook_new.setVisibility(View.VISIBLE);
                btn_textbook_old.setVisibility(View.VISIBLE);
                return;
            } else {
                btn_textbook_new.setVisibility(View.GONE);
                btn_textbook_old.setVisibility(View.GONE);
            }
        }

        //ip地址在限制ip地址名单，或手机号被限制登录免费使用，则不能看
        boolean isIpLimit = AppConfig.getInstance().isIpLimit();
        // The && short-circuits, so getCurrentUser() is consulted only for a logged-in user;
        // logged-out users count as not phone-limited.
        boolean isPhoneLimit = UserData.isLogin() && UserData.getCurrentUser().isPhoneLimit();
        if (isIpLimit || isPhoneLimit) {
            btn_textbook_new.setVisibility(View.GONE);
            btn_textbook_old.setVisibility(View.GONE);
        } else {//否则能看
            btn_textbook_new.setVisibility(View.VISIBLE);
            btn_textbook_old.setVisibility(View.VISIBLE);
        }
        btn_textbook_new.setVisibility(View.VISIBLE);
        btn_textbook_old.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_textbook_new)
    void onTextbookClickNew() {
        // Logged-out users are sent to SMS login, and this screen is finished so it is not left
        // beneath the login screen.
        if (!UserData.isLogin()) {//未登录提示登录
            Navigator.go2LoginWithSmsActivity(this);
            finish();
            return;
        }
        // Without a cached copy the dialog is shown with mBook, and its callback opens the
        // temporary textbook reader with the book it receives.
        if (!BookUtils.isHaveLocal(mBook.getObjectId())) {//如果本地没有缓存教材 则弹窗提示不能看，去下载
            if (downloadHintDialog == null) {
                downloadHintDialog = new DownloadHintDialog(this, null);
            }
            downloadHintDialog.setOnDownloadHintListener(book -> Navigator.go2TempTextbook(BookShowActivity.this, book));
            downloadHintDialog.showWithBook(mBook);
            return;
        }
        Navigator.go2TempTextbook(this, mBook);


    }

    @OnClick(R.id.btn_textbook_old)
    void onTextbookClickOld() {
        if (!UserData.isLogin()) {//未登录提示登录
            Navigator.go2LoginWithSmsActivity(this);
            finish();
            return;
        }
        // Same download path, but the dialog's callback opens the old textbook reader.
        if (!BookUtils.isHaveLocal(mBook.getObjectId())) {//如果本地没有缓存教材 则弹窗提示不能看，去下载
            if (downloadHintDialog == null) {
                downloadHintDialog = new DownloadHintDialog(this, null);
            }
            downloadHintDialog.setOnDownloadHintListener(book -> Navigator.go2TextbookOld(BookShowActivity.this, book));
            downloadHintDialog.showWithBook(mBook);
            return;
        }

        Navigator.go2TextbookOld(this, mBook);
    }

    @OnClick(R.id.btn_textvideo)
    void onTextvideoClick() {
        // An empty course type or a course id of 0 means there is no linked course, so the click
        // does nothing.
        if (TextUtils.isEmpty(mBook.getCourseType())
                || mBook.getCourseId()==0){
            return;
        }
        Navigator.go2CourseDetailPlay(this,mBook.getCourseType(),mBook.getCourseId());
    }

    @OnClick(R.id.iv_share)
    void share() {
        // The share card uses the cover URL as its thumbnail and puts the book name and grade into
        // the title text.
        UMImage thumb = new UMImage(this, mBook.getCoverImageUrl());
        String title = "我正在阅读"+mBook.getName()+mBook.getGradeName()+"电子教材";
        String desc = "内容来自于课本通APP,教材可以点读还有配套学习视频可以看,关键是全部都是免费的哦!";
        ShareThirdParty.showCustom(this, thumb, title, desc, "http://www.reader-app.example/mobile.html");
    }

    @OnClick(R.id.iv_vip_banner)
    void go2payVip() {
        Navigator.go2VipInfoActivity(this);
    }

    @OnClick(R.id.btn_recommend_video)
    void go2RecommendCourse(){
        Navigator.go2CourseSearch(this,mBook.getKeyword());
    }

}
