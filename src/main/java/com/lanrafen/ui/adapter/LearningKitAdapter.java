/*
 * Shows learning kits in two kinds of cell, chosen by each kit's item type: a link cell with text,
 * a three-column grid of covers and a download row, and an H5 cell with a title and the first
 * cover. onCreateDefViewHolder builds the matching custom holder, and convert casts back to it and
 * fills it. Every tap goes to the one LearningKitClickListener passed in. The list starts empty
 * and is filled through the base adapter's data methods.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.LearningKit;
import com.lanrafen.bean.LearningKitCoverImage;

import java.util.ArrayList;

/**
 * 学材Adapter
 */
public class LearningKitAdapter extends BaseMultiItemQuickAdapter<LearningKit, BaseViewHolder> {

    /**
     * Item type values of the kits. Each one maps to a layout in the constructor and to a holder
     * class in onCreateDefViewHolder, so all three places must stay in step.
     */
    public static final int LINK_VIEW = 1;
    public static final int H5_VIEW = 2;

    LearningKitClickListener learningKitClickListener;

    public LearningKitAdapter(LearningKitClickListener learningKitClickListener) {
        super(new ArrayList<>());
        addItemType(LINK_VIEW, R.layout.cell_learning_kit);
        addItemType(H5_VIEW, R.layout.cell_learning_kit_h5);
        // The item click below reads the kit from the adapter's current data at the tapped
        // position. The listener must be non-null, since it is called without a check.
        this.learningKitClickListener = learningKitClickListener;
        // 点击
        setOnItemClickListener((adapter, view, position) -> learningKitClickListener.onLearningKitClick((LearningKit) adapter.getData().get(position)));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LearningKit item) {
        MyHolderLink myHolderLink;
        MyHolderH5 myHolderH5;
        // Each cast holds only because onCreateDefViewHolder built that holder class for the same
        // view type; a kit of any other type is left unfilled.
        switch (helper.getItemViewType()) {
            case LINK_VIEW:
                myHolderLink = (MyHolderLink) helper;
                myHolderLink.tv_content.setText(item.getContent());
                // 多个cover
                myHolderLink.learningKitCoverAdapter.setNewData(item.getCoverImageList());
                // Replaced on every bind and capturing this item, so a cover tap reports the kit
                // now shown and the cover at the tapped index of its list.
                myHolderLink.learningKitCoverAdapter.setOnItemClickListener((adapter1, view, position) -> LearningKitAdapter.this.learningKitClickListener.onCoverImageClick(item, item.getCoverImageList().get(position)));
                // 下载
                myHolderLink.ll_down.setOnClickListener(v -> LearningKitAdapter.this.learningKitClickListener.onLearningKitDownloadClick(item));
                break;
            case H5_VIEW:
                myHolderH5 = (MyHolderH5) helper;
                myHolderH5.tv_title.setText(item.getContent());
                // With no covers the image is cleared, so a recycled cell shows no earlier kit's
                // cover.
                if (item.getCoverImageList().size() > 0) {
                    // Only index 0 is shown; for example, a kit with three covers shows only its
                    // first.
                    Glide.with(myHolderH5.itemView.getContext()).load(item.getCoverImageList().get(0).getCoverImageUrl()).into(myHolderH5.iv_cover);
                } else {
                    Glide.with(myHolderH5.itemView.getContext()).load((String) null).into(myHolderH5.iv_cover);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Any other view type gets the base adapter's own holder, whose views convert does not
        // touch.
        switch (viewType) {
            case LINK_VIEW:
                return new MyHolderLink(getItemView(R.layout.cell_learning_kit, parent));
            case H5_VIEW:
                return new MyHolderH5(getItemView(R.layout.cell_learning_kit_h5, parent));
            default:
                break;
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    /**
     * Receives three kinds of tap: the whole cell, the download row of a link cell, and one cover
     * in that cell's grid.
     */
    public interface LearningKitClickListener {
        void onLearningKitClick(LearningKit data);

        void onLearningKitDownloadClick(LearningKit data);

        void onCoverImageClick(LearningKit learningKit, LearningKitCoverImage coverImage);
    }

    class MyHolderLink extends BaseViewHolder {
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.rcv_cover)
        RecyclerView rcv_cover;
        @BindView(R.id.ll_down)
        LinearLayout ll_down;
        /**
         * Each link holder keeps one cover adapter for its whole life; binds only swap that
         * adapter's data, so no adapter is created per bind.
         */
        LearningKitCoverAdapter learningKitCoverAdapter;

        public MyHolderLink(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Three columns; for example, five covers fill two rows, three in the first and two in
            // the second.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            rcv_cover.setLayoutManager(gridLayoutManager);
            learningKitCoverAdapter = new LearningKitCoverAdapter();
            rcv_cover.setAdapter(learningKitCoverAdapter);
            // Turned off so the inner grid does not take part in nested scrolling with the outer
            // list.
            rcv_cover.setNestedScrollingEnabled(false);
        }
    }


    class MyHolderH5 extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        public MyHolderH5(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
