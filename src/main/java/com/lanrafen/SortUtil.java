/*
 * Builds the fragments for the main screen's tabs. A fragment's position in the returned list is
 * its tab number, so any code that picks a tab by number depends on the order of the add calls.
 */
package com.lanrafen;

import com.lanrafen.ui.fragment.BaseMainTabFragment;
import com.lanrafen.ui.fragment.CourseSingleAdapterFragment;
import com.lanrafen.ui.fragment.EllaTabFragment;
import com.lanrafen.ui.fragment.HomeFragment;
import com.lanrafen.ui.fragment.MineFragment;
import com.lanrafen.ui.fragment.SquareFragment;
import com.lanrafen.ui.vip.VipInfoFragment;

import java.util.ArrayList;

/**
 * The main screen's tabs, in bottom-bar order. Index 1 is the course tab (HomeFragment switches to it).
 */
public class SortUtil {

    /**
     * Returns a new list of six fragments on each call. Moving one add shifts the index of every
     * tab after it, including the course tab at 1.
     */
    public static ArrayList<BaseMainTabFragment> getMainFragment() {
        ArrayList<BaseMainTabFragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(CourseSingleAdapterFragment.newInstance());
        fragments.add(EllaTabFragment.getInstance());
        fragments.add(SquareFragment.newInstance());
        fragments.add(VipInfoFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        return fragments;
    }
}
