package com.lanrafen.textbook;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ZipUtils;
import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.config.AppConfig;
import com.lanrafen.dao.BookDaoHelper;
import com.lanrafen.data.UserData;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.BookService;
import com.lanrafen.messageEvent.BookReadAction;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.utils.BookUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.lanrafen.ui.login.AccountTestSupport.awaitStartConfig;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the textbook tests: the server, the catalogue stored as the app stores it, the readers'
 * services, the screens started (ended after the test), the audio events seen, and small steps.
 */
public abstract class TextbookTestSupport {
    final List<ServiceController<?>> services = new ArrayList<>();
    final List<ActivityController<?>> activities = new ArrayList<>();
    final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared(); // before the app starts, so that it talks to this server
    }

    @Before
    public void setUpSupport() throws Exception {
        awaitStartConfig();
        AppConfig.setInstance(new AppConfig());
        if (UserData.isLogin()) UserData.loginOut();
        EventBus.getDefault().register(this);
        // the host's part: Robolectric's MediaPlayer plays any source for 5 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5_000, 0));
        // each test has its own data dir, but FileProvider keeps the roots it read first
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        BookDaoHelper.saveBookInDB(HttpServiceGenerator.createService(BookService.class).getBookListByApp().blockingFirst().getData());
    }

    @After
    public void tearDownSupport() {
        for (ActivityController<?> activity : activities) {
            if (!activity.get().isDestroyed()) activity.pause().stop().destroy();
        }
        EventBus.getDefault().unregister(this);
        for (ServiceController<?> service : services) service.destroy();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Book book(String id) {
        return BookDaoHelper.findById(id);
    }

    /** Fetches the book's zip and unpacks it where BookUtils looks (what DownloadHintDialog does). */
    static void download(Book book) throws Exception {
        File zip = BookUtils.getBookZip(book.getObjectId());
        zip.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(zip)) {
            out.write(new OkHttpClient().newCall(new Request.Builder().url(book.getDownUrl()).build()).execute().body().bytes());
        }
        ZipUtils.unzipFile(zip, BookUtils.getBookParentDir());
    }

    /** Starts the screen; it is ended after the test, so that it hears no later test's events. */
    <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        return controller;
    }

    /** The host's part of bindService: the reader's service runs and hands out its binder. */
    void bind(Class<? extends android.app.Service> type) {
        ServiceController<? extends android.app.Service> controller = Robolectric.buildService(type).create();
        services.add(controller);
        Intent intent = new Intent(app(), type);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app(), type), controller.get().onBind(intent));
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    <T> List<T> events(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Object event : events) if (type.isInstance(event)) list.add(type.cast(event));
        return list;
    }

    /** The BookReadActions seen so far as "action:position". */
    List<String> readActions() {
        List<String> list = new ArrayList<>();
        for (BookReadAction a : events(BookReadAction.class)) list.add(a.getAction() + ":" + a.getPosition());
        return list;
    }

    /** Lets the main looper's clock run on (audio plays, segments end). */
    static void play(long millis) {
        for (long t = 0; t < millis; t += 100) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static ViewPager pager(Activity activity) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    static PopupWindow latestPopup() {
        ShadowLooper.idleMainLooper();
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Lays the list out in a tall window, so every row is bound. */
    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100_000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        return layOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the list's rows, in order (the first TextView of each row). */
    static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.add(firstText(row(list, i)));
        return texts;
    }

    static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    /** The class name of the screen the activity started last. */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
