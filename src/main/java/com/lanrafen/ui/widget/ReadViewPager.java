/*
 * Adds nothing to ViewPager; the two constructors let it be created in code or inflated from a
 * layout.
 */
package com.lanrafen.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The new reader's page pager (activity_some_read).
 */
public class ReadViewPager extends ViewPager {
    public ReadViewPager(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when inflating from XML.
     */
    public ReadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
