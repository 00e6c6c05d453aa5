/*
 * Binds each Course to a horizontal cell showing its name, a read count abbreviated by NumberUtil,
 * and one cover image loaded by Glide. The data list may be null at construction, as the
 * annotation allows.
 */
package com.lanrafen.ui.course.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.utils.NumberUtil;

import java.util.List;

public class CourseHorizontalAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    public CourseHorizontalAdapter(@Nullable List<Course> data) {
        super(R.layout.cell_course_horizontal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_read_count, NumberUtil.abbreviation(item.getReadCount()));
        // prefer the vertical cover, fall back to the horizontal one
        if (TextUtils.isEmpty(item.getCoverImageUrlVertical())) {
            // Both branches load into iv_cover and differ only in the URL. The horizontal URL is
            // used when the vertical one is null or empty, and it is loaded even if it is empty
            // too.
            Glide.with(helper.itemView).load(item.getCoverImageUrlHorizontal()).into((ImageView) helper.itemView.findViewById(R.id.iv_cover));
        } else {
            Glide.with(helper.itemView).load(item.getCoverImageUrlVertical()).into((ImageView) helper.itemView.findViewById(R.id.iv_cover));
        }
    }
}
