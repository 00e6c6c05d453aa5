/*
 * A MyWebView that measures itself at the full height of its content, so an enclosing scroll
 * container does the scrolling.
 */
package com.lanrafen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MyWebViewNoScroll extends MyWebView {
    public MyWebViewNoScroll(Context context) {
        super(context);
    }

    public MyWebViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebViewNoScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyWebViewNoScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536,870,911, which fits the size bits of a MeasureSpec.
        // AT_MOST with that bound lets the view grow as tall as its content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
