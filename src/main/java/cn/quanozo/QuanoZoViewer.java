/*
 * Public static facade of the viewer: most methods pass straight through to the matching native
 * entry in NativeCpp, sometimes under another name or with the value narrowed, and two static
 * fields hold the listeners that NativeCpp's callbacks read. initLib has to load the native
 * library before any of the JNI wrappers is called, and initJNI registers the activity in
 * Cocos2dxHelper.sActivity before native initialisation. getActivity reads that same registration,
 * and releaseReadPermissions, like two NativeCpp callbacks, clears it. The byte and string
 * constants name the values passed to the mode, preload, zip-type and resolution setters.
 */
package cn.quanozo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.quanozo.lib.Cocos2dxHelper;

public final class QuanoZoViewer {
	/**
	 * Read by nearly every NativeCpp callback; QuanoZoViewerActivity sets it to null in
	 * destroyData, after which those callbacks drop their events.
	 */
	private static BookViewerCallback mBookViewerCallback = null;
	/**
	 * Replaced on each startVoiceEvaluation call, so only the most recent callback receives
	 * voice-evaluation events.
	 */
	private static XSVoiceEvaluationCallback mXSVoiceEvaluationCallback = null;

	public static BookViewerCallback getBookViewerCallback() {
		return mBookViewerCallback;
	}

	public static void setBookViewerCallback(BookViewerCallback mBookViewerCallback) {
		QuanoZoViewer.mBookViewerCallback = mBookViewerCallback;
	}

	public static void setXSVoiceEvaluationCallback(XSVoiceEvaluationCallback callback){
		mXSVoiceEvaluationCallback = callback;
	}
	public static XSVoiceEvaluationCallback getXSVoiceEvaluationCallback(){
		return mXSVoiceEvaluationCallback;
	}

	/**
	 * Numeric codes handed to NativeCpp.startVoiceEvaluation as its int type argument; for example
	 * TypeSentence sends 2.
	 */
	public enum XSOralType {
		/**
		 * Word Pcha 单词
		 */
		TypeWord(1),

		/**
		 * Sentence Pcha 句子
		 */
		TypeSentence(2),

		/**
		 * Paragraph Pcha 段落
		 */
		TypeParagraph(3),

		/**
		 * choose Pcha 选择
		 */
		TypeChoose(4),

		/**
		 * English essay question Pche 英语作文
		 */
		TypeEssayQuestion(5),

		/**
		 * Picture talk Pcha 看图说话
		 */
		TypePicture(6),

		/**
		 * Chinese word Pcha 中文单词
		 */
		TypeChineseWord(7),

		/**
		 * Chinese sentence Pcha 中文句子
		 */
		TypeChineseSentence(8),

		/**
		 * Chinese essay Pcha 中文作文
		 */
		TypeChinesePcha(9),

		/**
		 * Chinese essay Pred 中文朗读
		 */
		TypeChinesePred(10),

		/**
		 * English essay Pcha 英语作文
		 */
		TypeEnglishPcha(11),

		/**
		 * Alpha
		 */
		TypeAlpha(12),

		/**
		 * short rec　Rec
		 */
		TypeRec(13),

		/**
		 * short pcha Pcha
		 */
		TypePcha(14),

		/**
		 * short rec Retel
		 */
		TypeRetell(15),

		/**
		 * short pche Pche
		 */
		TypePche(16),

		;

		private int value;

		private XSOralType(int value) {
			setValue(value);
		}

		public int getValue() {
			return value;
		}

		/**
		 * Enum constants are shared, so setValue changes the number for that constant across the
		 * whole process, and startVoiceEvaluation sends whatever getValue returns at call time.
		 */
		public void setValue(int value) {
			this.value = value;
		}
	}

	/**
	 * Returns null when no activity is registered or when the registered one is not an
	 * QuanoZoViewerActivity, so callers must check for null.
	 */
	public static QuanoZoViewerActivity getActivity() {
		boolean flag = Cocos2dxHelper.getActivity() == null;
		if(flag){
			return null;
		}
		return ((Cocos2dxHelper.getActivity() instanceof QuanoZoViewerActivity) ? (QuanoZoViewerActivity)Cocos2dxHelper.getActivity() : null);
	}

