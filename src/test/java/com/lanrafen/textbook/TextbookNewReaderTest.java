/*
 * Robolectric tests of the new reader, SomeReadActivity: tapping frames, the four play modes, the
 * zoom tip, the mode and settings popups and the saved chapter. setUp binds BookReadService, and
 * each test checks playback through readActions(), the actions that service received. open()
 * stores the play mode in the saved setting before launching, so the reader starts in that mode.
 * page(), frame() and icon() read the pager's fragments, a page's frame boxes and an ImageView's
 * resource id; ReadaloudReaderTest imports them too. Waits on frames matter because a page's boxes
 * exist only after its image loads.
 */
package com.lanrafen.textbook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lanrafen.R;
import com.lanrafen.bean.SomeReadSetting;
import com.lanrafen.service.BookReadService;
import com.lanrafen.ui.activity.SomeReadActivity;
import com.lanrafen.ui.adapter.BookPagerAdapter;
import com.lanrafen.ui.fragment.SomeReadFragment;
import com.lanrafen.ui.widget.FrameView2;
import com.lanrafen.utils.SharePreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.lanrafen.ui.login.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The new reader: pages of frames, the four play modes through BookReadService, tips, popups, catalogue, chapter. */
@RunWith(RobolectricTestRunner.class)
public class TextbookNewReaderTest extends TextbookTestSupport {

    @Before
    public void setUp() {
        bind(BookReadService.class);
    }

    SomeReadActivity open(String bookId, int playMode) {
        // The mode is saved before launch so the activity finds it in the setting when it starts.
        SomeReadSetting setting = SharePreferencesUtils.getPlaySetting();
        setting.setPlayMode(playMode);
        SharePreferencesUtils.savePlaySetting(setting);
        return launch(SomeReadActivity.class, new Intent(app(), SomeReadActivity.class).putExtra("obj", book(bookId))).get();
    }

    static SomeReadFragment page(SomeReadActivity activity, int page) throws InterruptedException {
        // Fetches the fragment straight from the pager's adapter by position.
        return (SomeReadFragment) ((BookPagerAdapter) pager(activity).getAdapter()).getItem(page);
    }

    /** The frame boxes of page `page`, once its image has loaded. */
    static FrameView2 frame(SomeReadActivity activity, int page, int index) throws InterruptedException {
        SomeReadFragment fragment = page(activity, page);
        // Waits until the page has more than index boxes, so get(index) below does not run past
        // the list.
        waitFor(() -> fragment.getFrameViewList().size() > index);
        return fragment.getFrameViewList().get(index);
    }

    static int icon(View view) {
        // Compares by the resource id the drawable was created from, so assertions can use
        // R.mipmap constants.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapPlaysTheSentenceOfADownloadedBook_withTheRedBoxTip() throws Exception {
        download(book("b-en-1"));
        SomeReadActivity activity = open("b-en-1", 0);
        FrameView2 frame = frame(activity, 0, 1);
        View playOrPause = activity.findViewById(R.id.iv_playOrPause);

        // Mode 0 plays just the tapped sentence: its box turns red and the play icon shows its off
        // image while playing.
        click(frame);
        assertEquals(FrameView2.BgColor.RED, frame.getCurColor());
        waitFor(() -> readActions().equals(Collections.singletonList("1:1")));
        assertEquals(R.mipmap.ic_woluyin_off, icon(playOrPause));
        // 1200 ms outlasts the sentence, adding "2:1", restoring the icon and clearing the red
        // box.
        play(1200);
        assertEquals(Arrays.asList("1:1", "2:1"), readActions());
        assertEquals(R.mipmap.ic_woluyin_on, icon(playOrPause));
        assertEquals(FrameView2.BgColor.WHITE, frame.getCurColor());
    }

    @Test
    public void zoomTipCutsTheTappedSentenceOutOfThePageImage() throws Exception {
        SomeReadSetting setting = SharePreferencesUtils.getPlaySetting();
        // readShowType 2 is the zoom tip, which shows the tapped sentence cut out of the page
        // image.
        setting.setReadShowType(2);
        SharePreferencesUtils.savePlaySetting(setting);
        SomeReadActivity activity = open("b-en-1", 0);
        FrameView2 frame = frame(activity, 0, 1);
        SomeReadFragment page = page(activity, 0);
        click(frame);
        waitFor(() -> readActions().size() == 1);
        assertEquals(View.VISIBLE, page.getCropView().getVisibility());
        Bitmap cut = ((BitmapDrawable) page.getCropView().getDrawable()).getBitmap();
        // The cut is taken from the full-size page bitmap, so the frame's on-screen size scales by
        // bitmap width over screen width; e.g. a 2160 px image on a 1080 px screen turns a 300 by
        // 60 frame into a 600 by 120 cut, allowed 1 px off.
        double scale = (double) page.getBgBitmap().getWidth() / ScreenUtils.getScreenWidth();
        assertEquals(frame.getWidth() * scale, cut.getWidth(), 1);
        assertEquals(frame.getHeight() * scale, cut.getHeight(), 1);
        play(1200);
        // The cut-out hides once the sentence has played.
        assertEquals(View.GONE, page.getCropView().getVisibility());
    }

