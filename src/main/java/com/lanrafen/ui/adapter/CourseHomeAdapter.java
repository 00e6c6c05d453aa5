/*
 * Builds the course home screen from a list of HomeItem rows, each carrying a type number and an
 * untyped payload. The constructor maps six type numbers to layouts, and the base quick-adapter
 * inflates by each item's type and then calls convert. convert switches on that same type and
 * hands the row to a method that casts the payload to what that row expects. These are a keyword
 * string, a banner list, a recommendation header, or a list of one or two courses. Most click
 * handlers route through Navigator using the adapter's mContext.
 */
package com.lanrafen.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.widget.HomeItem;
import com.lanrafen.ui.widget.viewHelper.BannerViewHolder;
import com.lanrafen.utils.NumberUtil;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.List;

public class CourseHomeAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {
    /**
     * These values must equal what each HomeItem returns from getItemType, since both layout
     * choice and binding switch on it.
     */
    private static final int TYPE_SEARCH = 0;
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_COURSE_NAV = 2;
    private static final int TYPE_COURSE_LIST_HEADER = 3;
    private static final int TYPE_COURSE_LIST_CELL = 4;
    private static final int TYPE_COURSE_HOME_FOOTER = 5;
    
    /**
     * Each addItemType pairs a row type with its layout; an item whose type is not registered here
     * has no layout to inflate.
     */
    public CourseHomeAdapter(List<HomeItem> data) {
        super(data);
        addItemType(TYPE_SEARCH, R.layout.ll_search);
        addItemType(TYPE_BANNER, R.layout.home_item_banner);
        addItemType(TYPE_COURSE_NAV, R.layout.home_item_course_nav);
        addItemType(TYPE_COURSE_LIST_HEADER, R.layout.home_item_course_header);
        addItemType(TYPE_COURSE_LIST_CELL, R.layout.home_item_course_cell);
        addItemType(TYPE_COURSE_HOME_FOOTER, R.layout.tv_find_all_course);
    }
    
    /**
     * Dispatches on the item's own type. The navigation row has no payload cast, and a type
     * outside 0 to 5 is left unbound.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        int itemViewType = item.getItemType();
        switch (itemViewType){
            case TYPE_BANNER:
                covertBannerView(helper, item);
                break;
            case TYPE_COURSE_NAV:
                covertCourseNavView(helper, item);
                break;
            case TYPE_COURSE_LIST_HEADER:
                convertCourseListHeaderView(helper, item);
                break;
            case TYPE_COURSE_LIST_CELL:
                convertCourseListView(helper, item);
                break;
            case TYPE_SEARCH:
                convertSearchView(helper, item);
                break;
            case TYPE_COURSE_HOME_FOOTER:
                convertCourseHomeFooter(helper, item);
                break;
        }
    }
    
    /**
     * The footer ignores its payload and only opens the all-courses screen.
     */
    private void convertCourseHomeFooter(BaseViewHolder helper, HomeItem item) {
        helper.itemView.setOnClickListener(v -> Navigator.go2AllCourseActivity(mContext));
    }
    
    /**
     * The payload holds one or two courses for a two-column row. An empty list throws on get(0),
     * and elements past the second are ignored.
     */
    private void convertCourseListView(BaseViewHolder helper, HomeItem item) {
        List<Course> courses = (List<Course>) item.getData();
        
        // 第一个两列课程中的左侧一列
        Course course1 = courses.get(0);
        Glide.with(mContext).load(course1.getCoverImageUrl()).into((ImageView) helper.getView(R.id.iv_cover));
        ((TextView) helper.getView(R.id.tv_course_name)).setText(course1.getName());
        helper.getView(R.id.ll_course_1).setOnClickListener(v -> Navigator.go2CourseDetailPlay(mContext, course1.getCourseType(), course1.getCourseId()));
        ((TextView) helper.getView(R.id.tv_read_count)).setText(NumberUtil.abbreviation(course1.getReadCount()));
        helper.getView(R.id.ll_course_1).setOnClickListener(v -> Navigator.go2CourseDetailPlay(mContext, course1.getCourseType(), course1.getCourseId()));
        
        // 第一个两列课程中的右侧一列
        if (courses.size() == 1) {
            helper.getView(R.id.ll_course_2).setVisibility(View.INVISIBLE);
            return;
        }
        // Set back to VISIBLE explicitly because a recycled row may have been hidden by a previous
        // one-course bind.
        helper.getView(R.id.ll_course_2).setVisibility(View.VISIBLE);
        Course course2 = courses.get(1);
        Glide.with(mContext).load(course2.getCoverImageUrl()).into((ImageView) helper.getView(R.id.iv_cover_2));
        ((TextView) helper.getView(R.id.tv_course_name_2)).setText(course2.getName());
        helper.getView(R.id.ll_course_2).setOnClickListener(v -> Navigator.go2CourseDetailPlay(mContext, course2.getCourseType(), course2.getCourseId()));
        ((TextView) helper.getView(R.id.tv_read_count_2)).setText(NumberUtil.abbreviation(course2.getReadCount()));
        helper.getView(R.id.ll_course_2).setOnClickListener(v -> Navigator.go2CourseDetailPlay(mContext, course2.getCourseType(), course2.getCourseId()));
    }
    