	/**
	 * Byte counterparts of NativeCpp's int play modes, extended by LEARN (4) and CLASS (5);
	 * setBookPlayMode widens them to int.
	 */
	public static final byte PLAY_MODE_READ			= 0x00;
	public static final byte PLAY_MODE_AUTO_PLAY	= 0x01;
	public static final byte PLAY_MODE_LISTEN		= 0x02;
	public static final byte PLAY_MODE_EDUCATION	= 0x03;

	public static final byte PLAY_MODE_LEARN		= 0x04;
	public static final byte PLAY_MODE_CLASS		= 0x05;


	/**
	 * Values passed to setPreloadMode.
	 */
	public static final byte PRELOAD_MODE_SINGLE	= 0x00;
	public static final byte PRELOAD_MODE_THIED	= 0x01;

	/**
	 * These follow the native zip-type comment: SUB_ZIP 0 selects sub zip and ALL_ZIP 1 selects
	 * all zip.
	 */
	public static final byte ALL_ZIP				= 0x01;
	public static final byte SUB_ZIP				= 0x00;

	/**
	 * Strings passed to setResolutionPolicy.
	 */
	public static final String RESOLUTION_POLICY_WIDTH		= "FIXED_WIDTH";
	public static final String RESOLUTION_POLICY_HEIGHT	= "FIXED_HEIGHT";

