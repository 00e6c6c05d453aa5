/*
 * Shows a column of plain string titles, painting the chosen title's row white and the others
 * grey-blue. The selection is stored as the title string itself.
 */
package com.lanrafen.ui.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;

public class LeftPublisherConditionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String currentTitle;

    public LeftPublisherConditionAdapter() {
        super(R.layout.item_tv_course_left_condition);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text, item);
        if (item.equals(currentTitle)) {
            helper.itemView.setBackgroundColor(helper.itemView.getResources().getColor(R.color.white));
        } else {
            helper.itemView.setBackgroundColor(helper.itemView.getResources().getColor(R.color.md_blue_grey_50));
        }
    }

    public void setCurrentTitle(String title) {
        this.currentTitle = title;
        notifyDataSetChanged();
    }

    public int getChosenPosition() {
        // Returns -1 when no title is chosen or the chosen title is not in the data. If titles
        // repeat, it returns the first matching index.
        return getData().indexOf(currentTitle);
    }
}
