/*
 * Binds album rows from the list library's data and opens an album on tap. convert fills the title
 * and intro and loads the cover; the constructor installs the click handler, which looks up the
 * album at the tapped position and passes its id to the navigator.
 */
package com.lanrafen.ui.ximalaya.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.ui.Navigator;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.ArrayList;

/**
 * Album rows (cover, title, intro); a tap opens the album's play screen.
 */
public class AlbumAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {

    public AlbumAdapter(Context context) {
        // Starts with an empty list; data arrives later through the base adapter.
        super(R.layout.cell_xmly_album, new ArrayList<>());
        // The album is read from the data at click time, so the id matches the row tapped now.
        setOnItemClickListener((adapter, view, position) -> Navigator.go2XmlyAlbumPlayActivity(context, getData().get(position).getId()));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Album item) {
        helper.setText(R.id.tv_album_title, item.getAlbumTitle());
        helper.setText(R.id.tv_album_intro, item.getAlbumIntro());
        // Using the row's context ties the cover load to whatever hosts the list.
        Glide.with(helper.itemView.getContext())
                .load(item.getCoverUrlMiddle())
                .into((ImageView) helper.getView(R.id.iv_album_cover));
    }
}
