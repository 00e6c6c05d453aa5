/*
 * Fills each textbook cell of the cell_textbook layout with the book's cover image, loaded by
 * Glide into iv_cover_image, and with its name and grade name.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.Book;

import java.util.List;

public class TextbookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    public TextbookAdapter(@Nullable List<Book> data) {
        super(R.layout.cell_textbook, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Book item) {
        // mContext is the context held by BaseQuickAdapter.
        Glide.with(mContext).load(item.getCoverImageUrl()).into((ImageView) helper.getView(R.id.iv_cover_image));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_grade_name, item.getGradeName());
    }
}