    @Test
    public void wholePageMode_readsThePageThenTurnsToTheNext() throws Exception {
        SomeReadActivity activity = open("b-en-1", 2);
        frame(activity, 1, 1); // the next page is ready too
        frame(activity, 0, 1);
        click(activity.findViewById(R.id.iv_playOrPause));
        waitFor(() -> readActions().size() == 1);
        play(2500);
        // Mode 2 reads each sentence of the first page in turn, then turns to the next page and
        // starts its first sentence, the final "1:0".
        assertEquals(Arrays.asList("1:0", "2:0", "1:1", "2:1", "3:1", "1:0"), readActions());
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals(1, SharePreferencesUtils.getChapter("b-en-1").getCurLessonPosition()); // the turn began lesson 2
    }

    @Test
    public void segmentPractice_leavesAPauseToRepeatEachSentence() throws Exception {
        SomeReadActivity activity = open("b-en-1", 1);
        click(frame(activity, 0, 0));
        waitFor(() -> readActions().size() == 1);
        // Mode 1 leaves a pause after each sentence, so each 1600 ms step adds one sentence's two
        // actions, and after the second no further action arrives within 2000 ms.
        play(1600);
        assertEquals(Arrays.asList("1:0", "2:0"), readActions());
        play(1600);
        assertEquals(Arrays.asList("1:0", "2:0", "1:1", "2:1"), readActions());
        play(2000);
        assertEquals(4, readActions().size());
    }

    @Test
    public void abRepeat_refusesToPlayUntilAAndBAreMarked_thenLoops() throws Exception {
        SomeReadActivity activity = open("b-en-1", 3);
        FrameView2 a = frame(activity, 0, 0);
        click(activity.findViewById(R.id.iv_playOrPause));
        // In mode 3, play is refused with this toast until A and B are marked.
        assertEquals("当前为AB复读模式，需要选择A，B点句子", lastToast());
        click(a);
        // Marking A alone plays nothing.
        play(500);
        assertTrue(readActions().isEmpty());
        click(frame(activity, 0, 1));
        waitFor(() -> readActions().size() == 1);
        // Marking B starts playback at A; after both sentences the loop goes back to A with "1:0".
        play(2300);
        assertEquals(Arrays.asList("1:0", "2:0", "1:1", "2:1", "1:0"), readActions());
    }

    @Test
    public void modePopupSwitchesModeAndShowsItsFirstUseTip_settingsKeepTheChosenEffect() throws Exception {
        SomeReadActivity activity = open("b-en-1", 0);
        pager(activity);
        click(activity.findViewById(R.id.iv_playMode));
        RecyclerView modes = latestPopup().getContentView().findViewById(R.id.recyclerview);
        // Row 2 of the mode popup selects mode 2, which also shows its first-use tip.
        click(row(modes, 2));
        assertEquals(2, SharePreferencesUtils.getPlaySetting().getPlayMode());
        assertEquals(R.mipmap.ic_play_mode_1, icon(activity.findViewById(R.id.iv_playMode)));
        View tip = latestPopup().getContentView();
        assertEquals(activity.getString(R.string.book_even_read), ((TextView) tip.findViewById(R.id.title)).getText().toString());
        click(tip.findViewById(R.id.btnOk));
        // Confirming the tip clears the first-use flag, so the tip is not shown again.
        assertFalse(SharePreferencesUtils.getPlaySetting().isFirstContinuous());

        click(activity.findViewById(R.id.iv_setting));
        View settings = latestPopup().getContentView();
        // rbAmplification sets readShowType 2, and switching the Chinese translation on later
        // keeps that value.
        click(settings.findViewById(R.id.rbAmplification));
        assertEquals(2, SharePreferencesUtils.getPlaySetting().getReadShowType());
        click(activity.findViewById(R.id.iv_setting));
        click(settings.findViewById(R.id.chineseTranslationSwitch));
        assertTrue(SharePreferencesUtils.getPlaySetting().isShowChinese());
        assertEquals(2, SharePreferencesUtils.getPlaySetting().getReadShowType());
    }

    @Test
    public void onlineBookReopensAtTheSavedChapter_andTheCatalogueJumpsToALesson() throws Exception {
        // Saves lesson 1, page 1, so the reader reopens on page 1.
        SharePreferencesUtils.saveChapter("b-en-1", 1, 1);
        SomeReadActivity activity = open("b-en-1", 0);
        ViewPager pager = pager(activity);
        assertEquals(1, pager.getCurrentItem());

        RecyclerView catalogue = activity.findViewById(R.id.rv_catalogue);
        // Tapping a lesson title in the catalogue turns the pager and saves both positions.
        click(row(catalogue, 2).findViewById(R.id.tv_title));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, SharePreferencesUtils.getChapter("b-en-1").getCurLessonPosition());
        assertEquals(2, SharePreferencesUtils.getChapter("b-en-1").getCurPagePosition());
    }
}