    /**
     * The payload is a recommendation entry whose classify supplies both the shown title and the
     * target of a tap on the whole header.
     */
    private void convertCourseListHeaderView(BaseViewHolder helper, HomeItem item) {
        CourseHome.RecommendBean data = (CourseHome.RecommendBean) item.getData();
        ((TextView) helper.getView(R.id.tv_classify_name)).setText(data.getClassify().getName());
        helper.itemView.setOnClickListener((v) -> Navigator.go2CourseListByClassify(mContext,
                data.getClassify().getClassifyId(), data.getClassify().getName()));
    }
    
    private void covertCourseNavView(BaseViewHolder holder, HomeItem item) {
        // In audit mode, both the all-courses and textbook entries are hidden; the click listeners
        // are still attached.
        holder.getView(R.id.ll_all_course).setVisibility(AppConfig.getInstance().isAudit() ? View.GONE : View.VISIBLE);
        holder.getView(R.id.ll_all_course).setOnClickListener(v -> Navigator.go2AllCourseActivity(mContext));
        holder.getView(R.id.ll_textbook_course).setVisibility(AppConfig.getInstance().isAudit() ? View.GONE : View.VISIBLE);
        holder.getView(R.id.ll_textbook_course).setOnClickListener(v -> Navigator.go2TextbookCourseActivity(mContext));
        // Favorites need a logged-in user; otherwise a short toast suggests logging in and nothing
        // opens.
        holder.getView(R.id.ll_favorite).setOnClickListener(v -> {
           if (!UserData.isLogin()) {
               ToastUtils.showShort(mContext.getString(R.string.suggest_login));
               return;
           } // 已经登陆的用户进入我的收藏；
           Navigator.go2FavoriteActivity(mContext);
        });
        holder.getView(R.id.ll_all_classify).setOnClickListener(v -> Navigator.go2AllClassifyActivity(mContext));
    }
    
    /**
     * The payload list is the banner pages. A tap uses the page position to index that same list
     * for the click type and parameters.
     */
    private void covertBannerView(BaseViewHolder helper, HomeItem item) {
        List<Banner> list = (List<Banner>) item.getData();
        MZBannerView mzBannerView = helper.getView(R.id.banner);
        mzBannerView.setBannerPageClickListener((view, position) -> {
            Navigator.jumpByClickType(mContext, list.get(position).getClickType(), list.get(position).getClickParams());
        });
        // A new BannerViewHolder is created for each page the banner requests.
        mzBannerView.setPages(list, () -> new BannerViewHolder());
    }
    
    /**
     * The data is the keyword string (or the placeholder prompt), which is displayed; the search
     * screen gets the configured keyword, or an empty string when none is set.
     */
    private void convertSearchView(BaseViewHolder holder, HomeItem item) {
        // The keyword is read as the AppConfig keyword at click time, not from the displayed text,
        // so a later config change is picked up.
        String keyword = (String) item.getData();
        ((TextView) holder.getView(R.id.tv_keyword)).setText(keyword);
        holder.itemView.setOnClickListener(v -> Navigator.go2CourseSearch(mContext, TextUtils.isEmpty(AppConfig.getInstance().getKeyword()) ? "" : AppConfig.getInstance().getKeyword()));
    }
}
