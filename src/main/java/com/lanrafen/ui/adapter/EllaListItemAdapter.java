/*
 * Binds each book to a horizontal row showing its cover, name, introduction and score, and opens
 * the book screen with its code and name on tap.
 */
package com.lanrafen.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.ellaReader.QuanoZo;
import com.lanrafen.ui.Navigator;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EllaListItemAdapter extends BaseQuickAdapter<QuanoZo, BaseViewHolder> {

    public EllaListItemAdapter(List<QuanoZo> bookList) {
        super(R.layout.item_ella_book_horizontal, bookList);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanoZo book) {
        Glide.with(mContext).load(book.getCoverUrl()).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, book.getBookName());
        helper.setText(R.id.tv_desc, book.getBookIntroduction());
        // The score appears twice: as text with a unit suffix and, below, cast to float for the
        // rating bar, because setRating takes a float.
        helper.setText(R.id.tv_score, book.getBookScore() + "分");
        helper.itemView.setOnClickListener(v -> Navigator.go2QuanoZoShowActivity(mContext, book.getBookCode(), book.getBookName()));
        MaterialRatingBar ratingBar = helper.getView(R.id.rating_bar);
        ratingBar.setRating((float) book.getBookScore());

    }


}
