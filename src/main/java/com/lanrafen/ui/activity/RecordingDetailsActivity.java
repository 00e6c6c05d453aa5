/*
 * Lists the recorded frames of one lesson unit. Each row lets the user play the reference audio
 * through a bound BookReadService, replay their own recording, record a new attempt or expand the
 * row, and a header control plays every recording in sequence. The click handlers share state
 * through curPosition, curPlayBackStatus and curAudioPosition. Each button's current mode is read
 * back from the drawable it is showing. Audio, volume and playback-action events arrive through
 * EventBus on the main thread and update the row icons. A successful scoring stores the score on
 * the current frame and redraws that row.
 */
package com.lanrafen.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrafen.R;
import com.lanrafen.bean.Frame;
import com.lanrafen.bean.LessonCache;
import com.lanrafen.bean.RecordReview;
import com.lanrafen.bean.TextScoresCache;
import com.lanrafen.messageEvent.AudioEvent;
import com.lanrafen.messageEvent.AudioVolumeEvent;
import com.lanrafen.messageEvent.BookReadAction;
import com.lanrafen.service.BookReadService;
import com.lanrafen.ui.adapter.RecordingDetailsAdapter;
import com.lanrafen.ui.widget.CommItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordingDetailsActivity extends BaseAudioInputActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.play_icon)
    ImageView playIcon;

    @BindView(R.id.all_play)
    TextView allPlay;


    /**
     * Holds the lesson passed in under "cache". Its frame list backs the adapter and receives the
     * scores from recordings.
     */
    private LessonCache cache;
    /**
     * Holds the row clicked last, starting at 0. It is used to reset the previous row and to find
     * the frame that a recording result belongs to.
     */
    private int curPosition;
    /**
     * Row whose recording was started last; its score is stored on that frame.
     */
    private int recordPosition;

    /**
     * Stays null until onServiceConnected runs, which happens asynchronously after bindService;
     * most uses check for null.
     */
    private BookReadService.AudioBinder audioBinder;

    private List<Frame> frameCaches;
    private RecordingDetailsAdapter adapter;

    private static final int PLAYBACK_SINGLE = 1;// 单个播放
    private static final int PLAYBACK_ALL = 2;// 全部播放
    /**
     * With PLAYBACK_ALL, any AudioEvent moves on to the next recording instead of resetting row
     * icons.
     */
    private int curPlayBackStatus = PLAYBACK_SINGLE;// 播放完毕是否播放下一个回放

    /**
     * Index into frameCaches of the recording currently playing in play-all mode.
     */
    private int curAudioPosition = 0;//当前播放位置

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording_details);
        ButterKnife.bind(this);
        initData();
        // Registration happens after initData. Later registrations are guarded with isRegistered,
        // because EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.iv_back)
    public void finish(View view) {
        // Delegates to the no-argument Activity.finish. This overload exists only so the back
        // button can be bound to it.
        finish();
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioBinder = (BookReadService.AudioBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void initData() {
        Intent intent = getIntent();

        // The caller must supply a LessonCache under "cache". It is dereferenced on the next lines
        // without a check.
        cache = (LessonCache) intent.getSerializableExtra("cache");
        String subjectId = intent.getStringExtra("subjectId");

        String oTitle = cache.getUnit();
        if (!TextUtils.isEmpty(oTitle)) {
            title.setText(oTitle);
        }

        // With no frames the method returns early. No adapter is set, the service is never bound
        // and frameCaches stays null.
        if (cache.getFrameCaches() == null || cache.getFrameCaches().isEmpty()) return;
        frameCaches = cache.getFrameCaches();
        initView(frameCaches, subjectId);
    }

    private void initView(final List<Frame> frameCaches, String subjectId) {
        setFrames(subjectId, frameCaches);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The divider is 6dp, converted to pixels for the current density.
        recyclerview.addItemDecoration(CommItemDecoration.createVertical(this, getResources().getColor(R.color.md_light_blue_100), ConvertUtils.dp2px(6)));
        adapter = new RecordingDetailsAdapter(R.layout.activity_recording_details_item, frameCaches, subjectId);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Re-registers here because the stop branch of playAll unregisters the activity,
                // and row events would otherwise be missed.
                if (!EventBus.getDefault().isRegistered(RecordingDetailsActivity.this)) {
                    EventBus.getDefault().register(RecordingDetailsActivity.this);
                }

                // This local Frame shadows the cache field for the rest of the handler.
                Frame cache = frameCaches.get(position);
                switch (view.getId()) {
                    case R.id.pause:
                        ImageView pauseImg = view.findViewById(R.id.pause);
                        Drawable.ConstantState pauseContentState = pauseImg.getDrawable().getCurrent().getConstantState();
                        // A pause icon showing ic_woluyin_on means idle. In that case the row's
                        // own recording (its object id used as the wav path) is played once;
                        // otherwise the playback is stopped.
                        if (pauseContentState.equals(getResources().getDrawable(R.mipmap.ic_woluyin_on).getConstantState())) {
                            // Switching to a different row first stops the recording that another
                            // row was playing.
                            if (curPosition != position) {
                                stopAudio();
                            }
                            if (audioBinder != null && audioBinder.isPlaying()) {
                                audioBinder.pauseAudio();
                            }

                            String wavPath = cache.getObjectId();
                            setWavPath(wavPath);
                            // The playback's AudioEvent then names this row, whose icon it resets.
                            setPosition(position);
                            curPlayBackStatus = PLAYBACK_SINGLE;
                            playback();
                            pauseImg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woluyin_off));
                        } else {
                            stopAudio();
                            pauseImg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woluyin_on));
                        }
                        break;
                    case R.id.play:

                        // Any own-recording playback or recording is stopped first so that it does
                        // not overlap the reference audio.
                        stopAudio();

                        ImageView playImg = view.findViewById(R.id.play);

                        Drawable.ConstantState playContentState = playImg.getDrawable().getCurrent().getConstantState();

                        if (curPosition != position) {
                            if (audioBinder != null && audioBinder.isPlaying()) {
                                audioBinder.pauseAudio();
                            }
                            // Restores the horn icon on the previously clicked row, because only
                            // one row plays at a time.
                            ImageView imageView = (ImageView) adapter.getViewByPosition(recyclerview, curPosition, R.id.play);
                            if (imageView != null) imageView.setImageDrawable(getDrawable(R.mipmap.ic_horn));
                        }

                        // A horn icon means idle, so the service starts playing from this row; any
                        // other icon means playing, so the audio is paused.
                        if (playContentState.equals(getResources().getDrawable(R.mipmap.ic_horn).getConstantState())) {
                            play(frameCaches, position);
                            playImg.setImageDrawable(getDrawable(R.mipmap.ic_woluyin_off));
                        } else {
                            audioBinder.pauseAudio();
                            playImg.setImageDrawable(getDrawable(R.mipmap.ic_horn));
                        }
                        break;
                    case R.id.root_view:
                        View footerView = view.findViewById(R.id.footer);
                        View rootView = view.findViewById(R.id.root_view);
                        if (curPosition != position) {
                            View lastFooter = adapter.getViewByPosition(recyclerview, curPosition, R.id.footer);
                            if (lastFooter != null) lastFooter.setVisibility(View.GONE);
                            // Collapses the previously expanded row and restores its background
                            // before toggling this one.
                            View lastRoot = adapter.getViewByPosition(recyclerview, curPosition, R.id.root_view);
                            if (lastRoot != null) lastRoot.setBackgroundColor(getResources().getColor(R.color.md_light_blue_50));
                            RecordingDetailsActivity.super.stopAudio();
                        }
                        // The colour is chosen before the visibility flips. A hidden footer is
                        // about to open, so the row turns white; a visible footer is about to
                        // close, so the row returns to light blue.
                        int bgColor = footerView.getVisibility() == View.GONE ? getResources().getColor(R.color.white) : getResources().getColor(R.color.md_light_blue_50);
                        rootView.setBackgroundColor(bgColor);
                        footerView.setVisibility(footerView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                        break;
                    case R.id.record:
                        if (audioBinder != null) {
                            audioBinder.pauseAudio();
                        }
                        // A recording still running for another row is stopped before this row's
                        // recording is toggled.
                        if (curPosition != position && isPlaying()) {
                            RecordingDetailsActivity.super.stopAudio();
                        }
                        record(position);
                        break;
                }
                // curPosition is updated only after the switch, so each case above compares
                // against the row clicked before this one.
                curPosition = position;
            }
        });
        Intent service = new Intent(this, BookReadService.class);
        bindService(service, connection, BIND_AUTO_CREATE);
    }

    @Override
    public void onRecordSuccess(int totalScore, List<RecordReview.ResultBean.DetailsBean> details) {
        //答题成功保存录音信息
        super.saveLessonCache(totalScore, details, cache);
        //显示
        Frame cache = this.cache.getFrameCaches().get(recordPosition);
        cache.setScore(totalScore);
        // Null or empty details leave the frame's earlier text scores in place and update only the
        // total.
        if (details != null && !details.isEmpty()) {
            int size = details.size();
            List<TextScoresCache> scoresCacheList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                RecordReview.ResultBean.DetailsBean detailsBean = details.get(i);
                TextScoresCache scoresCache = new TextScoresCache();
                scoresCache.setScore(detailsBean.getScore());
                scoresCache.setBeginindex(detailsBean.getBeginindex());
                scoresCache.setEndindex(detailsBean.getEndindex());
                scoresCacheList.add(scoresCache);
            }
            cache.setTextScores(scoresCacheList);
        }

        // Redraws only the affected row so that it shows the new score.
        adapter.notifyItemChanged(recordPosition);
    }

    @Override
    public void onRecordError(String msg) {
        // Concatenating with "" means a null message is shown as "null" instead of failing.
        Toast.makeText(this, "" + msg, Toast.LENGTH_LONG).show();
    }

    private void play(List<Frame> relatedCaches, int position) {
        if (audioBinder != null && audioBinder.isPlaying()) {
            audioBinder.pauseAudio();
        }
        playAudio(relatedCaches, position);
    }


    /**
     * A record_6 icon means not recording. Any other record icon means a recording is in progress,
     * so a click stops it.
     */
    private void record(int position) {
        ImageView record = (ImageView) adapter.getViewByPosition(recyclerview, position, R.id.record);
        Drawable.ConstantState constantState = record.getDrawable().getCurrent().getConstantState();
        if (constantState.equals(getResources().getDrawable(R.mipmap.record_6).getConstantState())) {
            // The base class is told the row position before recording starts, which ties the
            // later results and volume events to this row.
            super.setPosition(position);
            recordPosition = position;
            super.startAudio();
            record.setImageResource(R.mipmap.record_1);
        } else {
            super.stopAudio();
            record.setImageResource(R.mipmap.record_6);
        }
    }

    private void playAudio(List<Frame> relatedCaches, int position) {
        // The service receives the whole frame list with mode 0 and normal speed, then starts at
        // the chosen index.
        audioBinder.setPlayData(relatedCaches);
        audioBinder.setPlayMode(0);
        audioBinder.setSpeed(1.0F);
        audioBinder.playAudio(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object audioEvent) {
        if (audioEvent instanceof AudioEvent) {
            // In play-all mode any AudioEvent advances playback, whatever its status value.
            if (curPlayBackStatus == PLAYBACK_ALL) {
                playNext();
            } else {
                AudioEvent event = (AudioEvent) audioEvent;
                int mPosition = event.getmPosition();
                Log.d("onMessageEvent", "start:" + mPosition);
                int mStatus = event.getmStatus();
                // Status 1 resets the row's record icon and status 2 resets its pause icon; other
                // statuses change nothing.
                if (mStatus == 1) {
                    ImageView recordImg = (ImageView) adapter.getViewByPosition(recyclerview, mPosition, R.id.record);
                    if (recordImg != null) recordImg.setImageResource(R.mipmap.record_6);
                } else if (mStatus == 2) {
                    ImageView pauseImg = (ImageView) adapter.getViewByPosition(recyclerview, mPosition, R.id.pause);
                    if (pauseImg != null) pauseImg.setImageResource(R.mipmap.ic_woluyin_on);
                }
            }
        } else if (audioEvent instanceof AudioVolumeEvent) {
            AudioVolumeEvent event = (AudioVolumeEvent) audioEvent;
            int volume = event.getVolume();
            refreshVolumeView(event.getPosition(), volume);
        } else if (audioEvent instanceof BookReadAction) {
            refreshInputView((BookReadAction) audioEvent);
        }
    }


    /**
     * The index is incremented before the bounds check. With 3 frames, finishing index 2 makes it
     * 3, which is not below 3, so the header resets to its idle state.
     */
    private void playNext() {
        curAudioPosition = curAudioPosition + 1;
        if (curAudioPosition < frameCaches.size()) {
            Frame relatedCache = frameCaches.get(curAudioPosition);
            String wavPath = relatedCache.getObjectId();
            setWavPath(wavPath);
            curPlayBackStatus = PLAYBACK_ALL;
            playback();
        } else {
            curPlayBackStatus = PLAYBACK_SINGLE;
            playIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woluyin_on));
            allPlay.setText(R.string.all_play);
        }
    }

    @OnClick(R.id.play_view)
    public void playAll() {
        if (frameCaches == null) return;
        // Whatever is currently playing stops before the header button toggles.
        stopAudio();
        if (audioBinder != null) {
            audioBinder.pauseAudio();
        }
        Drawable.ConstantState allPlayContentState = playIcon.getDrawable().getCurrent().getConstantState();
        // A header icon showing ic_woluyin_on means idle, so a click starts play-all from index 0;
        // any other icon means a click stops it.
        if (allPlayContentState.equals(getResources().getDrawable(R.mipmap.ic_woluyin_on).getConstantState())) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            curAudioPosition = 0;
            String wavPath = frameCaches.get(curAudioPosition).getObjectId();
            setWavPath(wavPath);
            curPlayBackStatus = PLAYBACK_ALL;
            playback();
            playIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woluyin_off));
            allPlay.setText(R.string.all_stop);
        } else {
            // Unregistering here stops events from reaching the activity until a row click or the
            // next play-all registers it again.
            EventBus.getDefault().unregister(this);
            stopAudio();
            curPlayBackStatus = PLAYBACK_SINGLE;
            playIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woluyin_on));
            allPlay.setText(R.string.all_play);
        }
    }


    public void refreshVolumeView(final int position, int volume) {
        int logoResId;
        // Maps volume to icons in steps of ten: 0 to 10 gives record_1 and 41 to 50 gives
        // record_5. For example, 25 gives record_3. A negative volume or one above 50 gives
        // record_6, the same icon record treats as idle.
        if (volume >= 0 && volume <= 10) {
            logoResId = R.mipmap.record_1;
        } else if (volume > 10 && volume <= 20) {
            logoResId = R.mipmap.record_2;
        } else if (volume > 20 && volume <= 30) {
            logoResId = R.mipmap.record_3;
        } else if (volume > 30 && volume <= 40) {
            logoResId = R.mipmap.record_4;
        } else if (volume > 40 && volume <= 50) {
            logoResId = R.mipmap.record_5;
        } else {
            logoResId = R.mipmap.record_6;
        }
        Log.d("onMessageEvent", "" + volume);
        ImageView recordImg = (ImageView) adapter.getViewByPosition(recyclerview, position, R.id.record);
        if (recordImg != null) recordImg.setImageResource(logoResId);
    }

    private void refreshInputView(BookReadAction action) {
        int playPosition = action.getPosition();
        // Only action 2 is handled, and it puts the row's play icon back to the horn; every other
        // action is ignored.
        switch (action.getAction()) {
            case 2:
                ImageView normalPlay = (ImageView) adapter.getViewByPosition(recyclerview, playPosition, R.id.play);
                if (normalPlay != null) normalPlay.setImageResource(R.mipmap.ic_horn);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds the service and unregisters from EventBus, then pauses any service audio and
        // stops the base class audio.
        super.onDestroy();
        if (frameCaches != null) unbindService(connection);//Service的解绑
        EventBus.getDefault().unregister(this);
        if (audioBinder != null && audioBinder.isPlaying()) {
            audioBinder.pauseAudio();
        }
        stopAudio();
    }
}
