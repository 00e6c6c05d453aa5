// Stand-in for the Chivox engine's recorder, with the app's own extension: records 16 kHz mono 16-bit
// audio from the microphone into a wav file, streaming it to the callback, plays a recording back, and
// posts AudioEvent(position, 1) when a recording ends and AudioEvent(position, 2) when a playback ends.
package com.chivox;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.lanrafen.bean.Frame;
import com.lanrafen.messageEvent.AudioEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

public class AIRecorder {
    private static final int SAMPLE_RATE = 16000;
    /** 100 ms of audio. */
    private static final int CHUNK = 3200;

    public interface Callback {
        void onStarted();

        void onStopped();

        void onData(byte[] data, int size);
    }

    private volatile boolean recording;
    private Thread recordThread;
    private MediaPlayer player;
    private String wavPath;
    private List<Frame> frames;
    private int position;

    public void setFrames(List<Frame> frames, int position) {
        this.frames = frames;
        this.position = position;
    }

    public void setWavPath(String wavPath) {
        this.wavPath = wavPath;
    }

    public boolean isPlaying() {
        return recording || player != null;
    }

    /** Records into wavPath (its folder is made) until stop(). */
    public synchronized void start(String wavPath, Callback callback) {
        stop();
        this.wavPath = wavPath;
        new File(wavPath).getParentFile().mkdirs();
        recording = true;
        recordThread = new Thread(() -> record(wavPath, callback), "AIRecorder");
        recordThread.start();
    }

    private void record(String path, Callback callback) {
        int bufferSize = Math.max(CHUNK, AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        callback.onStarted();
        audioRecord.startRecording();
        byte[] buffer = new byte[CHUNK];
        long startedAt = System.currentTimeMillis();
        while (recording) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read < 0) break;
            if (read > 0) {
                pcm.write(buffer, 0, read);
                callback.onData(Arrays.copyOf(buffer, read), read);
            }
            // audio comes in real time: a source that answers at once is read at its own pace
            long due = startedAt + pcm.size() * 1000L / (SAMPLE_RATE * 2);
            try {
                Thread.sleep(Math.max(0, due - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                break;
            }
        }
        audioRecord.stop();
        audioRecord.release();
        writeWav(path, pcm.toByteArray());
        callback.onStopped();
        EventBus.getDefault().post(new AudioEvent(position, 1));
    }

    /** Plays the last recorded wav, or the one set. */
    public synchronized void playback() {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(wavPath);
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            return;
        }
        player = mediaPlayer;
        mediaPlayer.setOnCompletionListener(mp -> {
            synchronized (AIRecorder.this) {
                if (player != mp) return;
                mp.release();
                player = null;
            }
            EventBus.getDefault().post(new AudioEvent(position, 2));
        });
        mediaPlayer.start();
    }

    /** Ends a recording (which then reports itself ended) or a playback (which does not). */
    public synchronized void stop() {
        if (recording) {
            recording = false;
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private static void writeWav(String path, byte[] pcm) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(header.array());
            out.write(pcm);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
