/*
 * Supplies pageCount pager pages, each a TextView inflated from a cell layout and filled with one
 * of three tip strings; the page view is itself the key the pager tracks.
 */
package com.lanrafen.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrafen.R;

/**
 * The pages of the first-use tip of the "tapped sentence" mode (AnswerReadModePop), one per
 * indicator button.
 */
public class AnswerReadModeAdapter extends PagerAdapter {
    private static final int[] TEXTS = {R.string.answer_read_tip_1, R.string.answer_read_tip_2, R.string.answer_read_tip_3};
    private final Context mContext;
    private final int pageCount;

    public AnswerReadModeAdapter(Context context, int pageCount) {
        mContext = context;
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.cell_answer_read_mode, container, false);
        // Texts repeat past the third page: position 3 shows the first tip again, position 4 the
        // second.
        view.setText(TEXTS[position % TEXTS.length]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView of instantiateItem.
        container.removeView((View) object);
    }
}
