/*
 * Stores settings, session and reading progress in one private preferences file. Objects pass
 * through putObject and getObject as Gson JSON under fixed keys, and saving null deletes the key.
 * Getters therefore see null, and several of them then substitute a default object. Flags and
 * numbers use the typed getters directly. Per-book and per-album entries append the id to a key
 * prefix. Every write uses apply, so it is asynchronous.
 */
package com.lanrafen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanrafen.bean.BookSettingConfig;
import com.lanrafen.bean.Device;
import com.lanrafen.bean.Grade;
import com.lanrafen.bean.Publisher;
import com.lanrafen.bean.ReadChapter;
import com.lanrafen.bean.SomeReadSetting;
import com.lanrafen.bean.User;
import com.lanrafen.config.AppConfig;

/**
 * The app's stored settings and session, in the app's shared preferences. Objects are stored as
 * JSON, with dates in the server's format.
 */
public class SharePreferencesUtils {
    private static final String KEY_APP_CONFIG = "appConfig";
    private static final String KEY_BOOK_SETTING_CONFIG = "bookSettingConfig";
    private static final String KEY_DEVICE = "currentDevice";
    private static final String KEY_USER = "user";
    private static final String KEY_CURRENT_GRADE = "currentGrade";
    private static final String KEY_BOOK_LIST_GRADE = "bookListGrade";
    private static final String KEY_BOOK_LIST_PUBLISHER = "bookListPublisher";
    private static final String KEY_PLAY_SETTING = "playSetting";
    /**
     * Prefix only: the full key is this plus the book id, so book id "42" is stored under
     * "chapter_42".
     */
    private static final String KEY_CHAPTER = "chapter_";
    private static final String KEY_LAST_BOOK_PAGE = "lastBookPage_";
    private static final String KEY_FOLLOW_READ = "followRead";
    private static final String KEY_PREVIEW_CLICK_READ_GUIDE = "preViewClickReadGuide";
    private static final String KEY_AGREE_SERVICE_PRIVACY = "agreeServicePrivacy";
    private static final String KEY_GRADE_SELECT_SHOWN = "gradeSelectShown";
    private static final String KEY_DELETE_AD_ACTIVITY_OPEN = "deleteAdActivityOpen";
    private static final String KEY_ALLOW_RECOMMEND = "allowRecommend";
    /**
     * Prefix followed by the album id; the value is the last track id saved for that album.
     */
    private static final String KEY_XIMALAYA_TRACK = "ximalayaTrack_";

    /**
     * JSON already stored was written with this date pattern, so changing it would break reading
     * it back.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Renaming the file would leave every stored value behind under the old name.
     */
    private static final String SP_NAME = "lanrafen";

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Removing the key rather than storing JSON null lets getObject treat a cleared value exactly
     * like one never saved.
     */
    private static void putObject(String key, Object value) {
        if (value == null) {
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putString(key, GSON.toJson(value)).apply();
        }
    }

