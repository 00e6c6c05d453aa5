/*
 * Robolectric tests of reading aloud in the new reader, and of the recordings list and details
 * screens. Each test binds BookReadService and installs a media info provider that logs every
 * source a MediaPlayer opens into played. recordings() uses that log to tell which sentence
 * recordings played and in what order. The reader is launched from b-en-1's intent, and
 * follow-read is switched on through its popup. A long press on a frame then opens the recording
 * popup, whose button record() drives, while readLesson() stores a two-sentence lesson so the list
 * and details screens have something to play.
 */
package com.lanrafen.textbook;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.lanrafen.R;
import com.lanrafen.bean.*;
import com.lanrafen.data.LessonData;
import com.lanrafen.messageEvent.AudioVolumeEvent;
import com.lanrafen.service.BookReadService;
import com.lanrafen.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.util.*;

import static com.lanrafen.textbook.TextbookNewReaderTest.*;
import static com.lanrafen.ui.activity.ReadaloudTest.TONE;
import static com.lanrafen.ui.login.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Read-aloud from the new reader: record and score a sentence, the recordings list, play-all, the reference audio. */
@RunWith(RobolectricTestRunner.class)
public class ReadaloudReaderTest extends TextbookTestSupport {
    /**
     * Every DataSource the shadow MediaPlayer is asked about, in call order; tests clear it before
     * the part they check.
     */
    final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        bind(BookReadService.class);
        // Each source reports a 1000 ms length with no preparation delay, so two recordings last
        // 2000 ms and a play(1100) outlasts one sentence.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    /** The new reader of b-en-1, from its route's intent. */
    SomeReadActivity reader() throws InterruptedException {
        SomeReadActivity activity = launch(SomeReadActivity.class, new Intent(app(), SomeReadActivity.class).putExtra("obj", book("b-en-1"))).get();
        Thread.sleep(1000); // the engine starts on the activity's worker thread
        return activity;
    }

    static View followPopup(SomeReadActivity reader) {
        click(reader.findViewById(R.id.iv_follow));
        return latestPopup().getContentView();
    }

    /** Taps the record button, lets the microphone run, taps again; returns the popup then showing. */
    View record(View button, long millis) throws InterruptedException {
        // Counting volume events before the tap lets the wait below end only on a new one, so the
        // sleep measures time with the microphone already running rather than time spent starting
        // it.
        int volumes = events(AudioVolumeEvent.class).size();
        click(button);
        waitFor(() -> events(AudioVolumeEvent.class).size() > volumes);
        Thread.sleep(millis);
        click(button);
        play(300);
        return latestPopup().getContentView();
    }

    /** The named sentences' recordings played so far, in order. */
    List<String> recordings(String... ids) {
        List<String> names = new ArrayList<>();
        // The outer loop walks played, so names come out in play order and a sentence played twice
        // appears twice, e.g. r1, r2, r2 after a row replays r2; sources of other files match no
        // id and are left out.
        for (DataSource source : played) for (String id : ids) if (source.equals(DataSource.toDataSource(app().getFilesDir() + "/record/" + id + ".wav"))) names.add(id);
        return names;
    }

    @Test
    public void longPressRecordsTheSentence_scoresAndKeepsIt_itsPopupPlaysItBackAndReRecords() throws Exception {
        // TONE feeds the shadow microphone a continuous signal, which is what the score above 85
        // below expects.
        ShadowAudioRecord.setSource(TONE);
        SomeReadActivity activity = reader();
        click(followPopup(activity).findViewById(R.id.openRead));
        frame(activity, 0, 1).performLongClick();
        View result = record(latestPopup().getContentView().findViewById(R.id.start1), 1500);
        Frame kept = LessonData.getFrames("b-en-1-l1").get(0);
        assertEquals("b-en-1-p1-f2", kept.getObjectId());
        assertTrue("a voice all through scores high, got " + kept.getScore(), kept.getScore() > 85);
        assertEquals(kept.getScore() + "分", text(result.findViewById(R.id.scoreView)));

        // reopened, the sentence's popup shows the kept score, plays the recording back and re-records it
        activities.remove(0).pause().stop().destroy();
        played.clear();
        activity = reader();
        frame(activity, 0, 1).performLongClick();
        result = latestPopup().getContentView();
        assertEquals(kept.getScore() + "分", text(result.findViewById(R.id.scoreView)));
        click(result.findViewById(R.id.playBack));
        play(600);
        assertEquals(Arrays.asList("b-en-1-p1-f2"), recordings("b-en-1-p1-f2"));
        // 600 plus 1100 ms outlasts the 1000 ms recording, so the play-back icon has returned to
        // its idle image.
        play(1100);
        assertEquals(R.mipmap.ic_woluyin_on, icon(result.findViewById(R.id.playBack)));
        // With no source the microphone gives nothing, so the re-recording scores 0 and replaces
        // the kept score in LessonData.
        ShadowAudioRecord.clearSource();
        assertEquals("0分", text(record(result.findViewById(R.id.start2), 800).findViewById(R.id.scoreView)));
        assertEquals(0, LessonData.getFrames("b-en-1-l1").get(0).getScore());
    }

