/*
 * Implementers must supply all twenty methods. MyCIBNVideoPlayer calls onStartPrepared,
 * onVideoPrepared, onEnterFullscreen and onQuitFullscreen from its player callbacks, and
 * onPlayError when the play address cannot be resolved. In every call the title is the one given
 * to setUp.
 */
package com.lanrafen.cibn.listener;

/**
 * States and clicks MyCIBNVideoPlayer reports; each gets the play address, the title and any extras.
 */
public interface TbCIBNVideoCallBack {
    void onStartPrepared(String url, String title, Object... objects);

    void onVideoPrepared(String url, String title, Object... objects);

    void onClickStartIcon(String url, String title, Object... objects);

    void onClickStartError(String url, String title, Object... objects);

    void onClickStop(String url, String title, Object... objects);

    void onClickStopFullscreen(String url, String title, Object... objects);

    void onClickResume(String url, String title, Object... objects);

    void onClickResumeFullscreen(String url, String title, Object... objects);

    void onClickSeekbar(String url, String title, Object... objects);

    void onClickSeekbarFullscreen(String url, String title, Object... objects);

    void onAutoComplete(String url, String title, Object... objects);

    void onClickStartThumb(String url, String title, Object... objects);

    void onClickBlank(String url, String title, Object... objects);

    void onClickBlankFullscreen(String url, String title, Object... objects);

    void onTouchScreenSeekVolume(String url, String title, Object... objects);

    void onTouchScreenSeekPosition(String url, String title, Object... objects);

    void onTouchScreenSeekLight(String url, String title, Object... objects);

    /**
     * From a failed play-address lookup, url is null and the first extra is the error or reply
     * text. Implementations must not assume a non-null url.
     */
    void onPlayError(String url, String title, Object... objects);

    void onEnterFullscreen(String url, String title, Object... objects);

    void onQuitFullscreen(String url, String title, Object... objects);
}
