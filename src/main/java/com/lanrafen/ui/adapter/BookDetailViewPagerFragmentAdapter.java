package com.lanrafen.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.lanrafen.ui.fragment.BookPageFragment;

import java.util.List;

/**
 * The old reader's pager: the same adapter as BookPagerAdapter, over BookPageFragments.
 */
public class BookDetailViewPagerFragmentAdapter extends BookPagerAdapter {
    public BookDetailViewPagerFragmentAdapter(FragmentManager fm, List<BookPageFragment> fragmentList) {
        super(fm, fragmentList);
    }
}
