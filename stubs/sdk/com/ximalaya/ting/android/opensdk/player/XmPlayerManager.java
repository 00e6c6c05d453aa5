// Replacement of the Ximalaya open SDK (not served): its player, one per app, playing a queue of tracks
// through Android's MediaPlayer and reporting its states to the listeners on the main thread; the
// notification it is handed is shown from the start of playback until the player stops.
package com.ximalaya.ting.android.opensdk.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

public class XmPlayerManager {
    private static final int PROGRESS_INTERVAL_MS = 1000;
    private static XmPlayerManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> listeners = new ArrayList<>();
    private final List<Track> playList = new ArrayList<>();
    private int index = -1;
    private MediaPlayer player;
    private boolean prepared;
    private boolean playing;
    private Context context;
    private int notificationId;
    private Notification notification;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            for (IXmPlayerStatusListener l : new ArrayList<>(listeners)) l.onPlayProgress(player.getCurrentPosition(), duration());
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Does nothing here. The SDK's init() connects to its player service, but this player runs a
     * MediaPlayer in the app's own process and needs no setup.
     */
    public void init() {
    }

    /** Keeps the notification shown while playing (in place of one given before). */
    public void init(int notificationId, Notification notification) {
        // Shows the notification through NotificationManager while playing and cancels it on stop.
        // The SDK instead uses it for its player service in the foreground.
        cancelNotification();
        this.notificationId = notificationId;
        this.notification = notification;
        if (playing) postNotification();
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }

    public PlayableModel getCurrSound() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Always false here, since no ads play; the SDK reports its own audio ads.
     */
    public boolean isAdPlaying() {
        return false;
    }

    public void resetPlayList() {
        stopPlayer();
        playList.clear();
        index = -1;
    }

    /** Sets the queue (a copy of the list) and plays from startIndex. */
    public void playList(List<Track> list, int startIndex) {
        setPlayList(list, startIndex);
        play(startIndex);
    }

    /** Sets the queue (a copy of the list) without playing. */
    public void setPlayList(List<Track> list, int startIndex) {
        playList.clear();
        playList.addAll(list);
        index = startIndex;
    }

    /** Resumes the current track, or starts it when it was not prepared. */
    public void play() {
        if (player != null && prepared) {
            if (!playing) start();
        } else if (getCurrSound() != null) {
            play(index);
        }
    }

    public void play(int position) {
        if (position < 0 || position >= playList.size()) return;
        PlayableModel last = getCurrSound();
        stopPlayer();
        index = position;
        for (IXmPlayerStatusListener l : new ArrayList<>(listeners)) l.onSoundSwitch(last, getCurrSound());
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            for (IXmPlayerStatusListener l : new ArrayList<>(listeners)) l.onSoundPrepared();
            start();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            playing = false;
            for (IXmPlayerStatusListener l : new ArrayList<>(listeners)) l.onSoundPlayComplete();
            playNext();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail("play error " + what + "/" + extra);
            return true;
        });
        try {
            mediaPlayer.setDataSource(playList.get(position).getPlayUrl64());
            // Buffering is reported only as start and stop. onBufferProgress is never called,
            // unlike in the SDK, which reports the buffered percent.
            for (IXmPlayerStatusListener l : new ArrayList<>(listeners)) l.onBufferingStart();
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(String.valueOf(e));
        }
    }

    public void pause() {
        if (!playing) return;
        player.pause();
        playing = false;
        handler.removeCallbacks(progress);
        for (IXmPlayerStatusListener l : new ArrayList<>(listeners)) l.onPlayPause();
    }

    public void playPre() {
        if (index > 0) play(index - 1);
    }

    /**
     * Stops at either end of the queue. The SDK follows its play mode, which can loop the list or
     * repeat a track.
     */
    public void playNext() {
        if (index + 1 < playList.size()) play(index + 1);
    }

    public void seekToByPercent(float percent) {
        if (player != null && prepared) player.seekTo((int) (duration() * percent));
    }

    /** Stops and frees the player; safe when nothing was ever played. */
    public void release() {
        stopPlayer();
    }

    private void start() {
        player.start();
        playing = true;
        for (IXmPlayerStatusListener l : new ArrayList<>(listeners)) l.onBufferingStop();
        for (IXmPlayerStatusListener l : new ArrayList<>(listeners)) l.onPlayStart();
        handler.removeCallbacks(progress);
        handler.post(progress);
        postNotification();
    }

    private void postNotification() {
        if (notification != null) notificationManager().notify(notificationId, notification);
    }

    private void cancelNotification() {
        if (notification != null) notificationManager().cancel(notificationId);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private int duration() {
        int duration = player.getDuration();
        if (duration <= 0) duration = playList.get(index).getDuration() * 1000;
        return Math.max(duration, 1);
    }

    private void fail(String message) {
        stopPlayer();
        for (IXmPlayerStatusListener l : new ArrayList<>(listeners)) l.onError(new XmPlayerException(message));
    }

    private void stopPlayer() {
        handler.removeCallbacks(progress);
        boolean wasPlaying = playing;
        playing = false;
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
        cancelNotification();
        if (wasPlaying) {
            for (IXmPlayerStatusListener l : new ArrayList<>(listeners)) l.onPlayStop();
        }
    }
}
