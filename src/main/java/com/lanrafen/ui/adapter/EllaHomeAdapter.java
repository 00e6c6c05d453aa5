/*
 * Binds the picture-book home list, where each row is a HomeItem whose item type picks both a
 * layout and a binder method. The constructor maps type numbers 0 to 7 to layouts, and convert
 * switches on the same numbers, so adding a row kind needs both a registration and a case.
 * Payloads travel untyped inside HomeItem, and each binder casts to the type its row carries, such
 * as a keyword string, a banner list, one or two courses, or a classify. Taps route to Navigator
 * screens, and the two personal entries check UserData login state first.
 */
package com.lanrafen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.Banner;
import com.lanrafen.bean.Course;
import com.lanrafen.config.AppConfig;
import com.lanrafen.data.UserData;
import com.lanrafen.http.data.CourseHome;
import com.lanrafen.http.data.EllaHome;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.widget.HomeItem;
import com.lanrafen.ui.widget.dialog.Go2LoginDialog;
import com.lanrafen.ui.widget.viewHelper.BannerViewHolder;
import com.lanrafen.utils.NumberUtil;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.List;

/**
 * 互动绘本首页适配器
 */
public class EllaHomeAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {

    /**
     * Type numbers must match those the fragments put on HomeItem rows; EllaTabFragment builds
     * types 0, 1, 6, 7 and 5, in that order.
     */
    public EllaHomeAdapter(List<HomeItem> data) {
        super(data);
        addItemType(0, R.layout.ll_search);
        addItemType(1, R.layout.home_item_banner);
        addItemType(2, R.layout.home_item_course_nav);
        addItemType(3, R.layout.home_item_course_header);
        addItemType(4, R.layout.home_item_course_cell);
        addItemType(5, R.layout.tv_find_all_course);
        addItemType(6, R.layout.home_item_ella_nav);
        addItemType(7, R.layout.home_item_ella_classify_cell);

    }

    /**
     * Runs each time a row is bound, including rebinding a recycled holder, so binders set their
     * views and listeners afresh every time. The raw HomeItem reaches typed parameters through an
     * unchecked conversion, so a payload of the wrong type shows up as a ClassCastException when
     * the binder reads it.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        switch (item.getItemType()) {
            case 0:
                convertSearchView(helper, item);
                break;
            case 1:
                covertBannerView(helper, item);
                break;
            case 2:
                covertCourseNavView(helper, item);
                break;
            case 3:
                convertCourseListHeaderView(helper, item);
                break;
            case 4:
                convertCourseListView(helper, item);
                break;
            case 5:
                convertCourseHomeFooter(helper, item);
                break;
            case 6:
                convertEllaNav(helper, item);
                break;
            case 7:
                covertClassifyBook(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a three-column grid of the classify's books inside the row, so seven books lay out as
     * rows of 3, 3 and 1. A new layout manager and adapter are made on each bind, so a recycled
     * row gets the new classify's books.
     */
    private void covertClassifyBook(BaseViewHolder helper, HomeItem<EllaHome.ClassifyDTO> item) {
        RecyclerView rcy_daily_book = helper.getView(R.id.rcy_daily_book);
        // Disables nested scrolling so the inner grid does not scroll on its own inside the outer
        // list.
        rcy_daily_book.setNestedScrollingEnabled(false);
        rcy_daily_book.setLayoutManager(new GridLayoutManager(mContext, 3));
        rcy_daily_book.setAdapter(new EllaListGridAdapter(item.getData().getQuanoZoList()));
        helper.setText(R.id.tv_title, item.getData().getTitle());

    }

    /**
     * The mine entry needs a logged-in user; otherwise it shows Go2LoginDialog with a no-op
     * callback and returns without navigating.
     */
    private void convertEllaNav(BaseViewHolder helper, HomeItem<EllaHome.ClassifyDTO> item) {
        helper.getView(R.id.ll_all_book).setOnClickListener(v -> {
            Navigator.go2QuanoZoListActivity(mContext);
        });
        helper.getView(R.id.ll_mine).setOnClickListener(v -> {
            if (!UserData.isLogin()) {
                Go2LoginDialog go2LoginDialog = new Go2LoginDialog(mContext, () -> {
                });
                go2LoginDialog.show();
                return;
            }
            Navigator.go2QuanoZoMineActivity(mContext);
        });
    }

    /**
     * The whole footer row is the tap target and opens the full picture-book list; the payload is
     * not read.
     */
    private void convertCourseHomeFooter(BaseViewHolder helper, HomeItem<EllaHome.ClassifyDTO> item) {
        helper.itemView.setOnClickListener(view -> Navigator.go2QuanoZoListActivity(mContext));
    }

