/*
 * Binds each string in a list to an item_preview row. Glide loads the string into the cover image,
 * and the play icon is shown only when the string ends in mp4.
 */
package com.lanrafen.ellaReader;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;

import java.util.List;

public class EllaPreviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EllaPreviewAdapter(List<String> previewList) {
        super(R.layout.item_preview, previewList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        Glide.with(mContext).load(url).into(((ImageView) helper.getView(R.id.iv_preview_cover)));
        // The suffix check is case-sensitive, so "MP4" hides the icon. Both branches set
        // visibility because recycled rows keep their previous state.
        if (url.endsWith("mp4")) {
            helper.getView(R.id.iv_play_video).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_play_video).setVisibility(View.GONE);
        }
    }
}
