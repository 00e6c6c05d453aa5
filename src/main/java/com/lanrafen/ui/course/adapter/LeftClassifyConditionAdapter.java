/*
 * Lists Classify items as a left-hand selection column, each row showing the item's name and an
 * icon loaded by Glide. The row matching currentClassify gets a white background and blue text,
 * and the rest get grey-blue with black text. setCurrentClassify changes the selection and redraws
 * all rows, and getCurrentClassify reads it back.
 */
package com.lanrafen.ui.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.Classify;

public class LeftClassifyConditionAdapter extends BaseQuickAdapter<Classify, BaseViewHolder> {

    /**
     * This stays null until setCurrentClassify is called, and until then no row is highlighted.
     */
    private Classify currentClassify;

    public LeftClassifyConditionAdapter() {
        super(R.layout.item_tv_course_left_classify_condition);
    }

    @Override
    protected void convert(BaseViewHolder helper, Classify item) {
        TextView text = helper.itemView.findViewById(R.id.text);
        text.setText(item.getName());
        // Matching relies on Classify.equals, so whether two items count as the same depends on
        // how that class defines equality.
        if (item.equals(currentClassify)) {
            helper.itemView.setBackgroundColor(helper.itemView.getResources().getColor(R.color.white));
            text.setTextColor(helper.itemView.getResources().getColor(R.color.common_blue_2));
        } else {
            helper.itemView.setBackgroundColor(helper.itemView.getResources().getColor(R.color.md_blue_grey_50));
            text.setTextColor(helper.itemView.getResources().getColor(R.color.text_black));
        }

        ImageView iv = helper.itemView.findViewById(R.id.iv_icon);
        Glide.with(helper.itemView.getContext()).load(item.getImageUrl()).into(iv);
    }

    public void setCurrentClassify(Classify classify) {
        this.currentClassify = classify;
        notifyDataSetChanged();
    }

    public Classify getCurrentClassify() {
        return currentClassify;
    }
}
