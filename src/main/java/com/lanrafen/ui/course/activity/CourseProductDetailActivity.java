package com.lanrafen.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.CourseProduct;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.CourseService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.adapter.VideoListAdapterWithNoHeader;
import com.lanrafen.ui.widget.MyWebViewNoScroll;
import com.lanrafen.utils.NumberUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseProductDetailActivity extends BaseActivity {
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.iv_album)
    ImageView iv_album;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_play)
    TextView tv_play;
    @BindView(R.id.tv_read_count)
    TextView tv_read_count;
    @BindView(R.id.tv_validity_days)
    TextView tv_validity_days;
    @BindView(R.id.webView)
    MyWebViewNoScroll webView;
    @BindView(R.id.rcv_video_list)
    RecyclerView rcv_video_list;
    @BindView(R.id.iv_top)
    ImageView iv_top;

    /**
     * Taken from the launching intent's "courseId" extra on each load; it falls back to 0 when the
     * extra is absent.
     */
    private long courseId;
    private CourseService courseService;
    /**
     * Set only by onProductLoaded. The click handlers read the course and production parts from
     * it.
     */
    private CourseProduct courseProduct;

    /**
     * The "courseId" key written here must match the key that loadData reads back.
     */
    public static Intent getCallingIntent(Context context, long courseId) {
        Intent intent = new Intent(context, CourseProductDetailActivity.class);
        intent.putExtra("courseId", courseId);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_product);
        ButterKnife.bind(this);
        setBack();
        // Created once per activity and reused by every loadData call on each resume.
        courseService = HttpServiceGenerator.createService(CourseService.class);
        initView();
    }

    /**
     * The field initializer runs before onCreate, so the adapter already exists when initView
     * attaches it; renderData later swaps its contents.
     */
    VideoListAdapterWithNoHeader videoListAdapter = new VideoListAdapterWithNoHeader();

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv_video_list.setLayoutManager(linearLayoutManager);
        rcv_video_list.setAdapter(videoListAdapter);
        setScrollChangeListener();
        // Starts hidden, because only the scroll listener ever shows it.
        iv_top.setVisibility(View.GONE);
    }

    private void setScrollChangeListener() {
        // View.setOnScrollChangeListener exists only from API 23 (M). On older devices no listener
        // is set, so iv_top stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scroll_view.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The threshold is in pixels: scrollY 299 keeps the button hidden, and 300 or more
                // shows it.
                if (scrollY < 300) {
                    iv_top.setVisibility(View.GONE);
                } else {
                    iv_top.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @OnClick(R.id.iv_top)
    void goTop() {
        scroll_view.smoothScrollTo(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the screen returns to the foreground, not just once, so a changed
        // bought flag is re-rendered on return.
        loadData();
    }

    @OnClick(R.id.ll_kefu)
    void go2kefu() {
        Navigator.go2feedback(this);
    }

    private void renderData() {
        Glide.with(this).load(courseProduct.getCourse().getAlbumImageUrl()).into(iv_album);
        tv_name.setText(courseProduct.getCourse().getName());
        tv_description.setText(courseProduct.getCourse().getDescription());
        // The price view shows the bare amount. The pay button shows the same amount prefixed with
        // ¥ and followed by the purchase label.
        tv_price.setText("" + courseProduct.getProduction().getAmountAndroid());
        tv_pay.setText("¥" + courseProduct.getProduction().getAmountAndroid() + "购买");
        tv_read_count.setText(NumberUtil.abbreviation(courseProduct.getCourse().getReadCount()) + "次播放");
        // The null test must come first: it short-circuits before the == 0 comparison unboxes the
        // value. Null or 0 days shows the label; any other count hides it.
        if (courseProduct.getProduction().getValidityDays() == null || courseProduct.getProduction().getValidityDays() == 0) {
            tv_validity_days.setVisibility(View.VISIBLE);
        } else {
            tv_validity_days.setVisibility(View.GONE);
        }
        // If the whole rich text matches a web URL it is loaded as a page. Otherwise it is
        // rendered as inline HTML in UTF-8 with no base URL, for example "<p>intro</p>".
        if (Patterns.WEB_URL.matcher(courseProduct.getProduction().getRichText()).matches()) {
            webView.loadUrl(courseProduct.getProduction().getRichText());
        } else {
            webView.loadDataWithBaseURL(null, courseProduct.getProduction().getRichText(), "text/html", "utf-8", null);
        }
        // Exactly one of the pay and play buttons is visible, chosen by whether the product has
        // been bought.
        if (courseProduct.isBought()) {
            tv_pay.setVisibility(View.GONE);
            tv_play.setVisibility(View.VISIBLE);
        } else {
            tv_play.setVisibility(View.GONE);
            tv_pay.setVisibility(View.VISIBLE);
        }

        // Replaces the list's rows with this course's videos.
        videoListAdapter.updateData(courseProduct.getCourse().getVideoList());
    }

    private void loadData() {
        courseId = getIntent().getLongExtra("courseId", 0);
        // The request runs on the IO scheduler. observeOn moves delivery to the main thread so
        // that onProductLoaded may touch views.
        courseService.getCourseProductDetail(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProductDetailObserver(this));
    }

    /**
     * Package-private so that ProductDetailObserver can call it. It assumes the result's data is a
     * CourseProduct, and the cast throws otherwise.
     */
    final void onProductLoaded(ApiResult result) {
        this.courseProduct = (CourseProduct) result.getData();
        renderData();
    }

    @OnClick(R.id.tv_pay)
    void go2pay() {
        // Hands only the production part (price and terms) to the order confirmation screen.
        Navigator.go2ConfirmOrderActivity(this, courseProduct.getProduction());
    }

    @OnClick(R.id.tv_play)
    void go2play() {
        // Opens the player using the course type and id from the loaded product.
        Navigator.go2CourseDetailPlay(this, courseProduct.getCourse().getCourseType(), courseProduct.getCourse().getCourseId());
    }
}
