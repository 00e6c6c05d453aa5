/*
 * Draws Course items in three row styles through BaseMultiItemQuickAdapter. The library reads each
 * item's type from the item, inflates the layout registered for that type in the constructor, and
 * then calls convert with the holder. TBOOK_VIEW rows use item_course. CIBN_VIEW and PRODUCT_VIEW
 * rows share item_cibn_course and are filled by renderCommonView. The two shared styles differ
 * only in whether tv_price is shown and filled.
 */
package com.lanrafen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.data.UserData;
import com.lanrafen.utils.NumberUtil;

import java.util.ArrayList;

/**
 * The library calls convert for each row after inflating the layout registered for that row's
 * type.
 */
public class CoursePullUpMoreAdapter extends BaseMultiItemQuickAdapter<Course, BaseViewHolder> {
    /**
     * These codes are the types registered in the constructor, and convert switches on the same
     * values.
     */
    public static final int TBOOK_VIEW = 1; // 教材桌面课程样式
    public static final int CIBN_VIEW = 2; // 电视台课程样式
    public static final int PRODUCT_VIEW = 3; // 电视台[付费]课程样式

    public CoursePullUpMoreAdapter() {
        super(new ArrayList<>());
        addItemType(TBOOK_VIEW, R.layout.item_course);
        addItemType(CIBN_VIEW, R.layout.item_cibn_course);
        // Product rows reuse the CIBN layout, so item_cibn_course must contain tv_price and
        // tv_description, because both branches look them up.
        addItemType(PRODUCT_VIEW, R.layout.item_cibn_course);
    }


    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // The holder's view type selects the branch. A type outside the three cases falls to
        // default, and the row is left as inflated.
        switch (helper.getItemViewType()) {
            case CIBN_VIEW:
                // 加载数据
                renderCommonView(helper, item);
                // The shared layout holds a price view. CIBN rows set it GONE and product rows set
                // it VISIBLE, so neither style depends on the layout's default.
                helper.getView(R.id.tv_price).setVisibility(View.GONE);
                break;
            case TBOOK_VIEW:
                // 封面
                Glide.with(mContext).load(item.getCoverImageUrl()).into((ImageView) helper.getView(R.id.iv_cover_image));
                // 标签
                helper.getView(R.id.iv_free_label).setVisibility(item.isFree() && !UserData.isVip() ? View.VISIBLE : View.GONE);
                TextView tv_name = helper.getView(R.id.tv_name);
                tv_name.setText(item.getName());
                TextView tv_read_count = helper.getView(R.id.tv_read_count);
                // The abbreviated read count is followed by 次播放.
                tv_read_count.setText(NumberUtil.abbreviation(item.getReadCount()) + "次播放");

                break;
            case PRODUCT_VIEW:
                // 加载数据
                renderCommonView(helper, item);
                helper.getView(R.id.tv_price).setVisibility(View.VISIBLE);
                // getPrice's value is appended after ¥ as is, with no number formatting here.
                helper.setText(R.id.tv_price, "¥" + item.getPrice());
                break;
            default:
                break;

        }
    }

    /**
     * 渲染普通课程样式
     */
    private void renderCommonView(BaseViewHolder helper, Course item) {
        // 封面
        Glide.with(mContext).load(item.getCoverImageUrl()).into((ImageView) helper.getView(R.id.iv_cover_image));
        // 标签
        helper.getView(R.id.iv_free_label).setVisibility(item.isFree() && !UserData.isVip() ? View.VISIBLE : View.GONE);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        // 描述
        TextView tv_description = helper.getView(R.id.tv_description);
        tv_description.setText(item.getDescription());

        TextView tv_read_count = helper.getView(R.id.tv_read_count);
        // Both CIBN and product rows carry the 次播放 suffix here, unlike the vertical rows in
        // CourseAdapter, which show the bare number.
        tv_read_count.setText(NumberUtil.abbreviation(item.getReadCount()) + "次播放");
    }
}
