/*
 * Shows CourseCondition names as text rows and colors the selected condition deep orange and all
 * others black. setCurrentCondition replaces the selection and redraws every row.
 */
package com.lanrafen.ellaReader;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.ui.course.bean.CourseCondition;

import java.util.List;

public class QuanoZoConditionAdapter extends BaseQuickAdapter<CourseCondition, BaseViewHolder> {

    private CourseCondition currentCondition;

    public QuanoZoConditionAdapter(List<CourseCondition> data) {
        super(R.layout.cell_ella_book_condition_textview, data);
        // The selection defaults to the first item, so an empty list throws here.
        currentCondition = data.get(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCondition item) {
        TextView tv = (TextView) helper.itemView;
        tv.setText(item.getName());
        // Rows match the selection by id with equals, so a different object with the same id is
        // also highlighted. A null item id throws.
        if (item.getId().equals(currentCondition.getId())) {
            tv.setTextColor(helper.itemView.getResources().getColor(R.color.md_deep_orange_400));
        } else {
            tv.setTextColor(helper.itemView.getResources().getColor(R.color.text_black));
        }
    }

    public void setCurrentCondition(CourseCondition condition) {
        this.currentCondition = condition;
        notifyDataSetChanged();
    }
}
