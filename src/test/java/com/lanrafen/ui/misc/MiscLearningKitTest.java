/*
 * Drives the learning-kit screens in Robolectric against the shared stub server: a
 * CommonFragmentActivity that hosts the kit layout, its paged list with row, cover and search
 * taps, the resource-info tap that depends on the VIP state, and the search activity opened with a
 * keyword. Each test builds its activity, then polls with waitFor, which idles the main looper
 * between short sleeps until the server's replies have reached the adapter. The server is started
 * once before any activity exists, and MiscSupport.restore runs around every test.
 */
package com.lanrafen.ui.misc;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrafen.R;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.activity.CommonFragmentActivity;
import com.lanrafen.ui.activity.CommonWebViewActivity;
import com.lanrafen.ui.activity.CoverImageGalleryActivity;
import com.lanrafen.ui.activity.LearningKitListBySearchActivity;
import com.lanrafen.ui.adapter.LearningKitAdapter;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;
import com.lanrafen.ui.widget.dialog.LearningKitResInfoDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.lanrafen.ui.login.AccountTestSupport.layOut;
import static com.lanrafen.ui.misc.MiscSupport.click;
import static com.lanrafen.ui.misc.MiscSupport.row;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Learning kits: the paged list in CommonFragmentActivity, the VIP-only resource info, and the kit search. */
@RunWith(RobolectricTestRunner.class)
public class MiscLearningKitTest {

    /**
     * StubServer.shared() is called only for its effect here; later lines reach the same server
     * again through shared(), for example to build the expected file URL.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared(); // before the app starts, so that it talks to this server
    }

    @Before
    @After
    public void logOutAndRestoreRecords() {
        MiscSupport.restore();
    }

    /**
     * setup() takes the activity through its lifecycle to resumed, but the first page of kits
     * arrives later, through the server reply, so callers wait for it. The third argument of
     * getInitIntent becomes the header title.
     */
    private static CommonFragmentActivity openKits() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = CommonFragmentActivity.getInitIntent(context, R.layout.activity_learning_kit, "学习资料包");
        return Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void kitListPagesToItsEndAndOpensRowsCoversAndSearch() throws Exception {
        CommonFragmentActivity activity = openKits();
        assertEquals("学习资料包", ((TextView) activity.findViewById(R.id.tv_header_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rcv_learning_kit);
        LearningKitAdapter adapter = (LearningKitAdapter) list.getAdapter();
        // The first page holds 10 kits; a wait is needed rather than an assert because the reply
        // lands on the main looper after setup returns.
        waitFor(() -> adapter.getData().size() == 10);
        // the footer asks for page 1 (two kits), then page 2 is empty: the end
        layOut(list);
        // Laying the list out in the tall window binds the footer, which requests the next page:
        // 10 + 2 = 12 kits.
        waitFor(() -> adapter.getData().size() == 12);
        layOut(list);
        // With 12 kits at positions 0 to 11, position 12 is the footer; its text turns to the end
        // message only after the empty page comes back.
        waitFor(() -> "没有更多了".equals(((TextView) row(list, 12)).getText().toString()));
        // The count is still 12, so the empty page added no rows.
        assertEquals(12, adapter.getData().size());

        // an h5 kit opens its page, a cover opens the gallery at it
        click(row(list, 2));
        // getNextStartedActivity removes the intent it returns, so each check here reads exactly
        // the start made by the click just before it.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(StubServer.shared().fileUrl("misc/kit_page.html"), web.getStringExtra("url"));
        // The cover list nested in row 0 has no view holders until it is laid out itself; without
        // layOut, findViewHolderForAdapterPosition would return null.
        RecyclerView covers = row(list, 0).findViewById(R.id.rcv_cover);
        layOut(covers);
        click(covers.findViewHolderForAdapterPosition(1).itemView);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery gets the URLs of all 3 covers of the kit, not only the one tapped.
        assertEquals(3, gallery.getStringArrayListExtra("urlList").size());

        click(activity.findViewById(R.id.iv_header_right));
        assertEquals(LearningKitListBySearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resourceInfoNeedsVipElseTheVipDialogShows() throws Exception {
        CommonFragmentActivity activity = openKits();
        RecyclerView list = activity.findViewById(R.id.rcv_learning_kit);
        // Only the first page is needed here, so the footer is never laid out and no further page
        // is requested.
        waitFor(() -> ((LearningKitAdapter) list.getAdapter()).getData().size() == 10);

        // not logged in (no VIP): code 406
        click(row(list, 0).findViewById(R.id.ll_down));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Go2ByVipDialog);
        // The dialog is dismissed so it does not stay on top of the row that is tapped next.
        ShadowDialog.getLatestDialog().dismiss();
        // a user whose VIP has ended: still 406
        MiscSupport.login("13800000002", false);
        // ShadowDialog.reset is needed because getLatestDialog would otherwise still return the
        // earlier Go2ByVipDialog, and the next wait would pass without any new reply.
        ShadowDialog.reset();
        // Here the whole row is tapped, where the first check tapped its ll_down view; both end up
        // showing the VIP dialog.
        click(row(list, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Go2ByVipDialog);

        // The same user logged in with the flag set to true now gets the resource info instead of
        // the VIP dialog.
        MiscSupport.login("13800000002", true);
        click(row(list, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LearningKitResInfoDialog);
        // The dialog's views are read from its window's decor view, since the dialog is not part
        // of the activity's view tree.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("链接: https://pan.example/s/kit1 提取码: 0007", ((EditText) dialog.findViewById(R.id.et_res_info)).getText().toString());
        // Tapping copy puts the same text shown in the box onto the system clipboard, read back
        // below through ClipboardManager.
        click(dialog.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("链接: https://pan.example/s/kit1 提取码: 0007", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void searchStartsWithTheKeywordPassedIn() throws Exception {
        Intent intent = LearningKitListBySearchActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "英语");
        LearningKitListBySearchActivity activity = Robolectric.buildActivity(LearningKitListBySearchActivity.class, intent).setup().get();
        // The keyword passed in the intent is shown in the search box as soon as setup returns.
        assertEquals("英语", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rcy_search);
        // The server answers this keyword with 4 results, which are counted through the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        // an empty box clears the results
        ((EditText) activity.findViewById(R.id.et_search)).setText("");
        click(activity.findViewById(R.id.tv_search));
        // Checked with no wait: by the time the click returns the list is already empty, without
        // any reply from the server.
        assertTrue(list.getAdapter().getItemCount() == 0);
    }
}
