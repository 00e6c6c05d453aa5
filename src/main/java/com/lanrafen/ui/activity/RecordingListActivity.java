/*
 * Shows the cached lessons in a vertical list and plays back each lesson's recorded frames one
 * after another, with that row's progress bar tracking their combined length. Tapping the play
 * icon of a row other than the last one touched only stops and resets; tapping the current row's
 * icon alternates between starting from the first frame and stopping. Playback moves to the next
 * frame when an AudioEvent arrives on the main thread. Meanwhile a worker thread advances a
 * progress value and posts it to a Handler that updates the bar. The click handler, playNext,
 * getDuration and the worker share curPosition, curAudioPosition, frameCaches, progressBar and
 * isRunning.
 */
package com.lanrafen.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrafen.R;
import com.lanrafen.bean.Frame;
import com.lanrafen.bean.LessonCache;
import com.lanrafen.bean.RecordReview;
import com.lanrafen.data.LessonData;
import com.lanrafen.messageEvent.AudioEvent;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.RecordingListAdapter;
import com.lanrafen.ui.widget.CommItemDecoration;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordingListActivity extends BaseAudioInputActivity {
    /**
     * Recording results are ignored; this screen only plays back saved frames.
     */
    @Override
    public void onRecordError(String docNo) {

    }

    @Override
    public void onRecordSuccess(int score, List<RecordReview.ResultBean.DetailsBean> paras) {

    }

    private RecordingListAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private List<Frame> frameCaches;
    /**
     * Parity picks the action on the current row: even starts playback, odd stops it. It is reset
     * to 0 when another row is chosen or the last frame has played.
     */
    private int clickCount=0;

   private ProgressBar progressBar;
   private Thread thread;
   private int progress;
    /**
     * curPosition is the row of the last child click of either kind; curAudioPosition indexes
     * frameCaches for the frame now playing.
     */
    private int curPosition,curAudioPosition=0;
    /**
     * Loop condition for the progress thread, written on the main thread and read on the worker.
     */
    private boolean isRunning=false;
    /**
     * Used here only to measure frame lengths in getDuration; playback goes through setWavPath and
     * playback instead.
     */
    private MediaPlayer mediaPlayer= new MediaPlayer();
    private ImageView playView;
    /**
     * Set in onPause and cleared in onRestart and onResume; while set, audio-completion events do not advance
     * to the next frame.
     */
    private boolean isPause;

    @OnClick(R.id.iv_back)
    public void finish(View view){
        // Calls the no-argument Activity.finish, not this overload, so there is no recursion.
        this.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording_list);
        ButterKnife.bind(this);

        initData();
        // Registered for the whole lifetime and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        String subjectId=getIntent().getStringExtra("subjectId");
        List<LessonCache> lessons = LessonData.getLessons();
        // With no lessons, no adapter or click listener is set, so the list stays empty.
        if(lessons.isEmpty()){
            return;
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration( CommItemDecoration.createVertical(this, getResources().getColor(R.color.md_light_blue_50), ConvertUtils.dp2px(10)));
        adapter = new RecordingListAdapter(R.layout.activity_recording_list_item, lessons);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LessonCache lesson = lessons.get(position);
                switch (view.getId()) {
                    case R.id.icon_play:
                        frameCaches = lesson.getFrameCaches();
                        // Switching rows stops the audio and the progress thread and clears the
                        // old bar, but starts nothing, so the new row needs another tap.
                        if (curPosition != position) {
                            stopAudio();
                            clickCount=0;
                            // Fetched with the old curPosition before it is overwritten below; the
                            // null check covers a row whose view is not found.
                            ProgressBar lastProgressBar = (ProgressBar) adapter.getViewByPosition(recyclerview, curPosition, R.id.progress_bar);
                            ImageView lastPlayView = (ImageView) adapter.getViewByPosition(recyclerview, curPosition, R.id.icon_play);
                            interrupt();
                            progress=0;
                            if (lastProgressBar != null) {
                                lastProgressBar.setProgress(0);
                            }
                        } else {
                            // Cached in fields so startProgress and the Handler update this row's
                            // bar.
                            progressBar = (ProgressBar) adapter.getViewByPosition(recyclerview, position, R.id.progress_bar);
                            playView = (ImageView) adapter.getViewByPosition(recyclerview, curPosition, R.id.icon_play);
                            // Example: taps on the current row with clickCount 0, 1, 2 start,
                            // stop, start.
                            if(clickCount%2==0){
                                curAudioPosition=0;
                                String objectId = frameCaches.get(curAudioPosition).getObjectId();
                                setWavPath(objectId);
                                // Must run after progressBar is set, because startProgress writes
                                // to it.
                                getDuration(frameCaches);
                                playback();
                            }else{
                                 interrupt();
                                 stopAudio();
                            }
                            clickCount++;
                        }
                        break;
                    case R.id.root_view:
                        Navigator.go2RecordDetail(RecordingListActivity.this,lesson,subjectId);
                }
                // Set after every child click, root_view taps included, so a later icon tap
                // compares against the last row touched.
                curPosition=position;
            }
        });
    }

    /**
     * Example: with 3 frames, events move the index 0→1→2; the next event makes it 3, which stops
     * audio and resets clickCount so the next tap starts over.
     */
    private void playNext() {
        curAudioPosition++;
        if(curAudioPosition<frameCaches.size()){
            String objectId = frameCaches.get(curAudioPosition).getObjectId();
            setWavPath(objectId);
            playback();
        }else{
            clickCount=0;
            stopAudio();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof AudioEvent) {
          // While paused the event is dropped, so playback stays on the current frame.
          if(isPause){
              return;
          }
            playNext();
        }
    }
    /**
     * Applies progress values posted by the worker with what == 1 to the cached bar on the main
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int total = (int) msg.obj;
                progressBar.setProgress(total);
            }
        }
    };
    /**
     * Opens each frame's wav file, prepares synchronously and adds its length in ms. The reset
     * between files allows setDataSource again. Example: 1200, 800 and 2000 ms give 4000. An
     * exception skips startProgress, so the bar stays still.
     */
    private void getDuration(List<Frame> frameCaches) {
        try {
            int duration=0;
            int size = frameCaches.size();
            for(int i=0;i<size;i++) {
                String objectId = frameCaches.get(i).getObjectId();
                String wavPath = getWavPath(objectId);
                File file = new File(wavPath);
                Uri uri = Uri.fromFile(file);
                mediaPlayer.setDataSource(this, uri);
                mediaPlayer.prepare();
                duration += mediaPlayer.getDuration();
                mediaPlayer.reset();
            }
            startProgress(duration);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.reset();
        }
    }
 // Advances the progress bar in roughly 100 steps over the total duration
 private void startProgress(int duration){
     // Max is the summed duration, so progress counts milliseconds.
     isRunning = true;
     progress = 0;
     progressBar.setProgress(progress);
     progressBar.setMax(duration);

     thread = new Thread(new Runnable() {
         @Override
         public void run() {
             try {
                 // Example: 4000 ms gives 40 ms steps, so about 100 posts span the playback.
                 int delay=duration/100;
                 while (isRunning) {
                     if (progress <= duration) {
                         progress += delay;
                     } else {
                         // interrupt clears isRunning and interrupts the thread field, here this
                         // thread, so the following sleep throws and the loop ends.
                         interrupt();
                     }
                     Thread.sleep(delay);
                     Message message = handler.obtainMessage();
                     message.obj = progress;
                     message.what = 1;
                     handler.sendMessage(message);
                 }
             } catch (InterruptedException e) {
                 e.printStackTrace();
             }
         }
     });
     thread.start();

 }

 private void interrupt(){
     // The flag guard also avoids touching thread before any progress has started.
     if(isRunning){
         isRunning=false;
         thread.interrupt();
     }
 }
    @Override
    protected void onRestart() {
        super.onRestart();
        isPause=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause=false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Blocks AudioEvent-driven advancing until the screen returns.
        isPause=true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and drops the reference.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
