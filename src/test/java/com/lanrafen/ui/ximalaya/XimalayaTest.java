/*
 * Runs the audio album screens under Robolectric against the shared stub server: the home pager
 * with a page of albums per category, search, album playback with its notification, and the track
 * sheet. Before each test the shadow MediaPlayer reports a 90-second length for any source and the
 * player's play list is cleared, so playback can start and each test begins with an empty queue.
 * The tests click rows and buttons, lay lists out so view holders exist and loading footers bind,
 * and poll with waitFor until asynchronous loads reach the expected counts.
 */
package com.lanrafen.ui.ximalaya;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrafen.R;
import com.lanrafen.stubserver.StubServer;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static com.lanrafen.ui.login.AccountTestSupport.layOut;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio albums: home with category tabs, album pages, search, album play and the track sheet. */
@RunWith(RobolectricTestRunner.class)
public class XimalayaTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Getting the shared server before any activity starts means the app talks to this server.
        StubServer.shared(); // before the app starts, so that it talks to this server
    }

    @Before
    public void setUp() {
        // the host's part: Robolectric's MediaPlayer plays any source for 90 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(90_000, 0));
        // XmPlayerManager is reached through getInstance, so its queue would otherwise carry over
        // from the previous test.
        XmPlayerManager.getInstance(RuntimeEnvironment.getApplication()).resetPlayList();
    }

    @Test
    public void homeShowsOneTabAndPagePerCategoryAndPagesThroughAlbums() throws Exception {
        XmlyHomeActivity activity = Robolectric.setupActivity(XmlyHomeActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_categroy);
        waitFor(() -> pager.getAdapter() != null);
        // Three categories give three pages.
        assertEquals(3, pager.getAdapter().getCount());

        AlbumListFragment page = (AlbumListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The first page of albums holds 20; the footer requests the next page once it is laid
        // out.
        waitFor(() -> page.albumAdapter != null && page.albumAdapter.getData().size() == 20);
        layOut(page.rcv_album_list);
        // the footer asked for page 2: two more albums, then the end
        waitFor(() -> page.albumAdapter.getData().size() == 22);
        layOut(page.rcv_album_list);
        // After 22 albums the footer sits at position 22 and shows the end text.
        RecyclerView.ViewHolder footer = page.rcv_album_list.findViewHolderForAdapterPosition(22);
        assertEquals("没有更多了", ((TextView) footer.itemView).getText().toString());

        page.rcv_album_list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(XmlyAlbumPlayActivity.class.getName(), started.getComponent().getClassName());
        // The first album of the first category has id 100.
        assertEquals(100L, started.getLongExtra("albumId", 0));
    }

    @Test
    public void searchListsMatchingAlbumsAndAnEmptyQueryClearsThem() throws Exception {
        XmlySearchActivity activity = Robolectric.setupActivity(XmlySearchActivity.class);
        EditText query = activity.findViewById(R.id.et_search);
        query.setText("故事");
        activity.findViewById(R.id.tv_search).performClick();
        waitFor(() -> activity.albumAdapter.getData().size() == 5);

        query.setText("");
        // The editor action is called directly with the search action; an empty query clears the
        // list at once, with no wait needed.
        activity.onEditorAction(query, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals(0, activity.albumAdapter.getData().size());
    }

    @Test
    public void albumPlaysFromTheFirstTrackAndStepsWithinTheList() throws Exception {
        ActivityController<XmlyAlbumPlayActivity> controller =
                Robolectric.buildActivity(XmlyAlbumPlayActivity.class, XmlyAlbumPlayActivity.getIntent(RuntimeEnvironment.getApplication(), 201)).setup();
        XmlyAlbumPlayActivity activity = controller.get();
        XmPlayerManager player = XmPlayerManager.getInstance(activity);
        TextView title = activity.findViewById(R.id.tv_title);
        waitFor(player::isPlaying);
        assertEquals("龟兔赛跑 第1集", title.getText().toString());
        // the notification the screen built is shown while a track plays
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification's content intent leads back to the play screen.
        assertEquals(XmlyAlbumPlayActivity.class.getName(), shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // Going back from the first track stays on it: id 201001.
        activity.findViewById(R.id.iv_play_pre).performClick();
        assertEquals(201001L, player.getCurrSound().getDataId());
        for (int i = 0; i < 4; i++) {
            // Idling before each click re-arms ButterKnife's debounce, which a click leaves
            // pending; without it the later clicks would be swallowed.
            ShadowLooper.idleMainLooper();
            activity.findViewById(R.id.iv_play_next).performClick();
        }
        waitFor(player::isPlaying);
        assertEquals("龟兔赛跑 第4集", title.getText().toString());
        // One notification only, though the track changed several times.
        assertEquals(1, shadowOf(notifications).size());

        activity.findViewById(R.id.iv_play_pause).performClick();
        ShadowLooper.idleMainLooper(); // re-opens ButterKnife's click debounce
        assertTrue(!player.isPlaying());
        player.release(); // as the main screen does at its end
        // Releasing the player removes its notification.
        assertEquals(0, shadowOf(notifications).size());
        controller.pause().stop().destroy();
    }

    @Test
    public void trackSheetLoadsMorePagesOnceAndPlaysTheTappedTrack() throws Exception {
        XmlyAlbumPlayActivity activity = Robolectric.buildActivity(XmlyAlbumPlayActivity.class,
                XmlyAlbumPlayActivity.getIntent(RuntimeEnvironment.getApplication(), 100)).setup().get();
        XmPlayerManager player = XmPlayerManager.getInstance(activity);
        waitFor(player::isPlaying);

        activity.findViewById(R.id.iv_track_list).performClick();
        // Idling lets the sheet show before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        TrackListDialog sheet = (TrackListDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.rcv_track_list;
        // page 2 fails at first: the footer says so, and a tap asks for it again
        String server = System.getProperty("ximalaya.api.baseUrl");
        // Pointing the base URL at a missing path makes the page 2 request fail; the finally block
        // restores it so the retry and later tests reach the server.
        System.setProperty("ximalaya.api.baseUrl", server + "missing/");
        try {
            layOut(list);
            waitFor(() -> {
                // Each poll lays the list out again so the footer at position 20, after the 20
                // loaded tracks, is rebound with the current text.
                layOut(list);
                RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(20);
                return footer != null && "加载失败，点击重试".equals(((TextView) footer.itemView).getText().toString());
            });
        } finally {
            System.setProperty("ximalaya.api.baseUrl", server);
        }
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        layOut(list);
        // The retry adds page 2's five tracks: 20 + 5 = 25.
        waitFor(() -> sheet.trackAdapter.getData().size() == 25);
        layOut(list);
        // each track once, though the activity's queue grew by the same page
        assertEquals(25, sheet.trackAdapter.getData().size());

        // Track ids run from 100001, so position 22 holds the 23rd track, id 100023.
        list.findViewHolderForAdapterPosition(22).itemView.performClick();
        waitFor(player::isPlaying);
        Track playing = (Track) player.getCurrSound();
        assertEquals(100023L, playing.getDataId());
    }
}
