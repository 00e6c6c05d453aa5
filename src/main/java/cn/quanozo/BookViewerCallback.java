package cn.quanozo;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The viewer's events, called by NativeCpp from native code and by QuanoZoViewerActivity on its
 * lifecycle (onViewerNotice: 5 pause, 6 resume, 7 state saved, 10 destroyed). Events a host has no use
 * for have empty defaults.
 */
public interface BookViewerCallback {

	default void onTipsEnable(boolean enabled) {
	}

	default void onTipsShow(boolean isShow) {
	}

	void isViewerReady(boolean ready);

	void onPageStateNotice(int code, int pageIndex);

	void onViewerReadPermissionNotice(int code, String message);

	void onStateCodeNotice(int code);

	void onBookDownloadProgress(float value);

	void onBookDownloadFinish();

	void onBookEnd();

	default void onMemoryOverflow() {
	}

	default void onClassModeEnd() {
	}

	default void onClassModeResult(String[] resultList) {
	}

	default void onSubtitleSplit(int begin, int end, Object[] subtitleList, String text) {
	}

	default void onSubtitleSelect(Object[] subtitles) {
	}

	default void onSubtitleDeacon(String content) {
	}

	default void onControllDeaconPlay() {
	}

	/**
	 * The host's overlay, put on the viewer's frame when the viewer is created; null for none.
	 */
	View getHudView(FrameLayout frameLayout);

	void onViewerNotice(int notice);
}