    /**
     * Fills a two-slot row from a list of one or two courses, as paired by the fragment; the list
     * must hold at least one course, since index 0 is read unconditionally.
     */
    private void convertCourseListView(BaseViewHolder helper, HomeItem<List<Course>> stringHomeItem) {
        List<Course> courseList = stringHomeItem.getData();
        Course course1 = courseList.get(0);
        Glide.with(mContext).load(course1.getCoverImageUrl()).into((ImageView) helper.getView(R.id.iv_cover));
        ((TextView) helper.getView(R.id.tv_course_name)).setText(course1.getName());
        helper.getView(R.id.ll_course_1).setOnClickListener(v -> Navigator.go2CourseDetailPlay(mContext, course1.getCourseType(), course1.getCourseId()));
        ((TextView) helper.getView(R.id.tv_read_count)).setText(NumberUtil.abbreviation(course1.getReadCount()));
        helper.getView(R.id.ll_course_1).setOnClickListener(v -> Navigator.go2CourseDetailPlay(mContext, course1.getCourseType(), course1.getCourseId()));

        // Holders are recycled, so a pair must set the second slot VISIBLE again after a
        // one-course row hid it; INVISIBLE keeps the empty slot's space in the layout.
        if (courseList.size() == 1) {
            helper.getView(R.id.ll_course_2).setVisibility(View.INVISIBLE);
            return;
        } else {
            helper.getView(R.id.ll_course_2).setVisibility(View.VISIBLE);
        }
        Course course2 = courseList.get(1);
        Glide.with(mContext).load(course2.getCoverImageUrl()).into((ImageView) helper.getView(R.id.iv_cover_2));
        ((TextView) helper.getView(R.id.tv_course_name_2)).setText(course2.getName());
        helper.getView(R.id.ll_course_2).setOnClickListener(v -> Navigator.go2CourseDetailPlay(mContext, course2.getCourseType(), course2.getCourseId()));
        ((TextView) helper.getView(R.id.tv_read_count_2)).setText(NumberUtil.abbreviation(course2.getReadCount()));
        helper.getView(R.id.ll_course_2).setOnClickListener(v -> Navigator.go2CourseDetailPlay(mContext, course2.getCourseType(), course2.getCourseId()));

    }

    /**
     * Shows the classify name; tapping the header opens the course list for that classify by id
     * and name.
     */
    private void convertCourseListHeaderView(BaseViewHolder helper, HomeItem<CourseHome.RecommendBean> courseListBean) {
        CourseHome.RecommendBean item = courseListBean.getData();
        ((TextView) helper.getView(R.id.tv_classify_name)).setText(item.getClassify().getName());
        helper.itemView.setOnClickListener(v -> Navigator.go2CourseListByClassify(mContext, item.getClassify().getClassifyId(), item.getClassify().getName()));
    }

    private void covertCourseNavView(BaseViewHolder helper, HomeItem<String> item) {
        helper.getView(R.id.ll_all_course).setOnClickListener(v -> Navigator.go2AllCourseActivity(mContext));
        // While AppConfig reports audit mode the textbook entry is GONE and takes no space;
        // otherwise it is shown.
        helper.getView(R.id.ll_textbook_course).setVisibility(AppConfig.getInstance().isAudit() ? View.GONE : View.VISIBLE);
        helper.getView(R.id.ll_textbook_course).setOnClickListener(v -> Navigator.go2TextbookCourseActivity(mContext));
        helper.getView(R.id.ll_favorite).setOnClickListener(v -> {
            // Favorites need a logged-in user; a guest gets a short toast instead of the screen.
            if (!UserData.isLogin()) {
                ToastUtils.showShort(mContext.getString(R.string.suggest_login));
                return;
            }
            Navigator.go2FavoriteActivity(mContext);
        });
        helper.getView(R.id.ll_all_classify).setOnClickListener(v -> Navigator.go2AllClassifyActivity(mContext));
    }

    private void covertBannerView(BaseViewHolder helper, HomeItem<List<Banner>> item) {
        List<Banner> bannerList = item.getData();
        MZBannerView mBanner = helper.getView(R.id.banner);
        // position indexes the same bannerList captured at this bind, so clicks map to the pages
        // passed to setPages below.
        mBanner.setBannerPageClickListener((mzBannerView, position) -> Navigator.jumpByClickType(mContext, bannerList.get(position).getClickType(), bannerList.get(position).getClickParams()));
        // Pages are replaced on each bind, with holders made by the BannerViewHolder factory.
        mBanner.setPages(bannerList, () -> new BannerViewHolder());
    }

    /**
     * Shows the keyword payload and passes the same text to the search screen on tap.
     */
    private void convertSearchView(BaseViewHolder helper, HomeItem<String> item) {
        ((TextView) helper.getView(R.id.tv_keyword)).setText(item.getData());
        helper.itemView.setOnClickListener(v -> Navigator.go2CourseSearch(mContext, item.getData()));
    }
}
