/*
 * A bound client hands over frames, mode and speed through AudioBinder before calling playAudio;
 * without frames, play only clears playing. play reuses the prepared file when the frame's Uri
 * equals preparedUri, otherwise resets and prepares asynchronously, and startFrame then seeks,
 * starts and schedules endCheck. endCheck or the completion listener leads to onFrameEnd, which
 * decides whether to go on.
 */
package com.lanrafen.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.lanrafen.bean.Frame;
import com.lanrafen.messageEvent.BookReadAction;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import static com.lanrafen.ui.widget.popup.BaseClickReadModePopupWindow.AB_ANSWER_READ;
import static com.lanrafen.ui.widget.popup.BaseClickReadModePopupWindow.BOOK_EVEN_READ;
import static com.lanrafen.ui.widget.popup.BaseClickReadModePopupWindow.SENTENCE_ANSWER_READ;

/**
 * Plays the frames of the new reader (and the reference audio of the recordings), each from its
 * auStart to auEnd at the chosen speed, and reports through BookReadAction: (1, i) when frame i
 * starts, (2, i) when it ends or is paused, (3, i) when continuous reading has finished the list.
 * Play modes: 0 one frame; 1 segment practice (each frame, then a pause as long as the frame for
 * the pupil to repeat it, then the next); 2 the whole list, then (3, last); 3 the list in a loop.
 */
public class BookReadService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * The Uri last prepared successfully, so a frame from the same file skips reset and
     * prepareAsync; it is cleared before reset so a half-prepared source is never taken as ready.
     */
    private Uri preparedUri;
    private List<Frame> playData;
    private int playMode;
    private float speed = 1f;
    private int position = -1;
    private boolean playing;

    public class AudioBinder extends Binder {
        public boolean isPlaying() {
            return playing;
        }

        public void pauseAudio() {
            stop();
        }

        public void setPlayData(List<Frame> frames) {
            playData = frames;
        }

        public void setPlayMode(int mode) {
            playMode = mode;
        }

        public void setSpeed(float s) {
            speed = s;
        }

        public void playAudio(int pos) {
            // stop first cancels pending checks and gaps and reports (2, old position) if
            // something was playing, so the old frame's timers cannot fire during the new one.
            stop();
            play(pos);
        }
    }

    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            Frame frame = playData.get(position);
            // Both values are in media milliseconds, and the wait is divided by speed because
            // media time runs speed times faster: auEnd 5.0 s, position 4200 ms, speed 2 gives
            // remaining 800 and a recheck in 400 ms.
            long remaining = (long) (frame.getAuEnd() * 1000) - mediaPlayer.getCurrentPosition();
            if (remaining > 0 && mediaPlayer.isPlaying()) {
                handler.postDelayed(this, (long) (remaining / speed));
            } else {
                onFrameEnd();
            }
        }
    };

    private final Runnable next = () -> play(position + 1);

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mp -> {
            // Only while playing, and with endCheck removed, so reaching the file's end reports
            // the frame once and not again after a stop.
            if (playing) {
                handler.removeCallbacks(endCheck);
                onFrameEnd();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AudioBinder();
    }

    private void play(int pos) {
        // An index outside the list, or no list, ends playback without posting any event.
        if (playData == null || pos < 0 || pos >= playData.size()) {
            playing = false;
            return;
        }
        position = pos;
        playing = true;
        Frame frame = playData.get(pos);
        Uri uri = frame.getMp3Uri();
        if (uri.equals(preparedUri)) {
            startFrame(frame);
            return;
        }
        preparedUri = null;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(this, uri);
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
            return;
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            preparedUri = uri;
            // A stale prepare, after a stop or a jump to another frame, only records the prepared
            // Uri and starts nothing.
            if (playing && position == pos) {
                startFrame(frame);
            }
        });
        mediaPlayer.prepareAsync();
    }

    private void startFrame(Frame frame) {
        if (speed > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
        mediaPlayer.seekTo((int) (frame.getAuStart() * 1000));
        mediaPlayer.start();
        EventBus.getDefault().post(new BookReadAction(1, position));
        // The first check comes after the scaled frame length: auStart 1.0, auEnd 4.0 and speed
        // 1.5 give 2000 ms.
        handler.postDelayed(endCheck, (long) ((frame.getAuEnd() - frame.getAuStart()) * 1000 / speed));
    }

    private void onFrameEnd() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        int ended = position;
        boolean last = ended >= playData.size() - 1;
        // AB_ANSWER_READ always goes on, SENTENCE_ANSWER_READ and BOOK_EVEN_READ go on unless this
        // was the last frame, and any other mode stops after one frame.
        boolean goesOn = playMode == AB_ANSWER_READ || (playMode == SENTENCE_ANSWER_READ || playMode == BOOK_EVEN_READ) && !last;
        // Set before posting, so subscribers of (2, i) already see whether playback goes on.
        playing = goesOn;
        EventBus.getDefault().post(new BookReadAction(2, ended));
        if (playMode == BOOK_EVEN_READ && last) {
            EventBus.getDefault().post(new BookReadAction(3, ended));
        }
        // A subscriber of (2, i) may have paused meanwhile.
        if (!goesOn || !playing) {
            return;
        }
        if (playMode == SENTENCE_ANSWER_READ) {
            Frame frame = playData.get(ended);
            // The repeat gap equals the frame's length at the current speed: a 3 s frame at speed
            // 1 waits 3000 ms before next plays position + 1.
            handler.postDelayed(next, (long) ((frame.getAuEnd() - frame.getAuStart()) * 1000 / speed));
        } else {
            // Wrapping to 0 is only reached in AB_ANSWER_READ, the one mode that goes on after the
            // last frame.
            play(last ? 0 : ended + 1);
        }
    }

    private void stop() {
        // Both runnables are removed even when not playing; during a SENTENCE_ANSWER_READ gap
        // playing stays true, so a stop then still reports (2, position).
        handler.removeCallbacks(endCheck);
        handler.removeCallbacks(next);
        if (playing) {
            playing = false;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            EventBus.getDefault().post(new BookReadAction(2, position));
        }
    }

    @Override
    public void onDestroy() {
        stop();
        mediaPlayer.release();
        super.onDestroy();
    }
}
