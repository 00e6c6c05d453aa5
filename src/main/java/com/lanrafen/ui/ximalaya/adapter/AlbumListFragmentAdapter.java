/*
 * Provides a view pager with one ready-made album list fragment per position. The page count and
 * each page come straight from the list given to the constructor.
 */
package com.lanrafen.ui.ximalaya.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrafen.ui.ximalaya.AlbumListFragment;

import java.util.List;

/**
 * One album list page per audio category.
 */
public class AlbumListFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept by reference, so its order is the page order and its size is what
     * getCount reports.
     */
    private final List<AlbumListFragment> fragmentList;

    public AlbumListFragmentAdapter(FragmentManager fm, List<AlbumListFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
