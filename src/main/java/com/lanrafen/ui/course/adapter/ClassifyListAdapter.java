/*
 * Binds each Classify to a card cell whose only content is a cover image. A remote image is loaded
 * by Glide when the item has a URL; otherwise BitmapUtil builds a bitmap from the item's name.
 */
package com.lanrafen.ui.course.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.Classify;
import com.lanrafen.utils.BitmapUtil;

public class ClassifyListAdapter extends BaseQuickAdapter<Classify, BaseViewHolder> {
    public ClassifyListAdapter() {
        super(R.layout.cell_classify_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, Classify item) {
        ImageView iv = helper.itemView.findViewById(R.id.iv_cover_image);

        // without an image url, a cover is generated from the name
        if (TextUtils.isEmpty(item.getImageUrl())) {
            // An empty string takes this branch just like null, because TextUtils.isEmpty treats
            // both as missing.
            iv.setImageBitmap(BitmapUtil.getCourseCover(item.getName()));
        } else {
            Glide.with(helper.itemView.getContext()).load(item.getImageUrl()).into(iv);
        }
    }
}
