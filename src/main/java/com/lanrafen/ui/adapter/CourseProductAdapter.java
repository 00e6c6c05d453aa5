/*
 * Declares a BaseQuickAdapter of Course rows that inflates item_cibn_course and starts with its
 * own empty list.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.Course;

import java.util.ArrayList;

public class CourseProductAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    public CourseProductAdapter() {
        // The product rows' layout, as CoursePullUpMoreAdapter's product style uses.
        super(R.layout.item_cibn_course, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Course item) {

    }
}