    private static <T> T getObject(String key, Class<T> type) {
        // A missing key gives null without calling Gson; malformed JSON is not caught here, so a
        // Gson exception reaches the caller.
        String json = sp().getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    /**
     * The stored server switches, or the class defaults (audit on) before the first fetch.
     */
    public static AppConfig getAppConfig() {
        AppConfig config = getObject(KEY_APP_CONFIG, AppConfig.class);
        // The default object is returned but not saved.
        return config == null ? new AppConfig() : config;
    }

    public static void saveAppConfig(AppConfig config) {
        putObject(KEY_APP_CONFIG, config);
    }

    /**
     * The stored reading settings, or the class defaults when none were saved.
     */
    public static BookSettingConfig getBookSettingConfig() {
        BookSettingConfig config = getObject(KEY_BOOK_SETTING_CONFIG, BookSettingConfig.class);
        return config == null ? new BookSettingConfig() : config;
    }

    public static void saveBookSettingConfig(BookSettingConfig config) {
        putObject(KEY_BOOK_SETTING_CONFIG, config);
    }

    public static Device getCurrentDeviceInfo() {
        return getObject(KEY_DEVICE, Device.class);
    }

    public static void saveCurrentDeviceInfo(Device device) {
        putObject(KEY_DEVICE, device);
    }

    /**
     * The signed-in user, or null.
     */
    public static User getUser() {
        return getObject(KEY_USER, User.class);
    }

    /**
     * Stores the user; null removes the stored one (logout).
     */
    public static void saveUser(User user) {
        putObject(KEY_USER, user);
    }

    /**
     * The pupil's grade, or null before one was chosen.
     */
    public static Grade getCurrentGrade() {
        return getObject(KEY_CURRENT_GRADE, Grade.class);
    }

    public static void saveCurrentGrade(Grade grade) {
        putObject(KEY_CURRENT_GRADE, grade);
    }

    /**
     * The grade last chosen in the textbook list, or all grades.
     */
    public static Grade getDefaultBookListGrade() {
        Grade grade = getObject(KEY_BOOK_LIST_GRADE, Grade.class);
        // Grade.getAllGrade is used only when nothing is stored, so saving null brings this
        // default back.
        return grade == null ? Grade.getAllGrade() : grade;
    }

    public static void saveBookListGrade(Grade grade) {
        putObject(KEY_BOOK_LIST_GRADE, grade);
    }

    /**
     * The publisher last chosen in the textbook list, or null.
     */
    public static Publisher getDefaultBookListPublisher() {
        return getObject(KEY_BOOK_LIST_PUBLISHER, Publisher.class);
    }

    public static void saveBookListPublisher(Publisher publisher) {
        putObject(KEY_BOOK_LIST_PUBLISHER, publisher);
    }

    /**
     * The stored read-aloud settings; before any were saved, normal speed and every reading mode
     * not yet opened.
     */
    public static SomeReadSetting getPlaySetting() {
        SomeReadSetting setting = getObject(KEY_PLAY_SETTING, SomeReadSetting.class);
        // The defaults are not saved here, so each call until savePlaySetting builds a fresh
        // object.
        if (setting == null) {
            setting = new SomeReadSetting();
            setting.setSpeed(1.0f);
            setting.setFirstSomeRead(true);
            setting.setFirstContinuous(true);
            setting.setFirstAnswerRead(true);
            setting.setFirstABAnswerRead(true);
            setting.setReadShowType(1); // the red-box tip (ClickReadSettingPopupWindow.TYPE_RED_BORDER)
        }
        return setting;
    }

    public static void savePlaySetting(SomeReadSetting setting) {
        putObject(KEY_PLAY_SETTING, setting);
    }

    /**
     * Where reading of the book stopped; an empty objectId when nothing was saved.
     */
    public static ReadChapter getChapter(String bookId) {
        ReadChapter chapter = getObject(KEY_CHAPTER + bookId, ReadChapter.class);
        // The placeholder has an empty id and zero lesson and page positions, and it is not
        // stored.
        return chapter == null ? new ReadChapter("", 0, 0) : chapter;
    }

    public static void saveChapter(String bookId, int lessonPosition, int pagePosition) {
        // The book id is both part of the key and stored inside the object.
        putObject(KEY_CHAPTER + bookId, new ReadChapter(bookId, lessonPosition, pagePosition));
    }

    public static int getLastBookPage(String bookId) {
        // Gives 0 when nothing was stored for this book.
        return sp().getInt(KEY_LAST_BOOK_PAGE + bookId, 0);
    }

    public static void saveLastBookPage(String bookId, int page) {
        sp().edit().putInt(KEY_LAST_BOOK_PAGE + bookId, page).apply();
    }

    public static boolean getFollowRead() {
        return sp().getBoolean(KEY_FOLLOW_READ, false);
    }

    public static void saveFollowRead(boolean followRead) {
        sp().edit().putBoolean(KEY_FOLLOW_READ, followRead).apply();
    }

    public static boolean getPreViewClickReadGuide() {
        // True while the key is absent.
        return sp().getBoolean(KEY_PREVIEW_CLICK_READ_GUIDE, true);
    }

    public static boolean checkIsAgreeServicePrivacy() {
        return sp().getBoolean(KEY_AGREE_SERVICE_PRIVACY, false);
    }

    public static void agreeServicePrivacy() {
        sp().edit().putBoolean(KEY_AGREE_SERVICE_PRIVACY, true).apply();
    }

    /**
     * True until the grade selection has been shown once.
     */
    public static boolean showGradeSelectAuto() {
        // Inverted flag: an absent key reads false, so this returns true until setGradeSelectShown
        // runs.
        return !sp().getBoolean(KEY_GRADE_SELECT_SHOWN, false);
    }

    public static void setGradeSelectShown() {
        sp().edit().putBoolean(KEY_GRADE_SELECT_SHOWN, true).apply();
    }

    public static boolean isFirstOpenDeleteAdActivity() {
        return !sp().getBoolean(KEY_DELETE_AD_ACTIVITY_OPEN, false);
    }

    public static void setDeleteAdActivityOpen() {
        sp().edit().putBoolean(KEY_DELETE_AD_ACTIVITY_OPEN, true).apply();
    }

    /**
     * True while the installed app is its first install, not an update over an earlier version.
     */
    public static boolean isFirstInstall(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Equal times mean the package has not been updated since it was installed, because an
            // update moves lastUpdateTime.
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            // Treated as a first install when the package cannot be looked up.
            return true;
        }
    }

    public static boolean allowRecommend() {
        // True when no choice has been stored.
        return sp().getBoolean(KEY_ALLOW_RECOMMEND, true);
    }

    public static void saveXimalayaTrackHistory(long albumId, long trackId) {
        // One entry per album; saving again replaces the earlier track id.
        sp().edit().putLong(KEY_XIMALAYA_TRACK + albumId, trackId).apply();
    }
}
