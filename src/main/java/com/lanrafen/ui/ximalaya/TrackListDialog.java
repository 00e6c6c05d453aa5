/*
 * Bottom sheet listing an album's tracks for XmlyAlbumPlayActivity, which owns the data. The
 * activity fills the list with setNewData, appends pages with addMoreData and reports failures
 * with loadMoreFail. In the other direction, the adapter's load-more and item clicks are forwarded
 * to the activity's onLoadMoreRequested and playWithPosition. The adapter also tracks the playing
 * track, and each time the sheet is shown the list scrolls to it.
 */
package com.lanrafen.ui.ximalaya;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrafen.R;
import com.lanrafen.ui.widget.CommItemDecoration;
import com.lanrafen.ui.ximalaya.adapter.TrackAdapter;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class TrackListDialog extends BottomSheetDialog implements BaseQuickAdapter.RequestLoadMoreListener, TrackAdapter.OnTrackClickListener, DialogInterface.OnShowListener {
    @BindView(R.id.rcv_track_list)
    RecyclerView rcv_track_list;

    TrackAdapter trackAdapter;
    XmlyAlbumPlayActivity xmlyAlbumPlayActivity;

    public TrackListDialog(@NonNull XmlyAlbumPlayActivity xmlyAlbumPlayActivity) {
        super(xmlyAlbumPlayActivity);
        this.xmlyAlbumPlayActivity = xmlyAlbumPlayActivity;
        // The adapter exists from construction, so the activity can pass data and the playing
        // track before the dialog is first shown.
        trackAdapter = new TrackAdapter();
        trackAdapter.setOnLoadMoreListener(this, rcv_track_list);
        trackAdapter.setmClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_track_list);
        // Full width and two thirds of the screen height; for example, a screen 1920 pixels high
        // gives a sheet 1280 pixels high.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() / 1.5));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // Binding must come after setContentView and before rcv_track_list is used below.
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcv_track_list.setLayoutManager(linearLayoutManager);
        rcv_track_list.setAdapter(trackAdapter);
        // Draws a 0.6dp divider between rows, converted to pixels.
        rcv_track_list.addItemDecoration(CommItemDecoration.createVertical(getContext(), getContext().getResources().getColor(R.color.text_color_common_alpha66), ConvertUtils.dp2px(0.6f)));
        setOnShowListener(this);
    }

    public void setNewData(List<Track> mTrackList) {
        trackAdapter.setNewData(mTrackList);
    }

    /**
     * When isLast is set, load-more ends for good; otherwise the adapter can ask for another page.
     */
    public void addMoreData(List<Track> tracks, boolean isLast) {
        trackAdapter.addData(tracks);
        if (isLast) {
            trackAdapter.loadMoreEnd();
        } else {
            trackAdapter.loadMoreComplete();
        }
    }

    public void loadMoreFail() {
        trackAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        xmlyAlbumPlayActivity.onLoadMoreRequested();
    }

    public void setPlayingTrack(Track track) {
        trackAdapter.setCurrentTrack(track);
    }

    /**
     * The click position indexes the activity's full track list, which the adapter mirrors.
     */
    @Override
    public void onTrackClick(int position, Track track) {
        xmlyAlbumPlayActivity.playWithPosition(position);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // With no playing track set there is no row to scroll to.
        if (trackAdapter.getCurrentTrack() == null) {
            return;
        }
        rcv_track_list.scrollToPosition(trackAdapter.getCurrentTrackPosition());
    }
}
