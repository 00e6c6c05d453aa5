/*
 * Binds each book to a grid cell: Glide loads the cover, the name is shown, and a tap opens the
 * book screen with its code and name.
 */
package com.lanrafen.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.ellaReader.QuanoZo;
import com.lanrafen.ui.Navigator;

import java.util.List;

/**
 * 首页 - 绘本分类的网格适配器
 */
public class EllaListGridAdapter extends BaseQuickAdapter<QuanoZo, BaseViewHolder> {

    public EllaListGridAdapter(List<QuanoZo> courseList) {
        super(R.layout.item_ella_book, courseList);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanoZo quanoZo) {
        Glide.with(mContext).load(quanoZo.getCoverUrl()).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, quanoZo.getBookName());
        // The listener is set again on each bind, so a recycled cell opens the book it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.go2QuanoZoShowActivity(mContext, quanoZo.getBookCode(), quanoZo.getBookName());
            }
        });
    }


}
