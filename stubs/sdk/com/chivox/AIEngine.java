// Stand-in for the Chivox speech-evaluation engine (an engine and a cloud service: not rebuilt). It takes
// the app's JSON protocol and scores what it was fed against the reference text: each word (EN) or
// character (CN) gets its share of the recording, scored by how much of that share carried voice, scaled
// down when the recording is shorter than the text needs. It sends volume messages while fed, then the
// result, or an error, when stopped. Its keys and provision file are ignored.
package com.chivox;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AIEngine {
    public static final int AIENGINE_MESSAGE_TYPE_JSON = 1;

    /** 16 kHz mono 16-bit: bytes per second, and per 20 ms window. */
    private static final int BYTES_PER_SECOND = 32000;
    private static final int WINDOW = 640;
    /** RMS above this (of 32768) counts as voice. */
    private static final double VOICE_RMS = 500;
    /** Speaking time a word (EN) or a character (CN) needs at least. */
    private static final double SECONDS_PER_WORD = 0.35;
    private static final double SECONDS_PER_CHAR = 0.25;

    public interface aiengine_callback {
        int run(byte[] id, int type, byte[] data, int size);
    }

    private static class Session {
        aiengine_callback callback;
        byte[] id;
        String refText;
        boolean chinese;
        ByteArrayOutputStream audio;
    }

    private static final Map<Long, Session> engines = new HashMap<>();
    private static long nextHandle = 1;

    public static synchronized long aiengine_new(String cfg, Context context) {
        long handle = nextHandle++;
        engines.put(handle, new Session());
        return handle;
    }

    public static synchronized int aiengine_delete(long engine) {
        engines.remove(engine);
        return 0;
    }

    /** Starts a recording's evaluation; idOrErr receives the zero-terminated record id. */
    public static int aiengine_start(long engine, String param, byte[] idOrErr, aiengine_callback callback, Context context) {
        Session session;
        synchronized (AIEngine.class) {
            session = engines.get(engine);
        }
        if (session == null) return -1;
        JSONObject request = new JSONObject();
        try {
            request = new JSONObject(param).optJSONObject("request");
        } catch (JSONException e) {
            // no request: scored as an empty text, which reports an error on stop
        }
        session.callback = callback;
        session.refText = request == null ? "" : request.optString("refText");
        session.chinese = request != null && request.optString("coreType").startsWith("cn.");
        session.audio = new ByteArrayOutputStream();
        byte[] id = Long.toHexString(System.nanoTime()).getBytes(StandardCharsets.US_ASCII);
        session.id = id;
        System.arraycopy(id, 0, idOrErr, 0, Math.min(id.length, idOrErr.length - 1));
        idOrErr[Math.min(id.length, idOrErr.length - 1)] = 0;
        send(session, "{\"sound_intensity\":0}");
        return 0;
    }

    public static int aiengine_feed(long engine, byte[] data, int size) {
        Session session;
        synchronized (AIEngine.class) {
            session = engines.get(engine);
        }
        if (session == null || session.audio == null) return -1;
        session.audio.write(data, 0, size);
        int intensity = (int) Math.min(50, rms(data, 0, size) / 32768 * 50 * 4);
        send(session, "{\"sound_intensity\":" + intensity + "}");
        return 0;
    }

    public static int aiengine_stop(long engine) {
        Session session;
        synchronized (AIEngine.class) {
            session = engines.get(engine);
        }
        if (session == null || session.audio == null) return -1;
        byte[] audio = session.audio.toByteArray();
        session.audio = null;
        send(session, score(session.refText, session.chinese, audio));
        return 0;
    }

    /** The result message for the recorded audio against the reference text. */
    static String score(String refText, boolean chinese, byte[] audio) {
        List<int[]> units = new ArrayList<>();
        if (refText != null) {
            if (chinese) {
                for (int i = 0; i < refText.length(); i++) units.add(new int[]{i, i + 1});
            } else {
                Matcher word = Pattern.compile("[A-Za-z0-9']+").matcher(refText);
                while (word.find()) units.add(new int[]{word.start(), word.end()});
            }
        }
        if (units.isEmpty()) return "{\"error\":\"no reference text\"}";
        int windows = audio.length / WINDOW;
        if (windows == 0) return "{\"error\":\"no speech recorded\"}";
        double needed = units.size() * (chinese ? SECONDS_PER_CHAR : SECONDS_PER_WORD);
        double lengthFactor = Math.min(1, audio.length / (double) BYTES_PER_SECOND / needed);
        try {
            JSONArray details = new JSONArray();
            int sum = 0;
            for (int u = 0; u < units.size(); u++) {
                int from = windows * u / units.size();
                int to = Math.max(from + 1, windows * (u + 1) / units.size());
                int voiced = 0;
                for (int w = from; w < to; w++) {
                    if (rms(audio, w * WINDOW, WINDOW) > VOICE_RMS) voiced++;
                }
                int score = (int) Math.round(100.0 * voiced / (to - from) * lengthFactor);
                sum += score;
                details.put(new JSONObject().put("score", score).put("beginindex", units.get(u)[0]).put("endindex", units.get(u)[1]));
            }
            JSONObject result = new JSONObject().put("overall", sum / units.size()).put("details", details);
            return new JSONObject().put("result", result).toString();
        } catch (JSONException e) {
            return "{\"error\":\"" + e.getMessage() + "\"}";
        }
    }

    /** Root mean square of the 16-bit little-endian samples in data[offset, offset+size). */
    private static double rms(byte[] data, int offset, int size) {
        long sum = 0;
        int samples = size / 2;
        for (int i = 0; i < samples; i++) {
            int sample = (short) ((data[offset + 2 * i] & 0xff) | (data[offset + 2 * i + 1] << 8));
            sum += (long) sample * sample;
        }
        return samples == 0 ? 0 : Math.sqrt(sum / (double) samples);
    }

    private static void send(Session session, String json) {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        session.callback.run(session.id, AIENGINE_MESSAGE_TYPE_JSON, bytes, bytes.length);
    }
}
