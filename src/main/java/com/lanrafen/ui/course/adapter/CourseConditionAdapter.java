/*
 * Renders course conditions as text cells, with the selected one in deep orange and the others in
 * black. The selection lives in currentCondition and is compared by id, so a separate object with
 * the same id still shows as selected. setCurrentCondition swaps the selection and redraws every
 * row.
 */
package com.lanrafen.ui.course.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.ui.course.bean.CourseCondition;

import java.util.List;

public class CourseConditionAdapter extends BaseQuickAdapter<CourseCondition, BaseViewHolder> {

    private CourseCondition currentCondition;

    public CourseConditionAdapter(List<CourseCondition> data) {
        super(R.layout.cell_course_condition_textview, data);
        // The first entry starts out selected, so the list passed in must not be empty or
        // data.get(0) throws.
        this.currentCondition = data.get(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCondition item) {
        TextView textView = (TextView) helper.itemView;
        textView.setText(item.getName());
        if (item.getId().equals(currentCondition.getId())) {
            textView.setTextColor(helper.itemView.getResources().getColor(R.color.md_deep_orange_400));
        } else {
            textView.setTextColor(helper.itemView.getResources().getColor(R.color.text_black));
        }
    }

    public void setCurrentCondition(CourseCondition condition) {
        this.currentCondition = condition;
        notifyDataSetChanged();
    }
}
