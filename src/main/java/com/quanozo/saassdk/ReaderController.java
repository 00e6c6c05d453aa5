/*
 * Singleton that backs one reader session. getHudView runs when the viewer builds its frame. It
 * adds the host's loading and control views, configures the viewer from the session bundle, starts
 * it, and hands the host this object as its control. Viewer events are then posted to a
 * main-thread handler, where each stops if readerUse is null and otherwise updates the session
 * flags and page counters. The first page notice hides the loading view and reports load success
 * once. Lifecycle notices act on the viewer directly on the calling thread.
 */
package com.quanozo.saassdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import cn.quanozo.BookViewerCallback;
import cn.quanozo.QuanoZoViewer;

import java.lang.ref.WeakReference;

/**
 * One reader session: when the viewer is created it gets the session's bundle, and the viewer's
 * events reach the host's IEllaReaderUse on the main thread. EllaReaderActivity resets the fields
 * when it is destroyed.
 */
final class ReaderController implements BookViewerCallback, IEllaReaderControl {

    /**
     * Read-permission notice: the trial pages are read.
     */
    static final int PERMISSION_TRY_END = 11;

    /**
     * Holder idiom; the instance is created on first use.
     */
    static class ReaderControllerHolder {
        static final ReaderController instance = new ReaderController();
    }

    Activity launchActivity;
    IEllaReaderUse readerUse;
    Bundle bundle;
    String bookCode;
    /**
     * Held weakly so the session does not keep a finished activity alive.
     */
    WeakReference<Activity> activityRef;
    /**
     * Bound to the main looper, so every posted host callback runs on the UI thread whatever
     * thread the viewer calls from.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    View controlView;
    View contentView;
    View loadingView;
    boolean viewerReady;
    boolean loadCompleted;
    boolean tryEnded;
    boolean bookEnded;
    int currentPage;
    int totalPage;
    IEllaReaderControl readerController;

    /**
     * Called by the viewer as it is created: puts the host's views on its frame, opens the book and
     * hands the host this control.
     */
    @Override
    public View getHudView(FrameLayout frameLayout) {
        Activity activity = activityRef.get();
        contentView = frameLayout;
        loadingView = readerUse.genLoadingView(activity);
        // The host may return null for either view; a null view is not added.
        if (loadingView != null) {
            frameLayout.addView(loadingView);
        }
        controlView = readerUse.genControlView(activity);
        if (controlView != null) {
            // Added after the loading view, so the frame draws it on top.
            frameLayout.addView(controlView);
        }
        // Setup runs in a fixed order: library and native init, resources sized from the bundle,
        // the options, then the book path, with start last.
        QuanoZoViewer.initLib(activity);
        QuanoZoViewer.initJNI(activity, activity.getAssets());
        QuanoZoViewer.initResource(bundle.getInt("width"), bundle.getInt("height"), activity.getResources().getDisplayMetrics().density);
        QuanoZoViewer.setResolutionPolicy(bundle.getString("resolutionPolicy"));
        QuanoZoViewer.setPreloadMode(bundle.getByte("preloadMode"));
        QuanoZoViewer.setDeviceMemorySize(bundle.getFloat("memorySize"));
        QuanoZoViewer.setServerMode(bundle.getInt("linkMode"));
        QuanoZoViewer.setReadBookZipType(bundle.getByte("downloadZipMode"));
        QuanoZoViewer.setUserDataInfomation(bundle.getString("userInfo"));
        QuanoZoViewer.setSign(bundle.getString("sign"));
        // memorySize is passed again here cast to int, so 2.7 becomes 2.
        QuanoZoViewer.setBookPath(bundle.getString("bookPath"), (int) bundle.getFloat("memorySize"));
        QuanoZoViewer.start(activity.getCacheDir().getAbsolutePath());
        readerController = this;
        readerUse.onControllerReady(this);
        readerUse.loadingBook();
        // The control view becomes the viewer's HUD; it is null when the host supplied none.
        return controlView;
    }

    @Override
    public void exit() {
        // Does nothing when no activity reference is held or the activity has been collected.
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void isViewerReady(boolean ready) {
        handler.post(() -> {
            // A null readerUse means the session was reset, so late events are dropped.
            if (readerUse == null) return;
            viewerReady = ready;
            readerUse.onViewerReady(ready);
            if (ready) {
                // onSuccess is sent only for true; false still reaches onViewerReady.
                readerUse.onSuccess();
            }
        });
    }

    @Override
    public void onPageStateNotice(int code, int pageIndex) {
        // The page count is read on the calling thread when the notice arrives and captured for
        // the posted task.
        int pages = QuanoZoViewer.getBookPages();
        handler.post(() -> {
            if (readerUse == null) return;
            currentPage = pageIndex;
            totalPage = pages;
            // loadCompleted lets the one-time load callbacks fire on the first page notice only;
            // later notices just report progress.
            if (!loadCompleted) {
                loadCompleted = true;
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                readerUse.loadingSuccess();
                readerUse.onLoadComplete(contentView);
                readerUse.onReaderSuccess();
            }
            // Reported under the book path, for example page 3 of 40.
            readerUse.onProgressChanged(bundle.getString("bookPath"), currentPage, totalPage);
        });
    }

    @Override
    public void onViewerReadPermissionNotice(int code, String message) {
        handler.post(() -> {
            if (readerUse == null) return;
            // Only the trial-end code is not an error; every other code becomes
            // ELLA_ERROR_NO_PERMISSION with the viewer's message.
            if (code == PERMISSION_TRY_END) {
                tryEnded = true;
                readerUse.onTryEnd();
            } else {
                readerUse.onError(IEllaReaderUse.ELLA_ERROR_NO_PERMISSION, message);
            }
        });
    }

    /**
     * Book loading errors (1041 to 1049).
     */
    @Override
    public void onStateCodeNotice(int code) {
        handler.post(() -> {
            if (readerUse == null) return;
            readerUse.loadingErr(code);
            // The loading callback and the general error callback both receive the same code.
            readerUse.onError(code, "book load error " + code);
        });
    }

    @Override
    public void onBookEnd() {
        handler.post(() -> {
            if (readerUse == null) return;
            bookEnded = true;
            readerUse.onBookEnd();
        });
    }

    /**
     * The viewer pauses and resumes with its activity and lets go of the book when it is destroyed.
     */
    @Override
    public void onViewerNotice(int notice) {
        // Handled on the calling thread, not posted; any other notice value is ignored.
        if (notice == 5) {
            QuanoZoViewer.pause();
        } else if (notice == 6) {
            QuanoZoViewer.resume();
        } else if (notice == 10) {
            QuanoZoViewer.endBookViewer();
            QuanoZoViewer.releaseBookData();
            QuanoZoViewer.releaseReadPermissions();
        }
    }

    /**
     * Download events are handled by DownloadController; a reader session ignores them.
     */
    @Override
    public void onBookDownloadProgress(float value) {
    }

    @Override
    public void onBookDownloadFinish() {
    }
}
