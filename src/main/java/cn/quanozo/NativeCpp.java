/*
 * Bridges the native book engine and the Java side in both directions: the static methods in the
 * upper half are called from native code and pass each event on, and the native declarations in
 * the lower half are the entry points that QuanoZoViewer wraps. Apart from onMenuShow, each
 * callback forwards to one of the two listeners held in QuanoZoViewer's static fields and drops
 * the event when that listener is null. onMenuShow instead toggles the HUD view of the activity
 * returned by QuanoZoViewer.getActivity. Two callbacks here clear Cocos2dxHelper.sActivity, which
 * lets the next QuanoZoViewer.initJNI register a fresh activity.
 */
package cn.quanozo;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.View;

import org.quanozo.lib.Cocos2dxHelper;

class NativeCpp {

	/**
	 * Same numbers as the first four play-mode bytes in QuanoZoViewer, kept as int here because
	 * the native setter and getter take and return int.
	 */
	final static int PLAY_MODE_READ			= 0x00;
	final static int PLAY_MODE_AUTO_PLAY	= 0x01;
	final static int PLAY_MODE_LISTEN		= 0x02;
	final static int PLAY_MODE_EDUCATION	= 0x03;

	//--------------------------------C++ callback------------------------------
	static void isEducationEnable(boolean enabled) {
		// The log line comes before the null check, so the event is logged even when no listener
		// is registered; a listener receives it as onTipsEnable.
		Log.i("NativeCpp", "Education enable : " + enabled);
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onTipsEnable(enabled);
		}
	}

	static void onTipsShow(boolean isShow) {
		Log.i("NativeCpp", "onTipsShow : " + isShow);
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onTipsShow(isShow);
		}
	}

	static void isViewerReady(boolean enabled) {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().isViewerReady(enabled);
		}
	}

	static void onPageStateNotice(int code, int pageIndex) {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onPageStateNotice(code, pageIndex);
		}
	}

	static void onMenuShow(boolean enabled) {
		// When no activity is registered, or the registered one is not a QuanoZoViewerActivity,
		// getActivity gives null and the request is ignored.
		QuanoZoViewerActivity activity = QuanoZoViewer.getActivity();
		if (activity == null) {
			return;
		}
		View view =null;
		// getHudView is null when no BookViewerCallback existed during the activity's onCreate;
		// the NullPointerException that follows is caught here, so the visibility change is
		// skipped without error.
		try{
			view = activity.getHudView();
			if (enabled) {
				view.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the HUD's layout space, so showing it again
				// does not change the frame's layout.
				view.setVisibility(View.INVISIBLE);
			}
		}catch (final Exception e){
			return;
		}
	}

	static void onReadPermissionNotice(int code, String message) {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			// Code 12 clears the registered activity before the listener sees the notice, so
			// QuanoZoViewer.getActivity returns null from then on and a later initJNI can register
			// a new activity; this happens only when a listener exists.
			if (code == 12) {
				Cocos2dxHelper.sActivity = null;
			}
			QuanoZoViewer.getBookViewerCallback().onViewerReadPermissionNotice(code, message);
		}
	}

	static void onStateCodeNotice(int code) {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onStateCodeNotice(code);
		}
	}

	static void onBookDownloadProgress(float value) {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onBookDownloadProgress(value);
		}
	}

	static void onBookDownloadFinish() {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			// Same clearing as for code 12 in onReadPermissionNotice, again done only when a
			// listener is registered.
			Cocos2dxHelper.sActivity = null;
			QuanoZoViewer.getBookViewerCallback().onBookDownloadFinish();
		}
	}

	static void bookEndCallback() {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onBookEnd();
		}
	}

	static void bookMemoryOverflowCallback() {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onMemoryOverflow();
		}
	}

	static void classEndCallback() {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onClassModeEnd();
		}
	}

	static void setVoiceEvaluationCallSuccess(String result){
		// The four voice-evaluation callbacks read the listener stored by
		// QuanoZoViewer.startVoiceEvaluation, not the book viewer listener, so they still fire
		// after the activity has unregistered the latter.
		if (QuanoZoViewer.getXSVoiceEvaluationCallback() != null) {
			QuanoZoViewer.getXSVoiceEvaluationCallback().success(result);
		}
	}

	static void setVoiceEvaluationCallFailure(int code, String message){
		if (QuanoZoViewer.getXSVoiceEvaluationCallback() != null) {
			QuanoZoViewer.getXSVoiceEvaluationCallback().failure(code,message);
		}
	}

	static void setVoiceEvaluationCallVolumeChange(int code){
		if (QuanoZoViewer.getXSVoiceEvaluationCallback() != null) {
			QuanoZoViewer.getXSVoiceEvaluationCallback().volumeChange(code);
		}
	}

	static void setVoiceEvaluationCallState(int code){
		if (QuanoZoViewer.getXSVoiceEvaluationCallback() != null) {
			QuanoZoViewer.getXSVoiceEvaluationCallback().voiceEvaluationState(code);
		}
	}

	static void classModeResultCallback(String[] resultList) {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onClassModeResult(resultList);
		}
	}


	/**
	 * The subtitle array arrives as Object[] and is passed to the listener unchanged, together
	 * with the begin and end values and the text.
	 */
	static void subtitleSplit(int begin, int end, Object[] subitlteList, String text) {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onSubtitleSplit(begin, end, subitlteList, text);
		}
	}

	static void subtitleSelect(Object[] subitltes) {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onSubtitleSelect(subitltes);
		}
	}


	static void subtitleDeacon(String content) {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onSubtitleDeacon(content);
		}
	}

	static void controllDeaconPlay() {
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onControllDeaconPlay();
		}
	}


	//--------------------------------Java Call c++------------------------------
	static native String getVersion();

	static native String getBookJsonVersion();

	static native void setSign(String sign);

	static native void initResource(int width, int height, float devicePixelRatio);

	/**
	 * enableLogoLoading and isFilePathExist have no wrapper in QuanoZoViewer.
	 */
	static native void enableLogoLoading(boolean enable);

	/**
	 * Called from QuanoZoViewerActivity.onResume on every resume rather than through a
	 * QuanoZoViewer wrapper.
	 */
	static native void enablePageCallback();

	static native void setServerMode(int mode);

	static native void setResolutionPolicy(String policy);

	static native void setBookPlayMode(int mode);

	static native void setPreloadMode(int mode);

	/**
	 * Returned as int; QuanoZoViewer.getBookPlayMode narrows it to byte.
	 */
	static native int getBookPlayMode();

	static native void setDeviceMemorySize(float MB);

	/**
	 * Native initialisation needs the registered activity set first, which QuanoZoViewer.initJNI
	 * does before calling this.
	 */
	static native void initJNI(Context env, AssetManager assetManager);

	static native void start(String cacheDirPath);

	static native void initBook(String bookdir, int freeSpaceSize);

	static native void bookQuit();

	static native void releaseBookData();

	static native void pausePlay(boolean isFromOther);

	static native void gotoPage(int pageIndex);

	static native void resumePlay(boolean isFromOther);

	static native void restartCurrentPage();

	static native void pageDown();

	static native void pageUp();

	static native int getCurrentPage();

	static native int getBookPages();

	static native boolean isLastPage();

	static native boolean isPageReady();

	static native void popWebView();

	static native void setWebViewVisible(boolean visible);

	static native String onPostHttpsRequest(String https_api, String return_cookie, String post_args);

	static native void setUserDataInfomation(String info);

    /*
        0 : sub zip
        1 : all zip
     */
	static native void setReadBookZipType(int isSubZip);

	static native void updateReadPermission();

	static native void startVoiceEvaluation(String answer, int type);

	static native void setEvaluatingType(int type);

	static native int getEvaluatingType();

	static native void setEvaluatingParameter(long userId, long bookId, long pageId, String evaluatingUrl, boolean callAutoUrl, int callAutoInterval, int maxRetryTime);

	static native void setEvaluationTimeout(double timeout);

	/**
	 * Declared as Object, but QuanoZoViewer casts the results of this and getExercisePages to
	 * HashMap, so anything other than a HashMap or null makes the wrapper throw
	 * ClassCastException.
	 */
	static native Object getQuestionQuantity();

	static native Object getExercisePages();

	static native void playBackgroundMusic(String audioFileName);

	static native void setVolume(int percent);

	static native void setLaunchLogoPath(String sdFileName, float width,
	                              float height, float orignWidth, float offset);

	static native void setLogoPath(String sdFileName);

	static native void startDownload();

	static native void pauseDownload();

	static native void resumeDownload();

	static native void stopDownload();

	static native void releaseReadPermissions();

	static native int decompressFile(String zipfilepath, String outFileFolder);

	static native void setDrawFilePath(String path);

	static native boolean isFilePathExist(String filePath);

	static native void setDownloadDomainUrl(String url);

}