	/**
	 * Reads the library name from application meta-data. If the key is missing or the library cannot
	 * be loaded, the failure is only printed, so every later native call fails with
	 * UnsatisfiedLinkError.
	 */
	public static void initLib(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			Bundle meta = manager.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// A missing meta-data bundle makes this line throw NullPointerException, which the
			// catch below prints like the other failures.
			String libName = meta.getString("android.app.quanozo.lib_name");

			System.loadLibrary(libName);
		} catch (Exception | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	public static void finishLib() {
		Cocos2dxHelper.terminateProcess();
	}

	//-----------------------------------jni--------------------------------
	public static String getVersion() {
		return NativeCpp.getVersion();
	}

	public static String getBookJsonVersion() {
		return NativeCpp.getBookJsonVersion();
	}

	public static void setSign(String sign) {
		NativeCpp.setSign(sign);
	}

	public static void initResource(int width, int height, float devicePixelRatio) {
		NativeCpp.initResource(width, height, devicePixelRatio);
	}

	public static void setServerMode(int mode) {
		NativeCpp.setServerMode(mode);
	}

	public static void setResolutionPolicy(String policy) {
		NativeCpp.setResolutionPolicy(policy);
	}

	public static void setBookPlayMode(byte mode) {
		NativeCpp.setBookPlayMode(mode);
	}

	public static void setPreloadMode(byte mode) {
		NativeCpp.setPreloadMode(mode);
	}

	public static byte getBookPlayMode() {
		// Narrowing cast: a native value of 256 would come back as 0, so only values from -128 to
		// 127 survive the round trip; the defined modes 0 to 5 fit.
		return (byte)NativeCpp.getBookPlayMode();
	}

	public static void setDeviceMemorySize(float MB) {
		NativeCpp.setDeviceMemorySize(MB);
	}

	public static void initJNI(Context context, AssetManager assetManager) {
		// Only an empty registration is filled, so a context passed here is ignored while an
		// earlier activity is still registered, until releaseReadPermissions or a clearing
		// callback in NativeCpp resets the field; while the field is null, a Context that is not
		// an Activity throws ClassCastException here.
		if (Cocos2dxHelper.sActivity == null) {
			Cocos2dxHelper.sActivity = (Activity)context;
		}
		NativeCpp.initJNI(context, assetManager);
	}

	public static void start(String cacheDirPath) {
		NativeCpp.start(cacheDirPath);
	}

	public static void setBookPath(String bookdir, int freeSpaceSize) {
		// Wrapper over NativeCpp.initBook under a different name.
		NativeCpp.initBook(bookdir,freeSpaceSize);
	}

	public static void endBookViewer() {
		NativeCpp.bookQuit();
	}

	public static void releaseBookData() {
		NativeCpp.releaseBookData();
	}

	public static void pause(boolean isFromOther) {
		NativeCpp.pausePlay(isFromOther);
	}

	/**
	 * The no-argument pause and resume both pass true for isFromOther.
	 */
	public static void pause() {
		NativeCpp.pausePlay(true);
	}

	public static void gotoPage(int pageIndex) {
		NativeCpp.gotoPage(pageIndex);
	}

	public static void resume(boolean isFromOther) {
		NativeCpp.resumePlay(isFromOther);
	}

	public static void resume() {
		NativeCpp.resumePlay(true);
	}

	public static void restartCurrentPage() {
		NativeCpp.restartCurrentPage();
	}

	public static void pageDown() {
		NativeCpp.pageDown();
	}

	public static void pageUp() {
		NativeCpp.pageUp();
	}

	public static int getCurrentPage() {
		return NativeCpp.getCurrentPage();
	}

	public static int getBookPages() {
		return NativeCpp.getBookPages();
	}

	public static boolean isLastPage() {
		return NativeCpp.isLastPage();
	}

	public static boolean isMenuEnable() {
		// Reports NativeCpp.isPageReady under a different name.
		return NativeCpp.isPageReady();
	}

	public static void popWebView() {
		NativeCpp.popWebView();
	}

	public static void setWebViewVisible(boolean visible) {
		NativeCpp.setWebViewVisible(visible);
	}

	public static String onPostHttpsRequest(String https_api, String return_cookie, String post_args) {
		return NativeCpp.onPostHttpsRequest(https_api, return_cookie, post_args);
	}

	public static void setUserDataInfomation(String info) {
		NativeCpp.setUserDataInfomation(info);
	}

	public static void setReadBookZipType(byte isSubZip) {
		NativeCpp.setReadBookZipType(isSubZip);
	}

	public static void updateReadPermission() {
		NativeCpp.updateReadPermission();
	}

	public static void startVoiceEvaluation(String answer, QuanoZoViewer.XSOralType type, XSVoiceEvaluationCallback callback){
		// The callback is stored before the native call so that results coming back through
		// NativeCpp find it; a null type throws NullPointerException after the previous callback
		// has already been replaced.
		setXSVoiceEvaluationCallback(callback);
		NativeCpp.startVoiceEvaluation(answer,type.getValue());
	}

	public static void setEvaluatingType(int type) {
		NativeCpp.setEvaluatingType(type);
	}

	public static int getEvaluatingType() {
		return NativeCpp.getEvaluatingType();
	}

	public static void setEvaluatingParameter(long userId, long bookId, long pageId, String evaluatingUrl, boolean callAutoUrl, int callAutoInterval, int maxRetryTime) {
		NativeCpp.setEvaluatingParameter(userId,bookId,pageId,evaluatingUrl,callAutoUrl, callAutoInterval,maxRetryTime);
	}

	public static void setEvaluationTimeout(double timeout){
		NativeCpp.setEvaluationTimeout(timeout);
	}

	@SuppressWarnings("unchecked")
	public static Map<Integer, Integer> getQuestionQuantity() {
		// Unchecked cast of the native Object: a null result is returned as null, any type other
		// than HashMap throws ClassCastException, and the key and value types are only checked
		// when the caller reads an entry.
		return (HashMap<Integer, Integer>)NativeCpp.getQuestionQuantity();
	}

	@SuppressWarnings("unchecked")
	public static Map<Integer, Boolean> getExercisePages() {
		return (HashMap<Integer, Boolean>)NativeCpp.getExercisePages();
	}

	public static void playBackgroundMusic(String audioFileName) {
		NativeCpp.playBackgroundMusic(audioFileName);
	}

	public static void setVolume(int percent) {
		NativeCpp.setVolume(percent);
	}

	public static void setLaunchLogoPath(String sdFileName, float width,
			float height, float orignWidth, float offset) {
		NativeCpp.setLaunchLogoPath(sdFileName, width, height, orignWidth, offset);
	}

	public static void setLogoPath(String sdFileName) {
		NativeCpp.setLogoPath(sdFileName);
	}

	public static void startDownload() {
		NativeCpp.startDownload();
	}

	public static void pauseDownload() {
		NativeCpp.pauseDownload();
	}

	public static void resumeDownload() {
		NativeCpp.resumeDownload();
	}

	public static void stopDownload() {
		NativeCpp.stopDownload();
	}

	public static void releaseReadPermissions() {
		// The registration is cleared before the native release, so getActivity returns null from
		// here on and the next initJNI registers its context again.
		Cocos2dxHelper.sActivity = null;
		NativeCpp.releaseReadPermissions();
	}

	public static int decompressFile(String zipfilepath,String outFileFolder) {
		return NativeCpp.decompressFile(zipfilepath, outFileFolder);
	}

	public static void setDrawFilePath(String path) {
		NativeCpp.setDrawFilePath(path);
	}

	public static void setDownloadDomainUrl(String url) {
		NativeCpp.setDownloadDomainUrl(url);
	}

}
