/*
 * Checks the first-run defaults of AppConfig, BookSettingConfig and the values
 * SharePreferencesUtils returns, and that saved values come back after a simulated cold start. The
 * cold start sets AppConfig's static instance to null by reflection, so the next getInstance has
 * to build it again. It runs before and after each test and once more in the middle of the second
 * test. BookSettingConfig's instance is not cleared by it, so the second test reads back only
 * values it saved first with save2SP.
 */
package com.lanrafen.data;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lanrafen.bean.BookSettingConfig;
import com.lanrafen.bean.SomeReadSetting;
import com.lanrafen.config.AppConfig;
import com.lanrafen.utils.SharePreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stored settings: their first-run defaults, and what a cold start reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreSettingsTest {

    @Before
    @After
    public void coldStart() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication()); // as MyApplication does
        // Reaches the private static field "instance" by name; if that field is renamed, this
        // throws NoSuchFieldException and every test fails in setup.
        Field instance = AppConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void firstRunGivesTheDefaults() {
        AppConfig config = AppConfig.getInstance();
        assertTrue(config.isAudit());
        assertFalse(config.isTextbookFree());
        assertTrue(config.getHomePageBannerList().isEmpty());

        BookSettingConfig bookSetting = BookSettingConfig.getInstance();
        assertTrue(bookSetting.isShowFrameHint());
        assertTrue(bookSetting.isShowTranslation());
        assertEquals(0, bookSetting.getClickMode());

        SomeReadSetting playSetting = SharePreferencesUtils.getPlaySetting();
        assertEquals(1.0f, playSetting.getSpeed(), 0);
        assertTrue(playSetting.isFirstSomeRead());
        // With nothing saved, getChapter and getDefaultBookListGrade return objects with an empty
        // id, while getCurrentGrade and getUser return null.
        assertEquals("", SharePreferencesUtils.getChapter("book1").getObjectId());
        assertEquals("", SharePreferencesUtils.getDefaultBookListGrade().getId());
        assertNull(SharePreferencesUtils.getCurrentGrade());
        assertNull(SharePreferencesUtils.getUser());
        assertFalse(SharePreferencesUtils.checkIsAgreeServicePrivacy());
        assertTrue(SharePreferencesUtils.showGradeSelectAuto());
    }

    @Test
    public void savedSettingsSurviveAColdStart() throws Exception {
        // The config given to setInstance is expected to be stored, because after coldStart
        // getInstance reports audit false, textbookFree true and keyword "math".
        AppConfig.setInstance(new Gson().fromJson("{\"audit\":false,\"textbookFree\":true,\"keyword\":\"math\"}", AppConfig.class));
        BookSettingConfig bookSetting = BookSettingConfig.getInstance();
        bookSetting.setClickMode(2);
        bookSetting.setShowTranslation(false);
        bookSetting.save2SP();
        // Saves page position 17 for book1; the middle argument 3 is not checked on read-back.
        SharePreferencesUtils.saveChapter("book1", 3, 17);

        // Calls the @Before method directly to drop AppConfig's instance in the middle of the
        // test.
        coldStart();
        AppConfig config = AppConfig.getInstance();
        assertFalse(config.isAudit());
        assertTrue(config.isTextbookFree());
        assertEquals("math", config.getKeyword());
        assertEquals(2, BookSettingConfig.getInstance().getClickMode());
        assertFalse(BookSettingConfig.getInstance().isShowTranslation());
        assertEquals("book1", SharePreferencesUtils.getChapter("book1").getObjectId());
        assertEquals(17, SharePreferencesUtils.getChapter("book1").getCurPagePosition());
    }
}
