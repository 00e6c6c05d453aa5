/*
 * Shows one learning kit's cover images in the grid of a LearningKitAdapter link cell, which
 * replaces this adapter's data with setNewData on each bind. The adapter starts empty and loads
 * each cover URL into the cell's image with Glide, using the base adapter's mContext.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.LearningKitCoverImage;

import java.util.ArrayList;

/**
 * 学材Cover图Adapter
 */
public class LearningKitCoverAdapter extends BaseQuickAdapter<LearningKitCoverImage, BaseViewHolder> {
    public LearningKitCoverAdapter() {
        super(R.layout.cell_learning_kit_cover_image, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LearningKitCoverImage item) {
        ImageView iv_cover_image = helper.getView(R.id.iv_cover_image);
        Glide.with(mContext).load(item.getCoverImageUrl()).into(iv_cover_image);
    }
}
