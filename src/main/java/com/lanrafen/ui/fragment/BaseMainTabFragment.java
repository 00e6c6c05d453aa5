/*
 * Base for fragments shown as main tabs. Each one supplies its bottom-navigation label and its
 * selected and unselected icon resources, and can recolour its header.
 */
package com.lanrafen.ui.fragment;

import android.widget.LinearLayout;

import com.lanrafen.R;

public abstract class BaseMainTabFragment extends BaseFragment {

    public abstract String getBottomNavText();

    public abstract int getIconResSelected();

    public abstract int getIconResUnSelect();

    public void setHeaderBgColor(int color) {
        LinearLayout ll_header = getView().findViewById(R.id.ll_header);
        ll_header.setBackgroundColor(color);
    }
}
