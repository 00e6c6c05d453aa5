/*
 * Shows a swipeable gallery of images from a list of URLs, starting at a given index. The URL list
 * and the start position come from the intent. The banner view builds one holder per page, and
 * each holder inflates a zoomable photo cell and loads its URL with Glide.
 */
package com.lanrafen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import uk.co.senab.photoview.PhotoView;
import com.lanrafen.R;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;

public class CoverImageGalleryActivity extends BaseActivity {

    @BindView(R.id.vp_gallery)
    MZBannerView vp_gallery;

    private ArrayList<String> urlList;
    private int currentPosition;

    public static Intent getCallingIntent(Context context, ArrayList<String> urlList, int currentPosition) {
        Intent intent = new Intent(context, CoverImageGalleryActivity.class);
        intent.putStringArrayListExtra("urlList", urlList);
        intent.putExtra("currentPosition", currentPosition);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_image_gallery);
        ButterKnife.bind(this);

        setBack();

        urlList = getIntent().getStringArrayListExtra("urlList");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        // The factory lambda creates a new holder for each page, so every page keeps its own
        // PhotoView.
        vp_gallery.setPages(urlList, () -> new BannerViewHolder());
        // Moves the banner's inner pager to the requested page after the pages are set.
        vp_gallery.getViewPager().setCurrentItem(currentPosition);
    }

    public static class BannerViewHolder implements MZViewHolder<String> {
        /**
         * createView sets this field and onBind uses it, so createView must run first for each
         * holder.
         */
        private PhotoView photoView;

        @Override
        public View createView(Context context) {
            // Inflated without a parent, so the cell's root layout parameters are not resolved
            // against a container.
            View view = LayoutInflater.from(context).inflate(R.layout.cell_cover_image_gallery, null);
            photoView = view.findViewById(R.id.pv);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String url) {
            Glide.with(context).load(url).into(photoView);
        }
    }
}
