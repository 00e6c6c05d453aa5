/*
 * Draws each tab cell of a bottom bar from its fragment. The icon, label and colour come from the
 * fragment's own getters. One int records which tab is current: setCurrentPosition stores it and
 * rebinds every cell, and convert compares each item's index in the data with it to pick the
 * selected or unselected icon and colour.
 */
package com.lanrafen.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.ui.fragment.BaseMainTabFragment;

import java.util.ArrayList;

/**
 * The cells of the bottom bar: each tab's icon and label, the current one in its selected look.
 */
public class BottomNavigationAdapter extends BaseQuickAdapter<BaseMainTabFragment, BaseViewHolder> {
    /**
     * Starts at 0, so the first tab looks selected until setCurrentPosition is called.
     */
    private int currentPosition;

    public BottomNavigationAdapter(ArrayList<BaseMainTabFragment> fragments) {
        super(R.layout.cell_bottom_navigation, fragments);
    }

    /**
     * Rebinding every cell, not just two, lets the previously selected cell lose its selected
     * look.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMainTabFragment item) {
        // indexOf returns the first match, so if the same fragment were listed twice only its
        // first cell could look selected.
        boolean selected = getData().indexOf(item) == currentPosition;
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        iv_icon.setImageResource(selected ? item.getIconResSelected() : item.getIconResUnSelect());
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getBottomNavText());
        tv_name.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.common_blue : R.color.text_color_black));
    }
}
