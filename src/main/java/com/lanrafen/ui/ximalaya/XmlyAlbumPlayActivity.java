/*
 * Plays an album's tracks with the Ximalaya player and shows the current track's title, cover,
 * progress and play state. The album id comes from the intent. onCreate binds views, sets up the
 * player and its notification, registers this activity as the player's status listener, and asks
 * the presenter for page 1 of tracks. renderTrackList fills mTrackList: page 1 replaces the
 * player's list and starts playback at index 0, while later pages are appended and pushed to the
 * track list dialog. Player callbacks update the screen, and the dialog's load-more and clicks
 * come back through onLoadMoreRequested and playWithPosition.
 */
package com.lanrafen.ui.ximalaya;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.ximalaya.presenter.XmlyAlbumPlayPresenter;
import com.lanrafen.utils.SharePreferencesUtils;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.appnotification.NotificationColorUtils;
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

public class XmlyAlbumPlayActivity extends BaseActivity implements IXmPlayerStatusListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.iv_track_cover)
    ImageView iv_track_cover;
    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;
    @BindView(R.id.progress_bar)
    SeekBar progress_bar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_duration_time)
    TextView tv_duration_time;
    @BindView(R.id.tv_current_time)
    TextView tv_current_time;

    private XmPlayerManager mPlayerManager;
    /**
     * Album intro from the last loaded page; the info dialog shows it when no track is current.
     */
    String ablumInfo;
    /**
     * 0 means the intent carried no id, in which case getAlbumId tries the current track's album.
     */
    private long albumId;
    private XmlyAlbumPlayPresenter xmlyAlbumPlayPresenter;
    private TrackListDialog trackListDialog;
    /**
     * Track page last requested; it is raised before each load-more and lowered back when that
     * page fails.
     */
    private int pageNo = 1;
    /**
     * Every loaded track in page order; positions from the dialog index this list.
     */
    private List<Track> mTrackList = new ArrayList<>();

    public static Intent getIntent(Context activity, long album_id) {
        Intent intent = new Intent(activity, XmlyAlbumPlayActivity.class);
        intent.putExtra("albumId", album_id);
        return intent;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xmly_play);
        ButterKnife.bind(this);
        setBack();
        albumId = getIntent().getLongExtra("albumId", 0);
        initView();
        xmlyAlbumPlayPresenter = new XmlyAlbumPlayPresenter(this);
        xmlyAlbumPlayPresenter.getTrackList(1);
    }

    /**
     * Returns null when nothing is loaded or when the current sound is not a track.
     */
    private Track getCurrentTrack() {
        PlayableModel playableModel = mPlayerManager.getCurrSound();
        if (playableModel != null && playableModel.getKind().equalsIgnoreCase("track") && playableModel instanceof Track) {
            Track track = (Track) playableModel;
            return track;
        }
        return null;
    }

    // 初始化
    private void initView() {
        getNotchParams();
        mPlayerManager = XmPlayerManager.getInstance(this);
        NotificationColorUtils.isTargerSDKVersion24More = true;
        Notification notification = XmNotificationCreater.getInstanse(this).initNotification(getApplicationContext(), XmlyAlbumPlayActivity.class);
        // The notification id is the current time in milliseconds cut down to an int.
        mPlayerManager.init((int) System.currentTimeMillis(), notification);
        // Paired with removePlayerStatusListener in onDestroy.
        mPlayerManager.addPlayerStatusListener(this);
        PlayableModel playableModel = mPlayerManager.getCurrSound();
        // If the player is already on a track, the screen shows it at once instead of waiting for
        // onPlayStart.
        if (playableModel != null && playableModel.getKind().equalsIgnoreCase("track") && playableModel instanceof Track) {
            Track track = (Track) playableModel;
            onPlayStartRenderView(track);
        }
        progress_bar.setOnSeekBarChangeListener(this);
        // onPlayStartRenderView may already have created the dialog just above, so it is only
        // created here if still missing.
        if (trackListDialog == null) {
            trackListDialog = new TrackListDialog(this);
        }

        if (mPlayerManager.isPlaying()) {
            iv_play_pause.setImageResource(R.mipmap.xmly_pause);
        } else {
            iv_play_pause.setImageResource(R.mipmap.xmly_play);
        }
    }

    public long getAlbumId() {
        if (albumId == 0) {
            Track currentTrack = getCurrentTrack();
            if (currentTrack != null && currentTrack.getAlbum() != null) {
                // Caches the album id it finds, so later calls skip the lookup.
                albumId = currentTrack.getAlbum().getAlbumId();
            }
        }
        return albumId;
    }

    // 渲染数据
    public void renderTrackList(TrackList trackList, boolean isLast) {
        ablumInfo = trackList.getAlbumIntro();
        // Page 1 resets both the local and the player lists and starts playing the first track.
        // Later pages reach the player only when playWithPosition replaces its list from
        // mTrackList.
        if (pageNo == 1) {
            mTrackList.clear();
            mPlayerManager.resetPlayList(); // 清空播放列表
            mTrackList.addAll(trackList.getTracks());
            mPlayerManager.playList(mTrackList, 0);
        }else{
            mTrackList.addAll(trackList.getTracks());
            trackListDialog.addMoreData(trackList.getTracks(), isLast);
        }
    }

    // A later page that failed is asked for again at the next load-more.
    public void renderTrackListFailed() {
        // A failure on page 1 leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo--;
            trackListDialog.loadMoreFail();
        }
    }

    // 渲染播放器页面
    private void onPlayStartRenderView(Track track) {
        // Skips rendering after the activity is destroyed or when there is no track.
        if (isDestroyed() || track == null)
            return;
        tv_title.setText(track.getTrackTitle());
        Glide.with(this).load(track.getCoverUrlLarge()).into(iv_track_cover);
        // The dialog may not exist yet when this runs from initView.
        if (trackListDialog == null) {
            trackListDialog = new TrackListDialog(this);
        }
        trackListDialog.setPlayingTrack(track);
    }

    @Override
    protected void onDestroy() {
        mPlayerManager.removePlayerStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onPlayStart() {
        PlayableModel playableModel = mPlayerManager.getCurrSound();
        if (playableModel.getKind().equalsIgnoreCase("track") && playableModel instanceof Track) {
            Track track = (Track) playableModel;
            onPlayStartRenderView(track);
            iv_play_pause.setImageResource(R.mipmap.xmly_pause);
            // On every play start, saves the album id and the track's data id through
            // SharePreferencesUtils.
            SharePreferencesUtils.saveXimalayaTrackHistory(getAlbumId(),track.getDataId());
        }
    }

    @Override
    public void onPlayPause() {
        iv_play_pause.setImageResource(R.mipmap.xmly_play);
    }

    @Override
    public void onPlayStop() {
        iv_play_pause.setImageResource(R.mipmap.xmly_play);
    }



    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onPlayProgress(int cur, int total) {
        // Progress is a percentage: cur 90000 of total 180000 gives 50, and a total of 0 gives 0
        // so there is no division by zero.
        progress_bar.setProgress(total > 0 ? cur * 100 / total : 0);
        // Times are read as milliseconds, so a cur of 125000 shows as 02:05.
        String cur_time = String.format("%02d:%02d", cur / 1000 / 60, cur / 1000 % 60);
        String total_time = String.format("%02d:%02d", total / 1000 / 60, total / 1000 % 60);
        tv_duration_time.setText(total_time);
        tv_current_time.setText(cur_time);
    }

    @Override
    public boolean onError(XmPlayerException e) {
        e.printStackTrace();
        return false;
    }

    @Override
    public void onBufferProgress(int i) {

    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek bar runs from 0 to 100, so a progress of 40 seeks to 0.4 of the track.
        mPlayerManager.seekToByPercent(seekBar.getProgress() / 100f);
        if (mPlayerManager.isAdPlaying()) { // 广告播放时手动起播
            mPlayerManager.play();
        }
    }

    @OnClick(R.id.iv_track_list)
    void showTrackListDialog() {
        //渲染数据
        trackListDialog.setNewData(new ArrayList<>(mTrackList));
        trackListDialog.show();
    }

    @OnClick(R.id.iv_info)
    void showInfoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_xmly_ablum_info, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        TextView tv_info = view.findViewById(R.id.tv_info);
        // Shows the track intro when a track is current, and the album intro otherwise.
        Track track = getCurrentTrack();
        if (track != null) {
            tv_info.setText(track.getTrackIntro());
        } else {
            tv_info.setText(ablumInfo);
        }
        dialog.show();
    }

    @OnClick(R.id.iv_play_pre)
    void playPre() {
        mPlayerManager.playPre();
    }

    @OnClick(R.id.iv_play_next)
    void playNext() {
        mPlayerManager.playNext();
    }

    @OnClick(R.id.iv_play_pause)
    void playOrPause() {
        if (mPlayerManager.isPlaying()) {
            mPlayerManager.pause();
        } else {
            mPlayerManager.play();
        }
    }

    public void onLoadMoreRequested() {
        // pageNo moves forward before the request, and renderTrackListFailed steps it back if that
        // page fails.
        pageNo ++;
        xmlyAlbumPlayPresenter.getTrackList(pageNo);
    }

    public void playWithPosition(int position) {
        // Reloads the player with all of mTrackList, so positions from the dialog, including
        // appended pages, match the player's list.
        mPlayerManager.setPlayList(mTrackList,0);
        mPlayerManager.play(position);
    }
}
