package com.lanrafen;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lanrafen.bean.Grade;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.utils.SharePreferencesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test suite: the name is no test name):
 * {@code mvn -q -B test -Dtest=StartTour}. It boots the app in Robolectric as Android does, with the
 * backend replacement running: the Application, the launcher activity, then each activity the app itself
 * starts, while time passes; it takes no user action. For each screen it prints the class and the visible
 * texts (its dialog's too) and saves target/screens/NN-Class.png. Three boots, from three stored states of
 * the device: a first start (the app waits at the consent dialog), a user who agreed before and granted the
 * permissions but chose no grade (it waits at the grade selection), and one with a grade chosen (the main
 * screen).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTour {
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO};
    private static final File SCREENS = new File("target/screens");
    private static int screenNumber;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
        SCREENS.mkdirs();
    }

    @Before
    public void freshDevice() {
        SPUtils.getInstance().clear(); // utilcode keeps the first boot's preferences object
    }

    @Test
    public void boot1_firstStart() throws Exception {
        tour("first start");
    }

    @Test
    public void boot2_agreedBeforeNoGrade() throws Exception {
        SharePreferencesUtils.agreeServicePrivacy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        tour("consent given and permissions granted earlier, no grade chosen");
    }

    @Test
    public void boot3_agreedBeforeWithGrade() throws Exception {
        SharePreferencesUtils.agreeServicePrivacy();
        SharePreferencesUtils.saveCurrentGrade(new Grade("1", "一年级"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        tour("consent given and permissions granted earlier, grade chosen");
    }

    private void tour(String state) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("\n=== boot: " + state + " (application " + app.getClass().getName() + ")");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            intent = settle(app, activity);
            show(activity);
        }
        System.out.println("--- the app starts nothing more by itself");
    }

    /** Lets time pass (the main looper's clock, and real time for the server's replies) until the app starts a screen or 8 s pass. */
    private static Intent settle(Application app, Activity activity) throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null) started = shadowOf(app).getNextStartedActivity();
            if (started != null) return started;
            Thread.sleep(30);
        }
        return null;
    }

    private static void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(layOut(decor, 720, 1280, true), 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogDecor = dialog.getWindow().getDecorView();
            int width = layOut(dialogDecor, 720, 1280, false);
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((720 - width) / 2f, (1280 - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
            texts.add("[dialog " + dialog.getClass().getSimpleName() + "]");
            collect(dialogDecor, texts);
        }
        File png = new File(SCREENS, String.format("%02d-%s.png", ++screenNumber, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : "") + " -> " + png);
        for (String text : texts) System.out.println("    " + text);
    }

    /** Measures and lays the view out if the window has not (exactly the screen, or at most it); returns its width. */
    private static int layOut(View view, int width, int height, boolean exactly) {
        if (view.getWidth() == 0) {
            int mode = exactly ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view.getWidth();
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