    @Test
    public void longPressRecordsOnlyWithFollowReadOn_andRefusesAnEmptySentence() throws Exception {
        SomeReadActivity activity = reader();
        frame(activity, 0, 0).performLongClick();
        // Follow-read is still off here, so a long press opens no popup at all.
        assertNull(latestPopup());
        ((Page) page(activity, 0).getArguments().getParcelable("page")).getFrameList().get(0).setDisplayText("");
        click(followPopup(activity).findViewById(R.id.openRead));
        PopupWindow follow = latestPopup();
        frame(activity, 0, 0).performLongClick();
        assertEquals(activity.getString(R.string.immeasurement), lastToast());
        // The refusal only toasts; the follow popup is still the latest one.
        assertSame(follow, latestPopup());
    }

    /** Unit 1 read aloud before: two sentences, their recordings and the book's audio. */
    static LessonCache readLesson() {
        List<Frame> frames = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Frame frame = new Frame();
            frame.setObjectId("r" + i);
            frame.setDisplayText("Sentence " + i + ".");
            // Both frames point at the same book audio with auEnd 1; the details row's play button
            // uses this URL through BookReadService rather than the recording.
            frame.setMp3url("http://127.0.0.1/unit1.mp3");
            frame.setAuEnd(1);
            frames.add(frame);
        }
        LessonCache lesson = new LessonCache("b-en-1-l1", "Unit 1", "Hello", frames);
        LessonData.saveLesson(lesson);
        return lesson;
    }

    @Test
    public void followReadPopupOpensTheRecordingsList() throws Exception {
        readLesson();
        SomeReadActivity reader = reader();
        click(followPopup(reader).findViewById(R.id.watchRecord));
        Intent toList = shadowOf(reader).getNextStartedActivity();
        // The list is opened for the English subject of b-en-1.
        assertEquals("EN", toList.getStringExtra("subjectId"));
        // Lesson title and name share one row, as saved by readLesson().
        assertEquals(Arrays.asList("Unit 1 Hello"), rowTexts(launch(RecordingListActivity.class, toList).get().findViewById(R.id.recyclerview)));
    }

    @Test
    public void playAllPlaysTheRecordingsInTurn_inListAndDetails_whoseRowsPlayTheirOwnAndTheBooksAudio() throws Exception {
        LessonCache lesson = readLesson();
        RecordingListActivity list = launch(RecordingListActivity.class, new Intent(app(), RecordingListActivity.class)).get();
        Thread.sleep(300);
        View row = row(list.findViewById(R.id.recyclerview), 0);
        click(row.findViewById(R.id.icon_play));
        // Two recordings of 1000 ms each, so the bar's maximum is 2000 and play(2500) covers both.
        assertEquals(2000, ((ProgressBar) row.findViewById(R.id.progress_bar)).getMax()); // their summed length
        play(2500);
        assertEquals(Arrays.asList("r1", "r2"), recordings("r1", "r2"));

        played.clear();
        RecordingDetailsActivity details = launch(RecordingDetailsActivity.class, new Intent(app(), RecordingDetailsActivity.class)
                .putExtra("cache", lesson).putExtra("subjectId", "EN")).get();
        Thread.sleep(300);
        click(details.findViewById(R.id.play_view));
        // While play-all runs its button reads all_stop; it reverts once both recordings have
        // finished.
        assertEquals(details.getString(R.string.all_stop), text(details.findViewById(R.id.all_play)));
        play(2500);
        assertEquals(details.getString(R.string.all_play), text(details.findViewById(R.id.all_play)));
        assertEquals(Arrays.asList("r1", "r2"), recordings("r1", "r2"));

        // Row 1 is r2; its pause button replays that recording alone, shown by a third entry in
        // recordings().
        row = row(details.findViewById(R.id.recyclerview), 1);
        click(row.findViewById(R.id.pause));
        assertEquals(R.mipmap.ic_woluyin_off, icon(row.findViewById(R.id.pause)));
        play(1100);
        assertEquals(Arrays.asList("r1", "r2", "r2"), recordings("r1", "r2"));
        assertEquals(R.mipmap.ic_woluyin_on, icon(row.findViewById(R.id.pause)));
        click(row.findViewById(R.id.play)); // the book's audio of the sentence, through BookReadService
        assertEquals(R.mipmap.ic_woluyin_off, icon(row.findViewById(R.id.play)));
        play(1100);
        // The two actions expected from BookReadService for the sentence's book audio; the horn
        // icon returns once it ends.
        assertEquals(Arrays.asList("1:1", "2:1"), readActions());
        assertEquals(R.mipmap.ic_horn, icon(row.findViewById(R.id.play)));
    }
}
