/*
 * Drives BookClickReadActivity under Robolectric against the stub server's catalogue. Each test
 * opens a book, waits for a page's frame boxes and taps them. It then checks the MusicMessageEvent
 * requests, MusicStartMessageEvent and MusicBackMessageEvent that the EventBus posts and the base
 * records. Audio time passes only when play advances the main looper, so segment checks click
 * first and then play. The click-mode button, the settings popup, the lesson drawer, the page
 * strip and the saved last page are all checked through the same pager.
 */
package com.lanrafen.textbook;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrafen.R;
import com.lanrafen.messageEvent.MusicBackMessageEvent;
import com.lanrafen.messageEvent.MusicMessageEvent;
import com.lanrafen.messageEvent.MusicStartMessageEvent;
import com.lanrafen.service.MusicService;
import com.lanrafen.ui.activity.BookClickReadActivity;
import com.lanrafen.ui.widget.FrameView;
import com.lanrafen.utils.SharePreferencesUtils;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.lanrafen.ui.login.AccountTestSupport.*;
import static org.junit.Assert.*;

/** The old click-read reader: a tap plays the frame's segment through MusicService; click modes; settings; pages. */
@RunWith(RobolectricTestRunner.class)
public class TextbookOldReaderTest extends TextbookTestSupport {

    @Before
    public void setUp() {
        // The reader binds MusicService, so the service must be registered with the shadow
        // application before open launches the activity; the base destroys it after the test.
        bind(MusicService.class);
    }

    ActivityController<BookClickReadActivity> open(String bookId) {
        // Launching through the base registers the controller, so the screen is ended after the
        // test and hears no later test's events.
        return launch(BookClickReadActivity.class, BookClickReadActivity.getInitIntent(app(), book(bookId)));
    }

    /** The frame boxes laid over the pager's page `page`, once its image has loaded. */
    static FrameView frame(BookClickReadActivity activity, int page, int index) throws InterruptedException {
        View fragment = ((FragmentPagerAdapter) pager(activity).getAdapter()).getItem(page).getView();
        // Frame boxes are added to fl_container only after the page image loads, so this polls
        // until the container holds more than index children; index 1 needs two boxes.
        waitFor(() -> fragment != null && ((ViewGroup) fragment.findViewById(R.id.fl_container)).getChildCount() > index);
        return (FrameView) ((ViewGroup) fragment.findViewById(R.id.fl_container)).getChildAt(index);
    }

    @Test
    public void tapPlaysTheFramesSegment() throws Exception {
        FrameView frame = frame(open("b-en-1").get(), 0, 1);
        click(frame);
        MusicMessageEvent asked = events(MusicMessageEvent.class).get(0);
        assertSame(frame.getFrame(), asked.getFrame());
        assertEquals(frame.getFrame().getMp3Uri(), asked.getUri());
        waitFor(() -> events(MusicStartMessageEvent.class).size() == 1);
        assertSame(asked, events(MusicStartMessageEvent.class).get(0).getMusicMessageEvent());
        // 1800 ms of looper time covers the 1.7 s played (3.5 − 2.5 + 0.7), so the segment's end
        // has been reached and MusicBackMessageEvent posted.
        play(1800); // the segment 2.5 s .. 3.5 s + 0.7 s
        assertEquals(1, events(MusicBackMessageEvent.class).size());
        assertEquals(1, events(MusicMessageEvent.class).size()); // one click: nothing follows
    }

    @Test
    public void segmentStartsAtAuStartForPep_atTwoSecondsEarliestOtherwise_andEndsLater() throws Exception {
        click(frame(open("b-en-1").get(), 0, 0)); // 0.5 .. 1.5
        BookClickReadActivity other = open("b-en-3w").get();
        click(frame(other, 0, 0)); // 1.0 .. 2.0
        click(frame(other, 0, 1)); // 3.0 .. 4.0
        List<MusicMessageEvent> asked = events(MusicMessageEvent.class);
        // Start and end pairs for the three clicks, in order. b-en-1 keeps the frame's own start
        // of 0.5. b-en-3w lifts 1.0 to 2.0 but keeps 3.0. Each end is the frame's end plus 0.7, so
        // 1.5, 2.0 and 4.0 become 2.2, 2.7 and 4.7.
        double[] expected = {0.5, 2.2, 2.0, 2.7, 3.0, 4.7};
        for (int i = 0; i < 3; i++) {
            // The 1e-9 tolerance absorbs floating-point error from the added 0.7.
            assertEquals(expected[2 * i], asked.get(i).getStart(), 1e-9);
            assertEquals(expected[2 * i + 1], asked.get(i).getEnd(), 1e-9);
        }
    }

