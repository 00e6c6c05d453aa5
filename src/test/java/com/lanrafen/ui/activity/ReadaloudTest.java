/*
 * Tests read-aloud under Robolectric. RecordingDetailsActivity is opened with a LessonCache of
 * frames, and a row's record button is tapped twice around real sleeps while ShadowAudioRecord
 * feeds either the TONE wave or silence. The scored frame is then read back from LessonData
 * together with its word ranges and the colours spanned on the row. Thread.sleep is needed because
 * the engine works on another thread, and ShadowLooper then delivers what is posted to the main
 * thread. RecordingListActivity is checked against a lesson saved directly through LessonData.
 */
package com.lanrafen.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lanrafen.R;
import com.lanrafen.bean.Frame;
import com.lanrafen.bean.LessonCache;
import com.lanrafen.data.LessonData;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.Navigator;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read-aloud: re-record and score a sentence, its word colours, the recordings list and its average. */
@RunWith(RobolectricTestRunner.class)
public class ReadaloudTest {
    /** The microphone hears a loud tone: every read fills the buffer with a 440 Hz wave. */
    public static final ShadowAudioRecord.AudioRecordSource TONE = new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            // Writes 16-bit little-endian samples, low byte then high, sample n = i/2 at 16000 Hz.
            // The bound i + 1 < sizeInBytes keeps each pair inside the buffer, so an odd last byte
            // is left as it was. Each call restarts the wave at n = 0. For i = 20, n = 10, and
            // sin(2π·440·10/16000) ≈ 0.9877; times 8000 this gives 7901 after the cast, written as
            // 0xDD then 0x1E.
            for (int i = 0; i + 1 < sizeInBytes; i += 2) {
                short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * (i / 2) / 16000.0));
                audioData[offsetInBytes + i] = (byte) sample;
                audioData[offsetInBytes + i + 1] = (byte) (sample >> 8);
            }
            return sizeInBytes;
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared(); // before the app starts, so that it talks to this server
    }

    @Before
    public void setUp() {
        // Every media source reports a length of 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static Frame frame(String id, String text) {
        Frame frame = new Frame();
        frame.setObjectId(id);
        frame.setDisplayText(text);
        frame.setExplainText("translation");
        return frame;
    }

    private static RecordingDetailsActivity openDetails(String lessonId, String subjectId, Frame... frames) throws Exception {
        LessonCache cache = new LessonCache(lessonId, "Unit 1", "Lesson", new ArrayList<>(Arrays.asList(frames)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordingDetailsActivity.class)
                .putExtra("cache", cache).putExtra("subjectId", subjectId);
        RecordingDetailsActivity activity = Robolectric.buildActivity(RecordingDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // A 1080 by 4000 window binds the rows the tests use, so findViewHolderForAdapterPosition
        // returns them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        Thread.sleep(1000); // the engine starts on the activity's worker thread
        return activity;
    }

    /** Taps the row's record button, lets the microphone run, taps it again and waits for the score. */
    private static void recordRow(RecordingDetailsActivity activity, int position, long millis) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.record).performClick();
        Thread.sleep(millis);
        // Runs the main-thread work posted while recording, before the stopping tap.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.record).performClick();
        Thread.sleep(100);
        // After 100 ms the score is expected to be posted; this idle delivers it to the row and to
        // LessonData.
        ShadowLooper.idleMainLooper();
    }

    private static int colourAt(RecordingDetailsActivity activity, int row, int index) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Laid out again so the row is rebound with the score's colours.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView content = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.content);
        // Spans covering only the character at index; the first span's colour is returned, so
        // index must fall inside a scored word.
        ForegroundColorSpan[] spans = ((Spanned) content.getText()).getSpans(index, index + 1, ForegroundColorSpan.class);
        return spans[0].getForegroundColor();
    }

    @Test
    public void reRecordingScoresTheVoiceAgainstTheTextAndColoursEachWord() throws Exception {
        ShadowAudioRecord.setSource(TONE);
        RecordingDetailsActivity activity = openDetails("lesson-en", "EN", frame("f1", "I want to know."), frame("f2", "Thank you."));
        // Row 1 is the sentence "Thank you.", recorded for 1500 ms of tone.
        recordRow(activity, 1, 1500);

        // The recorded frame f2 comes first among the lesson's saved frames, ahead of the
        // unrecorded f1.
        Frame scored = LessonData.getLesson("lesson-en").getFrameCaches().get(0);
        assertEquals("f2", scored.getObjectId());
        assertTrue("a voice all through scores high, got " + scored.getScore(), scored.getScore() > 85);
        // "Thank" and "you" by their character ranges, green for the top band
        assertEquals(2, scored.getTextScores().size());
        // In "Thank you." the space is at index 5, so "you" begins at 6 and index 7, its o,
        // carries that word's colour.
        assertEquals(6, scored.getTextScores().get(1).getBeginindex());
        assertEquals(android.graphics.Color.GREEN, colourAt(activity, 1, 7));
    }

    @Test
    public void silenceScoresLowAndChineseIsColouredByCharacter() throws Exception {
        // With no source set, the microphone gives silence.
        ShadowAudioRecord.clearSource();
        RecordingDetailsActivity activity = openDetails("lesson-cn", "CN", frame("c1", "你好"));
        recordRow(activity, 0, 800);

        Frame scored = LessonData.getLesson("lesson-cn").getFrameCaches().get(0);
        assertEquals(0, scored.getScore());
        // Chinese text scores one entry per character: 你 and 好 make two, and 好 at index 1 is red
        // at score 0.
        assertEquals(2, scored.getTextScores().size());
        assertEquals(android.graphics.Color.RED, colourAt(activity, 0, 1));
    }

    @Test
    public void anEngineErrorReachesOnRecordError() throws Exception {
        ShadowAudioRecord.setSource(TONE);
        RecordingDetailsActivity activity = openDetails("lesson-err", "EN", frame("e1", "..."));
        // A text of only dots has no word to score, and the engine's error reaches the screen as
        // this toast.
        recordRow(activity, 0, 300);
        assertEquals("no reference text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingsListShowsEachLessonWithItsAverageAndOpensItsDetails() {
        Frame a = frame("a1", "One.");
        a.setScore(70);
        Frame b = frame("a2", "Two.");
        b.setScore(81);
        // Saved straight to LessonData, so the list shows it without any recording.
        LessonData.saveLesson(new LessonCache("lesson-avg", "Unit 9", "Numbers", new ArrayList<>(Arrays.asList(a, b))));

        RecordingListActivity activity = Robolectric.buildActivity(RecordingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordingListActivity.class).putExtra("subjectId", "EN")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View candidate = list.findViewHolderForAdapterPosition(i).itemView;
            // Rows are matched by title, unit and lesson joined by a space, because other saved
            // lessons may also be listed.
            if (((TextView) candidate.findViewById(R.id.title)).getText().toString().equals("Unit 9 Numbers")) row = candidate;
        }
        assertNotNull(row);
        // Two frames scored 70 and 81 give 151 / 2 = 75.5, shown as 75.
        assertEquals("已跟读2段 平均75分", ((TextView) row.findViewById(R.id.text)).getText().toString());

        row.findViewById(R.id.root_view).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordingDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen receives the lesson as the serializable cache extra.
        assertEquals("lesson-avg", ((LessonCache) next.getSerializableExtra("cache")).getObjectId());
    }
}
