/*
 * Lists grades and draws the one held in chosenGrade on a different background; setChosenGrade
 * stores the choice and redraws every row.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.Grade;

import java.util.List;

public class GradeSelectAdapter extends BaseQuickAdapter<Grade, BaseViewHolder> {

    Grade chosenGrade;

    public GradeSelectAdapter(int layoutResId, @Nullable List<Grade> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Grade item) {
        TextView tv_grade_name = helper.getView(R.id.tv_grade_name);
        tv_grade_name.setText(item.getName());
        // Grades match by id with equals, so the chosen Grade need not be the same object as the
        // row's. With no chosen grade, every row gets bg_grade_select.
        if (chosenGrade != null && chosenGrade.getId().equals(item.getId())) {
            tv_grade_name.setBackgroundResource(R.drawable.bg_splash_skip);
        } else {
            tv_grade_name.setBackgroundResource(R.drawable.bg_grade_select);
        }
    }

    public void setChosenGrade(Grade chosenGrade) {
        this.chosenGrade = chosenGrade;
        notifyDataSetChanged();
    }
}
