package com.lanrafen.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.Lesson;

import java.util.List;

/**
 * The new reader's catalogue drawer: one row per lesson, the current lesson highlighted, a lock on
 * the paid lessons (from getFreeCount() on) until the book is unlocked. A tap on the row's title
 * reaches the activity as an item-child click.
 */
public class BookCatalogueAdapter extends BaseQuickAdapter<Lesson, BaseViewHolder> {
    private static final int FREE_LESSON_COUNT = 3;
    private boolean unlocked;
    private int currentLesson;

    public BookCatalogueAdapter(@Nullable List<Lesson> data) {
        super(R.layout.cell_book_catalogue, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Lesson item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_title, item.getUnit() + " " + item.getTitle());
        helper.setBackgroundRes(R.id.tv_title, position == currentLesson ? R.color.catalogue_current : R.color.white);
        helper.getView(R.id.iv_lock).setVisibility(!unlocked && position >= FREE_LESSON_COUNT ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.tv_title);
    }

    public void setUnlockStatus(boolean unlocked) {
        this.unlocked = unlocked;
        notifyDataSetChanged();
    }

    public void setCurrentPage(int lessonIndex) {
        currentLesson = lessonIndex;
        notifyDataSetChanged();
    }

    /**
     * Number of free lessons at the start of a book.
     */
    public int getFreeCount() {
        return FREE_LESSON_COUNT;
    }

    public int getCurBeginPage(int lessonIndex) {
        return getData().get(lessonIndex).getBeginPage();
    }
}
