/*
 * Registered on EventBus from onCreate to onDestroy, it handles each MusicMessageEvent on the main
 * thread: reset, prepare asynchronously, then on prepared seek, start, post the start event and
 * schedule endCheck. endCheck or completion calls finishSegment, which posts the end event at most
 * once per segment. A segment replaced before it finishes gets no end event.
 */
package com.lanrafen.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.lanrafen.messageEvent.MusicBackMessageEvent;
import com.lanrafen.messageEvent.MusicMessageEvent;
import com.lanrafen.messageEvent.MusicStartMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays the segment a MusicMessageEvent asks for (old click-read reader): seeks to its start,
 * stops at its end and posts MusicStartMessageEvent / MusicBackMessageEvent on the main thread.
 * A new event replaces the segment being played.
 */
public class MusicService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * The segment in progress, null when idle; compared by identity to ignore prepares of replaced
     * events.
     */
    private MusicMessageEvent current;

    public class ServiceBinder extends Binder {
        public MusicService getServiceInstance() {
            return MusicService.this;
        }
    }

    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            if (current == null) {
                return;
            }
            // No speed scaling here: an end of 6.0 s at position 5400 ms rechecks in 600 ms.
            long remaining = (long) (current.getEnd() * 1000) - mediaPlayer.getCurrentPosition();
            if (remaining > 0 && mediaPlayer.isPlaying()) {
                handler.postDelayed(this, remaining);
            } else {
                finishSegment();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        // Completion can follow a finish by endCheck; finishSegment then finds current null and
        // posts nothing.
        mediaPlayer.setOnCompletionListener(mp -> finishSegment());
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlay(MusicMessageEvent event) {
        handler.removeCallbacks(endCheck);
        current = event;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(this, event.getUri());
        } catch (Exception e) {
            e.printStackTrace();
            // A source that cannot be set ends the request with neither a start nor an end event.
            current = null;
            return;
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            if (current != event) {
                return;
            }
            mp.seekTo((int) (event.getStart() * 1000));
            mp.start();
            EventBus.getDefault().post(new MusicStartMessageEvent(event));
            handler.postDelayed(endCheck, (long) ((event.getEnd() - event.getStart()) * 1000));
        });
        mediaPlayer.prepareAsync();
    }

    private void finishSegment() {
        handler.removeCallbacks(endCheck);
        // Captured before clearing so the end event carries the segment that just finished.
        MusicMessageEvent finished = current;
        if (finished == null) {
            return;
        }
        current = null;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        EventBus.getDefault().post(new MusicBackMessageEvent(finished));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(endCheck);
        current = null;
        // Unregistered before release so no new request reaches a released player.
        EventBus.getDefault().unregister(this);
        mediaPlayer.release();
        super.onDestroy();
    }
}
