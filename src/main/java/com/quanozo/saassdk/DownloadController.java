/*
 * Singleton callback that receives the viewer's events during a book download. Progress and
 * success go to the listener through TaskExecutor.post. A finish whose files fail
 * checkIsDownloaded, a state code, or stop() all go through end, which releases and then posts
 * onError. bookCode and downloadListener are written from outside this class.
 */
package com.quanozo.saassdk;

import android.view.View;
import android.widget.FrameLayout;

import cn.quanozo.BookViewerCallback;
import cn.quanozo.QuanoZoViewer;

/**
 * Receives the viewer's download events for the current book and hands them to its listener on the
 * main thread; when the download ends, however it ends, the SDK is free again.
 */
final class DownloadController implements BookViewerCallback {

    /**
     * Holder idiom: the instance is created when the holder class is first touched.
     */
    static class DownloadControllerHolder {
        static final DownloadController instance = new DownloadController();
    }

    String bookCode;
    IDownloadListener downloadListener;

    /**
     * Stops a running download (its listener gets ERROR_DOWNLOAD_STOP); does nothing when none runs.
     */
    void stop() {
        // The api's downloading flag, not this object, decides whether a download is running.
        if (!EllaReaderApi.getInstance().downloading) {
            return;
        }
        QuanoZoViewer.stopDownload();
        end(IDownloadListener.ERROR_DOWNLOAD_STOP, "download stopped");
    }

    @Override
    public void onBookDownloadProgress(float value) {
        final String code = bookCode;
        final IDownloadListener listener = downloadListener;
        // Fields are copied to locals because the post runs later, when they may already have been
        // replaced.
        TaskExecutor.post(() -> listener.onProgress(code, value));
    }

    @Override
    public void onBookDownloadFinish() {
        EllaReaderApi api = EllaReaderApi.getInstance();
        // The viewer's finish event alone is not enough; the files are checked in the same zip
        // mode the download used.
        if (!api.checkIsDownloaded(bookCode, api.downloadZipMode)) {
            end(IDownloadListener.ERROR_DOWNLOAD_OTHER, "the book files are missing after download");
            return;
        }
        final String code = bookCode;
        final IDownloadListener listener = downloadListener;
        // Flags are cleared before posting, so the listener can start another download from
        // onFinish.
        release();
        TaskExecutor.post(() -> listener.onFinish(code));
    }

    /**
     * Download errors arrive as codes 1020 to 1026.
     */
    @Override
    public void onStateCodeNotice(int code) {
        String message;
        switch (code) {
            case IDownloadListener.ERROR_DOWNLOAD_NET:
                message = "network error";
                break;
            case IDownloadListener.ERROR_DOWNLOAD_PERMISSION:
                message = "no permission to download this book";
                break;
            case IDownloadListener.ERROR_DOWNLOAD_SIGN:
                message = "sign expired or wrong";
                break;
            case IDownloadListener.ERROR_DOWNLOAD_LINK:
                message = "resource link invalid";
                break;
            default:
                message = "download error " + code;
        }
        // Unlisted codes are still passed on unchanged as the error code.
        end(code, message);
    }

    private void end(int errorCode, String message) {
        final String code = bookCode;
        final IDownloadListener listener = downloadListener;
        release();
        // Only endings that report an error call cleanup; a successful finish skips it.
        SdkUtil.cleanup();
        TaskExecutor.post(() -> listener.onError(code, errorCode, message));
    }

    private void release() {
        // The guard keeps a callback registered since then from being removed.
        if (QuanoZoViewer.getBookViewerCallback() == this) {
            QuanoZoViewer.setBookViewerCallback(null);
        }
        EllaReaderApi api = EllaReaderApi.getInstance();
        api.downloading = false;
        api.requesting = false;
    }

    @Override
    public void isViewerReady(boolean ready) {
    }

    @Override
    public void onPageStateNotice(int code, int pageIndex) {
    }

    @Override
    public void onViewerReadPermissionNotice(int code, String message) {
    }

    @Override
    public void onBookEnd() {
    }

    @Override
    public View getHudView(FrameLayout frameLayout) {
        return null;
    }

    @Override
    public void onViewerNotice(int notice) {
    }
}