    @Test
    public void clickModes_sequencePlaysOnAcrossPages_repeatPlaysAgain_oneStops() throws Exception {
        BookClickReadActivity activity = open("b-en-1").get();
        FrameView last = frame(activity, 0, 1);
        View mode = activity.findViewById(R.id.iv_play_mode);

        // Each tap of iv_play_mode moves to the next click mode, so the three blocks below must
        // run in this order.
        click(mode); // 整书连读
        click(last);
        // Frame 1 is page 0's last frame, so in this mode its end asks for the next page's first
        // frame.
        play(1800);
        List<MusicMessageEvent> asked = events(MusicMessageEvent.class);
        assertEquals(2, asked.size());
        assertEquals("I see red.", asked.get(1).getFrame().getDisplayText()); // first frame of the next page

        click(mode); // 单句循环
        // Clearing the shared event list makes the counts below cover only this click.
        events.clear();
        click(last);
        play(1800);
        asked = events(MusicMessageEvent.class);
        assertEquals(2, asked.size());
        // In repeat mode the second request carries the very same Frame object.
        assertSame(last.getFrame(), asked.get(1).getFrame());

        click(mode); // 单句点读
        events.clear();
        click(last);
        play(1800);
        assertEquals(1, events(MusicMessageEvent.class).size());
    }

    @Test
    public void translationAndFrameBoxesFollowTheSettings() throws Exception {
        BookClickReadActivity activity = open("b-en-1").get();
        FrameView frame = frame(activity, 0, 1);
        TextView translation = activity.findViewById(R.id.tv_transltion);
        click(frame);
        assertEquals(View.VISIBLE, translation.getVisibility());
        assertEquals("嗨，我是萨拉。", text(translation));
        // A shown frame box is a GradientDrawable background; with the hint off the frame's
        // background becomes a plain ColorDrawable.
        assertTrue(frame.getBackground() instanceof GradientDrawable); // the frame box

        click(activity.findViewById(R.id.iv_more));
        // latestPopup idles the main looper first, so the popup's show has run before its content
        // is read.
        View settings = latestPopup().getContentView();
        ((SwitchButton) settings.findViewById(R.id.sb_show_frame_hint)).toggle(false);
        ((SwitchButton) settings.findViewById(R.id.sb_show_translate)).toggle(false);
        assertTrue(frame.getBackground() instanceof ColorDrawable);
        assertEquals(View.GONE, translation.getVisibility());
        // With translation off, another tap still leaves the translation view gone.
        click(frame);
        assertEquals(View.GONE, translation.getVisibility());
    }

    @Test
    public void lessonDrawerAndPageStripTurnPages_theLastPageReadIsRestored() throws Exception {
        // Saved before opening, so the reader starts on page 1 rather than 0.
        SharePreferencesUtils.saveLastBookPage("b-en-1", 1);
        ActivityController<BookClickReadActivity> controller = open("b-en-1");
        BookClickReadActivity activity = controller.get();
        ViewPager pager = pager(activity);
        assertEquals(1, pager.getCurrentItem());

        RecyclerView lessons = activity.findViewById(R.id.rcv_lesson);
        // The third lesson's row has no lock and the fourth's shows one, for the guest the base
        // leaves logged out.
        assertEquals(View.GONE, row(lessons, 2).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, row(lessons, 3).findViewById(R.id.iv_lock).getVisibility());
        click(row(lessons, 0));
        assertEquals(0, pager.getCurrentItem());
        click(row(activity.findViewById(R.id.rcv_nav), 1));
        assertEquals(1, pager.getCurrentItem());
        // Progress counts from one over six pages: index 1 shows 2/6.
        assertEquals("2/6", text(activity.findViewById(R.id.tv_page_progress)));

        pager.setCurrentItem(0);
        // Ending the activity's lifecycle writes the current page, 0, over the saved 1.
        controller.pause().stop().destroy();
        assertEquals(0, SharePreferencesUtils.getLastBookPage("b-en-1"));
    }
}
