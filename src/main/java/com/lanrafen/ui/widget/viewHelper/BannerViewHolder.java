/*
 * Builds and fills one banner page. createView inflates the item layout and keeps its image view
 * and ad view, and onBind then shows exactly one of them per item. Items with a banner id load
 * their cover image through Glide; items without one hide the image and load the ad view instead.
 */
package com.lanrafen.ui.widget.viewHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.Banner;
import com.lanrafen.ui.widget.TTAdBanner;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<Banner> {
    private ImageView mImageView;
    private TTAdBanner banner_tt_ad;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner,null);
        // These fields hold the views of the page this holder inflated, so onBind must follow
        // createView on the same holder.
        mImageView = view.findViewById(R.id.banner_image);
        banner_tt_ad = view.findViewById(R.id.banner_tt_ad);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Banner data) {
        // 数据绑定
        if (data.getBannerId() != null) {
            mImageView.setVisibility(View.VISIBLE);
            banner_tt_ad.setVisibility(View.GONE);
            Glide.with(context).load(data.getCoverImage()).into(mImageView);
        }else {
            mImageView.setVisibility(View.GONE);
            banner_tt_ad.setVisibility(View.VISIBLE);
            banner_tt_ad.loadAd();
        }
    }
}
