/*
 * Binds each Book to a cell_book_2 row. The cover is loaded into iv_cover_image through Glide, and
 * the row's label is the grade name.
 */
package com.lanrafen.ui.course.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.Book;

public class BookListAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    public BookListAdapter() {
        super(R.layout.cell_book_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        ImageView iv = helper.itemView.findViewById(R.id.iv_cover_image);
        Glide.with(helper.itemView.getContext()).load(item.getCoverImageUrl()).into(iv);
        // The visible label is the book's grade name rather than any title field.
        helper.setText(R.id.tv_name, item.getGradeName());
    }
}
